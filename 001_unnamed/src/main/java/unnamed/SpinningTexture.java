/*
 * Rotates a 32x32 source image into a 16x16 RGBA frame on each step() call and lays a fixed 16x16
 * overlay over it wherever the overlay's alpha exceeds 128. The constructor loads both images
 * through findResource. findResource first runs ensureRegistered to store or extend a keyed string
 * value, then wraps the located resource in a URL that a new Handler opens. Image, pixel,
 * resource, string and value calls go through private wrappers that link a CallSite on first use,
 * cache it or its LinkageError in a MethodLinkage cell, and invoke its target with invokeExact.
 * The bindN methods have the bootstrap shape, and each caches one ConstantCallSite in its own slot
 * of callSites.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.Handler;

/**
 * step() writes into pixels, which is not declared here, four bytes per pixel in red, green, blue,
 * alpha order.
 */
public class SpinningTexture extends Effect {
	/**
	 * Rotation position in 64ths of a full turn; step() keeps it in 0..63.
	 */
	private int phase = 0;
	/**
	 * Source image as ints with alpha in the top byte, as step() unpacks them; index is x + y*32,
	 * matching the y << 5 in step().
	 */
	private int[] sourceTexture = new int[32 * 32];
	/**
	 * Overlay ints indexed x + y*16, the same grid as the output frame.
	 */
	private int[] overlayTexture = new int[32 * 32];
	/**
	 * Added to phase on every step; the constructor sets it to 2*meta - 1.
	 */
	private int phaseStep;
	/**
	 * Created on first use with 11 slots, one per bindN method; each slot holds the
	 * ConstantCallSite its method returns on every later call.
	 */
	private static transient volatile Object[] callSites;

	public SpinningTexture(int meta) {
		// The base metadataLevel offset by meta is handed to the superclass.
		super(Block.FARMLAND.metadataLevel + meta);
		// meta 0 gives -1 and meta 1 gives +1, so the two variants turn in opposite directions one
		// 64th per step.
		phaseStep = (meta << 1) - 1;
		// Starting at 2 means the first frame drawn is phase 2 + phaseStep, for example 3 for meta
		// 1.
		phase = 2;
		try {
			// Reads a 32x32 region starting at 0,0 into sourceTexture with a row stride of 32.
			readPixels(loadImage(findResource(SpinningTexture.class, StringDecoderA.decode(""))), 0, 0, 32, 32, sourceTexture, 0, 32);
			// The overlay uses 16 for size and stride, so its cells match the output grid one to
			// one.
			readSmallPixels(loadSmallImage(findResource(SpinningTexture.class, StringDecoderA.decode(""))), 0, 0, 16, 16, overlayTexture, 0, 16);
		} catch (IOException ex) {
			// textures that fail to load stay blank
		}
	}

	@Override
	public final void step() {
		// Masking with 63 wraps in both directions: 63 + 1 gives 0, and 0 - 1 gives 63 because the
		// low six bits of -1 are all set.
		phase += phaseStep;
		phase &= 63;
		// The angle is phase/64 of 2π radians, so phase 16 gives π/2; the two results act as sine
		// and cosine in the rotation below.
		float sin = sine(((float) phase / 64.0f) * 3.14159265f * 2);
		float cos = cosine(((float) phase / 64.0f) * 3.14159265f * 2);
		// Each output pixel samples the source at its own position rotated about the centre, so
		// the 32x32 image is shrunk to 16x16 while it turns.
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				// Maps 0..15 onto -15.5..15.5 around zero so the turn is about the image middle: x
				// 0 gives -15.5 and x 15 gives 15.5.
				float px = ((float) x / 15.0f - 0.5f) * 31.0f;
				float py = ((float) y / 15.0f - 0.5f) * 31.0f;
				// Standard 2D rotation of (px, py) by the current angle.
				float rotatedX = px * cos - py * sin;
				float rotatedY = px * sin + py * cos;
				// Adding 16 returns to source coordinates, and the int cast truncates toward zero,
				// so values in (-1, 0) become 0. With no rotation (sin 0, cos 1), x 15, y 0 gives
				// 31.5 and 0.5, which become source index 31.
				int iPx = (int) (rotatedX + 16);
				int iPy = (int) (rotatedY + 16);
				int pix = 0;
				// At 45 degrees a corner reaches about 21.9 from the centre, or -5.9 and 37.9
				// after the shift, and falls outside. Such samples leave pix at 0 and thus alpha
				// 0, and the overlay is not consulted for them either.
				if (iPx >= 0 && iPy >= 0 && iPx < 32 && iPy < 32) {
					pix = sourceTexture[iPx + (iPy << 5)];
					int overlayPix;
					// An overlay pixel with alpha above 128 replaces the rotated sample; it is
					// indexed by the unrotated x and y, so it stays still while the source turns.
					if ((overlayPix = overlayTexture[x + (y << 4)]) >>> 24 > 128) {
						pix = overlayPix;
					}
				}
				// Splits the chosen int into its colour channels, with alpha taken from the top
				// byte.
				int pR = (pix >> 16) & 255;
				int pG = (pix >> 8) & 255;
				int pB = pix & 255;
				// Alpha becomes fully opaque or fully clear at the same above-128 threshold, so
				// partly transparent edges turn hard.
				int pA = pix >>> 24 > 128 ? 255 : 0;
				// Each pixel takes four bytes at 4*(x + 16y), so pixels must hold at least 1024
				// bytes; x 1, y 2 writes bytes 132 to 135.
				int pixelIndex = x + (y << 4);
				pixels[pixelIndex << 2] = (byte) pR;
				pixels[(pixelIndex << 2) + 1] = (byte) pG;
				pixels[(pixelIndex << 2) + 2] = (byte) pB;
				pixels[(pixelIndex << 2) + 3] = (byte) pA;
			}
		}
	}

	/**
	 * Returns null when locateResource finds nothing; otherwise the URL text is a prefix followed
	 * by describeUrl of the found URL.
	 */
	static URL findResource(Class owner, String name) throws MalformedURLException {
		// ensureRegistered runs on every call, even when the lookup then returns null.
		ensureRegistered();
		URL resolved = locateResource(owner, name);
		if (resolved == null) {
			return null;
		}
		// A null context makes the spec stand alone, and the explicit Handler serves the URL
		// instead of the protocol's default one; appendUrlPrefix runs on the empty builder first,
		// so the prefix comes before the description.
		return new URL(null, buildUrlText(appendUrlText(appendUrlPrefix(new StringBuilder(), StringDecoderB.decode("")), describeUrl(resolved))), new Handler());
	}

	// Stores the value when it is missing, otherwise extends it unless it already holds the entry.
	private static void ensureRegistered() {
		// A null read means the key is absent, so the value is written fresh.
		if (readValue(StringTable.decode("")) == null) {
			writeValue(StringTable.decode(""), StringTable.decode(""));
		} else if (!containsText(readCurrentValue(StringTable.decode("")), StringTable.decode(""))) {
			// The new value is the current value, then the middle piece, then the last piece,
			// written back under the same key; the key is read again through its own cell rather
			// than reusing the earlier read.
			writeExtendedValue(StringTable.decode(""), buildSettingText(appendLast(appendMiddle(appendCurrentValue(new StringBuilder(), readValueToExtend(StringTable.decode(""))), StringTable.decode("")), StringTable.decode(""))));
		}
	}

	/**
	 * Has the (Object, String, MethodType)Object bootstrap shape; invoker and name are ignored,
	 * and the target is a static method whose class and name come from StringDecoderA.decode.
	 */
	private static Object bindStatic4(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// Whichever bindN method runs first creates the table; all eleven share it.
		if (callSites == null) {
			callSites = new Object[11];
		}
		// A filled slot is returned as is, so the type passed on the first call fixes the site for
		// all later calls to this method.
		if (callSites[4] == null) {
			// asType adapts the handle to bootstrapType, so the site's target type equals the type
			// MethodLinkage.site compares against.
			callSites[4] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), bootstrapType).asType(bootstrapType));
		}
		return callSites[4];
	}

	/**
	 * Slot 5; same pattern as bindStatic4, with class and member names from StringTable.
	 */
	private static Object bindStatic5(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[5] == null) {
			callSites[5] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), bootstrapType).asType(bootstrapType));
		}
		return callSites[5];
	}

	/**
	 * findVirtual treats the receiver as implicit, so the first parameter is dropped for the
	 * lookup and restored by asType; a bootstrapType of (StringBuilder, String)StringBuilder
	 * searches for a (String)StringBuilder method.
	 */
	private static Object bindVirtual1(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[1] == null) {
			callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), bootstrapType.dropParameterTypes(0, 1)).asType(bootstrapType));
		}
		return callSites[1];
	}

	/**
	 * Slot 10; virtual lookup with names from StringDecoderA.
	 */
	private static Object bindVirtual10(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[10] == null) {
			callSites[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), bootstrapType.dropParameterTypes(0, 1)).asType(bootstrapType));
		}
		return callSites[10];
	}

	/**
	 * Slot 6; virtual lookup with names from StringDecoderB.
	 */
	private static Object bindVirtual6(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[6] == null) {
			callSites[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), bootstrapType.dropParameterTypes(0, 1)).asType(bootstrapType));
		}
		return callSites[6];
	}

	/**
	 * Slot 7; static lookup with names from StringTable.
	 */
	private static Object bindStatic7(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[7] == null) {
			callSites[7] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), bootstrapType).asType(bootstrapType));
		}
		return callSites[7];
	}

	/**
	 * Slot 3; virtual lookup with names from StringDecoderC, like slot 1.
	 */
	private static Object bindVirtual3(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[3] == null) {
			callSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), bootstrapType.dropParameterTypes(0, 1)).asType(bootstrapType));
		}
		return callSites[3];
	}

	/**
	 * Slot 9; virtual lookup with names from StringTable.
	 */
	private static Object bindVirtual9(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[9] == null) {
			callSites[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), bootstrapType.dropParameterTypes(0, 1)).asType(bootstrapType));
		}
		return callSites[9];
	}

	/**
	 * Slot 2; virtual lookup with names from StringDecoderA.
	 */
	private static Object bindVirtual2(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[2] == null) {
			callSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), bootstrapType.dropParameterTypes(0, 1)).asType(bootstrapType));
		}
		return callSites[2];
	}

	/**
	 * Slot 0; static lookup with names from StringTable.
	 */
	private static Object bindStatic0(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[0] == null) {
			callSites[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), bootstrapType).asType(bootstrapType));
		}
		return callSites[0];
	}

	/**
	 * Slot 8; static lookup with names from StringTable.
	 */
	private static Object bindStatic8(Object invoker, String name, MethodType bootstrapType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[11];
		}
		if (callSites[8] == null) {
			callSites[8] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), bootstrapType).asType(bootstrapType));
		}
		return callSites[8];
	}

	/**
	 * Cell 0 holds the call site. On first use it is linked by running the pixelReadBootstrap
	 * handle with type pixelReadType; a LinkageError is stored in the cell instead, so every later
	 * call rethrows it.
	 */
	private static int[] readPixels(BufferedImage image, int x, int y, int width, int height, int[] pixels, int offset, int scanline) {
		MethodLinkage linkage = MethodLinkage.linkages.get(0);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(0, MethodLinkage.site(pixelReadBootstrap(), MethodHandles.lookup(), "", pixelReadType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(0, null, error);
			}
		}
		try {
			// invokeExact requires the argument types and the int[] cast to match pixelReadType
			// exactly; changing either makes the call throw WrongMethodTypeException.
			return (int[]) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(image, x, y, width, height, pixels, offset, scanline);
		} catch (java.lang.Throwable thrown) {
			// pass rethrows the original Throwable unchanged, checked or not; the throw keyword
			// only satisfies the compiler.
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 1 holds the bootstrap handle shared by readPixels and readSmallPixels; failure turns a
	 * ReflectiveOperationException from the lookup into a LinkageError, which is cached the same
	 * way.
	 */
	private static java.lang.invoke.MethodHandle pixelReadBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(1);
		if (linkage == null) {
			try {
				// The handle is looked up on this class with bootstrapSignature, the same shape as
				// the bindN methods.
				linkage = MethodLinkage.retain(1, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(1, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(1, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	/**
	 * The lookup, name and requested type that MethodLinkage.site passes to a bootstrap, returning
	 * Object.
	 */
	private static java.lang.invoke.MethodType bootstrapSignature() {
		java.lang.Class<?>[] types = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, types);
	}

	/**
	 * Image, x, y, width, height, destination array, offset and stride, returning int[].
	 */
	private static java.lang.invoke.MethodType pixelReadType() {
		java.lang.Class<?>[] types = {BufferedImage.class, int.class, int.class, int.class, int.class, int[].class, int.class, int.class};
		return MethodType.methodType(int[].class, types);
	}

	/**
	 * Cell 2; shares the imageLoadBootstrap handle in cell 3 with loadSmallImage.
	 */
	private static BufferedImage loadImage(URL name) {
		MethodLinkage linkage = MethodLinkage.linkages.get(2);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(2, MethodLinkage.site(imageLoadBootstrap(), MethodHandles.lookup(), "", imageLoadType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(2, null, error);
			}
		}
		try {
			return (BufferedImage) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(name);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle imageLoadBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(3);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(3, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(3, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(3, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	private static java.lang.invoke.MethodType imageLoadType() {
		java.lang.Class<?>[] types = {URL.class};
		return MethodType.methodType(BufferedImage.class, types);
	}

	/**
	 * Same call shape and bootstrap handle as readPixels, but its own cell 4 and so its own call
	 * site.
	 */
	private static int[] readSmallPixels(BufferedImage image, int x, int y, int width, int height, int[] pixels, int offset, int scanline) {
		MethodLinkage linkage = MethodLinkage.linkages.get(4);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(4, MethodLinkage.site(pixelReadBootstrap(), MethodHandles.lookup(), "", pixelReadType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(4, null, error);
			}
		}
		try {
			return (int[]) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(image, x, y, width, height, pixels, offset, scanline);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 5; its own site, built from the same bootstrap handle as loadImage.
	 */
	private static BufferedImage loadSmallImage(URL name) {
		MethodLinkage linkage = MethodLinkage.linkages.get(5);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(5, MethodLinkage.site(imageLoadBootstrap(), MethodHandles.lookup(), "", imageLoadType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(5, null, error);
			}
		}
		try {
			return (BufferedImage) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(name);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 6 holds the site and cell 7 its bootstrap handle; step() calls it once per frame.
	 */
	private static float sine(float v) {
		MethodLinkage linkage = MethodLinkage.linkages.get(6);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(6, MethodLinkage.site(sineBootstrap(), MethodHandles.lookup(), "", floatFunctionType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(6, null, error);
			}
		}
		try {
			return (float) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(v);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle sineBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(7);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(7, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(7, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(7, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	/**
	 * Float to float, shared by sine and cosine.
	 */
	private static java.lang.invoke.MethodType floatFunctionType() {
		java.lang.Class<?>[] types = {float.class};
		return MethodType.methodType(float.class, types);
	}

	/**
	 * Cell 8 holds the site; its bootstrap handle is separate from sine's and sits in cell 9.
	 */
	private static float cosine(float v) {
		MethodLinkage linkage = MethodLinkage.linkages.get(8);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(8, MethodLinkage.site(cosineBootstrap(), MethodHandles.lookup(), "", floatFunctionType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(8, null, error);
			}
		}
		try {
			return (float) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(v);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle cosineBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(9);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(9, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(9, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(9, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	/**
	 * Cells 10 and 11; findResource treats a null result as not found.
	 */
	private static URL locateResource(Class owner, String name) {
		MethodLinkage linkage = MethodLinkage.linkages.get(10);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(10, MethodLinkage.site(resourceBootstrap(), MethodHandles.lookup(), "", resourceType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(10, null, error);
			}
		}
		try {
			return (URL) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(owner, name);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle resourceBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(11);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(11, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(11, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(11, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	/**
	 * (Class, String)URL, the owner class and resource name.
	 */
	private static java.lang.invoke.MethodType resourceType() {
		java.lang.Class<?>[] types = {Class.class, String.class};
		return MethodType.methodType(URL.class, types);
	}

	/**
	 * Cell 12; its bootstrap handle in cell 13 is also used by buildSettingText.
	 */
	private static java.lang.String buildUrlText(java.lang.StringBuilder text) {
		MethodLinkage linkage = MethodLinkage.linkages.get(12);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(12, MethodLinkage.site(toStringBootstrap(), MethodHandles.lookup(), "", toStringType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(12, null, error);
			}
		}
		try {
			return (String) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(text);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle toStringBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(13);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(13, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(13, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(13, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	private static java.lang.invoke.MethodType toStringType() {
		java.lang.Class<?>[] types = {java.lang.StringBuilder.class};
		return MethodType.methodType(String.class, types);
	}

	/**
	 * Cell 14; appendBootstrap in cell 15 also serves appendUrlPrefix, appendLast, appendMiddle
	 * and appendCurrentValue.
	 */
	private static java.lang.StringBuilder appendUrlText(java.lang.StringBuilder text, java.lang.String key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(14);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(14, MethodLinkage.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(14, null, error);
			}
		}
		try {
			return (java.lang.StringBuilder) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(text, key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle appendBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(15);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(15, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(15, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(15, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	/**
	 * Returning the builder is what lets the append wrappers nest inside one another in
	 * findResource and ensureRegistered.
	 */
	private static java.lang.invoke.MethodType appendType() {
		java.lang.Class<?>[] types = {java.lang.StringBuilder.class, String.class};
		return MethodType.methodType(java.lang.StringBuilder.class, types);
	}

	/**
	 * Cell 16; runs first on the empty builder in findResource.
	 */
	private static java.lang.StringBuilder appendUrlPrefix(java.lang.StringBuilder text, java.lang.String key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(16);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(16, MethodLinkage.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(16, null, error);
			}
		}
		try {
			return (java.lang.StringBuilder) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(text, key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cells 17 and 18; converts the found URL to the text appended after the prefix.
	 */
	private static java.lang.String describeUrl(URL key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(17);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(17, MethodLinkage.site(urlTextBootstrap(), MethodHandles.lookup(), "", urlTextType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(17, null, error);
			}
		}
		try {
			return (String) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle urlTextBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(18);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(18, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(18, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(18, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	private static java.lang.invoke.MethodType urlTextType() {
		java.lang.Class<?>[] types = {URL.class};
		return MethodType.methodType(String.class, types);
	}

	/**
	 * Cell 19; its bootstrap handle in cell 20 is shared with readCurrentValue and
	 * readValueToExtend.
	 */
	private static java.lang.String readValue(java.lang.String key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(19);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(19, MethodLinkage.site(readValueBootstrap(), MethodHandles.lookup(), "", readValueType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(19, null, error);
			}
		}
		try {
			return (String) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle readValueBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(20);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(20, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(20, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(20, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	private static java.lang.invoke.MethodType readValueType() {
		java.lang.Class<?>[] types = {String.class};
		return MethodType.methodType(String.class, types);
	}

	/**
	 * Cell 21; its bootstrap handle in cell 22 is shared with writeExtendedValue. ensureRegistered
	 * ignores the returned String.
	 */
	private static java.lang.String writeValue(java.lang.String key, java.lang.String value) {
		MethodLinkage linkage = MethodLinkage.linkages.get(21);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(21, MethodLinkage.site(writeValueBootstrap(), MethodHandles.lookup(), "", writeValueType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(21, null, error);
			}
		}
		try {
			return (String) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(key, value);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle writeValueBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(22);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(22, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(22, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(22, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	private static java.lang.invoke.MethodType writeValueType() {
		java.lang.Class<?>[] types = {String.class, String.class};
		return MethodType.methodType(String.class, types);
	}

	/**
	 * Cells 23 and 24; the primitive boolean cast is required, because invokeExact would reject a
	 * Boolean cast.
	 */
	private static boolean containsText(java.lang.String text, java.lang.CharSequence part) {
		MethodLinkage linkage = MethodLinkage.linkages.get(23);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(23, MethodLinkage.site(containsBootstrap(), MethodHandles.lookup(), "", containsType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(23, null, error);
			}
		}
		try {
			return (boolean) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(text, part);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	private static java.lang.invoke.MethodHandle containsBootstrap() {
		MethodLinkage linkage = MethodLinkage.linkages.get(24);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(24, MethodHandles.lookup().findStatic(SpinningTexture.class, "", bootstrapSignature()), null);
			} catch (java.lang.ReflectiveOperationException failure) {
				linkage = MethodLinkage.retain(24, null, MethodLinkage.failure(failure));
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(24, null, error);
			}
		}
		return (java.lang.invoke.MethodHandle) linkage.get();
	}

	private static java.lang.invoke.MethodType containsType() {
		java.lang.Class<?>[] types = {String.class, java.lang.CharSequence.class};
		return MethodType.methodType(boolean.class, types);
	}

	/**
	 * Cell 25; supplies the text that containsText searches.
	 */
	private static java.lang.String readCurrentValue(java.lang.String key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(25);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(25, MethodLinkage.site(readValueBootstrap(), MethodHandles.lookup(), "", readValueType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(25, null, error);
			}
		}
		try {
			return (String) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 26; writes the extended value built in ensureRegistered.
	 */
	private static java.lang.String writeExtendedValue(java.lang.String key, java.lang.String value) {
		MethodLinkage linkage = MethodLinkage.linkages.get(26);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(26, MethodLinkage.site(writeValueBootstrap(), MethodHandles.lookup(), "", writeValueType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(26, null, error);
			}
		}
		try {
			return (String) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(key, value);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 27; turns the extended builder into the value that is written.
	 */
	private static java.lang.String buildSettingText(java.lang.StringBuilder text) {
		MethodLinkage linkage = MethodLinkage.linkages.get(27);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(27, MethodLinkage.site(toStringBootstrap(), MethodHandles.lookup(), "", toStringType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(27, null, error);
			}
		}
		try {
			return (String) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(text);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 28; appended after the middle piece.
	 */
	private static java.lang.StringBuilder appendLast(java.lang.StringBuilder text, java.lang.String key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(28);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(28, MethodLinkage.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(28, null, error);
			}
		}
		try {
			return (java.lang.StringBuilder) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(text, key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 29; appended right after the current value.
	 */
	private static java.lang.StringBuilder appendMiddle(java.lang.StringBuilder text, java.lang.String key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(29);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(29, MethodLinkage.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(29, null, error);
			}
		}
		try {
			return (java.lang.StringBuilder) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(text, key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 30; starts the extended value with what is already stored.
	 */
	private static java.lang.StringBuilder appendCurrentValue(java.lang.StringBuilder text, java.lang.String key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(30);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(30, MethodLinkage.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(30, null, error);
			}
		}
		try {
			return (java.lang.StringBuilder) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(text, key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 31, the last index the linkage array allows.
	 */
	private static java.lang.String readValueToExtend(java.lang.String key) {
		MethodLinkage linkage = MethodLinkage.linkages.get(31);
		if (linkage == null) {
			try {
				linkage = MethodLinkage.retain(31, MethodLinkage.site(readValueBootstrap(), MethodHandles.lookup(), "", readValueType()), null);
			} catch (LinkageError error) {
				linkage = MethodLinkage.retain(31, null, error);
			}
		}
		try {
			return (String) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(key);
		} catch (java.lang.Throwable thrown) {
			throw MethodLinkage.pass(thrown);
		}
	}

	// Lazily linked call sites, one cell per use.
	private static final class MethodLinkage {
		/**
		 * 32 cells, indices 0 to 31, one per wrapper or bootstrap helper; get with an index
		 * outside that range throws IndexOutOfBoundsException.
		 */
		static final AtomicReferenceArray<MethodLinkage> linkages = new AtomicReferenceArray<MethodLinkage>(32);
		/**
		 * Holds the CallSite or MethodHandle when linking succeeded; error is set instead when it
		 * failed.
		 */
		final Object value;
		final LinkageError error;

		MethodLinkage(Object target, LinkageError error) {
			this.value = target;
			this.error = error;
		}

		static MethodLinkage retain(int index, Object value, LinkageError error) {
			// compareAndSet only fills an empty cell, so if two threads link at once the first
			// result wins, both return the stored one, and the other result is dropped.
			linkages.compareAndSet(index, null, new MethodLinkage(value, error));
			return linkages.get(index);
		}

		Object get() {
			// A cached failure is rethrown on every call, so linking is never retried.
			if (error != null)
				throw error;
			return value;
		}

		/**
		 * Expects args as lookup, name and type, and runs the bootstrap with them; args[2] must be
		 * the requested MethodType.
		 */
		static Object site(MethodHandle bootstrapMethod, Object... args) {
			try {
				Object result = bootstrapMethod.invokeWithArguments(args);
				// A result that is not a CallSite, or whose target has another type, is rejected
				// here so the cast and invokeExact in the wrappers get the type they expect.
				if (!(result instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) result).getTarget().type().equals(args[2])) {
					throw new WrongMethodTypeException();
				}
				return result;
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Rejects bootstraps with fewer than two parameters or without a leading Lookup, then runs
		 * the bootstrap and sends its result through an identity handle for the class in args[2],
		 * which converts it to that type.
		 */
		static Object constant(MethodHandle bootstrapMethod, Object... args) {
			try {
				if (bootstrapMethod.type().parameterCount() < 2 || bootstrapMethod.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrapMethod.invokeWithArguments(args));
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Returns a LinkageError already carried as the cause; otherwise picks the matching error
		 * type, defaulting to IncompatibleClassChangeError, so NoSuchMethodException becomes
		 * NoSuchMethodError.
		 */
		static LinkageError failure(java.lang.ReflectiveOperationException reflective) {
			if (reflective.getCause() instanceof LinkageError) {
				return (LinkageError) reflective.getCause();
			}
			LinkageError e = new IncompatibleClassChangeError(reflective.getMessage());
			if (reflective instanceof java.lang.IllegalAccessException) {
				e = new IllegalAccessError(reflective.getMessage());
			}
			if (reflective instanceof java.lang.NoSuchMethodException) {
				e = new NoSuchMethodError(reflective.getMessage());
			}
			if (reflective instanceof java.lang.NoSuchFieldException) {
				e = new NoSuchFieldError(reflective.getMessage());
			}
			// The original cause is attached when there is one, else the exception itself, so the
			// root failure stays reachable.
			e.initCause(reflective.getCause() == null ? reflective : reflective.getCause());
			return e;
		}

		/**
		 * The cast to T is unchecked and erased, so any Throwable, checked ones included, escapes
		 * without wrapping; the method never returns, and its RuntimeException return type only
		 * lets callers write throw pass(...).
		 */
		static<T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

}
