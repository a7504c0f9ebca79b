/*
 * Shows two buttons over a translucent gradient. A left click inside a button's half-open
 * rectangle either builds a new level or just returns to the game. Both paths clear the screen and
 * grab the mouse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class PauseMenu extends GuiScreen {

	private List buttons = new ArrayList();

	@Override
	public final void initGui() {
		// Both buttons are centred by subtracting half their fixed 200 width, with the second 96
		// units below the first.
		this.buttons.add(new Button(0, this.width / 2 - 100, this.height / 3, 200, 20, "Generate new level"));
		this.buttons.add(new Button(3, this.width / 2 - 100, this.height / 3 + 96, 200, 20, "Back to game"));
	}

	@Override
	protected final void mouseClicked(int mouseX, int mouseY, int button) {
		// Only mouse button 0 is handled; the other buttons do nothing.
		if (button == 0) {
			for (int i = 0; i < this.buttons.size(); ++i) {
				Button b = (Button) this.buttons.get(i);
				if (mouseX >= b.xPosition && mouseY >= b.yPosition && mouseX < b.xPosition + b.width && mouseY < b.yPosition + b.height) {
					if (b.actionId == 0) {
						this.game.generateLevel();
						this.game.setScreen(null);
						this.game.grabMouse();
					}

					if (b.actionId == 3) {
						this.game.setScreen(null);
						this.game.grabMouse();
					}
				}
			}
		}

	}

	@Override
	public final void drawScreen(int mouseX, int mouseY) {
		int screenWidth = this.width;
		int screenHeight = this.height;
		// Blended gradient quad, almost clear at the top and darker blue-grey at the bottom.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glColor4f(5.0F / 255.0F, 5.0F / 255.0F, 0.0F, 32.0F / 255.0F);
		GL11.glVertex2f((float) screenWidth, 0.0F);
		GL11.glVertex2f(0.0F, 0.0F);
		GL11.glColor4f(48.0F / 255.0F, 48.0F / 255.0F, 96.0F / 255.0F, 160.0F / 255.0F);
		GL11.glVertex2f(0.0F, (float) screenHeight);
		GL11.glVertex2f((float) screenWidth, (float) screenHeight);
		GL11.glEnd();
		GL11.glDisable(GL11.GL_BLEND);

		for (int i = 0; i < this.buttons.size(); ++i) {
			Button b = (Button) this.buttons.get(i);
			// The outer rectangle is one pixel larger on each side, so the inner one drawn over it
			// leaves a one-pixel frame. Hovering changes both colours.
			drawRect(b.xPosition - 1, b.yPosition - 1, b.xPosition + b.width + 1, b.yPosition + b.height + 1, -16777216);
			if (mouseX >= b.xPosition && mouseY >= b.yPosition && mouseX < b.xPosition + b.width && mouseY < b.yPosition + b.height) {
				drawRect(b.xPosition - 1, b.yPosition - 1, b.xPosition + b.width + 1, b.yPosition + b.height + 1, -6250336);
				drawRect(b.xPosition, b.yPosition, b.xPosition + b.width, b.yPosition + b.height, -8355680);
				// Adding (20 - 8) / 2 = 6 centres the 8-pixel-tall text inside the button.
				this.drawCenteredString(b.label, b.xPosition + b.width / 2, b.yPosition + (b.height - 8) / 2, 16777120);
			} else {
				drawRect(b.xPosition, b.yPosition, b.xPosition + b.width, b.yPosition + b.height, -9408400);
				this.drawCenteredString(b.label, b.xPosition + b.width / 2, b.yPosition + (b.height - 8) / 2, 14737632);
			}
		}

	}
}
