/*
 * Models a small plant block that may sit only on block ids flagged in Block.transparentFlags and
 * can grow only where light is at most 13 and the block below is flagged. The light and block-id
 * reads go through lazily linked call sites. Each read helper first gets a bootstrap handle by
 * findStatic on this class, using bootstrapType. It passes that handle to Linkage.site with the
 * expected call type and caches the resulting CallSite, or the LinkageError that linking raised,
 * in a fixed Linkage.cells slot. Later calls reuse that slot. The bootstrapVirtual methods build
 * ConstantCallSites over a virtual method and cache them in callSites.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class CaveGrass extends PlantBlock {
    private static transient volatile Object[] callSites;

    protected CaveGrass(int id, int textureIndex) {
        super(id, textureIndex);
        // The first and fourth arguments and the third and sixth are 0.3 and 0.7, so those two
        // extents are 0.4 wide and centred on 0.5; the middle pair spans 0.0 to 0.4.
        setBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.4F, 0.7F);
    }

    @Override
    protected final boolean canPlaceOn(int id) {
        // Only the per-id flag decides; an id outside the flag array's length throws
        // ArrayIndexOutOfBoundsException.
        return Block.transparentFlags[id];
    }

    @Override
    public final boolean canGrowAt(World world, int x, int y, int z) {
        int lightValue = lightAt(world, x, y, z);
        // The bound is inclusive: light 13 passes, while light 14 returns false without reading
        // the block below.
        if (lightValue <= 13) {
            int blockId = blockIdAt(world, x, y - 1, z);
            if (Block.transparentFlags[blockId]) return true;
        }
        return false;
    }
    /**
     * Allocates the shared two-slot array if it is absent and fills slot 1 only once. The call
     * type's first parameter is the receiver, so it is dropped for findVirtual and restored by
     * asType; for example (World,int,int,int)byte is looked up as (int,int,int)byte.
     */
    private static Object bootstrapVirtualB(Object callsite, String unused, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) callSites = new Object[2];
        if (callSites[1] == null) callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return callSites[1];
    }

    /**
     * Same scheme as bootstrapVirtualB but for slot 0, with class and method names taken from
     * StringDecoderB.
     */
    private static Object bootstrapVirtualA(Object callsite, String unused, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) callSites = new Object[2];
        if (callSites[0] == null) callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return callSites[0];
    }
    private static byte lightAt(World world, int x, int y, int z) {
    	// Slot 0 holds the linked call site for this read; slot 1 holds its bootstrap handle.
    	Linkage _cs = Linkage.cells.get(0);
    	if (_cs == null) {
    		try {
    			_cs = Linkage.keep(0, Linkage.site(lightAtHandle(), MethodHandles.lookup(), "", lightAtType()), null);
    		} catch (LinkageError _error) {
    			// The failure is stored, so every later call rethrows the same error instead of
    			// linking again.
    			_cs = Linkage.keep(0, null, _error);
    		}
    	}
    	try {
    		// invokeExact needs the static call shape to equal lightAtType exactly, so both the
    		// byte cast and the (World,int,int,int) arguments are required.
    		return (byte) ((CallSite) _cs.get()).getTarget().invokeExact(world, x, y, z);
    	} catch (Throwable _expression) {
    		// pass rethrows the original throwable unchanged, checked or not, without wrapping it.
    		throw Linkage.pass(_expression);
    	}
    }
    
    private static MethodHandle lightAtHandle() {
    	Linkage _mh = Linkage.cells.get(1);
    	if (_mh == null) {
    		try {
    			_mh = Linkage.keep(1, MethodHandles.lookup().findStatic(CaveGrass.class, "", bootstrapType()), null);
    		} catch (ReflectiveOperationException _error) {
    			// A reflective exception is turned into a LinkageError so it fits the slot's error
    			// field and is rethrown by get.
    			_mh = Linkage.keep(1, null, Linkage.failure(_error));
    		} catch (LinkageError _error) {
    			_mh = Linkage.keep(1, null, _error);
    		}
    	}
    	return (MethodHandle) _mh.get();
    }
    
    private static MethodType bootstrapType() {
    	// The shape (Object,String,MethodType)Object matches the bootstrapVirtual methods, so
    	// findStatic can resolve to one of them.
    	return MethodType.methodType(Object.class, new Class<?>[] { Object.class, String.class, MethodType.class });
    }
    
    private static MethodType lightAtType() {
    	return MethodType.methodType(byte.class, new Class<?>[] { World.class, int.class, int.class, int.class });
    }

    private static int blockIdAt(World world, int x, int y, int z) {
    	// Slot 2 holds this read's call site and slot 3 its bootstrap handle, mirroring slots 0
    	// and 1 used by lightAt.
    	Linkage _cs = Linkage.cells.get(2);
    	if (_cs == null) {
    		try {
    			_cs = Linkage.keep(2, Linkage.site(blockIdAtHandle(), MethodHandles.lookup(), "", blockIdAtType()), null);
    		} catch (LinkageError _error) {
    			_cs = Linkage.keep(2, null, _error);
    		}
    	}
    	try {
    		// The int cast and argument types must match blockIdAtType exactly for invokeExact to
    		// succeed.
    		return (int) ((CallSite) _cs.get()).getTarget().invokeExact(world, x, y, z);
    	} catch (Throwable _expression) {
    		throw Linkage.pass(_expression);
    	}
    }
    
    private static MethodHandle blockIdAtHandle() {
    	Linkage _mh = Linkage.cells.get(3);
    	if (_mh == null) {
    		try {
    			_mh = Linkage.keep(3, MethodHandles.lookup().findStatic(CaveGrass.class, "", bootstrapType()), null);
    		} catch (ReflectiveOperationException _error) {
    			_mh = Linkage.keep(3, null, Linkage.failure(_error));
    		} catch (LinkageError _error) {
    			_mh = Linkage.keep(3, null, _error);
    		}
    	}
    	return (MethodHandle) _mh.get();
    }
    
    private static MethodType blockIdAtType() {
    	return MethodType.methodType(int.class, new Class<?>[] { World.class, int.class, int.class, int.class });
    }

    // Lazily links call sites and method handles once per slot and keeps any linkage failure.
    private static final class Linkage {
    	/**
    	 * Four slots, paired as call site and bootstrap handle: 0 with 1 for lightAt, 2 with 3 for
    	 * blockIdAt.
    	 */
    	static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(4);
    	
    	final Object value;
    	final LinkageError error;
    	
    	Linkage(Object value, LinkageError error) {
    		this.value = value;
    		this.error = error;
    	}
    	
    	static Linkage keep(int cell, Object value, LinkageError error) {
    		// compareAndSet installs an entry only into an empty slot, and the re-read returns
    		// whatever entry won. Concurrent linkers therefore all use the first stored entry,
    		// even if their own result differed.
    		cells.compareAndSet(cell, null, new Linkage(value, error));
    		return cells.get(cell);
    	}
    	
    	Object get() {
    		if (this.error != null) {
    			// A stored error is rethrown on every get, so a slot that failed to link stays
    			// failed.
    			throw this.error;
    		} else {
    			return this.value;
    		}
    	}
    	
    	/**
    	 * Requires a bootstrap handle with at least two parameters whose first is
    	 * MethodHandles.Lookup, otherwise it throws BootstrapMethodError. The result is passed
    	 * through an identity handle for the class in arguments[2], which casts it to that class.
    	 * Errors propagate as they are; any other throwable is wrapped in BootstrapMethodError.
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
    	 * The bootstrap result must be a CallSite whose target type equals arguments[2], the
    	 * expected call type. The ClassCastException or WrongMethodTypeException thrown here is
    	 * not an Error, so the Throwable branch wraps it in BootstrapMethodError. That is a
    	 * LinkageError, which the callers catch and store.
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
    	
    	static LinkageError failure(ReflectiveOperationException _exception) {
    		// A LinkageError cause is returned as it is. Otherwise the exception maps by kind,
    		// with IncompatibleClassChangeError as the fallback; for example NoSuchMethodException
    		// becomes NoSuchMethodError with the same message. The cause is the original cause, or
    		// the exception itself when it has none.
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
