/*
 * Base class for overlay screens. init stores the game and the size before initGui, so
 * drawCenteredString and handleInput work only after init. handleInput scales mouse presses into
 * screen coordinates and passes them to mouseClicked. Subclasses override initGui, drawScreen and
 * mouseClicked.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import ru.solsavo.SolsaVo;

public class GuiScreen {

	protected SolsaVo game;
	protected int width;
	protected int height;

	public void drawScreen(int mouseX, int mouseY) {
	}

	/**
	 * game and the size are stored before initGui, so layout code can read width and height.
	 */
	public final void init(SolsaVo game, int width, int height) {
		this.game = game;
		this.width = width;
		this.height = height;
		this.initGui();
	}

	public void initGui() {
	}

	protected static void drawRect(int x1, int y1, int x2, int y2, int color) {
		// The colour is ARGB, with alpha in the top byte, drawn with standard alpha blending.
		float a = (float) (color >>> 24) / 255.0F;
		float r = (float) (color >> 16 & 255) / 255.0F;
		float g = (float) (color >> 8 & 255) / 255.0F;
		float b = (float) (color & 255) / 255.0F;
		Tessellator tessellator = Tessellator.instance;
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(r, g, b, a);
		tessellator.startDrawing();
		tessellator.addVertex((float) x1, (float) y2, 0.0F);
		tessellator.addVertex((float) x2, (float) y2, 0.0F);
		tessellator.addVertex((float) x2, (float) y1, 0.0F);
		tessellator.addVertex((float) x1, (float) y1, 0.0F);
		tessellator.draw();
		GL11.glDisable(GL11.GL_BLEND);
	}

	public final void drawCenteredString(String text, int x, int y, int color) {
		FontRenderer fontRenderer = this.game.fontRenderer;
		fontRenderer.drawStringWithShadow(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
	}

	public final void handleInput() {
		while (Mouse.next()) {
			if (Mouse.getEventButtonState()) {
				// Window pixels are scaled to screen units, and y is flipped from the bottom-left
				// mouse origin: an event y of 0 gives height - 1.
				int mouseX = Mouse.getEventX() * this.width / this.game.width;
				int mouseY = this.height - Mouse.getEventY() * this.height / this.game.height - 1;
				this.mouseClicked(mouseX, mouseY, Mouse.getEventButton());
			}
		}

		// Key events are drained and their values discarded.
		while (Keyboard.next()) {
			if (Keyboard.getEventKeyState()) {
				Keyboard.getEventCharacter();
				Keyboard.getEventKey();
			}
		}

	}

	protected void mouseClicked(int mouseX, int mouseY, int button) {
	}
}
