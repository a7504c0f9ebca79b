/*
 * Holds a cube's integer origin and edge length, with padding starting at zero; the class has no
 * behavior.
 */
package unnamed;

public final class IntBox
{
	public int originX;
	public int originY;
	public int originZ;
	public int extent;
	public int padding = 0;

	public IntBox(int originX, int originY, int originZ, int extent)
	{
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.extent = extent;
	}
}
