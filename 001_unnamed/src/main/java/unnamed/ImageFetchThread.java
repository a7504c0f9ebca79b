/*
 * Downloads an image on its own thread and stores it in an ImageAsset, optionally passing it
 * through a SkinConverter first. run builds a URL from the stored string, gets a connection,
 * applies two boolean settings and a preparation step, then checks the response code. It then
 * either reads the stream straight into target.image or reads it and hands it to convertImage.
 * Every network and image step goes through a private static wrapper that links a CallSite on
 * first use, keeps it in a numbered CallSiteCache cell and calls its target with invokeExact. Each
 * of the four exit paths of run calls its own release wrapper on the connection.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * As a Thread, the fetch runs off the caller's thread only when start() is called. The three
 * fields are set once in the constructor and only read in run.
 */
final class ImageFetchThread extends Thread
{
	/**
	 * When null, run stores the read image unchanged; otherwise run stores the result of
	 * convertImage with this converter.
	 */
	private SkinConverter filter;
	/**
	 * Its image field is assigned only after the whole read (and conversion) returns, so a 404 or
	 * any exception leaves the previous value in place.
	 */
	private ImageAsset target;
	/**
	 * Parsed with new URL on each run; a malformed value throws MalformedURLException, which the
	 * Exception handler catches, so the thread ends quietly.
	 */
	private java.lang.String url;
	/**
	 * Nine slots, indices 0 to 8, each filled by the linkVirtualSlot or linkStaticSlot method of
	 * the same number; the array itself is created by whichever of those runs first.
	 */
	private static transient volatile Object[] callSiteCache;

	/**
	 * Stores the arguments without checks; passing a null filter selects the unconverted read path
	 * in run.
	 */
	ImageFetchThread(final ImageAsset target, final java.lang.String url, final SkinConverter filter) {
		this.target = target;
		this.url = url;
		this.filter = filter;
	}

	@Override
	public final void run() {
		// Starts as null so the catch blocks can still pass it to a release wrapper when failure
		// comes before the connection is assigned, for example a malformed URL; the release target
		// then receives null.
		HttpURLConnection connection = null;
		notFound: {
			try {
				// The assignment sits inside the argument so connection is set before the first
				// setting is applied; a URL whose connection is not an HttpURLConnection fails the
				// cast with ClassCastException, handled by the Exception catch.
				setConnectionOption(connection = (HttpURLConnection)openConnection(new URL(this.url)), true);
				setOtherConnectionOption(connection, false);
				prepareConnection(connection);
				// Only 404 takes the early exit; every other code, including other error codes,
				// falls through to reading the stream.
				if (responseCode(connection) == 404) {
					break notFound;
				}
				// The two branches use separate wrappers with their own cells (10 and 12 versus 16
				// and 17), so each branch links its call sites independently, though they share
				// bootstrap handles.
				if (this.filter == null) {
					this.target.image = readImage(openStream(connection));
				}
				else {
					// Evaluation runs inside out: open the stream, read the image, convert it with
					// filter; target.image is written only if all three return.
					this.target.image = convertImage(this.filter, readImageToConvert(openStreamToConvert(connection)));
				}
			}
			catch (Exception ex) {
				releaseOnError(connection);
				return;
			}
			catch (Throwable ex) {
				releaseOnFailure(connection);
				throw ex;
			}
			// Normal completion: the image was stored, or conversion returned, and the connection
			// is released.
			releaseAfterLoad(connection);
			return;
		}
		// Reached only through break notFound, that is, when the response code was 404.
		releaseOnNotFound(connection);
	}

	// Bootstrap methods: each links one cache slot to a method named by decoded strings.
	private static Object linkVirtualSlot4(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[4] == null) {
			ImageFetchThread.callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[4];
	}

	private static Object linkStaticSlot1(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[1] == null) {
			// Slot 1 is the only static link: findStatic receives the full call type unchanged,
			// since no receiver is involved; names come from StringDecoderC.
			ImageFetchThread.callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[1];
	}

	private static Object linkVirtualSlot2(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[2] == null) {
			// Slot 2: same receiver-dropping virtual lookup, with class and method names from
			// StringDecoderA.
			ImageFetchThread.callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[2];
	}

	private static Object linkVirtualSlot6(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[6] == null) {
			// Slots 6 and 8 both use StringDecoderC for names; each keeps its own
			// ConstantCallSite, so a repeated call returns the stored site rather than looking it
			// up again.
			ImageFetchThread.callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[6];
	}

	private static Object linkVirtualSlot8(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[8] == null) {
			ImageFetchThread.callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[8];
	}

	private static Object linkVirtualSlot7(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[7] == null) {
			// Slots 7, 5 and 0 take names from StringDecoderB, slot 3 from StringDecoderA; all
			// follow the same check, link and return pattern.
			ImageFetchThread.callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[7];
	}

	private static Object linkVirtualSlot3(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[3] == null) {
			ImageFetchThread.callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[3];
	}

	private static Object linkVirtualSlot5(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[5] == null) {
			ImageFetchThread.callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[5];
	}

	private static Object linkVirtualSlot0(final Object o, final String s, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (ImageFetchThread.callSiteCache == null) {
			ImageFetchThread.callSiteCache = new Object[9];
		}
		if (ImageFetchThread.callSiteCache[0] == null) {
			ImageFetchThread.callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return ImageFetchThread.callSiteCache[0];
	}

	/**
	 * Cell 0 holds the call site and cell 1 its bootstrap handle. The first caller runs
	 * CallSiteCache.site with that handle, a fresh lookup, the name argument and the
	 * (HttpURLConnection, boolean)void type. A LinkageError during linking is stored in cell 0, so
	 * every later call rethrows that same error from get().
	 */
	private static void setConnectionOption(final HttpURLConnection connection, final boolean value) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(0);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(0, CallSiteCache.site(setConnectionOptionBootstrap(), MethodHandles.lookup(), "", connectionOptionSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(0, null, error);
			}
		}
		try {
			((CallSite)callSiteCache.get()).getTarget().invokeExact(connection, value);
		}
		catch (Throwable t) {
			// pass rethrows the target's Throwable unchanged, checked or not, without wrapping;
			// writing throw in front only satisfies the compiler, since pass never returns.
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Finds a static method on this class with type (Object, String, MethodType)Object, the same
	 * shape as the linkVirtualSlot methods. A ReflectiveOperationException is turned into the
	 * matching LinkageError by failure() and cached, so the failure repeats on each call.
	 */
	private static MethodHandle setConnectionOptionBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(1);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(1, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(1, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	/**
	 * The call site type is (URL)URLConnection; run casts the result to HttpURLConnection.
	 */
	private static URLConnection openConnection(final URL url) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(2);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(2, CallSiteCache.site(openConnectionBootstrap(), MethodHandles.lookup(), "", openConnectionSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(2, null, error);
			}
		}
		try {
			return (URLConnection) ((CallSite)callSiteCache.get()).getTarget().invokeExact(url);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static MethodHandle openConnectionBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(3);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(3, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(3, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(3, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	private static void setOtherConnectionOption(final HttpURLConnection connection, final boolean value) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(4);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(4, CallSiteCache.site(setOtherConnectionOptionBootstrap(), MethodHandles.lookup(), "", connectionOptionSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(4, null, error);
			}
		}
		try {
			((CallSite)callSiteCache.get()).getTarget().invokeExact(connection, value);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static MethodHandle setOtherConnectionOptionBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(5);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(5, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(5, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(5, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	private static void prepareConnection(final HttpURLConnection connection) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(6);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(6, CallSiteCache.site(prepareConnectionBootstrap(), MethodHandles.lookup(), "", connectionActionSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(6, null, error);
			}
		}
		try {
			((CallSite)callSiteCache.get()).getTarget().invokeExact(connection);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static MethodHandle prepareConnectionBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(7);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(7, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(7, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(7, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	/**
	 * invokeExact requires the call's symbolic type to match exactly, hence the (int) cast
	 * matching responseCodeSignature; casting to Integer instead would throw
	 * WrongMethodTypeException.
	 */
	private static int responseCode(final HttpURLConnection connection) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(8);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(8, CallSiteCache.site(responseCodeBootstrap(), MethodHandles.lookup(), "", responseCodeSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(8, null, error);
			}
		}
		try {
			return (int)((CallSite)callSiteCache.get()).getTarget().invokeExact(connection);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static MethodHandle responseCodeBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(9);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(9, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(9, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(9, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	/**
	 * Cell 10 call site, linked with the bootstrap handle from cell 11; readImageToConvert reuses
	 * that handle but links its own call site in cell 16.
	 */
	private static BufferedImage readImage(final InputStream stream) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(10);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(10, CallSiteCache.site(readImageBootstrap(), MethodHandles.lookup(), "", readImageSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(10, null, error);
			}
		}
		try {
			return (BufferedImage) ((CallSite)callSiteCache.get()).getTarget().invokeExact(stream);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static MethodHandle readImageBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(11);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(11, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(11, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(11, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	/**
	 * Cell 12 call site with bootstrap handle from cell 13; openStreamToConvert shares the handle
	 * and keeps its call site in cell 17.
	 */
	private static InputStream openStream(final HttpURLConnection connection) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(12);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(12, CallSiteCache.site(openStreamBootstrap(), MethodHandles.lookup(), "", openStreamSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(12, null, error);
			}
		}
		try {
			return (InputStream) ((CallSite)callSiteCache.get()).getTarget().invokeExact(connection);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static MethodHandle openStreamBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(13);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(13, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(13, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(13, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	/**
	 * The converter is the first argument of the (SkinConverter, BufferedImage)BufferedImage call,
	 * the receiver position a virtual link would drop.
	 */
	private static BufferedImage convertImage(final SkinConverter converter, final BufferedImage image) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(14);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(14, CallSiteCache.site(convertImageBootstrap(), MethodHandles.lookup(), "", convertImageSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(14, null, error);
			}
		}
		try {
			return (BufferedImage) ((CallSite)callSiteCache.get()).getTarget().invokeExact(converter, image);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static MethodHandle convertImageBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(15);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(15, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(15, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(15, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	private static BufferedImage readImageToConvert(final InputStream stream) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(16);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(16, CallSiteCache.site(readImageBootstrap(), MethodHandles.lookup(), "", readImageSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(16, null, error);
			}
		}
		try {
			return (BufferedImage) ((CallSite)callSiteCache.get()).getTarget().invokeExact(stream);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static InputStream openStreamToConvert(final HttpURLConnection connection) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(17);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(17, CallSiteCache.site(openStreamBootstrap(), MethodHandles.lookup(), "", openStreamSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(17, null, error);
			}
		}
		try {
			return (InputStream) ((CallSite)callSiteCache.get()).getTarget().invokeExact(connection);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * The four release wrappers (cells 18, 20, 21 and 22) share the bootstrap handle in cell 19
	 * and the (HttpURLConnection)void type, but each links and caches its own call site.
	 */
	private static void releaseOnError(final HttpURLConnection connection) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(18);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(18, CallSiteCache.site(releaseBootstrap(), MethodHandles.lookup(), "", connectionActionSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(18, null, error);
			}
		}
		try {
			((CallSite)callSiteCache.get()).getTarget().invokeExact(connection);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static MethodHandle releaseBootstrap() {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(19);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(19, MethodHandles.lookup().findStatic(ImageFetchThread.class, "", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException ex) {
				callSiteCache = CallSiteCache.keep(19, null, CallSiteCache.failure(ex));
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(19, null, error);
			}
		}
		return (MethodHandle)callSiteCache.get();
	}

	private static void releaseOnFailure(final HttpURLConnection connection) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(20);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(20, CallSiteCache.site(releaseBootstrap(), MethodHandles.lookup(), "", connectionActionSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(20, null, error);
			}
		}
		try {
			((CallSite)callSiteCache.get()).getTarget().invokeExact(connection);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static void releaseAfterLoad(final HttpURLConnection connection) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(21);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(21, CallSiteCache.site(releaseBootstrap(), MethodHandles.lookup(), "", connectionActionSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(21, null, error);
			}
		}
		try {
			((CallSite)callSiteCache.get()).getTarget().invokeExact(connection);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	private static void releaseOnNotFound(final HttpURLConnection connection) {
		CallSiteCache callSiteCache = CallSiteCache.cells.get(22);
		if (callSiteCache == null) {
			try {
				callSiteCache = CallSiteCache.keep(22, CallSiteCache.site(releaseBootstrap(), MethodHandles.lookup(), "", connectionActionSignature()), null);
			}
			catch (LinkageError error) {
				callSiteCache = CallSiteCache.keep(22, null, error);
			}
		}
		try {
			((CallSite)callSiteCache.get()).getTarget().invokeExact(connection);
		}
		catch (Throwable t) {
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * The signature builders are called only while a cell is being linked. site() compares the
	 * linked target's type with this value using equals, so each builder must match the
	 * invokeExact call in its wrapper exactly.
	 */
	private static MethodType convertImageSignature() {
		final Class[] array = new Class[2];
		array[0] = SkinConverter.class;
		array[1] = BufferedImage.class;
		return MethodType.methodType(BufferedImage.class, array);
	}

	private static MethodType openStreamSignature() {
		return MethodType.methodType(InputStream.class, HttpURLConnection.class);
	}

	private static MethodType readImageSignature() {
		return MethodType.methodType(BufferedImage.class, InputStream.class);
	}

	private static MethodType responseCodeSignature() {
		return MethodType.methodType(Integer.TYPE, HttpURLConnection.class);
	}

	private static MethodType connectionActionSignature() {
		return MethodType.methodType(Void.TYPE, HttpURLConnection.class);
	}

	private static MethodType openConnectionSignature() {
		return MethodType.methodType(URLConnection.class, URL.class);
	}

	/**
	 * Matches the linkVirtualSlot parameter list (Object, String, MethodType) and Object return;
	 * findStatic fails with NoSuchMethodException when no static method of exactly this type has
	 * the requested name.
	 */
	private static MethodType bootstrapSignature() {
		final Class[] array = new Class[3];
		array[0] = Object.class;
		array[1] = String.class;
		array[2] = MethodType.class;
		return MethodType.methodType(Object.class, array);
	}

	private static MethodType connectionOptionSignature() {
		final Class[] array = new Class[2];
		array[0] = HttpURLConnection.class;
		array[1] = Boolean.TYPE;
		return MethodType.methodType(Void.TYPE, array);
	}

	// Lazily resolved call sites and bootstrap handles, one cell each; a linkage failure is kept and rethrown.
	private static final class CallSiteCache
	{
		/**
		 * 23 cells, indices 0 to 22. Cells 0 to 15 pair up: an even index holds a call site and
		 * the next odd index its bootstrap handle, for example 2 and 3 for openConnection. Cells
		 * 16 to 22 are call sites that reuse the handles in cells 11, 13 and 19.
		 */
		static final AtomicReferenceArray<CallSiteCache> cells;
		/**
		 * Set only for failed links; get() throws it instead of returning value.
		 */
		final LinkageError error;
		/**
		 * A CallSite or MethodHandle on success; null when error is set.
		 */
		final Object value;

		static {
			cells = new AtomicReferenceArray<CallSiteCache>(23);
		}

		CallSiteCache(final Object value, final LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet installs an entry only into an empty cell, and the re-read returns
		 * whichever entry won. Two threads linking at once therefore end up sharing one entry, and
		 * a recorded failure stays for all later callers.
		 */
		static CallSiteCache keep(final int index, final Object o, final LinkageError error) {
			CallSiteCache.cells.compareAndSet(index, null, new CallSiteCache(o, error));
			return CallSiteCache.cells.get(index);
		}

		Object get() {
			if (this.error == null) {
				return this.value;
			}
			throw this.error;
		}

		/**
		 * Runs the bootstrap handle with (lookup, name, type) and insists on a CallSite whose
		 * target type equals array[2]. Errors pass through unchanged; anything else, such as the
		 * ClassCastException or WrongMethodTypeException thrown here, or a ClassNotFoundException
		 * from a link method, becomes BootstrapMethodError. Since BootstrapMethodError is a
		 * LinkageError, the wrappers catch and cache it.
		 */
		static Object site(final MethodHandle methodHandle, final Object... array) {
			try {
				final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
				if (!(invokeWithArguments instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite)invokeWithArguments).getTarget().type().equals(array[2])) {
					throw new WrongMethodTypeException();
				}
				return invokeWithArguments;
			}
			catch (Error error) {
				throw error;
			}
			catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Requires a handle taking at least two parameters with a MethodHandles.Lookup first. It
		 * invokes the handle with the arguments, then passes the result through an identity handle
		 * for the class in array[2], whose invoke converts the value or throws ClassCastException.
		 */
		static Object constant(final MethodHandle obj, final Object... array) {
			try {
				if (obj.type().parameterCount() < 2 || obj.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class)array[2]).invoke(obj.invokeWithArguments(array));
			}
			catch (Error error) {
				throw error;
			}
			catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * An existing LinkageError cause is returned as is; otherwise the error type follows the
		 * exception type. For example NoSuchMethodException("m") becomes NoSuchMethodError("m"),
		 * and a ClassNotFoundException falls back to IncompatibleClassChangeError. The cause is
		 * the exception's own cause when present, else the exception itself.
		 */
		static LinkageError failure(final ReflectiveOperationException ex) {
			if (ex.getCause() instanceof LinkageError) {
				return (LinkageError)ex.getCause();
			}
			LinkageError linkageError = new IncompatibleClassChangeError(ex.getMessage());
			if (ex instanceof IllegalAccessException) {
				linkageError = new IllegalAccessError(ex.getMessage());
			}
			if (ex instanceof NoSuchMethodException) {
				linkageError = new NoSuchMethodError(ex.getMessage());
			}
			if (ex instanceof NoSuchFieldException) {
				linkageError = new NoSuchFieldError(ex.getMessage());
			}
			linkageError.initCause(ex.getCause() == null ? ex : ex.getCause());
			return linkageError;
		}

		/**
		 * The cast to the type variable T is erased at runtime, so t is thrown exactly as
		 * received; the RuntimeException return type exists only so callers can write throw
		 * pass(t).
		 */
		static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
			throw (T)t;
		}
	}
}
