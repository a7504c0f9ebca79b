/*
 * Draws text from an 8 × 8 glyph atlas of 16 × 16 cells. The constructor measures a width for each
 * of the first 128 characters from the image, then loads the texture. renderString emits one
 * textured quad per character and advances by the measured width. A '&' plus a hex digit switches
 * the colour. getStringWidth skips the same pairs, so its total matches the drawn advance.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

public final class FontRenderer {

	private int[] charWidths;
	private int texture;

	public FontRenderer(String texturePath, TextureLoader textureLoader) {
		this.charWidths = new int[256];
		this.texture = 0;

		BufferedImage fontImageRaw;
		try {
			fontImageRaw = ImageIO.read(TextureLoader.class.getResourceAsStream(texturePath));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		int imageWidth = fontImageRaw.getWidth();
		int imageHeight = fontImageRaw.getHeight();
		int[] imageData = new int[imageWidth * imageHeight];
		fontImageRaw.getRGB(0, 0, imageWidth, imageHeight, imageData, 0, imageWidth);

		int i;
		int column;
		int row;
		int charWidth;
		for (i = 0; i < 128; ++i) {
			column = i % 16;
			row = i / 16;
			boolean isGlyphCompleted = false;

			// the glyph ends at its first column without bright pixels
			for (charWidth = 0; charWidth < 8 && !isGlyphCompleted; ++charWidth) {
				int pixelX = (column << 3) + charWidth;
				// The loop increments once more after finding the first column with no blue above
				// 128. A glyph filling columns 0 to 4 therefore gets width 6, and a glyph with no
				// empty column gets 8.
				isGlyphCompleted = true;

				for (int yInCell = 0; yInCell < 8 && isGlyphCompleted; ++yInCell) {
					int pixelY = (row << 3) + yInCell;
					int blue = imageData[pixelX + pixelY * imageWidth] & 255;
					if (blue > 128) {
						isGlyphCompleted = false;
					}
				}
			}

			// Character 32 is forced to width 4 because its cell is empty.
			if (i == 32) {
				charWidth = 4;
			}

			this.charWidths[i] = charWidth;
		}

		this.texture = textureLoader.loadTexture(texturePath, GL11.GL_NEAREST);
	}

	/**
	 * The shadow is drawn first, one pixel down and right, so the main text covers it.
	 */
	public final void drawStringWithShadow(String text, int x, int y, int color) {
		this.renderString(text, x + 1, y + 1, color, true);
		this.renderString(text, x, y, color, false);
	}

	private void renderString(String text, int xOffset, int yOffset, int color, boolean shadow) {
		char[] charArray = text.toCharArray();
		if (shadow) {
			// The mask clears the two low bits of each channel, so the shift scales every channel
			// to a quarter without one channel bleeding into the next.
			color = (color & 16579836) >> 2;
		}

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.texture);
		Tessellator tessellator = Tessellator.instance;
		tessellator.startDrawing();
		tessellator.setColor(color);
		int advance = 0;

		for (int j = 0; j < charArray.length; j++) {
			int colorCode;
			if (charArray[j] == '&') {
				if (j + 1 >= charArray.length) {
					break;
				}
				colorCode = "0123456789abcdef".indexOf(charArray[j + 1]);
				int brightness = (colorCode & 8) << 3;
				// Bit 8 adds 64 to every channel, and bits 4, 2 and 1 add 191 to red, green and
				// blue: '&c' (12) gives red 255 with green and blue 64.
				int rgb = ((colorCode & 4) >> 2) * 191 + brightness;
				rgb = rgb << 16 | (((colorCode & 2) >> 1) * 191 + brightness) << 8 | (colorCode & 1) * 191 + brightness;
				// Skips both the '&' and its digit, then draws the following character with the
				// new colour.
				j += 2;
				if (j >= charArray.length) {
					break;
				}
				colorCode = rgb;
				if (shadow) {
					colorCode = (rgb & 16579836) >> 2;
				}

				tessellator.setColor(colorCode);
			}

			// u and v are the cell corner in atlas pixels, divided by 128 to give texture
			// coordinates.
			int u = charArray[j] % 16 << 3;
			int v = charArray[j] / 16 << 3;
			tessellator.addVertexWithUV((float) (xOffset + advance), (float) (yOffset + 8), 0.0F, (float) u / 128.0F, (float) (v + 8) / 128.0F);
			tessellator.addVertexWithUV((float) (xOffset + advance + 8), (float) (yOffset + 8), 0.0F, (float) (u + 8) / 128.0F, (float) (v + 8) / 128.0F);
			tessellator.addVertexWithUV((float) (xOffset + advance + 8), (float) yOffset, 0.0F, (float) (u + 8) / 128.0F, (float) v / 128.0F);
			tessellator.addVertexWithUV((float) (xOffset + advance), (float) yOffset, 0.0F, (float) u / 128.0F, (float) v / 128.0F);
			advance += this.charWidths[charArray[j]];
		}

		tessellator.draw();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}

	public final int getStringWidth(String s) {
		char[] charArray = s.toCharArray();
		int width = 0;

		for (int i = 0; i < charArray.length; i++) {
			if (charArray[i] == '&') {
				++i;
			} else {
				width += this.charWidths[charArray[i]];
			}
		}

		return width;
	}
}
