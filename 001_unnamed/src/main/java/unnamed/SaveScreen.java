/*
 * Save variant of the world-file screen. It sets a title, opens its file dialog in SAVE mode,
 * shows five slot buttons labelled with the loaded names plus button 5, and writes the current
 * world to the chosen file. Choosing a slot opens a TextInputScreen seeded with that slot's label.
 * The write, close and screen-switch calls go through lazily linked call sites. Each call site is
 * cached with its bootstrap handle in Linkage.cells slot pairs 0 and 1, 2 and 3, and 4 and 5, and
 * a linkage failure is stored and rethrown on later calls.
 */
package unnamed;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;
import ru.solsavo.client.ModelLoader;

public final class SaveScreen extends WorldFileLoadScreen {
    private static transient volatile Object[] callSites8;

    public SaveScreen(ButtonScreen previous) {
        super(previous);
        title = StringDecoderC.decode("");
    }

    @Override
    protected final FileDialog createFileDialog() {
        // The dialog has no owner because the Dialog argument is null.
        return new FileDialog((Dialog) null, StringDecoderB.decode(""), FileDialog.SAVE);
    }

    @Override
    public final void onSetup() {
        // This runs after super.onSetup, so the label set here replaces any label the base setup
        // gives button 5.
        super.onSetup();
        ((Button) buttons.get(5)).label = NameTableA.decode("");
    }

    @Override
    protected final void onLoaded(String[] names) {
        // names needs at least five entries, since names[i] labels button i; with fewer entries
        // this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            ((Button) this.buttons.get(i)).label = names[i];
            ((Button) this.buttons.get(i)).visible = true;
        }
        ((Button) this.buttons.get(5)).visible = true;
    }

    @Override
    protected final void loadFile(File file) {
        // An IOException from opening or writing the file is printed and swallowed, so the screen
        // stays open. Other throwables propagate.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // A new ModelLoader is built from the game and its progress screen on every save.
            writeModel(new ModelLoader(game, game.progressScreen), game.world, fos);
            closeStream(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void resetState(int id) {
        // The TextInputScreen receives this screen, the slot button's current label and the slot
        // id.
        showScreen(game, new TextInputScreen(this, ((Button) this.buttons.get(id)).label, id));
    }
    /**
     * Allocates the shared three-slot array if it is absent and fills slot 2 only once. The
     * receiver parameter is dropped for findVirtual and restored by asType.
     */
    private static Object bootstrapVirtualC(Object callsite, String unused, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites8 == null) callSites8 = new Object[3];
        if (callSites8[2] == null) callSites8[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return callSites8[2];
    }

    /**
     * Same scheme for slot 0, with class and method names from StringTable.
     */
    private static Object bootstrapVirtualD(Object callsite, String unused, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites8 == null) callSites8 = new Object[3];
        if (callSites8[0] == null) callSites8[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return callSites8[0];
    }

    /**
     * Same scheme for slot 1, with class and method names from StringDecoderB.
     */
    private static Object bootstrapVirtualE(Object callsite, String unused, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites8 == null) callSites8 = new Object[3];
        if (callSites8[1] == null) callSites8[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return callSites8[1];
    }
    private static void writeModel(ModelLoader modelLoader, World world, OutputStream out) {
		// Slot 0 holds this call site and slot 1 its bootstrap handle.
		Linkage _cs = Linkage.cells.get(0);
		if (_cs == null) {
			try {
				_cs = Linkage.keep(0, Linkage.site(writeModelHandle(), MethodHandles.lookup(), "", writeModelType()), null);
			} catch (LinkageError _error) {
				// The stored error makes every later save rethrow it without relinking.
				_cs = Linkage.keep(0, null, _error);
			}
		}
		try {
			((CallSite) _cs.get()).getTarget().invokeExact(modelLoader, world, out);
		} catch (Throwable _expression) {
			// Checked exceptions from the target, such as an IOException, escape undeclared
			// through pass and can reach the IOException catch in loadFile.
			throw Linkage.pass(_expression);
		}
	}
	
	private static MethodHandle writeModelHandle() {
		Linkage _mh = Linkage.cells.get(1);
		if (_mh == null) {
			try {
				// findStatic with bootstrapType can only resolve a static with the
				// (Object,String,MethodType)Object shape of the bootstrapVirtual methods.
				_mh = Linkage.keep(1, MethodHandles.lookup().findStatic(SaveScreen.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException _error) {
				// Reflective lookup failures become LinkageErrors so the slot can store them.
				_mh = Linkage.keep(1, null, Linkage.failure(_error));
			} catch (LinkageError _error) {
				_mh = Linkage.keep(1, null, _error);
			}
		}
		return (MethodHandle) _mh.get();
	}
	
	private static MethodType bootstrapType() {
		return MethodType.methodType(Object.class, new Class<?>[] { Object.class, String.class, MethodType.class });
	}
	
	private static MethodType writeModelType() {
		// This must match the static types of the invokeExact call in writeModel exactly, or the
		// call throws WrongMethodTypeException.
		return MethodType.methodType(void.class, new Class<?>[] { ModelLoader.class, World.class, OutputStream.class });
	}

    private static void closeStream(FileOutputStream stream) {
		// Slots 2 and 3 serve this call; the FileOutputStream parameter type must match
		// closeStreamType for invokeExact.
		Linkage _cs = Linkage.cells.get(2);
		if (_cs == null) {
			try {
				_cs = Linkage.keep(2, Linkage.site(closeStreamHandle(), MethodHandles.lookup(), "", closeStreamType()), null);
			} catch (LinkageError _error) {
				_cs = Linkage.keep(2, null, _error);
			}
		}
		try {
			((CallSite) _cs.get()).getTarget().invokeExact(stream);
		} catch (Throwable _expression) {
			throw Linkage.pass(_expression);
		}
	}
	
	private static MethodHandle closeStreamHandle() {
		Linkage _mh = Linkage.cells.get(3);
		if (_mh == null) {
			try {
				_mh = Linkage.keep(3, MethodHandles.lookup().findStatic(SaveScreen.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException _error) {
				// Reflective lookup failures are converted the same way as for writeModelHandle.
				_mh = Linkage.keep(3, null, Linkage.failure(_error));
			} catch (LinkageError _error) {
				_mh = Linkage.keep(3, null, _error);
			}
		}
		return (MethodHandle) _mh.get();
	}

    private static MethodType closeStreamType() {
		return MethodType.methodType(void.class, new Class<?>[] { FileOutputStream.class });
	}
	
	private static void showScreen(SolsaVo game, ButtonScreen screen) {
		// Slots 4 and 5 serve this call; the argument types must match showScreenType exactly.
		Linkage _cs = Linkage.cells.get(4);
		if (_cs == null) {
			try {
				_cs = Linkage.keep(4, Linkage.site(showScreenHandle(), MethodHandles.lookup(), "", showScreenType()), null);
			} catch (LinkageError _error) {
				_cs = Linkage.keep(4, null, _error);
			}
		}
		try {
			((CallSite) _cs.get()).getTarget().invokeExact(game, screen);
		} catch (Throwable _expression) {
			throw Linkage.pass(_expression);
		}
	}
	
	private static MethodHandle showScreenHandle() {
		Linkage _mh = Linkage.cells.get(5);
		if (_mh == null) {
			try {
				_mh = Linkage.keep(5, MethodHandles.lookup().findStatic(SaveScreen.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException _error) {
				// Reflective lookup failures are converted the same way as for writeModelHandle.
				_mh = Linkage.keep(5, null, Linkage.failure(_error));
			} catch (LinkageError _error) {
				_mh = Linkage.keep(5, null, _error);
			}
		}
		return (MethodHandle) _mh.get();
	}
	
	private static MethodType showScreenType() {
		return MethodType.methodType(void.class, new Class<?>[] { SolsaVo.class, ButtonScreen.class });
	}

    // Lazily links call sites and method handles once per slot and keeps any linkage failure.
    private static final class Linkage {
		/**
		 * Six slots, one call-site and bootstrap-handle pair for each of writeModel, closeStream
		 * and showScreen.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(6);
		
		final Object value;
		final LinkageError error;
		
		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}
		
		static Linkage keep(int cell, Object value, LinkageError error) {
			// Only the first entry stored in a slot survives; every caller returns that entry.
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}
		
		Object get() {
			if (this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}
		
		/**
		 * The bootstrap handle must take at least two parameters with a Lookup first, or this
		 * throws BootstrapMethodError. The result is cast through an identity handle for
		 * arguments[2].
		 */
		static Object constant(MethodHandle _mhBootstrap, Object... arguments) {
			try {
				if (_mhBootstrap.type().parameterCount() < 2 || _mhBootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				} else {
					return MethodHandles.identity((Class <?>) arguments[2]).invoke(_mhBootstrap.invokeWithArguments(arguments));
				}
			} catch (Error _expression) {
				throw _expression;
			} catch (Throwable _expression) {
				throw new BootstrapMethodError(_expression);
			}
		}
		
		/**
		 * Accepts only a CallSite whose target type equals arguments[2]. Non-Error failures,
		 * including the two thrown here, are wrapped in BootstrapMethodError.
		 */
		static Object site(MethodHandle _mhBootstrap, Object... arguments) {
			try {
				Object _site = _mhBootstrap.invokeWithArguments(arguments);
				if (!(_site instanceof CallSite)) {
					throw new ClassCastException();
				} else {
					if (!((CallSite) _site).getTarget().type().equals(arguments[2])) {
						throw new WrongMethodTypeException();
					} else {
						return _site;
					}
				}
			} catch (Error _expression) {
				throw _expression;
			} catch (Throwable _expression) {
				throw new BootstrapMethodError(_expression);
			}
		}
		
		/**
		 * A LinkageError cause is reused as it is; otherwise the exception maps by kind to
		 * IllegalAccessError, NoSuchMethodError or NoSuchFieldError, falling back to
		 * IncompatibleClassChangeError.
		 */
		static LinkageError failure(ReflectiveOperationException _exception) {
			if (_exception.getCause() instanceof LinkageError) {
				return (LinkageError) _exception.getCause();
			} else {
				LinkageError _error = new IncompatibleClassChangeError(_exception.getMessage());
				if (_exception instanceof IllegalAccessException) {
					_error = new IllegalAccessError(_exception.getMessage());
				} if (_exception instanceof NoSuchMethodException) {
					_error = new NoSuchMethodError(_exception.getMessage());
				} if (_exception instanceof NoSuchFieldException) {
					_error = new NoSuchFieldError(_exception.getMessage());
				}
				_error.initCause((_exception.getCause() == null) ? _exception : _exception.getCause());
				return _error;
			}
		}
		
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable exception) throws T {
			throw (T) exception;
		}
	}
}
