/*
 * Loads images into OpenGL textures and keeps them current. loadTexture turns a resource name into
 * a GL texture id and caches it in textureIds. getTextureOrFallback, retainEntry and releaseEntry
 * manage reference-counted ImageAsset entries whose images are uploaded lazily, and record their
 * ids and images in textureImages. Every upload goes through uploadTexture, which reads the clamp
 * flag and the anaglyph option and stages pixels in the single pixelBuffer, so uploads must run
 * one at a time with a GL context current. refreshDynamicTextures pushes 16×16 Effect tiles, and
 * reloadAllTextures re-sends everything after an option change. Most calls outside GL11 go through
 * private static wrappers that link a call site once into a CallSiteLinkage cell, cache it, and
 * then invoke its target with invokeExact.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import ru.solsavo.client.ClassPathStream;
import ru.solsavo.client.GameOptions;

/**
 * Keeps four structures keyed in different ways: names to ids, ids to images, names to assets, and
 * a list of effects. A texture id lives in textureIds or in textureImages depending on which path
 * created it, and each path reloads and deletes its own kind.
 */
public class TextureManager {
 /**
  * Maps a resource name, prefix included, to a boxed GL texture id and is filled by loadTexture.
  * reloadAllTextures reads the file again for every key, so each key must stay a loadable name.
  */
 private HashMap textureIds;
 /**
  * Maps a GL texture id to its source image for ids created by getTextureOrFallback.
  * reloadAllTextures re-uploads these from memory, and releaseEntry drops the pair when it deletes
  * the texture.
  */
 private HashMap textureImages;
 /**
  * Scratch buffer of one int used for glGenTextures and glDeleteTextures. It is reset before each
  * use so GL sees position 0 and room for exactly one name.
  */
 private IntBuffer idBuffer;
 /**
  * Staging buffer of 262144 bytes, which is 256 × 256 pixels at 4 bytes each. An image or effect
  * whose byte array is larger does not fit in the put that comes before each upload.
  */
 private ByteBuffer pixelBuffer 
 	= BufferUtils.createByteBuffer(262144);
 /**
  * Effect objects visited on every refreshDynamicTextures call, in registration order.
  */
 private List dynamicTextures;
 /**
  * Maps an asset name to its ImageAsset. The asset's scale field acts as a reference count, raised
  * by retainEntry and lowered by releaseEntry.
  */
 private Map entries;
 /**
  * May be null as far as uploadTexture is concerned, since it checks; refreshDynamicTextures reads
  * options.anaglyph without a check.
  */
 private GameOptions options;
 /**
  * Wrap mode for the next uploadTexture call: true selects GL_CLAMP and false selects GL_REPEAT on
  * both axes. Callers set it just around a single upload and put it back to false afterwards.
  */
 private boolean clamp;

 /**
  * Only builds empty state and LWJGL buffers; it makes no GL call, so it works before a GL context
  * exists.
  */
 public TextureManager(GameOptions options) {
  textureIds = new HashMap();
  textureImages = new HashMap();
  idBuffer = BufferUtils.createIntBuffer(1);
  dynamicTextures = new ArrayList();
  entries = new HashMap();
  clamp = false;
  this.options = options;
 }

 /**
  * Returns the cached id for name, or else asks GL for one new texture name, picks a loading mode
  * from the name's prefix, uploads, and caches the id under the full name. For names that match a
  * recognised prefix, the resource is opened without the first two characters. A failed read
  * becomes a RuntimeException and nothing is cached, so a later call tries again.
  */
 public final int loadTexture(String name) {
  Integer id;
  // A hit returns the stored id with no GL work, so repeated calls with the same name are cheap.
  if ((id = (Integer) mapGet0(textureIds, name)) != null)
   return unbox1(id);
  else
   try {
    // Resetting the buffer puts the position back to 0, so glGenTextures writes the new name into
    // slot 0, where get3 reads it.
    clear2(idBuffer);
    GL11.glGenTextures(idBuffer);
    int textureId = get3(idBuffer, 0);
    // First prefix: the image is a horizontal strip of 16-pixel frames, restacked into a
    // 16-pixel-wide column before upload.
    if (startsWith4(name, StringDecoderB.decode("")))
     uploadTexture(stackFrames(readImage5(
      openResource(TextureManager.class, substring6(name, 2)))), textureId);
    else if (startsWith7(name, StringDecoderB.decode(""))) {
     // Second prefix: clamp is raised only for this upload and dropped right after it, so later
     // uploads go back to repeat wrapping.
     clamp = true;
     uploadTexture(
      readImage8(openResource(TextureManager.class, substring9(name, 2))),
      textureId);
     clamp = false;
    } else
     uploadTexture(readImage10(openResource(TextureManager.class, name)), textureId);
    // The id is cached under the full name, so the same file requested with and without a prefix
    // gets two separate textures.
    mapPut11(textureIds, name, boxInt12(textureId));
    return textureId;
   } catch (IOException exception) {
    // The caught IOException is not attached as the cause; the caller gets only the decoded
    // message.
    throw new RuntimeException(StringDecoderB.decode(""));
   }
 }

 // Lays a horizontal strip of 16-pixel-wide frames out as a vertical column.
 private static BufferedImage stackFrames(BufferedImage image) {
  // Integer division drops any columns past the last full frame: a 40×16 strip gives 2 frames and
  // ignores its last 8 columns. A strip narrower than 16 gives 0 frames, and BufferedImage rejects
  // a height of 0 with an IllegalArgumentException.
  int frameCount = imageWidth13(image) / 16;
  BufferedImage stacked;
  // The target is 16 pixels wide and frameCount times as tall as the source; a 64×16 strip becomes
  // a 16×64 ARGB image.
  Graphics graphics = createGraphics14(
   stacked = new BufferedImage(16, imageHeight15(image) * frameCount, BufferedImage.TYPE_INT_ARGB));
  // Frame i is drawn shifted left by 16·i (−i << 4) and down by i·height, so source columns 16i to
  // 16i+15 land in columns 0 to 15 of band i and everything else is clipped. With i = 2 and height
  // 16 the strip is drawn at (−32, 32).
  for (int i = 0; i < frameCount; i++)
   drawImage16(graphics, image, -i << 4, i * imageHeight17(image), null);
  // Releases the graphics context once every frame has been drawn.
  dispose18(graphics);
  return stacked;
 }

 /**
  * Binds textureId and replaces its level-0 image with the image's pixels as RGBA bytes. Because
  * it binds, textureId is the bound texture when it returns, not whatever was bound before. Width
  * times height must be at most 65536 to fit pixelBuffer.
  */
 private void uploadTexture(BufferedImage image, int textureId) {
  GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
  // Nearest filtering in both directions keeps pixel edges sharp. No mipmaps are built, so level 0
  // is the only level uploaded.
  GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
  GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
  // clamp is read at this point, so it must be set before the call, and it applies to both the S
  // and T axes.
  if (clamp) {
   GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
   GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
  } else {
   GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
   GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
  }
  int width = imageWidth19(image);
  int height = imageHeight20(image);
  // One int per pixel from getRGB21 and four bytes per pixel for GL; a 16×16 image needs 256 ints
  // and 1024 bytes.
  int pixels[] = new int[width * height];
  byte pixelBytes[] = new byte[width * height << 2];
  // Reads the whole image with a scan size equal to width, so row y starts at pixels[y * width].
  getRGB21(image, 0, 0, width, height, pixels, 0,width);
  for (int p = 0; p < pixels.length; p++) {
   // Pixels arrive packed as ARGB. The unsigned shift keeps alpha in 0..255, where a signed shift
   // would sign-extend any alpha above 127.
   int alpha = pixels[p] >>> 24;
   int red = pixels[p] >> 16 & 0xff;
   int green = pixels[p] >> 8 & 0xff;
   int blue = pixels[p] & 0xff;
   // Anaglyph mode remaps the colours. gray, green and blue all read the original red, which is
   // why red is overwritten last. Each pair of weights sums to 100, so every result stays in
   // 0..255. For red 200, green 100, blue 50: gray = (6000+5900+550)/100 = 124, green =
   // (6000+7000)/100 = 130, blue = (6000+3500)/100 = 95, and red becomes 124.
   if (options != null && options.anaglyph) {
    int gray = (red * 30 + green * 59 + blue * 11) / 100;
    green = (red * 30 + green * 70) / 100;
    blue = (red * 30 + blue * 70) / 100;
    red = gray;
   }
   // Writes R, G, B, A at offset 4p, the order declared to glTexImage2D by GL_RGBA with
   // GL_UNSIGNED_BYTE. The byte cast keeps the low 8 bits, so 255 is stored as −1 and read back by
   // GL as 255.
   pixelBytes[p << 2] = (byte) red;
   pixelBytes[(p << 2) + 1] = (byte) green;
   pixelBytes[(p << 2) + 2] = (byte) blue;
   pixelBytes[(p << 2) + 3] = (byte) alpha;
  }

  // After the put, the position sits at the end of the data. Resetting the position to 0 and the
  // limit to the data length leaves exactly this image's bytes between position and limit, which
  // is the range LWJGL hands to GL. Without the reset, GL would be given the bytes after the data.
  clearByte22(pixelBuffer);
  putBytes23(pixelBuffer, pixelBytes);
  limit24(position25(pixelBuffer, 0), pixelBytes.length);
  GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixelBuffer);
 }

 /**
  * Uploads an asset's image on its first request, or on the first request after reloadAllTextures,
  * and returns its id. If the asset is missing or has never received an id, it loads fallbackName
  * through loadTexture instead. The first upload allocates a GL name and stores it in asset.index;
  * later uploads reuse that name, so an id a caller holds stays valid across reloads.
  */
 public final int getTextureOrFallback(String name, String fallbackName) {
  ImageAsset asset;
  // An upload happens only when an image is present and loaded is false; without an image, the
  // asset's index is left as it is.
  if ((asset = (ImageAsset) entries.get(name)) != null
   && asset.image != null && !asset.loaded) {
   // An index below 0 means no GL texture has been made for this asset yet.
   if (asset.index < 0) {
    BufferedImage image = asset.image;
    clear26(idBuffer);
    GL11.glGenTextures(idBuffer);
    int textureId = get27(idBuffer, 0);
    uploadTexture(image, textureId);
    // Recording the image by id lets reloadAllTextures re-upload it and lets releaseEntry remove
    // it when the texture is deleted.
    mapPut28(textureImages, boxInt29(textureId), image);
    asset.index = textureId;
   } else {
    // An asset that already has an id gets its pixels replaced in place, keeping the id callers
    // already hold.
    uploadTexture(asset.image, asset.index);
   }
   // Setting loaded stops further uploads until reloadAllTextures clears the flag again.
   asset.loaded = true;
  }
  // An asset with an id is returned even when its image is null; an asset with index 7 returns 7
  // and never touches the fallback.
  if (asset != null && asset.index >= 0)
   return asset.index;
  else
   return loadTexture(fallbackName);
 }

 /**
  * Registers name with a new ImageAsset built from skin the first time it is seen, and raises
  * scale on later calls. The skin argument is not used when an entry already exists. Each call is
  * balanced by one releaseEntry, because the entry is torn down when scale returns to 0.
  */
 public final ImageAsset retainEntry(String name, SkinConverter skin) {
  ImageAsset asset;
  if ((asset = (ImageAsset) entries.get(name)) == null)
   entries.put(name, new ImageAsset(name, skin));
  else
   asset.scale++;
  return asset;
 }

 /**
  * Drops one reference to name. When scale reaches 0, any GL texture is deleted, its image leaves
  * textureImages and the entry is removed, so a later retainEntry starts from scratch. An unknown
  * name does nothing.
  */
 public final void releaseEntry(String name) {
  ImageAsset asset;
  if ((asset = (ImageAsset) entries.get(name)) != null) {
   asset.scale--;
   if (asset.scale == 0) {
    // An asset that never got an id has no GL texture, so only the map entry is removed.
    if (asset.index >= 0) {
    	int index = asset.index;
     mapRemove30(textureImages, boxInt31(index));
     // Resetting the buffer, putting the index and flipping leaves position 0 and limit 1, so
     // glDeleteTextures sees exactly one name.
     clear32(idBuffer);
     intPut33(idBuffer, index);
     flip34(idBuffer);
     GL11.glDeleteTextures(idBuffer);
    }
    // Removal happens even when no texture existed, so the next retainEntry builds a fresh
    // ImageAsset from its own skin.
    entries.remove(name);
   }
  }
 }

 /**
  * Appends effect to the list visited by refreshDynamicTextures and calls initDynamicTexture35
  * with it before any refresh can reach it.
  */
 public final void registerDynamicTexture(Effect effect) {
  dynamicTextures.add(effect);
  initDynamicTexture35(effect);
 }

 /**
  * Updates every effect, then uploads its pixels in up to two places. The first pass writes a
  * 16×16 tile into whatever texture is currently bound; the second writes into texture frames at
  * (0, 0) for effects with frames > 0. The first pass never binds, so the caller must bind the
  * target texture beforehand.
  */
 public final void refreshDynamicTextures() {
  for (int i = 0; i < dynamicTextures.size(); i++) {
  	Effect effect;
    (effect = (Effect) dynamicTextures.get(i)).grayscale = options.anaglyph;
    // Runs before the pixels are copied, so whatever it leaves in effect.pixels is what gets
    // uploaded.
    prepareDynamicTexture36(effect);
    clearByte37(pixelBuffer);
    putBytes38(pixelBuffer, effect.pixels);
    limit39(position40(pixelBuffer, 0), effect.pixels.length);
    // size is a tile index in a grid 16 tiles wide with 16-pixel tiles: x = (size % 16)·16 and y =
    // (size / 16)·16. For size 37 that gives x = 80 and y = 32. % and / bind more tightly than <<,
    // so no extra parentheses are needed.
    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, effect.size % 16 << 4, effect.size / 16 << 4, 16, 16, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixelBuffer);
  }

  // A separate pass means every atlas tile is written while the caller's binding is still in
  // place. Binding per-effect textures inside the first loop would send later tiles to the wrong
  // texture.
  for (int i = 0; i < dynamicTextures.size(); i++) {
  	Effect effect;
    if ((effect = (Effect) dynamicTextures.get(i)).frames > 0) {
     clearByte41(pixelBuffer);
     putBytes42(pixelBuffer, effect.pixels);
     limit43(position44(pixelBuffer, 0), effect.pixels.length);
     // frames is used as a GL texture id here. This pass changes the current binding, so after
     // return the last texture used here stays bound.
     GL11.glBindTexture(GL11.GL_TEXTURE_2D, effect.frames);
     GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 16, 16, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixelBuffer);
    }
  }

 }

 /**
  * Re-sends every known texture to GL under the current options, for example after anaglyph is
  * switched. In-memory images are re-uploaded by id, assets are marked for lazy re-upload, and
  * named files are read again. Ids never change, so holders of ids need no update.
  */
 public final void reloadAllTextures() {
   for(Iterator iterator = keySet45(textureImages).iterator(); iterator
   .hasNext();) {
   // Each image goes back into its existing id, using whatever clamp value is current.
   int textureId = unbox46((Integer) iterator.next());
   uploadTexture(
    (BufferedImage) mapGet47(textureImages, boxInt48(textureId)), textureId);
  }

  for(Iterator assetIterator = entries.values().iterator(); assetIterator
   .hasNext();) {
    ImageAsset asset = (ImageAsset) assetIterator.next();
    // Clearing loaded makes the next getTextureOrFallback call upload the asset's image again.
    asset.loaded = false;
  }

  // Names keep their prefixes, so each file is decoded the same way loadTexture decoded it the
  // first time.
  for(String name : keySet49(textureIds))
   try {
    BufferedImage image;
    if (startsWith50(name, StringDecoderB.decode("")))
     image = stackFrames(readImage51(openResource(TextureManager.class,
     substring52(name, 2))));
    else if (startsWith53(name, StringDecoderB.decode(""))) {
     image = readImage54(openResource(TextureManager.class, substring55(name, 2)));
     // clamp is raised after the read has succeeded and lowered after the upload, so a failed open
     // or read never leaves it set.
     clamp = true;
    } else
     image = readImage56(openResource(TextureManager.class, name));
    uploadTexture(image, unbox57((Integer) mapGet58(textureIds, name)));
    clamp = false;
   } catch (IOException exception) { }

 }

 /**
  * Negative ids are skipped, in line with asset.index < 0 meaning no texture yet; 0 is passed
  * through to GL.
  */
 public static void bindTexture(int textureId) {
  if (textureId >= 0)
   GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
 }

 /**
  * Opens name relative to type through getResourceAsStream59 and wraps the stream in
  * ClassPathStream. The declared IOException is the one loadTexture and reloadAllTextures catch.
  */
 static InputStream openResource(Class type, String name)
   throws IOException {
  return new ClassPathStream(getResourceAsStream59(type, name));
 }

 /**
  * Builds, once, a ConstantCallSite for a virtual method found from a decoded class name and
  * method name, and keeps it in callSiteCache slot 10. The lookup and name arguments are ignored.
  * findVirtual takes the type without its first parameter, which is the receiver, and asType
  * restores the full type so the site's target matches type exactly.
  */
 private static Object linkTextureW(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  // The first linkTexture method to run creates the shared 25-slot array; each of these methods
  // owns one slot from 0 to 24.
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[10] == null) {
  		callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[10];
 }

 /**
  * Same pattern, using slot 21 with names from StringDecoderA.
  */
 private static Object linkTextureB(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[21] == null) {
  		callSiteCache[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[21];
 }

 /**
  * Same pattern, using slot 1 with names from StringDecoderC.
  */
 private static Object linkTextureC(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[1] == null) {
  		callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[1];
 }

 /**
  * Same pattern, using slot 18 with names from StringTable.
  */
 private static Object linkTextureD(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[18] == null) {
  		callSiteCache[18] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[18];
 }

 /**
  * Same pattern, using slot 6 with names from StringDecoderC.
  */
 private static Object linkTextureE(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[6] == null) {
  		callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[6];
 }

 /**
  * Same pattern, using slot 0 with names from StringDecoderA.
  */
 private static Object linkTextureF(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[0] == null) {
  		callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[0];
 }

 /**
  * Same pattern, using slot 3 with names from StringDecoderA.
  */
 private static Object linkTextureG(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[3] == null) {
  		callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[3];
 }

 /**
  * Same pattern, using slot 13 with names from StringTable.
  */
 private static Object linkTextureH(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[13] == null) {
  		callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[13];
 }

 /**
  * Same pattern, using slot 24, the last slot, with names from StringDecoderB.
  */
 private static Object linkTextureI(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[24] == null) {
  		callSiteCache[24] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[24];
 }

 /**
  * Same pattern, using slot 19 with names from StringDecoderA.
  */
 private static Object linkTextureJ(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[19] == null) {
  		callSiteCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[19];
 }

 /**
  * Same pattern, using slot 23 with names from StringDecoderB.
  */
 private static Object linkTextureK(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[23] == null) {
  		callSiteCache[23] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[23];
 }

 /**
  * Same pattern, using slot 5 with names from StringDecoderA.
  */
 private static Object linkTextureL(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[5] == null) {
  		callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[5];
 }

 /**
  * Same pattern, using slot 11 with names from StringTable.
  */
 private static Object linkTextureM(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[11] == null) {
  		callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[11];
 }

 /**
  * Same pattern, using slot 9 with names from StringTable.
  */
 private static Object linkTextureN(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[9] == null) {
  		callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[9];
 }

 /**
  * Links a static method instead of a virtual one, in slot 16. With no receiver, findStatic takes
  * the full type unchanged, and asType(type) is then an identity conversion.
  */
 private static Object linkTextureO(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[16] == null) {
  		callSiteCache[16] = new ConstantCallSite(MethodHandles.lookup().findStatic
  		(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type)
      	.asType(type));
  }
  return callSiteCache[16];
 }

 /**
  * Same virtual pattern, using slot 20 with names from StringDecoderB.
  */
 private static Object linkTextureP(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[20] == null) {
  		callSiteCache[20] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[20];
 }

 /**
  * Same virtual pattern, using slot 15 with names from StringDecoderA.
  */
 private static Object linkTextureQ(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[15] == null) {
  		callSiteCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[15];
 }

 /**
  * Same virtual pattern, using slot 4 with names from StringDecoderA.
  */
 private static Object linkTextureR(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[4] == null) {
  		callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[4];
 }

 /**
  * Same virtual pattern, using slot 22 with names from StringDecoderA.
  */
 private static Object linkTextureS(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[22] == null) {
  		callSiteCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[22];
 }

 /**
  * Same virtual pattern, using slot 8 with names from StringTable.
  */
 private static Object linkTextureT(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[8] == null) {
  		callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[8];
 }

 /**
  * Same virtual pattern, using slot 2 with names from StringTable.
  */
 private static Object linkTextureU(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[2] == null) {
  		callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[2];
 }

 /**
  * Same virtual pattern, using slot 12 with names from StringDecoderC.
  */
 private static Object linkTextureV(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[12] == null) {
  		callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[12];
 }

 /**
  * Static variant like linkTextureO, using slot 14 with names from StringDecoderA; the full type
  * is used for the lookup.
  */
 private static Object linkTextureX(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[14] == null) {
  		callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup().findStatic
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type)
      	.asType(type));
  }
  return callSiteCache[14];
 }

 /**
  * Same virtual pattern, using slot 7 with names from StringDecoderC.
  */
 private static Object linkTextureY(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[7] == null) {
  		callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[7];
 }

 /**
  * Same virtual pattern, using slot 17 with names from StringDecoderA.
  */
 private static Object linkTextureZ(
  Object lookup, String name, MethodType type)
   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
  if (callSiteCache == null)
  		callSiteCache = new Object[25];
  if (callSiteCache[17] == null) {
  		callSiteCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual
  		(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
      	.asType(type));
  }
  return callSiteCache[17];
 }

 /**
  * Links its call site lazily in fixed cell 0, as every wrapper below does. On first use it runs
  * the bootstrap handle with this class's lookup, an empty name and siteType1, then stores the
  * resulting CallSite, or the LinkageError from linking, through keep. Later calls reuse the cell,
  * so a failed link keeps failing with the same error.
  */
 private static Object mapGet0(HashMap map, Object key){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
     }
     catch (LinkageError e){
       // Only LinkageError is cached here. BootstrapMethodError from site() is one, and so is an
       // error rethrown by bootstrapHandle0, so either failure is remembered in cell 0.
       linked = CallSiteLinkage.keep(0, null, e);
     }
   }
   try {
     // invokeExact needs the call's static types to match the target exactly; site() has already
     // checked that the target type equals siteType1, and the cast to Object fixes the return
     // type.
     return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
   }
   catch (Throwable t){
     // pass rethrows any Throwable unchanged, checked exceptions included, without wrapping.
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Resolves, once, the static method of this class that links cell 0, looked up with an empty name
  * and bootstrapType, and caches it in cell 1.
  */
 private static MethodHandle bootstrapHandle0(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       // failure() turns a reflective exception into a matching LinkageError, so both failure
       // kinds are stored and rethrown by get() in the same way.
       linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(1, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 /**
  * The (Object, String, MethodType) → Object shape, the same as the linkTexture methods'
  * parameters; every bootstrapHandle lookup uses it.
  */
 private static MethodType bootstrapType(){
   Class<?>[] parameters = { Object.class, String.class, MethodType.class };
   return MethodType.methodType(Object.class, parameters);
 }

 /**
  * Site type for a (HashMap, Object) → Object call, reused by mapRemove30, mapGet47 and mapGet58.
  */
 private static MethodType siteType1(){
   Class<?>[] parameters = { HashMap.class, Object.class };
   return MethodType.methodType(Object.class, parameters);
 }

 /**
  * Cell 2, linked with bootstrapHandle1 to the (Integer) → int type; loadTexture uses it to turn a
  * cached id into an int.
  */
 private static int unbox1(Integer value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", siteType2()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(2, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 3 holds the bootstrap handle shared by unbox1, unbox46 and unbox57, each of which keeps
  * its own site cell.
  */
 private static MethodHandle bootstrapHandle1(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(3, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType2(){
   Class<?>[] parameters = { Integer.class };
   return MethodType.methodType(int.class, parameters);
 }

 /**
  * Cell 4. clear26 and clear32 reuse bootstrapHandle2 and siteType3 in cells of their own.
  */
 private static Buffer clear2(IntBuffer buffer){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(4, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle2(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(5, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 /**
  * (IntBuffer) → Buffer, shared by clear2, clear26, clear32 and flip34.
  */
 private static MethodType siteType3(){
   Class<?>[] parameters = { IntBuffer.class };
   return MethodType.methodType(Buffer.class, parameters);
 }

 /**
  * Cell 6, type (IntBuffer, int) → int; get27 links the same handle in cell 46.
  */
 private static int get3(IntBuffer buffer, int index){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(6, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(buffer, index);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle3(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(7, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType4(){
   Class<?>[] parameters = { IntBuffer.class, int.class };
   return MethodType.methodType(int.class, parameters);
 }

 /**
  * Cell 8. startsWith7, startsWith50 and startsWith53 link through the same bootstrapHandle4 and
  * siteType5 but keep separate cells, so each prefix test is linked on its own first use.
  */
 private static boolean startsWith4(String text, String prefix){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType5()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(8, null, e);
     }
   }
   try {
     return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(text, prefix);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle4(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(9, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(9, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType5(){
   Class<?>[] parameters = { String.class, String.class };
   return MethodType.methodType(boolean.class, parameters);
 }

 /**
  * Cell 10, type (InputStream) → BufferedImage. readImage8, 10, 51, 54 and 56 share
  * bootstrapHandle5, each in its own cell.
  */
 private static BufferedImage readImage5(InputStream in){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(10, null, e);
     }
   }
   try {
     return (BufferedImage) ((CallSite) linked.get()).getTarget().invokeExact(in);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle5(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(11, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(11, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(11, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType6(){
   Class<?>[] parameters = { InputStream.class };
   return MethodType.methodType(BufferedImage.class, parameters);
 }

 /**
  * Cell 12, type (String, int) → String. substring9, 52 and 55 reuse bootstrapHandle6 and
  * siteType7.
  */
 private static String substring6(String text, int begin){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType7()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(12, null, e);
     }
   }
   try {
     return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, begin);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle6(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(13, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(13, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(13, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType7(){
   Class<?>[] parameters = { String.class, int.class };
   return MethodType.methodType(String.class, parameters);
 }

 /**
  * Cell 14, used for the second prefix test in loadTexture.
  */
 private static boolean startsWith7(String text, String prefix){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType5()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(14, null, e);
     }
   }
   try {
     return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(text, prefix);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 15, used for the read in the clamped branch of loadTexture.
  */
 private static BufferedImage readImage8(InputStream in){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(15, null, e);
     }
   }
   try {
     return (BufferedImage) ((CallSite) linked.get()).getTarget().invokeExact(in);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 16, called with 2 in the clamped branch of loadTexture.
  */
 private static String substring9(String text, int begin){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(16);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType7()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(16, null, e);
     }
   }
   try {
     return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, begin);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 17, used for the read of names that match neither prefix.
  */
 private static BufferedImage readImage10(InputStream in){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(17);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(17, null, e);
     }
   }
   try {
     return (BufferedImage) ((CallSite) linked.get()).getTarget().invokeExact(in);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 18, type (HashMap, Object, Object) → Object; mapPut28 reuses bootstrapHandle7 in cell 47.
  */
 private static Object mapPut11(HashMap map, Object key, Object value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(18);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType8()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(18, null, e);
     }
   }
   try {
     return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key, value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle7(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(19);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(19, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(19, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(19, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType8(){
   Class<?>[] parameters = { HashMap.class, Object.class, Object.class };
   return MethodType.methodType(Object.class, parameters);
 }

 /**
  * Cell 20, type (int) → Integer; boxInt29, 31 and 48 share bootstrapHandle8.
  */
 private static Integer boxInt12(int value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(20);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType9()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(20, null, e);
     }
   }
   try {
     return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle8(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(21);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(21, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(21, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(21, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType9(){
   Class<?>[] parameters = { int.class };
   return MethodType.methodType(Integer.class, parameters);
 }

 /**
  * Cell 22, type (BufferedImage) → int; imageWidth19 shares bootstrapHandle9 in cell 33.
  */
 private static int imageWidth13(BufferedImage image){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(22);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType10()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(22, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(image);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle9(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(23);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(23, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(23, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(23, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 /**
  * (BufferedImage) → int, shared by the width and height wrappers, which differ only in their
  * bootstrap handle (9 for width, 11 for height).
  */
 private static MethodType siteType10(){
   Class<?>[] parameters = { BufferedImage.class };
   return MethodType.methodType(int.class, parameters);
 }

 /**
  * Cell 24, type (BufferedImage) → Graphics; stackFrames is its only user.
  */
 private static Graphics createGraphics14(BufferedImage image){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(24);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType11()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(24, null, e);
     }
   }
   try {
     return (Graphics) ((CallSite) linked.get()).getTarget().invokeExact(image);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle10(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(25);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(25, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(25, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(25, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType11(){
   Class<?>[] parameters = { BufferedImage.class };
   return MethodType.methodType(Graphics.class, parameters);
 }

 /**
  * Cell 26. imageHeight17 and imageHeight20 reuse bootstrapHandle11 in cells 30 and 34.
  */
 private static int imageHeight15(BufferedImage image){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(26);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle11(), MethodHandles.lookup(), "", siteType10()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(26, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(image);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle11(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(27);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(27, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(27, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(27, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 /**
  * Cell 28. The five arguments are passed in order, and stackFrames ignores the boolean result.
  */
 private static boolean drawImage16(Graphics g, Image img, int x, int y, ImageObserver observer){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(28);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle12(), MethodHandles.lookup(), "", siteType12()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(28, null, e);
     }
   }
   try {
     return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(g, img, x, y, observer);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle12(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(29);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(29, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(29, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(29, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType12(){
   Class<?>[] parameters = { Graphics.class, Image.class, int.class, int.class, ImageObserver.class };
   return MethodType.methodType(boolean.class, parameters);
 }

 /**
  * Cell 30, the height read inside the drawing loop of stackFrames.
  */
 private static int imageHeight17(BufferedImage image){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(30);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle11(), MethodHandles.lookup(), "", siteType10()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(30, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(image);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 31. The site returns void, so invokeExact is called as a statement with no cast; adding a
  * cast would change the call's type and break the exact match.
  */
 private static void dispose18(Graphics g){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(31);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle13(), MethodHandles.lookup(), "", siteType13()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(31, null, e);
     }
   }
   try {
     ((CallSite) linked.get()).getTarget().invokeExact(g);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle13(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(32);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(32, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(32, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(32, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 /**
  * The void return matches a call whose result is discarded, which keeps invokeExact valid in
  * dispose18.
  */
 private static MethodType siteType13(){
   Class<?>[] parameters = { Graphics.class };
   return MethodType.methodType(void.class, parameters);
 }

 private static int imageWidth19(BufferedImage image){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(33);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType10()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(33, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(image);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static int imageHeight20(BufferedImage image){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(34);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle11(), MethodHandles.lookup(), "", siteType10()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(34, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(image);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 35, an eight-argument site matching siteType14; uploadTexture passes a scan size equal to
  * the image width.
  */
 private static int[] getRGB21(BufferedImage image, int startX, int startY, int w, int h, int[] rgbArray, int offset, int scanSize){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(35);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle14(), MethodHandles.lookup(), "", siteType14()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(35, null, e);
     }
   }
   try {
     return (int[]) ((CallSite) linked.get()).getTarget().invokeExact(image, startX, startY, w, h, rgbArray, offset, scanSize);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle14(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(36);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(36, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(36, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(36, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType14(){
   Class<?>[] parameters = { BufferedImage.class, int.class, int.class, int.class, int.class, int[].class,
     int.class, int.class };
   return MethodType.methodType(int[].class, parameters);
 }

 /**
  * Cell 37, type (ByteBuffer) → Buffer; clearByte37 and clearByte41 share bootstrapHandle15.
  */
 private static Buffer clearByte22(ByteBuffer buffer){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(37);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle15(), MethodHandles.lookup(), "", siteType15()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(37, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle15(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(38);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(38, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(38, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(38, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType15(){
   Class<?>[] parameters = { ByteBuffer.class };
   return MethodType.methodType(Buffer.class, parameters);
 }

 /**
  * Cell 39, type (ByteBuffer, byte[]) → ByteBuffer; putBytes38 and putBytes42 share
  * bootstrapHandle16.
  */
 private static ByteBuffer putBytes23(ByteBuffer buffer, byte[] src){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(39);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(39, CallSiteLinkage.site(bootstrapHandle16(), MethodHandles.lookup(), "", siteType16()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(39, null, e);
     }
   }
   try {
     return (ByteBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, src);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle16(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(40);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(40, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(40, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(40, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType16(){
   Class<?>[] parameters = { ByteBuffer.class, byte[].class };
   return MethodType.methodType(ByteBuffer.class, parameters);
 }

 /**
  * Cell 41. It takes a Buffer because position25 returns a Buffer, which lets the two calls chain;
  * limit39 and limit43 share the handle.
  */
 private static Buffer limit24(Buffer buffer, int limit){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(41);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(41, CallSiteLinkage.site(bootstrapHandle17(), MethodHandles.lookup(), "", siteType17()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(41, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, limit);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle17(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(42);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(42, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(42, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(42, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType17(){
   Class<?>[] parameters = { Buffer.class, int.class };
   return MethodType.methodType(Buffer.class, parameters);
 }

 /**
  * Cell 43, type (ByteBuffer, int) → Buffer; position40 and position44 share bootstrapHandle18.
  */
 private static Buffer position25(ByteBuffer buffer, int position){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(43);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(43, CallSiteLinkage.site(bootstrapHandle18(), MethodHandles.lookup(), "", siteType18()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(43, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, position);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle18(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(44);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(44, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(44, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(44, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType18(){
   Class<?>[] parameters = { ByteBuffer.class, int.class };
   return MethodType.methodType(Buffer.class, parameters);
 }

 /**
  * Cell 45, used by getTextureOrFallback before it generates a texture name.
  */
 private static Buffer clear26(IntBuffer buffer){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(45);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(45, CallSiteLinkage.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(45, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 46, reads the generated name in getTextureOrFallback.
  */
 private static int get27(IntBuffer buffer, int index){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(46);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(46, CallSiteLinkage.site(bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(46, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(buffer, index);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 47, records the id-to-image pair in getTextureOrFallback.
  */
 private static Object mapPut28(HashMap map, Object key, Object value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(47);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(47, CallSiteLinkage.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType8()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(47, null, e);
     }
   }
   try {
     return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key, value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 48, boxes the id key for that record.
  */
 private static Integer boxInt29(int value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(48);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(48, CallSiteLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType9()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(48, null, e);
     }
   }
   try {
     return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 49. It has the same (HashMap, Object) → Object type as the map reads but links through a
  * different bootstrap handle (19).
  */
 private static Object mapRemove30(HashMap map, Object key){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(49);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(49, CallSiteLinkage.site(bootstrapHandle19(), MethodHandles.lookup(), "", siteType1()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(49, null, e);
     }
   }
   try {
     return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle19(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(50);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(50, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(50, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(50, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 /**
  * Cell 51, boxes the key that releaseEntry removes.
  */
 private static Integer boxInt31(int value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(51);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(51, CallSiteLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType9()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(51, null, e);
     }
   }
   try {
     return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 52, resets idBuffer before a delete.
  */
 private static Buffer clear32(IntBuffer buffer){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(52);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(52, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 53, type (IntBuffer, int) → IntBuffer.
  */
 private static IntBuffer intPut33(IntBuffer buffer, int value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(53);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(53, CallSiteLinkage.site(bootstrapHandle20(), MethodHandles.lookup(), "", siteType19()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(53, null, e);
     }
   }
   try {
     return (IntBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle20(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(54);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(54, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(54, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(54, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType19(){
   Class<?>[] parameters = { IntBuffer.class, int.class };
   return MethodType.methodType(IntBuffer.class, parameters);
 }

 /**
  * Cell 55. It has its own handle (21), though it shares siteType3 with the clear wrappers.
  */
 private static Buffer flip34(IntBuffer buffer){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(55);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(55, CallSiteLinkage.site(bootstrapHandle21(), MethodHandles.lookup(), "", siteType3()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(55, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle21(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(56);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(56, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(56, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(56, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 /**
  * Cell 57, type (Effect) → void; prepareDynamicTexture36 links the same bootstrapHandle22 and
  * siteType20 in cell 59.
  */
 private static void initDynamicTexture35(Effect effect){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(57);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(bootstrapHandle22(), MethodHandles.lookup(), "", siteType20()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(57, null, e);
     }
   }
   try {
     ((CallSite) linked.get()).getTarget().invokeExact(effect);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle22(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(58);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(58, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(58, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(58, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType20(){
   Class<?>[] parameters = { Effect.class };
   return MethodType.methodType(void.class, parameters);
 }

 /**
  * Cell 59, called once per effect on every refresh.
  */
 private static void prepareDynamicTexture36(Effect effect){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(59);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(59, CallSiteLinkage.site(bootstrapHandle22(), MethodHandles.lookup(), "", siteType20()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(59, null, e);
     }
   }
   try {
     ((CallSite) linked.get()).getTarget().invokeExact(effect);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 60, used in the first refresh pass.
  */
 private static Buffer clearByte37(ByteBuffer buffer){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(60);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(bootstrapHandle15(), MethodHandles.lookup(), "", siteType15()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(60, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 61, copies effect.pixels in the first refresh pass.
  */
 private static ByteBuffer putBytes38(ByteBuffer buffer, byte[] src){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(61);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(61, CallSiteLinkage.site(bootstrapHandle16(), MethodHandles.lookup(), "", siteType16()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(61, null, e);
     }
   }
   try {
     return (ByteBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, src);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 62, sets the limit for the tile upload.
  */
 private static Buffer limit39(Buffer buffer, int limit){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(62);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(bootstrapHandle17(), MethodHandles.lookup(), "", siteType17()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(62, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, limit);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 63, rewinds the buffer for the tile upload.
  */
 private static Buffer position40(ByteBuffer buffer, int position){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(63);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(63, CallSiteLinkage.site(bootstrapHandle18(), MethodHandles.lookup(), "", siteType18()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(63, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, position);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 64, used in the second refresh pass.
  */
 private static Buffer clearByte41(ByteBuffer buffer){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(64);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(bootstrapHandle15(), MethodHandles.lookup(), "", siteType15()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(64, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 65, copies effect.pixels in the second refresh pass.
  */
 private static ByteBuffer putBytes42(ByteBuffer buffer, byte[] src){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(65);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(bootstrapHandle16(), MethodHandles.lookup(), "", siteType16()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(65, null, e);
     }
   }
   try {
     return (ByteBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, src);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 66, sets the limit for the per-effect upload.
  */
 private static Buffer limit43(Buffer buffer, int limit){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(66);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(66, CallSiteLinkage.site(bootstrapHandle17(), MethodHandles.lookup(), "", siteType17()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(66, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, limit);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 67, rewinds the buffer for the per-effect upload.
  */
 private static Buffer position44(ByteBuffer buffer, int position){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(67);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(bootstrapHandle18(), MethodHandles.lookup(), "", siteType18()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(67, null, e);
     }
   }
   try {
     return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, position);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 68, type (HashMap) → Set; keySet49 uses the same handle in cell 73 and differs only in its
  * declared element type.
  */
 private static Set keySet45(HashMap map){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(68);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(68, CallSiteLinkage.site(bootstrapHandle23(), MethodHandles.lookup(), "", siteType21()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(68, null, e);
     }
   }
   try {
     return (Set) ((CallSite) linked.get()).getTarget().invokeExact(map);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 private static MethodHandle bootstrapHandle23(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(69);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(69, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(69, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(69, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 private static MethodType siteType21(){
   Class<?>[] parameters = { HashMap.class };
   return MethodType.methodType(Set.class, parameters);
 }

 /**
  * Cell 70, unboxes ids while reloadAllTextures walks textureImages.
  */
 private static int unbox46(Integer value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(70);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(70, CallSiteLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", siteType2()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(70, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 71, fetches each image by id during reload.
  */
 private static Object mapGet47(HashMap map, Object key){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(71);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(71, CallSiteLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(71, null, e);
     }
   }
   try {
     return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 72, boxes the id used as the lookup key during reload.
  */
 private static Integer boxInt48(int value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(72);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(72, CallSiteLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType9()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(72, null, e);
     }
   }
   try {
     return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * The raw Set is returned as Set<String>. The for-each in reloadAllTextures casts each key to
  * String, so a non-String key in textureIds would throw ClassCastException there.
  */
 private static Set<String> keySet49(HashMap map){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(73);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(bootstrapHandle23(), MethodHandles.lookup(), "", siteType21()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(73, null, e);
     }
   }
   try {
     return (Set) ((CallSite) linked.get()).getTarget().invokeExact(map);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 74, the first prefix test during reload.
  */
 private static boolean startsWith50(String text, String prefix){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(74);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType5()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(74, null, e);
     }
   }
   try {
     return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(text, prefix);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 75, reads a strip for restacking during reload.
  */
 private static BufferedImage readImage51(InputStream in){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(75);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(75, null, e);
     }
   }
   try {
     return (BufferedImage) ((CallSite) linked.get()).getTarget().invokeExact(in);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 76, drops two characters in the strip branch of reload.
  */
 private static String substring52(String text, int begin){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(76);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(76, CallSiteLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType7()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(76, null, e);
     }
   }
   try {
     return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, begin);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 77, the second prefix test during reload.
  */
 private static boolean startsWith53(String text, String prefix){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(77);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(77, CallSiteLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType5()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(77, null, e);
     }
   }
   try {
     return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(text, prefix);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 78, reads the clamped image during reload.
  */
 private static BufferedImage readImage54(InputStream in){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(78);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(78, CallSiteLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(78, null, e);
     }
   }
   try {
     return (BufferedImage) ((CallSite) linked.get()).getTarget().invokeExact(in);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 79, drops two characters in the clamped branch of reload.
  */
 private static String substring55(String text, int begin){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(79);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(79, CallSiteLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType7()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(79, null, e);
     }
   }
   try {
     return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, begin);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 80, reads names without a prefix during reload.
  */
 private static BufferedImage readImage56(InputStream in){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(80);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(80, CallSiteLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType6()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(80, null, e);
     }
   }
   try {
     return (BufferedImage) ((CallSite) linked.get()).getTarget().invokeExact(in);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 81, unboxes the cached id that reload uploads into.
  */
 private static int unbox57(Integer value){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(81);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", siteType2()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(81, null, e);
     }
   }
   try {
     return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 82, fetches the cached id by name during reload.
  */
 private static Object mapGet58(HashMap map, Object key){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(82);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(82, CallSiteLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(82, null, e);
     }
   }
   try {
     return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 83, type (Class, String) → InputStream, used by openResource.
  */
 private static InputStream getResourceAsStream59(Class type, String name){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(83);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(83, CallSiteLinkage.site(bootstrapHandle24(), MethodHandles.lookup(), "", siteType22()), null);
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(83, null, e);
     }
   }
   try {
     return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(type, name);
   }
   catch (Throwable t){
     throw CallSiteLinkage.pass(t);
   }
 }

 /**
  * Cell 84, the highest index, which is why the cell array has 85 slots.
  */
 private static MethodHandle bootstrapHandle24(){
   CallSiteLinkage linked = CallSiteLinkage.cells.get(84);
   if (linked == null){
     try {
       linked = CallSiteLinkage.keep(84, MethodHandles.lookup().findStatic(TextureManager.class, "", bootstrapType()), null);
     }
     catch (ReflectiveOperationException e){
       linked = CallSiteLinkage.keep(84, null, CallSiteLinkage.failure(e));
     }
     catch (LinkageError e){
       linked = CallSiteLinkage.keep(84, null, e);
     }
   }
   return (MethodHandle) linked.get();
 }

 /**
  * (Class, String) → InputStream, used only by getResourceAsStream59.
  */
 private static MethodType siteType22(){
   Class<?>[] parameters = { Class.class, String.class };
   return MethodType.methodType(InputStream.class, parameters);
 }

 /**
  * Each cell holds a write-once record of either a linked value (a CallSite or a MethodHandle) or
  * the LinkageError that linking raised. Wrappers read the cell and link only while it is still
  * null.
  */
 private static final class CallSiteLinkage {
   /**
    * 85 cells; each wrapper and bootstrapHandle method above owns one fixed index, and no two of
    * them share one.
    */
   static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(85);
   final Object value;
   final LinkageError error;
   CallSiteLinkage(final Object value, final LinkageError error){
     this.value = value;
     this.error = error;
   }
   /**
    * compareAndSet from null makes the first stored result win when two threads link the same cell
    * at once. Both threads then return the winner from the re-read, so all callers see a single
    * record per cell.
    */
   static CallSiteLinkage keep(final int cell, final Object value, final LinkageError error){
     cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
     return cells.get(cell);
   }
   /**
    * Throws the stored error on every call, so a failed link fails again in the same way instead
    * of being retried.
    */
   Object get(){
     if (error != null){
       throw error;
     }
     return value;
   }
   /**
    * Runs the bootstrap with (lookup, name, type) and accepts only a CallSite whose target type
    * equals arguments[2] exactly, which is what lets callers use invokeExact. A wrong result
    * throws inside the try and is wrapped in BootstrapMethodError, while Errors pass through
    * unchanged.
    */
   static Object site(final MethodHandle bootstrap, final Object... arguments){
     try {
       final Object made = bootstrap.invokeWithArguments(arguments);
       if (!(made instanceof CallSite)){
         throw new ClassCastException();
       }
       if (!((CallSite) made).getTarget().type().equals(arguments[2])){
         throw new WrongMethodTypeException();
       }
       return made;
     }
     catch (Error error){
       throw error;
     }
     catch (Throwable thrown){
       throw new BootstrapMethodError(thrown);
     }
   }
   /**
    * Requires a bootstrap with at least two parameters whose first is MethodHandles.Lookup. It
    * invokes the bootstrap and passes the result through identity for the class in arguments[2],
    * which converts it to that type.
    */
   static Object constant(final MethodHandle bootstrap, final Object... arguments){
     try {
       if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class){
         throw new BootstrapMethodError();
       }
       return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
     }
     catch (Error error){
       throw error;
     }
     catch (Throwable thrown){
       throw new BootstrapMethodError(thrown);
     }
   }
   /**
    * Maps a reflective exception to a LinkageError. An existing LinkageError cause is returned as
    * it is. Otherwise IllegalAccessException becomes IllegalAccessError, NoSuchMethodException
    * becomes NoSuchMethodError, NoSuchFieldException becomes NoSuchFieldError, and anything else
    * becomes IncompatibleClassChangeError.
    */
   static LinkageError failure(final ReflectiveOperationException thrown){
     if (thrown.getCause() instanceof LinkageError){
       return (LinkageError) thrown.getCause();
     }
     LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
     if (thrown instanceof IllegalAccessException){
       error = new IllegalAccessError(thrown.getMessage());
     }
     if (thrown instanceof NoSuchMethodException){
       error = new NoSuchMethodError(thrown.getMessage());
     }
     if (thrown instanceof NoSuchFieldException){
       error = new NoSuchFieldError(thrown.getMessage());
     }
     // Prefers the exception's own cause and falls back to the exception itself, so the chain
     // still leads to the first failure.
     error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
     return error;
   }
   /**
    * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as it is. The
    * RuntimeException return type only lets callers write throw pass(t); the method never returns
    * normally.
    */
   @SuppressWarnings("unchecked")
   static <T extends Throwable> RuntimeException pass(final Throwable thrown)throws T{
     throw (T) thrown;
   }
 }

 /**
  * Created lazily with 25 slots by whichever linkTexture method runs first; volatile makes the
  * array reference visible across threads.
  */
 private static transient volatile Object[] callSiteCache;

 }
