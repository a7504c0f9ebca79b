package unnamed;

/**
 * Button with a width of 150
 */
public final class WideButton extends Button {
	public WideButton(int id, int x, int y, String label) {
		super(id, x, y, 150, label);
	}
}
