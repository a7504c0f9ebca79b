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
      GL11.glBindTexture(3553, textureId);
      // 9728 is nearest filtering for both minification and magnification, so the mipmaps built
      // below are not sampled.
      GL11.glTexParameteri(3553, 10241, 9728);
      GL11.glTexParameteri(3553, 10240, 9728);
      BufferedImage image = ImageIO.read(TextureLoader.class.getResourceAsStream(textureName));
      System.out.println(textureName + " " + 9728);

      int width = image.getWidth();
      int height = image.getHeight();
      // Four bytes per pixel, e.g. a 16x16 image needs 1024 bytes.
      ByteBuffer buffer = BufferUtils.createByteBuffer(width * height << 2);
      int[] resultingImage = new int[width * height];
      byte[] bytes = new byte[width * height << 2];
      image.getRGB(0, 0, width, height, resultingImage, 0, width);

      // Convert packed ARGB pixels to RGBA bytes
      for (int y = 0; y < resultingImage.length; y++) {
        // Unsigned shift keeps alpha in 0..255 without sign extension.
        int alpha = resultingImage[y] >>> 24;
        int red = resultingImage[y] >> 16 & 0xFF;
        int green = resultingImage[y] >> 8 & 0xFF;
        int blue = resultingImage[y] & 0xFF;
        bytes[(y << 2)] = (byte)red;
        bytes[(y << 2) + 1] = (byte)green;
        bytes[(y << 2) + 2] = (byte)blue;
        bytes[(y << 2) + 3] = (byte)alpha;
      }

      buffer.put(bytes);
      // Rewinds after put, so GLU reads from the first byte.
      buffer.position(0).limit(bytes.length);
      GLU.gluBuild2DMipmaps(3553, 6408, width, height, 6408, 5121, buffer);
      return textureId;
    }
    catch (IOException e)
    {
      throw new RuntimeException("!!");
    }
  }
}
