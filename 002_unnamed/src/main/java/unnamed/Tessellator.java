/*
 * Singleton that collects quads as interleaved floats in vertexData and draws them with
 * glInterleavedArrays and glDrawArrays in GL_QUADS mode. Each vertex is stored as optional u, v,
 * then optional r, g, b, then x, y, z, in the order the chosen GL format expects. Callers run
 * startDrawing and set colour and texture before the first vertex, so every vertex has the same
 * layout. They then add vertices four at a time and call draw, which also resets the buffer.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public final class Tessellator {
	private FloatBuffer buffer = BufferUtils.createFloatBuffer(524288);
	private float[] vertexData = new float[524288];
	private int vertexCount = 0;
	private float textureU;
	private float textureV;
	private float colorR;
	private float colorG;
	private float colorB;
	private boolean hasColor = false;
	private boolean hasTexture = false;
	/**
	 * Floats per vertex: 3 for position, plus 2 once texture is turned on and 3 once colour is. It
	 * is read only to decide when to flush.
	 */
	private int vertexSize = 3;
	private int bufferIndex = 0;
	private boolean colorDisabled = false;
	public static Tessellator instance = new Tessellator();
	
	private Tessellator() {
	}
	
	public final void draw() {
		if (vertexCount > 0) {
			buffer.clear();
			buffer.put(vertexData, 0, bufferIndex);
			buffer.flip();
			if (hasTexture && hasColor) {
				GL11.glInterleavedArrays(GL11.GL_T2F_C3F_V3F, 0, buffer);
			} else if (hasTexture) {
				GL11.glInterleavedArrays(GL11.GL_T2F_V3F, 0, buffer);
			} else if (hasColor) {
				GL11.glInterleavedArrays(GL11.GL_C3F_V3F, 0, buffer);
			} else {
				GL11.glInterleavedArrays(GL11.GL_V3F, 0, buffer);
			}
			GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
			if (hasTexture) {
				GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			}
			if (hasColor) {
				GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
			}
			GL11.glDrawArrays(GL11.GL_QUADS, 0, vertexCount);
			GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
			if (hasTexture) {
				GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			}
			if (hasColor) {
				GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
			}
		}
		clearBuffer();
	}
	
	private void clearBuffer() {
		vertexCount = 0;
		buffer.clear();
		bufferIndex = 0;
	}
	
	public final void startDrawing() {
		clearBuffer();
		hasColor = false;
		hasTexture = false;
		colorDisabled = false;
	}
	
	public final void setColorRGB(final int r, final int g, final int b) {
		setColorBytes((byte)r, (byte)g, (byte)b);
	}
	
	public final void setColorBytes(final byte r, final byte g, final byte b) {
		if (!colorDisabled) {
			if (!hasColor) {
				vertexSize += 3;
			}
			hasColor = true;
			// Masking with 0xFF reads the byte as unsigned, so (byte)-1 becomes 255, which is 1.0.
			colorR = (r & 0xFF) / 255.0f;
			colorG = (g & 0xFF) / 255.0f;
			colorB = (b & 0xFF) / 255.0f;
		}
	}
	
	public final void addVertexWithUV(final float x, final float y, final float z, final float u, final float v) {
		if (!hasTexture) {
			vertexSize += 2;
		}
		hasTexture = true;
		textureU = u;
		textureV = v;
		addVertex(x, y, z);
	}
	
	public final void addVertex(final float x, final float y, final float z) {
		// Once enabled, the last UV and colour are repeated for vertices added through addVertex
		// alone.
		if (hasTexture) {
			vertexData[bufferIndex++] = textureU;
			vertexData[bufferIndex++] = textureV;
		}
		if (hasColor) {
			vertexData[bufferIndex++] = colorR;
			vertexData[bufferIndex++] = colorG;
			vertexData[bufferIndex++] = colorB;
		}
		vertexData[bufferIndex++] = x;
		vertexData[bufferIndex++] = y;
		vertexData[bufferIndex++] = z;
		++vertexCount;
		// Flushes only after a whole quad, once less than four vertices' worth of floats
		// (vertexSize << 2) remains.
		if (vertexCount % 4 == 0 && bufferIndex >= 524288 - (vertexSize << 2)) {
			draw();
		}
	}
	
	public final void setColor(final int hex) {
		setColorRGB(hex >> 16 & 0xFF, hex >> 8 & 0xFF, hex & 0xFF);
	}
	
	public final void disableColor() {
		// Later colour calls are ignored until startDrawing clears this flag.
		colorDisabled = true;
	}
}
