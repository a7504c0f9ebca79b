/*
 * LightEngine calls onRegionDirty with the inclusive box of blocks whose light changed, and
 * onUpdateFinished after a full sky-light pass.
 */
package unnamed;

public interface RegionListener
{
	void onSectionLit(int x, int y, int z);

	void onRegionDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ);

	void onBatchStart();

	void onQuadEmitted(String name, float x, float y, float z, float volume, float pitch);

	void onTextEmitted(String name, float x, float y, float z);

	void onPointEmitted(float x, float y, float z);

	void onLightAdded(Entity entity);

	void onLightRemoved(Entity entity);

	void onUpdateFinished();
}
