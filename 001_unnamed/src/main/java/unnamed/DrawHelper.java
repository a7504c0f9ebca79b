/*
 * Draws solid rectangles, two-colour vertical gradients, plain and centred text, and textured
 * quads by setting GL11 state and then feeding corner vertices to the shared
 * VertexBatcher.instance or handing text to a FontRenderer. None of those calls is made directly.
 * Each goes through a private site method that, on first use, builds a call site from one of the
 * cachedCallSite bootstrap methods and keeps it in a CallLinkage cell, so later calls reuse it.
 * Every quad draw runs a start call, then its vertices, then a draw call on the same batcher, with
 * GL state set before that sequence and reset after it. Link results and link failures are both
 * cached, so a target that cannot be resolved fails the same way on every call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.lwjgl.opengl.GL11;

/**
 * Only drawTexturedModalRect needs an instance, because it reads zLevel; the other drawing methods
 * are static.
 */
public class DrawHelper
{
	/**
	 * Depth given to every vertex of drawTexturedModalRect; the static drawing methods pass 0 and
	 * never read it.
	 */
	protected float zLevel = 0.0F;

	/**
	 * Fills the rectangle with one ARGB colour set through glColor4f rather than per vertex,
	 * sending corners bottom-left, bottom-right, top-right, top-left. Afterwards it leaves
	 * texturing on and blending off whatever they were before, so callers relying on other state
	 * must set it again.
	 */
	protected static void drawRect(final int left, final int top, final int right, final int bottom, final int color)
	{
		// The unsigned shift keeps alpha in 0 to 255 even when the top bit is set: for 0x80FF0000,
		// color >>> 24 is 128, so alpha is about 0.502, where >> would give -128. The other
		// channels shift with >> and then mask with 255, so sign does not matter; red here is 255,
		// giving 1.0.
		final float alpha = (color >>> 24) / 255.0F;
		final float red = (color >> 16 & 255) / 255.0F;
		final float green = (color >> 8 & 255) / 255.0F;
		final float blue = (color & 255) / 255.0F;
		final VertexBatcher batcher = VertexBatcher.instance;
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(red, green, blue, alpha);
		// Start, the four corners and draw must run in this order on the same batcher; each helper
		// links its own call the first time it runs.
		rectStartSite(batcher);
		rectBottomLeftSite(batcher, left, bottom, 0.0F);
		rectBottomRightSite(batcher, right, bottom, 0.0F);
		rectTopRightSite(batcher, right, top, 0.0F);
		rectTopLeftSite(batcher, left, top, 0.0F);
		rectDrawSite(batcher);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * Shades from topColor on the top edge to bottomColor on the bottom edge, unpacking both ARGB
	 * values with the same shifts as drawRect. Alpha testing is off during the draw so it discards
	 * no fragments, then back on with texturing, while blending ends disabled.
	 */
	protected static void drawGradientRect(final int left, final int top, final int right, final int bottom, final int topColor, final int bottomColor)
	{
		final float topAlpha = (topColor >>> 24) / 255.0F;
		final float topRed = (topColor >> 16 & 255) / 255.0F;
		final float topGreen = (topColor >> 8 & 255) / 255.0F;
		final float topBlue = (topColor & 255) / 255.0F;
		final float bottomAlpha = (bottomColor >>> 24) / 255.0F;
		final float bottomRed = (bottomColor >> 16 & 255) / 255.0F;
		final float bottomGreen = (bottomColor >> 8 & 255) / 255.0F;
		final float bottomBlue = (bottomColor & 255) / 255.0F;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		final VertexBatcher batcher = VertexBatcher.instance;
		gradientStartSite(VertexBatcher.instance);
		// Each colour call comes just before the two vertices of its edge: top colour, top-right,
		// top-left, then bottom colour, bottom-left, bottom-right. Moving a vertex across a colour
		// call changes the colour that edge is given.
		gradientTopColorSite(batcher, topRed, topGreen, topBlue, topAlpha);
		gradientTopRightSite(batcher, right, top, 0.0F);
		gradientTopLeftSite(batcher, left, top, 0.0F);
		gradientBottomColorSite(batcher, bottomRed, bottomGreen, bottomBlue, bottomAlpha);
		gradientBottomLeftSite(batcher, left, bottom, 0.0F);
		gradientBottomRightSite(batcher, right, bottom, 0.0F);
		gradientDrawSite(batcher);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * Shifts x left by half the text width using integer division: width 51 at x 100 starts at 75,
	 * so odd widths sit half a pixel right of x.
	 */
	public static void drawCenteredString(final FontRenderer fontRenderer, final String text, final int x, final int y, final int color)
	{
		centeredStringSite(fontRenderer, text, x - centeredWidthSite(fontRenderer, text) / 2, y, color);
	}

	/**
	 * Passes straight through to the FontRenderer call with no alignment.
	 */
	public static void drawString(final FontRenderer fontRenderer, final String text, final int x, final int y, final int color)
	{
		stringSite(fontRenderer, text, x, y, color);
	}

	/**
	 * Draws a width by height quad whose texture coordinates are the offsets u and v times 1/256:
	 * u 64 with width 32 spans 0.25 to 0.375. It makes no GL calls, so texturing and the bound
	 * texture must already be set by the caller; depth comes from zLevel.
	 */
	public final void drawTexturedModalRect(final int x, final int y, final int u, final int v, final int width, final int height)
	{
		final VertexBatcher batcher = VertexBatcher.instance;
		texturedStartSite(VertexBatcher.instance);
		// The bottom corners use y + height and v + height, so the texture span in v grows one for
		// one with the screen height.
		texturedBottomLeftSite(batcher, x, y + height, zLevel, u * 0.00390625F, (v + height) * 0.00390625F);
		texturedBottomRightSite(batcher, x + width, y + height, zLevel, (u + width) * 0.00390625F, (v + height) * 0.00390625F);
		texturedTopRightSite(batcher, x + width, y, zLevel, (u + width) * 0.00390625F, v * 0.00390625F);
		texturedTopLeftSite(batcher, x, y, zLevel, u * 0.00390625F, v * 0.00390625F);
		texturedDrawSite(batcher);
	}

	// Bootstrap methods: each links a virtual method whose owner class and name are decoded at runtime.
	private static Object cachedCallSite3(Object caller, String callerClass, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		// All seven bootstrap methods share this array and each owns one slot, so the array is
		// created by whichever of them runs first.
		if (cachedCallSites == null)
		{
			cachedCallSites = new Object[7];
		}
		if (cachedCallSites[3] == null)
		{
			// findVirtual adds the receiver as a leading parameter, so it is dropped from the
			// requested type before lookup, and asType adapts the handle back to the exact
			// requested type that CallLinkage.site checks. Lookup failures leave as checked
			// exceptions, which site wraps in BootstrapMethodError.
			cachedCallSites[3] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
				type.dropParameterTypes(0, 1)).asType(type));
		}
		return cachedCallSites[3];
	}

	/**
	 * Same linking as cachedCallSite3, for slot 6, with class and method names taken from
	 * StringDecoderB.
	 */
	private static Object cachedCallSite6(Object caller, String callerClass, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if (cachedCallSites == null)
		{
			cachedCallSites = new Object[7];
		}
		if (cachedCallSites[6] == null)
		{
			cachedCallSites[6] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
				type.dropParameterTypes(0, 1)).asType(type));
		}
		return cachedCallSites[6];
	}

	/**
	 * Same linking for slot 0, with names taken from StringDecoderC.
	 */
	private static Object cachedCallSite0(Object caller, String callerClass, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if (cachedCallSites == null)
		{
			cachedCallSites = new Object[7];
		}
		if (cachedCallSites[0] == null)
		{
			cachedCallSites[0] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
				type.dropParameterTypes(0, 1)).asType(type));
		}
		return cachedCallSites[0];
	}

	/**
	 * Same linking for slot 1, with names taken from StringDecoderA.
	 */
	private static Object cachedCallSite1(Object caller, String callerClass, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if (cachedCallSites == null)
		{
			cachedCallSites = new Object[7];
		}
		if (cachedCallSites[1] == null)
		{
			cachedCallSites[1] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
				type.dropParameterTypes(0, 1)).asType(type));
		}
		return cachedCallSites[1];
	}

	/**
	 * Same linking for slot 2, with names taken from StringTable.
	 */
	private static Object cachedCallSite2(Object caller, String callerClass, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if (cachedCallSites == null)
		{
			cachedCallSites = new Object[7];
		}
		if (cachedCallSites[2] == null)
		{
			cachedCallSites[2] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""),
				type.dropParameterTypes(0, 1)).asType(type));
		}
		return cachedCallSites[2];
	}

	/**
	 * Same linking for slot 4, with names taken from StringDecoderB.
	 */
	private static Object cachedCallSite4(Object caller, String callerClass, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if (cachedCallSites == null)
		{
			cachedCallSites = new Object[7];
		}
		if (cachedCallSites[4] == null)
		{
			cachedCallSites[4] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
				type.dropParameterTypes(0, 1)).asType(type));
		}
		return cachedCallSites[4];
	}

	/**
	 * Same linking for slot 5, with names taken from StringDecoderB.
	 */
	private static Object cachedCallSite5(Object caller, String callerClass, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if (cachedCallSites == null)
		{
			cachedCallSites = new Object[7];
		}
		if (cachedCallSites[5] == null)
		{
			cachedCallSites[5] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
				type.dropParameterTypes(0, 1)).asType(type));
		}
		return cachedCallSites[5];
	}

	/**
	 * Volatile, so the array reference created by one bootstrap method is seen by the others; the
	 * slots themselves are plain array elements.
	 */
	private static transient volatile java.lang.Object [] cachedCallSites;

	// Holds each linked call site or method handle, or the linkage error met while linking it.
	private static final class CallLinkage{
		/**
		 * One cell per site or bootstrap method below. Indices 0 to 29 each belong to exactly one
		 * method, so adding a site needs a larger array and a fresh index.
		 */
		static final java.util.concurrent.atomic.AtomicReferenceArray<CallLinkage> cells=new java.util.concurrent.atomic.AtomicReferenceArray<>(30);

		final java.lang.Object value;

		/**
		 * When non-null, get rethrows this same error object on every call, so a failed link is
		 * never retried.
		 */
		final java.lang.LinkageError error;

		CallLinkage(java.lang.Object value,java.lang.LinkageError error){this.value=value;this.error=error;}

		/**
		 * compareAndSet stores only into an empty cell, and the cell is then read back. When two
		 * threads link at once, both go on with whichever result landed first and the other result
		 * is dropped.
		 */
		static CallLinkage keep(int cell,java.lang.Object value,java.lang.LinkageError error){cells.compareAndSet(cell,null,new CallLinkage(value,error));return cells.get(cell);}

		java.lang.Object get(){if(error!=null){throw error;}return value;}

		/**
		 * Runs the bootstrap handle with the lookup, the name string and the expected type, then
		 * requires a CallSite whose target type equals args[2] exactly. The ClassCastException or
		 * WrongMethodTypeException raised on a mismatch, like any checked exception from the
		 * bootstrap, is wrapped in BootstrapMethodError. Errors pass through unwrapped, so only
		 * LinkageErrors among them are cached by the site methods.
		 */
		static java.lang.Object site(java.lang.invoke.MethodHandle bsmMH,java.lang.Object... args){try{java.lang.Object cs=(java.lang.Object)bsmMH.invokeWithArguments(args);if(!(cs instanceof java.lang.invoke.CallSite)){throw new java.lang.ClassCastException();}if(!((java.lang.invoke.CallSite)cs).getTarget().type().equals(args[2])){throw new java.lang.invoke.WrongMethodTypeException();}return cs;}catch(java.lang.Error e){throw e;}catch(java.lang.Throwable t){throw new java.lang.BootstrapMethodError(t);}}

		static java.lang.Object constant(java.lang.invoke.MethodHandle bsmMH,java.lang.Object... args){try{if(bsmMH.type().parameterCount()<2||bsmMH.type().parameterType(0)!=java.lang.invoke.MethodHandles.Lookup.class){throw new java.lang.BootstrapMethodError();}return java.lang.invoke.MethodHandles.identity((java.lang.Class<?>)args[2]).invoke(bsmMH.invokeWithArguments(args));}catch(java.lang.Error e){throw e;}catch(java.lang.Throwable t){throw new java.lang.BootstrapMethodError(t);}}

		/**
		 * Maps a reflective failure to a LinkageError: a LinkageError cause is returned as is, the
		 * access, method and field exceptions become their Error forms, and anything else becomes
		 * IncompatibleClassChangeError, with the original cause attached. pass rethrows any
		 * Throwable unchecked because the cast to T is erased; its return type lets callers write
		 * throw pass(t).
		 */
		static java.lang.LinkageError failure(java.lang.ReflectiveOperationException e){if(e.getCause()instanceof java.lang.LinkageError){return(java.lang.LinkageError)e.getCause();}java.lang.LinkageError linkage=new java.lang.IncompatibleClassChangeError(e.getMessage());if(e instanceof java.lang.IllegalAccessException){linkage=new java.lang.IllegalAccessError(e.getMessage());}if(e instanceof java.lang.NoSuchMethodException){linkage=new java.lang.NoSuchMethodError(e.getMessage());}if(e instanceof java.lang.NoSuchFieldException){linkage=new java.lang.NoSuchFieldError(e.getMessage());}linkage.initCause(e.getCause()==null?e:e.getCause());return linkage;}static<T extends Throwable>java.lang.RuntimeException pass(java.lang.Throwable t)throws T{throw(T)t;}
	}

	/**
	 * Reads cell 0, links it on first use through the startBootstrap handle with batcherType, and
	 * invokes the target on batcher. A linkage failure is stored in the cell and thrown again on
	 * each later call, while exceptions from the target reach the caller unchanged through pass.
	 */
	private static void rectStartSite(final VertexBatcher batcher)
	{
		CallLinkage cell = CallLinkage.cells.get(0);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(0, CallLinkage.site(startBootstrap(), MethodHandles.lookup(), "", batcherType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(0, null, error);
			}
		}
		// invokeExact needs the static argument and return types to match batcherType exactly, or
		// it throws WrongMethodTypeException.
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Finds a static DrawHelper method with the shape of the cachedCallSite methods and caches the
	 * handle in cell 1. Reflective failures go through failure, so every cached error is a
	 * LinkageError that get can rethrow.
	 */
	private static MethodHandle startBootstrap()
	{
		CallLinkage cell = CallLinkage.cells.get(1);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(1, MethodHandles.lookup().findStatic(DrawHelper.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				cell = CallLinkage.keep(1, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Shape shared by every cachedCallSite method; site passes a MethodHandles.Lookup where the
	 * Object caller parameter is declared.
	 */
	private static MethodType bootstrapType()
	{
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Type for the start and draw calls: a VertexBatcher receiver and no result.
	 */
	private static MethodType batcherType()
	{
		Class<?>[] parameters = {VertexBatcher.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 2 holds this corner's call; each corner has its own cell and call site even though all
	 * share vertexBootstrap and vertexType. drawRect's int coordinates are widened to float at the
	 * call, so invokeExact sees exact float parameters.
	 */
	private static void rectBottomLeftSite(final VertexBatcher batcher, final float x, final float y, final float z)
	{
		CallLinkage cell = CallLinkage.cells.get(2);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(2, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(2, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Cell 3, shared by every corner site that takes only x, y and z: cells 2, 4, 5, 6, 12, 13, 15
	 * and 16.
	 */
	private static MethodHandle vertexBootstrap()
	{
		CallLinkage cell = CallLinkage.cells.get(3);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(3, MethodHandles.lookup().findStatic(DrawHelper.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				cell = CallLinkage.keep(3, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Receiver plus x, y and z floats with no result, used by the rectangle and gradient corners.
	 */
	private static MethodType vertexType()
	{
		Class<?>[] parameters = {VertexBatcher.class, float.class, float.class, float.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Bottom-right rectangle corner, linked in cell 4.
	 */
	private static void rectBottomRightSite(final VertexBatcher batcher, final float x, final float y, final float z)
	{
		CallLinkage cell = CallLinkage.cells.get(4);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(4, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(4, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Top-right rectangle corner, linked in cell 5.
	 */
	private static void rectTopRightSite(final VertexBatcher batcher, final float x, final float y, final float z)
	{
		CallLinkage cell = CallLinkage.cells.get(5);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(5, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(5, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Top-left rectangle corner, linked in cell 6, the last before the draw call.
	 */
	private static void rectTopLeftSite(final VertexBatcher batcher, final float x, final float y, final float z)
	{
		CallLinkage cell = CallLinkage.cells.get(6);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(6, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(6, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Ends the rectangle in cell 7 through drawBootstrap; it shares batcherType with the start
	 * call but links separately.
	 */
	private static void rectDrawSite(final VertexBatcher batcher)
	{
		CallLinkage cell = CallLinkage.cells.get(7);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(7, CallLinkage.site(drawBootstrap(), MethodHandles.lookup(), "", batcherType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(7, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Cell 8, shared by the rectangle, gradient and textured draw sites in cells 7, 17 and 29.
	 */
	private static MethodHandle drawBootstrap()
	{
		CallLinkage cell = CallLinkage.cells.get(8);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(8, MethodHandles.lookup().findStatic(DrawHelper.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				cell = CallLinkage.keep(8, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(8, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Gradient start in cell 9, linked through the same startBootstrap handle as the rectangle
	 * start.
	 */
	private static void gradientStartSite(final VertexBatcher batcher)
	{
		CallLinkage cell = CallLinkage.cells.get(9);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(9, CallLinkage.site(startBootstrap(), MethodHandles.lookup(), "", batcherType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(9, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Top colour in cell 10, linked through colorBootstrap with colorType.
	 */
	private static void gradientTopColorSite(final VertexBatcher batcher, final float red, final float green, final float blue, final float alpha)
	{
		CallLinkage cell = CallLinkage.cells.get(10);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(10, CallLinkage.site(colorBootstrap(), MethodHandles.lookup(), "", colorType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(10, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, red, green, blue, alpha);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Cell 11, shared by both gradient colour sites, cells 10 and 14.
	 */
	private static MethodHandle colorBootstrap()
	{
		CallLinkage cell = CallLinkage.cells.get(11);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(11, MethodHandles.lookup().findStatic(DrawHelper.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				cell = CallLinkage.keep(11, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(11, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Receiver plus red, green, blue and alpha floats, the order drawGradientRect passes them.
	 */
	private static MethodType colorType()
	{
		Class<?>[] parameters = {VertexBatcher.class, float.class, float.class, float.class, float.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Top-right gradient corner, cell 12.
	 */
	private static void gradientTopRightSite(final VertexBatcher batcher, final float x, final float y, final float z)
	{
		CallLinkage cell = CallLinkage.cells.get(12);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(12, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(12, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Top-left gradient corner, cell 13.
	 */
	private static void gradientTopLeftSite(final VertexBatcher batcher, final float x, final float y, final float z)
	{
		CallLinkage cell = CallLinkage.cells.get(13);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(13, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(13, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Bottom colour in cell 14, applied before the two bottom corners.
	 */
	private static void gradientBottomColorSite(final VertexBatcher batcher, final float red, final float green, final float blue, final float alpha)
	{
		CallLinkage cell = CallLinkage.cells.get(14);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(14, CallLinkage.site(colorBootstrap(), MethodHandles.lookup(), "", colorType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(14, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, red, green, blue, alpha);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Bottom-left gradient corner, cell 15.
	 */
	private static void gradientBottomLeftSite(final VertexBatcher batcher, final float x, final float y, final float z)
	{
		CallLinkage cell = CallLinkage.cells.get(15);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(15, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(15, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Bottom-right gradient corner, cell 16.
	 */
	private static void gradientBottomRightSite(final VertexBatcher batcher, final float x, final float y, final float z)
	{
		CallLinkage cell = CallLinkage.cells.get(16);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(16, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(16, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Ends the gradient in cell 17 through drawBootstrap.
	 */
	private static void gradientDrawSite(final VertexBatcher batcher)
	{
		CallLinkage cell = CallLinkage.cells.get(17);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(17, CallLinkage.site(drawBootstrap(), MethodHandles.lookup(), "", batcherType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(17, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Text call for drawCenteredString in cell 18; x arrives already shifted by half the width.
	 */
	private static void centeredStringSite(final FontRenderer fontRenderer, final String text, final int x, final int y, final int color)
	{
		CallLinkage cell = CallLinkage.cells.get(18);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(18, CallLinkage.site(stringBootstrap(), MethodHandles.lookup(), "", stringType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(18, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(fontRenderer, text, x, y, color);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Cell 19, shared by the centred and plain text sites in cells 18 and 22.
	 */
	private static MethodHandle stringBootstrap()
	{
		CallLinkage cell = CallLinkage.cells.get(19);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(19, MethodHandles.lookup().findStatic(DrawHelper.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				cell = CallLinkage.keep(19, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(19, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * FontRenderer receiver, then text, x, y and colour as ints, with no result.
	 */
	private static MethodType stringType()
	{
		Class<?>[] parameters = {FontRenderer.class, String.class, int.class, int.class, int.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 20. The (int) cast on invokeExact makes the call's return type int, so it matches
	 * widthType; without it the exact match fails.
	 */
	private static int centeredWidthSite(final FontRenderer fontRenderer, final String text)
	{
		CallLinkage cell = CallLinkage.cells.get(20);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(20, CallLinkage.site(widthBootstrap(), MethodHandles.lookup(), "", widthType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(20, null, error);
			}
		}
		try
		{
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(fontRenderer, text);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Cell 21, used only by the width site.
	 */
	private static MethodHandle widthBootstrap()
	{
		CallLinkage cell = CallLinkage.cells.get(21);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(21, MethodHandles.lookup().findStatic(DrawHelper.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				cell = CallLinkage.keep(21, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(21, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * FontRenderer receiver and text, returning the int that drawCenteredString halves.
	 */
	private static MethodType widthType()
	{
		Class<?>[] parameters = {FontRenderer.class, String.class};
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Plain text in cell 22, with the same type and bootstrap handle as the centred call but its
	 * own call site.
	 */
	private static void stringSite(final FontRenderer fontRenderer, final String text, final int x, final int y, final int color)
	{
		CallLinkage cell = CallLinkage.cells.get(22);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(22, CallLinkage.site(stringBootstrap(), MethodHandles.lookup(), "", stringType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(22, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(fontRenderer, text, x, y, color);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Textured quad start in cell 23, again through startBootstrap.
	 */
	private static void texturedStartSite(final VertexBatcher batcher)
	{
		CallLinkage cell = CallLinkage.cells.get(23);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(23, CallLinkage.site(startBootstrap(), MethodHandles.lookup(), "", batcherType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(23, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Bottom-left textured corner in cell 24, carrying u and v after the position.
	 */
	private static void texturedBottomLeftSite(final VertexBatcher batcher, final float x, final float y, final float z, final float u, final float v)
	{
		CallLinkage cell = CallLinkage.cells.get(24);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(24, CallLinkage.site(uvVertexBootstrap(), MethodHandles.lookup(), "", uvVertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(24, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z, u, v);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Cell 25, shared by the four textured corner sites in cells 24, 26, 27 and 28.
	 */
	private static MethodHandle uvVertexBootstrap()
	{
		CallLinkage cell = CallLinkage.cells.get(25);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(25, MethodHandles.lookup().findStatic(DrawHelper.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				cell = CallLinkage.keep(25, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(25, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Receiver plus x, y, z and the two texture coordinates as floats.
	 */
	private static MethodType uvVertexType()
	{
		Class<?>[] parameters = {VertexBatcher.class, float.class, float.class, float.class, float.class, float.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Bottom-right textured corner, cell 26.
	 */
	private static void texturedBottomRightSite(final VertexBatcher batcher, final float x, final float y, final float z, final float u, final float v)
	{
		CallLinkage cell = CallLinkage.cells.get(26);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(26, CallLinkage.site(uvVertexBootstrap(), MethodHandles.lookup(), "", uvVertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(26, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z, u, v);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Top-right textured corner, cell 27.
	 */
	private static void texturedTopRightSite(final VertexBatcher batcher, final float x, final float y, final float z, final float u, final float v)
	{
		CallLinkage cell = CallLinkage.cells.get(27);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(27, CallLinkage.site(uvVertexBootstrap(), MethodHandles.lookup(), "", uvVertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(27, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z, u, v);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Top-left textured corner, cell 28.
	 */
	private static void texturedTopLeftSite(final VertexBatcher batcher, final float x, final float y, final float z, final float u, final float v)
	{
		CallLinkage cell = CallLinkage.cells.get(28);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(28, CallLinkage.site(uvVertexBootstrap(), MethodHandles.lookup(), "", uvVertexType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(28, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher, x, y, z, u, v);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}

	/**
	 * Ends the textured quad in cell 29, the last index of the 30-cell array.
	 */
	private static void texturedDrawSite(final VertexBatcher batcher)
	{
		CallLinkage cell = CallLinkage.cells.get(29);
		if (cell == null)
		{
			try
			{
				cell = CallLinkage.keep(29, CallLinkage.site(drawBootstrap(), MethodHandles.lookup(), "", batcherType()), null);
			}
			catch (LinkageError error)
			{
				cell = CallLinkage.keep(29, null, error);
			}
		}
		try
		{
			((CallSite) cell.get()).getTarget().invokeExact(batcher);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException>pass(thrown);
		}
	}
}
