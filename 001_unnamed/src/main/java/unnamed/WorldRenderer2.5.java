package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Each private static method below forwards one call through a CallSite that is linked on first
 * use and held in CallLinkage.cells under a fixed slot number. The slots here run from 73 to 107,
 * one per method. If two methods shared a number, both would get whichever target was linked
 * first, whatever their own name or type.
 */
public final class WorldRenderer2 implements RegionListener {
	private int cloudListBase;
	private int cursorY;

	// Each call site is linked on first use and cached under its slot number.
	private static void fourFloatCall(Tessellator p0, float p1, float p2, float p3) {
		CallLinkage linked = CallLinkage.cells.get(73);
		if (linked == null) {
			try {
				// The site is built from a bootstrap handle, this class's lookup, a name and a
				// MethodType. The handle getter is called only when the slot is empty, so the
				// bootstrap is resolved on the first call, not when the class loads.
				linked = CallLinkage.keep(73, CallLinkage.site(fourFloatHandleB(), MethodHandles.lookup(), "\u9f72", fourFloatType()),
						null);
			} catch (LinkageError error) {
				// A LinkageError during linking is handed to keep in place of a site, so the slot
				// records the failure instead of staying empty. What linked.get() then does with
				// it is up to CallLinkage.
				linked = CallLinkage.keep(73, null, error);
			}
		}
		// invokeExact needs the static types of these arguments to match fourFloatType() exactly:
		// a Tessellator and three floats. A double, or a differently declared reference, throws
		// WrongMethodTypeException instead of being converted.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
		} catch (Throwable thrown) {
			// invokeExact is declared to throw Throwable. pass turns it into something this method
			// can throw without a throws clause. Writing throw here also lets the compiler accept
			// the missing return in the wrappers that return a value.
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Uses the same bootstrap handle, name and type as slots 79, 86, 93 and 102, but keeps its own
	 * slot, so each of these sites is linked and cached separately.
	 */
	private static void tessellatorVoidA(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(74);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(74, CallLinkage.site(tessellatorVoidHandleB(), MethodHandles.lookup(), "\u84ac", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(74, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static float readNoArgFloat() {
		CallLinkage linked = CallLinkage.cells.get(75);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(75, CallLinkage.site(noArgFloatHandle(), MethodHandles.lookup(), "\u5fc1", noArgFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(75, null, error);
			}
		}
		try {
			// The (float) cast sets the return type that invokeExact checks against. It must stay
			// float to match noArgFloatType(), because a different cast fails at the call rather
			// than converting.
			return (float) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Resolves the bootstrap method by name with hookType() and keeps the handle in slot 76. Every
	 * site linked through it, here slot 75, then reuses that one lookup.
	 */
	private static MethodHandle noArgFloatHandle() {
		CallLinkage linked = CallLinkage.cells.get(76);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(76, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\uf96f", hookType()), null);
			} catch (ReflectiveOperationException error) {
				// ReflectiveOperationException is checked, so failure wraps it before it is
				// stored. A LinkageError is stored as it is.
				linked = CallLinkage.keep(76, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(76, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType noArgFloatType() {
		// With no parameters the site type is ()float, which matches the empty invokeExact() in
		// readNoArgFloat.
		Class<?>[] parameters = {};
		return MethodType.methodType(float.class, parameters);
	}

	private static int textureLookupA(TextureManager p0, String p1) {
		CallLinkage linked = CallLinkage.cells.get(77);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(77, CallLinkage.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(77, null, error);
			}
		}
		try {
			// The (int) cast and the TextureManager and String argument types must match
			// textureStringIntType() exactly for invokeExact.
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Has the same shape as tessellatorVoidA but links through tessellatorVoidHandle and a
	 * different name. Only tessellatorVoidType() is shared, so the two families should not be
	 * merged without checking both bootstraps.
	 */
	private static void tessellatorVoidB(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(78);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(78, CallLinkage.site(tessellatorVoidHandle(), MethodHandles.lookup(), "\ud627", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(78, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void tessellatorVoidC(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(79);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(79, CallLinkage.site(tessellatorVoidHandleB(), MethodHandles.lookup(), "\u84ac", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(79, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static int textureLookupB(TextureManager p0, String p1) {
		CallLinkage linked = CallLinkage.cells.get(80);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(80, CallLinkage.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(80, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void tessellatorVoidD(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(81);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(81, CallLinkage.site(tessellatorVoidHandle(), MethodHandles.lookup(), "\ud627", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(81, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Slots 82 to 85, 98 to 101, 106 and 107 all link the same bootstrap, name and sixFloatType().
	 * Each keeps its own cached site.
	 */
	private static void tessellatorSixFloat(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(82);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(82, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(82, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatA(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(83);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(83, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(83, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatB(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(84);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(84, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(84, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatC(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(85);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(85, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(85, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void tessellatorVoidE(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(86);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(86, CallLinkage.site(tessellatorVoidHandleB(), MethodHandles.lookup(), "\u84ac", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(86, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static float floatToFloat(float p0) {
		CallLinkage linked = CallLinkage.cells.get(87);
		if (linked == null) {
			try {
				// Slots 87 and 90 both link through floatHandle, so the first of them to run also
				// resolves slot 88.
				linked = CallLinkage.keep(87, CallLinkage.site(floatHandle(), MethodHandles.lookup(), "\u54dd", floatFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(87, null, error);
			}
		}
		try {
			// invokeExact sees a float argument and a float result here, and both must match
			// floatFloatType(). Passing a double literal would change the call type.
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Uses the same hookType() as noArgFloatHandle, so both bootstrap methods must keep that one
	 * signature for findStatic to find them.
	 */
	private static MethodHandle floatHandle() {
		CallLinkage linked = CallLinkage.cells.get(88);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(88, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u04c7", hookType()), null);
			} catch (ReflectiveOperationException error) {
				// Wrapped for the same reason as in noArgFloatHandle: the checked exception cannot
				// be stored directly alongside LinkageError.
				linked = CallLinkage.keep(88, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(88, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static int textureLookupC(TextureManager p0, String p1) {
		CallLinkage linked = CallLinkage.cells.get(89);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(89, CallLinkage.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(89, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static float floatToFloatB(float p0) {
		CallLinkage linked = CallLinkage.cells.get(90);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(90, CallLinkage.site(floatHandle(), MethodHandles.lookup(), "\u54dd", floatFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(90, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void tessellatorVoidF(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(91);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(91, CallLinkage.site(tessellatorVoidHandle(), MethodHandles.lookup(), "\ud627", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(91, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void fourFloatB(Tessellator p0, float p1, float p2, float p3) {
		CallLinkage linked = CallLinkage.cells.get(92);
		if (linked == null) {
			try {
				// Links through fourFloatHandle with a different name than fourFloatCall, which
				// uses fourFloatHandleB. The two share only fourFloatType().
				linked = CallLinkage.keep(92, CallLinkage.site(fourFloatHandle(), MethodHandles.lookup(), "\uc9ee", fourFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(92, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void tessellatorVoidG(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(93);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(93, CallLinkage.site(tessellatorVoidHandleB(), MethodHandles.lookup(), "\u84ac", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(93, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static float worldSampleFloat(World p0, int p1, int p2, int p3) {
		CallLinkage linked = CallLinkage.cells.get(94);
		if (linked == null) {
			try {
				// Slots 94 and 104 share this bootstrap, name and type.
				linked = CallLinkage.keep(94, CallLinkage.site(worldIntHandle(), MethodHandles.lookup(), "\uc856", worldIntFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(94, null, error);
			}
		}
		try {
			// The three int arguments must reach invokeExact as int and the result must be cast to
			// float. Widening any of them to long, or casting the result to double, changes the
			// call type and throws WrongMethodTypeException.
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static int textureLookupD(TextureManager p0, String p1) {
		CallLinkage linked = CallLinkage.cells.get(95);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(95, CallLinkage.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(95, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static int textureLookupE(TextureManager p0, String p1) {
		CallLinkage linked = CallLinkage.cells.get(96);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(96, CallLinkage.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(96, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void tessellatorVoidH(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(97);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(97, CallLinkage.site(tessellatorVoidHandle(), MethodHandles.lookup(), "\ud627", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(97, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatD(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(98);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(98, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(98, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatE(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(99);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(99, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(99, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatF(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(100);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(100, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(100, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatG(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(101);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(101, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(101, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void tessellatorVoidI(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(102);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(102, CallLinkage.site(tessellatorVoidHandleB(), MethodHandles.lookup(), "\u84ac", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(102, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static int textureLookupF(TextureManager p0, String p1) {
		CallLinkage linked = CallLinkage.cells.get(103);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(103, CallLinkage.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(103, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static float worldSampleFloatB(World p0, int p1, int p2, int p3) {
		CallLinkage linked = CallLinkage.cells.get(104);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(104, CallLinkage.site(worldIntHandle(), MethodHandles.lookup(), "\uc856", worldIntFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(104, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void tessellatorVoidJ(Tessellator p0) {
		CallLinkage linked = CallLinkage.cells.get(105);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(105, CallLinkage.site(tessellatorVoidHandle(), MethodHandles.lookup(), "\ud627", tessellatorVoidType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(105, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatH(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(106);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(106, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(106, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void sixFloatI(Tessellator p0, float p1, float p2, float p3, float p4, float p5) {
		CallLinkage linked = CallLinkage.cells.get(107);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(107, CallLinkage.site(sixFloatHandle(), MethodHandles.lookup(), "\u5e1e", sixFloatType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(107, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}
}
