/*
 * Presents four selectors that each cycle through their own label list, plus two action buttons.
 * Button 5 hands the game and the parent screen to a linked call. Button 4 passes the four
 * selected indices to another linked call and then makes a third with a null parent. Each linked
 * call resolves once through a cell that stores either the call site or its LinkageError, while
 * the link methods fill a shared two-slot cache of constant call sites. The indices live only in
 * this instance, and onSetup rebuilds the buttons from them.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;

public final class OptionsScreen extends ButtonScreen {

    /**
     * Kept for button 5, which passes it to the first linked call.
     */
    private ButtonScreen parent;

    /**
     * Has four labels, so indexA wraps after index 3.
     */
    private String[] labelsA = new String[]{
            StringTable.lookup(""),
            StringTable.lookup(""),
            StringTable.lookup(""),
            StringTable.lookup("")
    };
    private String[] labelsB = new String[]{
            StringTable.lookup(""),
            StringTable.lookup(""),
            StringTable.lookup("")
    };
    private String[] labelsC = new String[]{
            StringTable.lookup(""),
            StringTable.lookup(""),
            StringTable.lookup("")
    };
    private String[] labelsD = new String[]{
            StringTable.lookup(""),
            StringTable.lookup(""),
            StringTable.lookup(""),
            StringTable.lookup("")
    };

    /**
     * Starts at the last entry of labelsA; the other three indices start at 0.
     */
    private int indexA = 3;
    private int indexB;
    private int indexC;
    private int indexD;

    // Lazily filled call sites handed out by the bootstrap methods below.
    private static transient volatile Object[] callSiteCache11;

    public OptionsScreen(ButtonScreen parent) {
        this.parent = parent;
    }

    @Override
    public final void onSetup() {
        // Clearing first means repeated setup never stacks a second set of buttons. Labels are
        // read from the current indices, so selections survive a rebuild.
        buttons.clear();
        // Buttons are left-aligned at width/2 - 100 and stacked 24 apart from height/4. With
        // height 240, for example, rows 0 to 3 sit at 60, 84, 108 and 132.
        buttons.add(new Button(0, width / 2 - 100, height / 4, labelsA[indexA]));
        buttons.add(new Button(1, width / 2 - 100, height / 4 + 24, labelsB[indexB]));
        buttons.add(new Button(2, width / 2 - 100, height / 4 + 48, labelsC[indexC]));
        buttons.add(new Button(3, width / 2 - 100, height / 4 + 72, labelsD[indexD]));
        // The two action buttons add an extra 12 gap, so with height 240 they land at 168 and 192.
        buttons.add(new Button(4, width / 2 - 100, height / 4 + 96 + 12, StringDecoderB.decode("")));
        buttons.add(new Button(5, width / 2 - 100, height / 4 + 120 + 12, StringDecoderB.decode("")));
    }

    @Override
    protected final void onButtonClicked(Button button) {
        // The button id decides the action; ids outside 0 to 5 do nothing.
        if (button.id == 5) {
            invokeSite0(game, parent);
        } else if (button.id == 4) {
            // The indices go in the order C, B, A, D, filling the four int parameters of
            // bootstrapType2. The second call runs only if the first returns normally.
            invokeSite1(game, indexC, indexB, indexA, indexD);
            invokeSite2(game, null);
        } else if (button.id == 0) {
            // Cycles with wraparound: from the initial 3, (3+1)%4 gives 0. The clicked button's
            // label is updated in place instead of rebuilding the screen.
            indexA = (indexA + 1) % labelsA.length;
            button.label = labelsA[indexA];
        } else if (button.id == 1) {
            // labelsB has three entries, so 2 becomes (2+1)%3 = 0.
            indexB = (indexB + 1) % labelsB.length;
            button.label = labelsB[indexB];
        } else if (button.id == 2) {
            indexC = (indexC + 1) % labelsC.length;
            button.label = labelsC[indexC];
        } else if (button.id == 3) {
            indexD = (indexD + 1) % labelsD.length;
            button.label = labelsD[indexD];
        }
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Draws the background first, then the title at y=40 in 0xFFFFFF (16777215), then lets the
        // superclass paint on top.
        drawBackground();
        drawCenteredString(fontRenderer, StringDecoderB.decode(""), width / 2, 40, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Ignores its first two arguments and caches, in slot 1, a ConstantCallSite over a virtual
     * method found by decoded class and method names. The receiver type is dropped before
     * findVirtual, which adds it back, and asType adapts the result to the requested type.
     */
    private static Object linkVirtualB(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Either link method may allocate the shared two-slot array, and each owns one slot.
        if (callSiteCache11 == null) {
            callSiteCache11 = new Object[2];
        }
        if (callSiteCache11[1] == null) {
            callSiteCache11[1] = (new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type)));
        }
        return callSiteCache11[1];
    }

    /**
     * Same as linkVirtualB, using slot 0 and the other decoder.
     */
    private static Object linkVirtualA(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache11 == null) {
            callSiteCache11 = new Object[2];
        }
        if (callSiteCache11[0] == null) {
            callSiteCache11[0] = (new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type)));
        }
        return callSiteCache11[0];
    }

    /**
     * Cell 0 caches the outcome of linking the (SolsaVo, ButtonScreen)void site through
     * bootstrap0. A LinkageError is stored, so later calls rethrow it instead of retrying.
     */
    private static void invokeSite0(ru.solsavo.client.SolsaVo game, ButtonScreen parent) {
        OptionsScreen.CallSiteCell linked = CallSiteCell.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(0, CallSiteCell.site(bootstrap0(), MethodHandles.lookup(), "", bootstrapType1()), null);
            } catch (LinkageError exception) {
                linked = CallSiteCell.keep(0, null, exception);
            }
        }

        // invokeExact needs exact static types. Any Throwable from the target leaves through pass
        // unchanged.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(game, parent);
        } catch (Throwable exception) {
            throw CallSiteCell.pass(exception);
        }

    }

    /**
     * Cell 1 caches the static bootstrap handle found on this class. Site 0 and site 2 both use
     * it, so it is resolved once for both.
     */
    private static MethodHandle bootstrap0() {
        OptionsScreen.CallSiteCell linked = CallSiteCell.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(OptionsScreen.class, "", bootstrapType0()), null);
            } catch (ReflectiveOperationException exception) {
                linked = CallSiteCell.keep(1, null, CallSiteCell.failure(exception));
            } catch (LinkageError exception) {
                linked = CallSiteCell.keep(1, null, exception);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Has the same shape as the linkVirtual methods' parameter lists and return type.
     */
    private static MethodType bootstrapType0() {
        Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType bootstrapType1() {
        Class<?>[] parameters = new Class<?>[]{SolsaVo.class, ButtonScreen.class};
        return MethodType.methodType(void.class, parameters);
    }


    /**
     * Cells 2 and 3 serve the (SolsaVo, int, int, int, int)void site. The primitive int types must
     * match exactly for invokeExact.
     */
    private static void invokeSite1(ru.solsavo.client.SolsaVo game, int indexC, int indexB, int indexA, int indexD) {
        OptionsScreen.CallSiteCell linked = CallSiteCell.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(2, CallSiteCell.site(bootstrap1(), MethodHandles.lookup(), "", bootstrapType2()), null);
            } catch (LinkageError exception) {
                linked = CallSiteCell.keep(2, null, exception);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(game, indexC, indexB, indexA, indexD);
        } catch (Throwable exception) {
            throw CallSiteCell.pass(exception);
        }

    }

    /**
     * Same as bootstrap0 but stored in its own cell 3.
     */
    private static MethodHandle bootstrap1() {
        OptionsScreen.CallSiteCell linked = CallSiteCell.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(3, MethodHandles.lookup().findStatic(OptionsScreen.class, "", bootstrapType0()), null);
            } catch (ReflectiveOperationException exception) {
                linked = CallSiteCell.keep(3, null, CallSiteCell.failure(exception));
            } catch (LinkageError exception) {
                linked = CallSiteCell.keep(3, null, exception);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType2() {
        Class<?>[] parameters = new Class<?>[]{SolsaVo.class, int.class, int.class, int.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }


    /**
     * Uses the same site type and bootstrap handle as site 0, but is cached in cell 4, so it links
     * its own call site.
     */
    private static void invokeSite2(ru.solsavo.client.SolsaVo game, ButtonScreen parent) {
        OptionsScreen.CallSiteCell linked = CallSiteCell.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(4, CallSiteCell.site(bootstrap0(), MethodHandles.lookup(), "", bootstrapType1()), null);
            } catch (LinkageError exception) {
                linked = CallSiteCell.keep(4, null, exception);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(game, parent);
        } catch (Throwable exception) {
            throw CallSiteCell.pass(exception);
        }

    }

    /**
     * A write-once cell holding one link result, either a value or a LinkageError. cells has five
     * slots, 0 to 4, used by the three sites and two bootstrap handles.
     */
    private static final class CallSiteCell {
        static final AtomicReferenceArray<OptionsScreen.CallSiteCell> cells = new AtomicReferenceArray<>(5);
        final Object value;
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first stored result win. The slot is re-read so that a
         * thread that lost a race still returns the winning cell.
         */
        static OptionsScreen.CallSiteCell keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new OptionsScreen.CallSiteCell(value, error));
            return (OptionsScreen.CallSiteCell)cells.get(cell);
        }

        /**
         * The stored error is thrown again on every call.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * arguments[2] is the requested MethodType. Non-CallSite results and targets of a
         * different type are rejected. Errors propagate as is; other Throwables become
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Checks that the bootstrap takes at least two parameters with a Lookup first. It then
         * converts the result through an identity handle of the class in arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * An existing LinkageError cause is returned directly; otherwise the last matching check
         * picks the error type, defaulting to IncompatibleClassChangeError. For example,
         * IllegalAccessException becomes IllegalAccessError. The cause is set to the original
         * cause, or to the exception itself if it had none.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError)exception.getCause();
            } else {
                LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
                if (exception instanceof IllegalAccessException) {
                    error = new IllegalAccessError(exception.getMessage());
                }

                if (exception instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(exception.getMessage());
                }

                if (exception instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(exception.getMessage());
                }

                error.initCause(exception.getCause() == null ? exception : exception.getCause());
                return error;
            }
        }

        /**
         * Rethrows any Throwable without declaring it, because T is inferred as unchecked at the
         * call site. The return type exists only so callers can write throw.
         */
        static <T extends Throwable> RuntimeException pass(Throwable exception) throws T {
            throw (T)exception;
        }
    }
}
