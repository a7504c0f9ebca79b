package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;

/**
 * Each private static method below is a lazily linked call site with its own slot in
 * CallSiteCell.cells. The slot is always the method number plus 10, so callSite92 uses 102 and
 * callSite127 uses 137. A new method needs a slot that no other method uses. Two methods sharing a
 * slot would share whichever site was stored first.
 */
public final class BlockRenderer {

    /**
     * Passes the batcher and five floats to the target of the call site cached in slot 102.
     * Nothing is returned. Every other void method here follows the same steps and differs only in
     * its slot number.
     */
    private static void callSite92(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        // The cell is looked up on every call, and linking happens only while the slot is still
        // empty. The check and the store are not one atomic step, so two threads can both see null
        // and both link. Each then uses the cell that keep hands back to it.
        CallSiteCell linked = CallSiteCell.cells.get(102);
        // Once keep has stored something for this slot, later calls skip linking, whether linking
        // worked or failed.
        if (linked == null) {
            try {
                // MethodHandles.lookup() has to be called here. The lookup it returns carries the
                // access rights of BlockRenderer, the class that calls it, and the site is
                // resolved with those rights. All the void methods pass the same handleVoid()
                // handle, name and typeVoid() type, so only the slot tells their sites apart.
                linked = CallSiteCell.keep(102, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                // A LinkageError is not thrown from here. It is passed to keep with a null site,
                // so the failure is recorded for slot 102 in place of a site. What a later get()
                // does with it is up to CallSiteCell.
                linked = CallSiteCell.keep(102, null, error);
            }
        }
        // invokeExact needs the call's static types to match the site's type exactly. Here that is
        // a VertexBatcher, five floats and a void result. Passing a double, boxing a float or
        // using the result would throw WrongMethodTypeException at run time instead of failing to
        // compile.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so it has to be caught. Whatever the target or get()
            // throws goes through pass, and the value it returns is thrown. Putting throw in front
            // lets the compiler treat this branch as ending the method.
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite93(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(103);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(103, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(103, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite94(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(104);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(104, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(104, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite95(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(105);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(105, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(105, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite96(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(106);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(106, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(106, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite97(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(107);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(107, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(107, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite98(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(108);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(108, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(108, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Unlike the void methods, this one uses its own handle, name and type (handleFlag and
     * typeFlag) and returns the target's boolean result. Its arguments are a FireBlock, a
     * CallSiteLinks and three ints. Its slot is 109.
     */
    private static boolean callSite99(FireBlock block, CallSiteLinks links, int first, int second, int third) {
        CallSiteCell linked = CallSiteCell.cells.get(109);
        if (linked == null) {
            try {
                // handleFlag() and typeFlag() must describe the same shape as the invokeExact call
                // below: FireBlock, CallSiteLinks and three ints in, boolean out. If the type and
                // the call disagree, the call fails at run time.
                linked = CallSiteCell.keep(109, CallSiteCell.site(handleFlag(), MethodHandles.lookup(), "\u6c31", typeFlag()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(109, null, error);
            }
        }
        // The (boolean) cast is part of the exact call type and does more than convert the result.
        // Without it the call would expect an Object result and would not match a site typed to
        // return boolean.
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(block, links, first, second, third);
        } catch (Throwable thrown) {
            // Because this is a throw, the method does not need a return value after the catch,
            // even though it is declared boolean.
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 110 comes after slot 109 used by callSite99. The void methods keep the
     * method-number-plus-10 rule across that gap.
     */
    private static void callSite100(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(110);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(110, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(110, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite101(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(111);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(111, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(111, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite102(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(112);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(112, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(112, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite103(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(113);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(113, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(113, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite104(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(114);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(114, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(114, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite105(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(115);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(115, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(115, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite106(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(116);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(116, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(116, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite107(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(117);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(117, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(117, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite108(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(118);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(118, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(118, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite109(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(119);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(119, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(119, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite110(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(120);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(120, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(120, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite111(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(121);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(121, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(121, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite112(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(122);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(122, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(122, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite113(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(123);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(123, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(123, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite114(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(124);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(124, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(124, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite115(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(125);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(125, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(125, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite116(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(126);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(126, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(126, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite117(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(127);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(127, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(127, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite118(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(128);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(128, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(128, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite119(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(129);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(129, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(129, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite120(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(130);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(130, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(130, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite121(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(131);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(131, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(131, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite122(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(132);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(132, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(132, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite123(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(133);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(133, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(133, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite124(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(134);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(134, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(134, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite125(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(135);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(135, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(135, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void callSite126(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(136);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(136, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(136, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The last slot used in this class is 137. A method added after this one should take slot 138
     * unless another class already uses that index in CallSiteCell.cells.
     */
    private static void callSite127(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallSiteCell linked = CallSiteCell.cells.get(137);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(137, CallSiteCell.site(handleVoid(), MethodHandles.lookup(), "\ub27a", typeVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(137, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

}
