/*
 * Switches fixed-function OpenGL lighting on and off. enableLighting turns on two directional
 * lights and color material, gives each light half-strength diffuse with no ambient or specular,
 * and sets a half-grey global ambient. Each four-float parameter is written into one shared
 * 16-float buffer by toFloatBuffer. Its prepare step, its four writes and its finish step each go
 * through a call site that is linked on first use and cached in the nested holder's nine cells.
 * OpenGL reads pointer parameters during the call, so each glLight has consumed the buffer before
 * the next toFloatBuffer call overwrites it.
 */
package ru.solsavo.client;

import static org.lwjgl.opengl.GL11.*;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.BufferUtils;

import unnamed.Vector32;

public final class LightingSetup {

	/**
	 * Reused by every toFloatBuffer call, so a returned buffer holds its values only until the
	 * next call.
	 */
	private static FloatBuffer lightBuffer = BufferUtils.createFloatBuffer(16);
	/**
	 * Lazily created three-slot cache of constant call sites, filled by the three
	 * bootstrapVirtualSlot methods.
	 */
	private static transient volatile Object[] bootstrapSites;

	/**
	 * Turns off the same four capabilities that enableLighting turns on.
	 */
	public static void disableLighting() {
		glDisable(GL_LIGHTING);
		glDisable(GL_LIGHT0);
		glDisable(GL_LIGHT1);
		glDisable(GL_COLOR_MATERIAL);
	}

	public static void enableLighting() {
		glEnable(GL_LIGHTING);
		glEnable(GL_LIGHT0);
		glEnable(GL_LIGHT1);
		glEnable(GL_COLOR_MATERIAL);
		// With color material on for both faces, the current glColor sets the ambient and diffuse
		// material, so vertex colors still show under lighting.
		glColorMaterial(GL_FRONT_AND_BACK, GL_AMBIENT_AND_DIFFUSE);
		Vector32 lightPos0 = new Vector32(0.3F, 1.0F, -0.7F);
		// A w of 0 makes light 0 directional: (0.3, 1.0, -0.7) is a direction, not a position, and
		// the modelview matrix current at this call transforms it.
		glLight(GL_LIGHT0, GL_POSITION, toFloatBuffer(lightPos0.coordX, lightPos0.coordY, lightPos0.coordZ, 0.0F));
		glLight(GL_LIGHT0, GL_DIFFUSE, toFloatBuffer(0.5F, 0.5F, 0.5F, 1.0F));
		// Zero per-light ambient and specular make the global ambient set at the end the only term
		// that does not depend on a light's direction, and they give no highlights.
		glLight(GL_LIGHT0, GL_AMBIENT, toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		glLight(GL_LIGHT0, GL_SPECULAR, toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		// Light 1 comes from another side, (-0.7, 1.0, 0.2), so faces turned away from light 0 can
		// still catch light 1.
		Vector32 lightPos1 = new Vector32(-0.7F, 1.0F, 0.2F);
		glLight(GL_LIGHT1, GL_POSITION, toFloatBuffer(lightPos1.coordX, lightPos1.coordY, lightPos1.coordZ, 0.0F));
		glLight(GL_LIGHT1, GL_DIFFUSE, toFloatBuffer(0.5F, 0.5F, 0.5F, 1.0F));
		glLight(GL_LIGHT1, GL_AMBIENT, toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		glLight(GL_LIGHT1, GL_SPECULAR, toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		glShadeModel(GL_SMOOTH);
		// A global ambient of 0.5 grey lights every face at half its material color even where
		// neither light reaches it.
		glLightModel(GL_LIGHT_MODEL_AMBIENT, toFloatBuffer(0.5F, 0.5F, 0.5F, 1.0F));
	}

	/**
	 * Runs prepareBuffer, then the four chain steps, then finishBuffer on the shared buffer and
	 * returns that buffer; what the prepare and finish steps do is up to their linked targets.
	 */
	private static FloatBuffer toFloatBuffer(float first, float second, float third, float fourth) {
		prepareBuffer(lightBuffer);
		// Java evaluates the innermost call first, so the writes run in argument order from first
		// to fourth, and each step receives the buffer that the previous step returned.
		chainFourth(chainThird(chainSecond(chainFirst(lightBuffer, first), second), third), fourth);
		finishBuffer(lightBuffer);
		return lightBuffer;
	}

	/**
	 * Cell 0 caches a (FloatBuffer)Buffer site built from prepareBootstrap's handle; finishBuffer
	 * uses a separate site of the same type in cell 7.
	 */
	private static Buffer prepareBuffer(FloatBuffer buffer) {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(0);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(0, LightingCallSiteLinkage.site(prepareBootstrap(), MethodHandles.lookup(), "", bufferCallType()), null);
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(0, null, error);
			}
		}
		try {
			// The Buffer cast and the argument type must match bufferCallType exactly, or
			// invokeExact throws WrongMethodTypeException.
			return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
		} catch (Throwable x) {
			throw LightingCallSiteLinkage.pass(x);
		}
	}

	/**
	 * Caches prepareBuffer's static bootstrap handle in cell 1; a lookup failure is stored as a
	 * LinkageError and rethrown by every later get.
	 */
	private static MethodHandle prepareBootstrap() {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(1);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(LightingSetup.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LightingCallSiteLinkage.keep(1, null, LightingCallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType bufferCallType() {
		Class<?>[] parameters = {FloatBuffer.class};
		return MethodType.methodType(Buffer.class, parameters);
	}

	/**
	 * The four chain methods link separate sites in cells 2, 4, 5 and 6, but all of them use the
	 * one handle that chainBootstrap caches in cell 3.
	 */
	private static FloatBuffer chainFourth(FloatBuffer buffer, float value) {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(2);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(2, LightingCallSiteLinkage.site(chainBootstrap(), MethodHandles.lookup(), "", chainCallType()), null);
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(2, null, error);
			}
		}
		try {
			return (FloatBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
		} catch (Throwable x) {
			throw LightingCallSiteLinkage.pass(x);
		}
	}

	/**
	 * Shared by all four chain steps, so a lookup failure cached in cell 3 makes every one of them
	 * fail.
	 */
	private static MethodHandle chainBootstrap() {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(3);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(LightingSetup.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LightingCallSiteLinkage.keep(3, null, LightingCallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Returning the FloatBuffer is what lets toFloatBuffer nest the four chain calls.
	 */
	private static MethodType chainCallType() {
		Class<?>[] parameters = {FloatBuffer.class, float.class};
		return MethodType.methodType(FloatBuffer.class, parameters);
	}

	private static FloatBuffer chainThird(FloatBuffer buffer, float value) {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(4);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(4, LightingCallSiteLinkage.site(chainBootstrap(), MethodHandles.lookup(), "", chainCallType()), null);
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(4, null, error);
			}
		}
		try {
			return (FloatBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
		} catch (Throwable x) {
			throw LightingCallSiteLinkage.pass(x);
		}
	}

	private static FloatBuffer chainSecond(FloatBuffer buffer, float value) {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(5);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(5, LightingCallSiteLinkage.site(chainBootstrap(), MethodHandles.lookup(), "", chainCallType()), null);
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(5, null, error);
			}
		}
		try {
			return (FloatBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
		} catch (Throwable x) {
			throw LightingCallSiteLinkage.pass(x);
		}
	}

	/**
	 * The innermost call in toFloatBuffer, so it runs first; its site lives in cell 6.
	 */
	private static FloatBuffer chainFirst(FloatBuffer buffer, float value) {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(6);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(6, LightingCallSiteLinkage.site(chainBootstrap(), MethodHandles.lookup(), "", chainCallType()), null);
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(6, null, error);
			}
		}
		try {
			return (FloatBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
		} catch (Throwable x) {
			throw LightingCallSiteLinkage.pass(x);
		}
	}

	/**
	 * Runs after all four writes; its site in cell 7 is linked from the handle that
	 * finishBootstrap caches in cell 8.
	 */
	private static Buffer finishBuffer(FloatBuffer buffer) {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(7);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(7, LightingCallSiteLinkage.site(finishBootstrap(), MethodHandles.lookup(), "", bufferCallType()), null);
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(7, null, error);
			}
		}
		try {
			return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
		} catch (Throwable x) {
			throw LightingCallSiteLinkage.pass(x);
		}
	}

	private static MethodHandle finishBootstrap() {
		LightingCallSiteLinkage linked = LightingCallSiteLinkage.cells.get(8);
		if (linked == null) {
			try {
				linked = LightingCallSiteLinkage.keep(8, MethodHandles.lookup().findStatic(LightingSetup.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LightingCallSiteLinkage.keep(8, null, LightingCallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LightingCallSiteLinkage.keep(8, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	// Holds each linked call site or bootstrap handle, or the error its linking raised.
	private static final class LightingCallSiteLinkage {
		/**
		 * Cell roles: 0 prepare site, 1 its handle, 2 fourth-write site, 3 shared chain handle, 4
		 * third, 5 second, 6 first, 7 finish site, 8 its handle; null means not yet attempted.
		 */
		static final java.util.concurrent.atomic.AtomicReferenceArray<LightingCallSiteLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<LightingCallSiteLinkage>(9);
		final Object value;
		final LinkageError error;

		LightingCallSiteLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Only the first value stored into a cell sticks, and callers get that value back even if
		 * their own attempt lost the race.
		 */
		static LightingCallSiteLinkage keep(int i, Object value, LinkageError error) {
			cells.compareAndSet(i, null, new LightingCallSiteLinkage(value, error));
			return cells.get(i);
		}

		Object get() {
			if (error != null) throw error;
			return value;
		}

		/**
		 * Accepts the bootstrap result only if it is a CallSite whose target type equals args[2];
		 * Errors pass through and other throwables become BootstrapMethodError.
		 */
		static Object site(java.lang.invoke.MethodHandle handle, Object... args) {
			try {
				Object site = handle.invokeWithArguments(args);
				if (!(site instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
				if (!((java.lang.invoke.CallSite) site).getTarget().type().equals(args[2])) throw new java.lang.invoke.WrongMethodTypeException();
				return site;
			}
			catch (java.lang.Error x) { throw x; }
			catch (java.lang.Throwable x) { throw new BootstrapMethodError(x); }
		}

		/**
		 * Requires a Lookup-first handle with at least two parameters, then casts its result to
		 * the class in args[2] through an identity handle.
		 */
		static Object constant(java.lang.invoke.MethodHandle handle, Object... args) {
			try {
				if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) throw new BootstrapMethodError();
				return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
			}
			catch (java.lang.Error x) { throw x; }
			catch (java.lang.Throwable x) { throw new BootstrapMethodError(x); }
		}

		/**
		 * Returns a LinkageError cause as it is, or else maps the reflective exception to the
		 * matching Error, with IncompatibleClassChangeError as the fallback.
		 */
		static LinkageError failure(ReflectiveOperationException x) {
			if (x.getCause() instanceof LinkageError) return (LinkageError) x.getCause();
			LinkageError error = new IncompatibleClassChangeError(x.getMessage());
			if (x instanceof java.lang.IllegalAccessException) error = new IllegalAccessError(x.getMessage());
			if (x instanceof java.lang.NoSuchMethodException) error = new NoSuchMethodError(x.getMessage());
			if (x instanceof java.lang.NoSuchFieldException) error = new NoSuchFieldError(x.getMessage());
			error.initCause(x.getCause() == null ? x : x.getCause());
			return error;
		}

		/**
		 * Throws any Throwable as it is, checked or not, because T is inferred as unchecked.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable x) throws T {
			throw (T) x;
		}
	}

	/**
	 * Ignores caller and name; drops the leading receiver type before findVirtual, then uses
	 * asType to adapt the found handle back to the full type, and caches the site in slot 1.
	 * Whichever of the three slot methods runs first sizes the array at three.
	 */
	private static Object bootstrapVirtualSlot0(final Object caller, final String name, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (bootstrapSites == null) {
			bootstrapSites = new Object[3];
		}
		if (bootstrapSites[1] == null) {
			bootstrapSites[1] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(LookupStringsAlt.lookup("")), LookupStringsAlt.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSites[1];
	}

	/**
	 * Same pattern for slot 2, except that the class and method names come from
	 * StringCipher.decrypt.
	 */
	private static Object bootstrapVirtualSlot1(final Object caller, final String name, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (bootstrapSites == null) {
			bootstrapSites = new Object[3];
		}
		if (bootstrapSites[2] == null) {
			bootstrapSites[2] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSites[2];
	}

	/**
	 * Same pattern for slot 0, with names from LookupStringsAlt.lookup.
	 */
	private static Object bootstrapVirtualSlot2(final Object caller, final String name, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (bootstrapSites == null) {
			bootstrapSites = new Object[3];
		}
		if (bootstrapSites[0] == null) {
			bootstrapSites[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(LookupStringsAlt.lookup("")), LookupStringsAlt.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSites[0];
	}
}
