/*
 * Draws a button as two textured halves with a centred label, and reports whether the mouse is
 * over it while it is enabled. render picks a texture row from the enabled and hover state, binds
 * a texture, then draws the left half from the start of a 200-pixel strip and the right half from
 * its end, so both edges appear at any width. The texture id comes from textureIdOf, which invokes
 * a call site built once from the bootstrap handle that textureHandle finds. CallLinkage caches
 * that site and handle, or the linkage error from building them, and every later call reuses the
 * cache.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.opengl.GL11;

import ru.solsavo.client.SolsaVo;

public class Button extends DrawHelper
{
	private int width;
	private int height;
	private int posX;
	private int posY;
	public String label;
	public int id;
	public boolean enabled;
	public boolean visible;

	public Button(int id, int x, int y, String label)
	{
		// Public buttons always get the full strip width of 200.
		this(id, x, y, 200, label);
	}

	protected Button(int id, int x, int y, int width, String label)
	{
		// Later assignments win: height always ends at 20 and width at the given value.
		this.width = 200;
		height = 25;
		enabled = true;
		visible = true;
		this.id = id;
		posX = x;
		posY = y;
		this.width = width;
		height = 20;
		this.label = label;
	}

	public final void render(SolsaVo game, int mouseX, int mouseY)
	{
		if(visible)
		{
			FontRenderer fontRenderer = game.fontRenderer;
			int textureId = textureIdOf(game.textures, StringTable.decode(""));
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			int textureRow = 1;
			// Half-open bounds: with posX 10 and width 200, mouseX 209 is inside and 210 is
			// outside.
			boolean hovered = mouseX >= posX && mouseY >= posY && mouseX < posX + width && mouseY < posY + height;
			// Disabled takes priority over hover, so a disabled button under the mouse still uses
			// row 0.
			if(!enabled)
			{
				textureRow = 0;
			} else
			if(hovered)
			{
				textureRow = 2;
			}
			// Rows are 20 pixels apart from v 46: row 0 is at 46, row 1 at 66, row 2 at 86.
			drawTexturedModalRect(posX, posY, 0, 46 + textureRow * 20, width / 2, height);
			// The right half starts at u = 200 - width/2; width 100 draws u 0..50 then u 150..200
			// beside it.
			drawTexturedModalRect(posX + width / 2, posY, 200 - width / 2, 46 + textureRow * 20, width / 2, height);
			if(!enabled)
			{
				// With height 20 the text sits at posY + 6.
				drawCenteredString(fontRenderer, label, posX + width / 2, posY + (height - 8) / 2, 0xffa0a0a0);
			} else
			if(hovered)
			{
				drawCenteredString(fontRenderer, label, posX + width / 2, posY + (height - 8) / 2, 0xffffa0);
			} else
			{
				drawCenteredString(fontRenderer, label, posX + width / 2, posY + (height - 8) / 2, 0xe0e0e0);
			}
		}
	}

	public final boolean isMouseOver(int mouseX, int mouseY)
	{
		// Unlike the hover test in render, this returns false for a disabled button even when the
		// mouse is inside it.
		if(enabled && mouseX >= posX && mouseY >= posY && mouseX < posX + width && mouseY < posY + height)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Created on first bootstrap call; slot 0 holds the single constant call site.
	 */
	private static transient volatile Object callSites[] = null;

	/**
	 * findVirtual takes the method type without its receiver, so the first parameter is dropped,
	 * and asType adapts the handle back to the full call type.
	 */
	private static Object bootstrapVirtual(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	     if(callSites == null) {
	            callSites = new Object[1];
	        }
	        if(callSites[0] == null) {
	         callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
	         return callSites[0];
	    } else {
	         return callSites[0];
	    }
	}

	/**
	 * Cell 0 caches the call site, or the LinkageError from building it, so linking happens once.
	 */
	private static int textureIdOf(TextureManager textures, String name) {
		CallLinkage linked = CallLinkage.cells.get(0);
		if (linked == null) {
			try {
				Object site = CallLinkage.site(textureHandle(), MethodHandles.lookup(), "", textureType());
				linked = CallLinkage.keep(0, site, null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(0, null, error);
			}
		}

		// RuntimeException and Error propagate unchanged; any other throwable from the target is
		// rethrown unwrapped through pass.
		try {
			Object value = linked.get();
			CallSite site = (CallSite)value;
			MethodHandle target = site.getTarget();
			return (int)target.invokeExact(textures, name);
		} catch (RuntimeException | Error error) {
			throw error;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 1 caches the bootstrap handle; a reflective failure is turned into a LinkageError and
	 * stored, so later calls rethrow it instead of retrying.
	 */
	private static MethodHandle textureHandle() {
		CallLinkage linked = CallLinkage.cells.get(1);
		if (linked == null) {
			try {
				Object handle = MethodHandles.lookup().findStatic(Button.class, "", bootstrapType());
				linked = CallLinkage.keep(1, handle, null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle)linked.get();
	}

	/**
	 * Matches the parameter and return shape of bootstrapVirtual.
	 */
	private static MethodType bootstrapType() {
		Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Must equal the (TextureManager, String) int signature used by invokeExact in textureIdOf;
	 * site rejects a target of any other type.
	 */
	private static MethodType textureType() {
		Class[] parameters = new Class[]{TextureManager.class, String.class};
		return MethodType.methodType(Integer.TYPE, parameters);
	}
	
	/**
	 * Holds either a linked value or the LinkageError from linking it; get returns the first or
	 * throws the second.
	 */
	private static final class CallLinkage {
		/**
		 * Cell 0 holds the texture call site, cell 1 the bootstrap handle.
		 */
		private static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(2);
		private final Object value;
		private final LinkageError error;

		private CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet lets only the first writer store; reading back returns that stored entry,
		 * so racing threads all use the same result.
		 */
		private static CallLinkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);
		}

		private Object get() {
			if (this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}

		/**
		 * arguments are (lookup, name, type); the result must be a CallSite whose target type
		 * equals arguments[2], and a checked throwable is wrapped in BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (made instanceof CallSite) {
					if (((CallSite)made).getTarget().type().equals(arguments[2])) {
						return made;
					} else {
						throw new WrongMethodTypeException();
					}
				} else {
					throw new ClassCastException();
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Accepts only a bootstrap with at least two parameters whose first is a Lookup, and casts
		 * its result to the class in arguments[2].
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
					return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
				} else {
					throw new BootstrapMethodError();
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Reuses a LinkageError cause as is; otherwise maps the exception to the matching error
		 * type and keeps the deepest available cause.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError)thrown.getCause();
			} else {
				LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
				if (thrown instanceof IllegalAccessException) {
					error = new IllegalAccessError(thrown.getMessage());
				}

				if (thrown instanceof NoSuchMethodException) {
					error = new NoSuchMethodError(thrown.getMessage());
				}

				if (thrown instanceof NoSuchFieldException) {
					error = new NoSuchFieldError(thrown.getMessage());
				}

				error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
				return error;
			}
		}

		// Rethrows any throwable without wrapping it.
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			// At call sites T is inferred as an unchecked type, so checked throwables pass without
			// a throws clause.
			throw (T) thrown;
		}
	}
}
