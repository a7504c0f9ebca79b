/*
 * Stores a clickable rectangle's position, label and action id; the size is always 200 by 20,
 * whatever the fourth and fifth arguments.
 */
package unnamed;

public final class Button {

	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	public String label;
	public int actionId;

	public Button(int actionId, int x, int y, int unused3, int unused4, String label) {
		this.actionId = actionId;
		this.xPosition = x;
		this.yPosition = y;
		this.width = 200;
		this.height = 20;
		this.label = label;
	}
}
