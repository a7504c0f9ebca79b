package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class TextureLoader
{
  /** OpenGL texture ids, keyed by resource name. */
  private HashMap textureIds = new HashMap();

  /**
   * <p>Loads a texture from a classpath resource and builds its mipmaps,
   * returning the cached id if the resource was loaded before.</p>
   *
   * @param textureName the resource path of the image.
   * @param filter not used; nearest filtering is always applied.
   * @return the OpenGL texture id.
   */
  public final int loadTexture(String textureName, int filter)
  {
    try
    {
      if (this.textureIds.containsKey(textureName)) { return ((Integer)this.textureIds.get(textureName)).intValue(); }
      IntBuffer textureIdBuffer = BufferUtils.createIntBuffer(1);
      textureIdBuffer.clear();
      GL11.glGenTextures(textureIdBuffer);
      int textureId = textureIdBuffer.get(0);
      // The id is cached before the image is read, so if reading fails, later calls for this name
      // return this id without image data.
      this.textureIds.put(textureName, Integer.valueOf(textureId));
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
      // Nearest filtering for both minification and magnification, so the mipmaps built below are
      // not sampled.
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
      BufferedImage image = ImageIO.read(TextureLoader.class.getResourceAsStream(textureName));
      System.out.println(textureName + " " + GL11.GL_NEAREST);

      int width = image.getWidth();
      int height = image.getHeight();
      // Four bytes per pixel, e.g. a 16x16 image needs 1024 bytes.
      ByteBuffer buffer = BufferUtils.createByteBuffer(width * height << 2);
      int[] resultingImage = new int[width * height];
      byte[] bytes = new byte[width * height << 2];
      image.getRGB(0, 0, width, height, resultingImage, 0, width);

      // Convert packed ARGB pixels to RGBA bytes
      for (int i = 0; i < resultingImage.length; i++) {
        // Unsigned shift keeps alpha in 0..255 without sign extension.
        int alpha = resultingImage[i] >>> 24;
        int red = resultingImage[i] >> 16 & 0xFF;
        int green = resultingImage[i] >> 8 & 0xFF;
        int blue = resultingImage[i] & 0xFF;
        bytes[(i << 2)] = (byte)red;
        bytes[(i << 2) + 1] = (byte)green;
        bytes[(i << 2) + 2] = (byte)blue;
        bytes[(i << 2) + 3] = (byte)alpha;
      }

      buffer.put(bytes);
      // Rewinds after put, so GLU reads from the first byte.
      buffer.position(0).limit(bytes.length);
      GLU.gluBuild2DMipmaps(GL11.GL_TEXTURE_2D, GL11.GL_RGBA, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
      return textureId;
    }
    catch (IOException e)
    {
      throw new RuntimeException("!!");
    }
  }
}
