/*
 * Shows a two-line message on a gradient background with one button whose label steps through a
 * two-entry page list; the button is disabled once the second page is reached, and an extra
 * centred line is drawn then. Each click first runs a linked call with the game and a null parent,
 * then rebuilds the label through two more linked calls. Those calls go through per-site cells
 * that resolve a static bootstrap handle once, ask it for a call site, and cache either the site
 * or the LinkageError so later calls reuse or rethrow it. The link methods share a lazily
 * allocated three-slot cache of constant call sites.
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

public final class MessageScreen extends ButtonScreen {

    private String line1;
    private String line2;

    /**
     * Index into pageLabels. Only button 0 advances it, modulo the array length, so with two
     * labels it goes from 0 to 1.
     */
    private int stage = 0;
    /**
     * Its length sets the cycle length for stage, and the entries are decoded once per instance.
     */
    private String[] pageLabels = new String[]{
            StringDecoderB.decode(""),
            StringDecoderB.decode("")
    };

    // Lazily filled call sites handed out by the bootstrap methods below.
    private static transient volatile Object[] callSiteCache12;

    public MessageScreen(String line1, String line2) {
        this.line1 = line1;
        this.line2 = line2;
    }

    @Override
    public final void onSetup() {
        // Button 0 is read only after the superclass setup. Re-applying the disable here keeps the
        // button off when the screen is set up again while stage is 1.
        super.onSetup();

        if (stage == 1) {
            ((Button) buttons.get(0)).enabled = false;
        }
    }

    /**
     * The empty body means key presses have no effect on this screen.
     */
    @Override
    protected final void keyTyped(char key, int keyCode) {
    }

    @Override
    protected final void onButtonClicked(Button button) {
        // This runs on every click, before the button id is checked. The null parent is typed as
        // ButtonScreen so that invokeExact matches the site type (SolsaVo, ButtonScreen)void.
        invokeSite0(game, null);

        if (button.id == 0) {
            // With two labels, stage 0 becomes (0+1)%2 = 1. Wrapping back to 0 would need another
            // click on button 0, which the disable below blocks.
            stage = (stage + 1) % pageLabels.length;
        }
        ((Button) buttons.get(0)).label = invokeSite1(invokeSite2(new StringBuilder(StringDecoderA.decode("")), pageLabels[stage]));
        // Same rule as onSetup: on the second page, button 0 is switched off after its label is
        // set.
        if (stage == 1) {
            ((Button) buttons.get(0)).enabled = false;
        }
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The whole screen is filled with a gradient between two packed colour ints before any
        // text is drawn, so the text lands on top.
        drawGradientRect(0, 0, width, height, -12574688, -11530224);
        // The extra line at y=150 appears only on the second page. 16777215 is 0xFFFFFF, the
        // colour passed for every string here.
        if (stage == 1) {
            drawCenteredString(fontRenderer, StringDecoderA.decode(""), width / 2, 150, 16777215);
        }
        // The two constructor lines sit at y=90 and y=110, centred on width/2.
        drawCenteredString(fontRenderer, line1, width / 2, 90, 16777215);
        drawCenteredString(fontRenderer, line2, width / 2, 110, 16777215);
        // The superclass draws last, so whatever it paints appears above the background and text.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Has a bootstrap-shaped signature and ignores its first two arguments. It finds a virtual
     * method by decoded class and method names, dropping the receiver from type because
     * findVirtual adds it back. It then adapts the handle to type with asType and caches the
     * ConstantCallSite in slot 2, so later calls return the same site.
     */
    private static Object linkVirtualC(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Whichever link method runs first creates the shared array, and each of the three methods
        // owns one slot.
        if (callSiteCache12 == null) {
            callSiteCache12 = new Object[3];
        }

        if (callSiteCache12[2] == null) {
            callSiteCache12[2] = (new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type)));
        }

        return callSiteCache12[2];
    }

    /**
     * Same steps as linkVirtualC, using slot 0. For example, for type (SolsaVo, ButtonScreen)void,
     * the lookup searches the named class for a method of type (ButtonScreen)void.
     */
    private static Object linkVirtualA(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache12 == null) {
            callSiteCache12 = new Object[3];
        }

        if (callSiteCache12[0] == null) {
            callSiteCache12[0] = (new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type)));
        }

        return callSiteCache12[0];
    }

    /**
     * Same steps using slot 1, but the class and method names come from StringTable rather than a
     * decoder.
     */
    private static Object linkVirtualB(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache12 == null) {
            callSiteCache12 = new Object[3];
        }

        if (callSiteCache12[1] == null) {
            callSiteCache12[1] = (new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type)));
        }

        return callSiteCache12[1];
    }

    /**
     * Cell 0 holds the resolved call site or its link error. On first use the site is built from
     * bootstrap0's handle with the lookup, an empty name and the site type. On failure a
     * LinkageError is stored instead, so every later call rethrows the same error without
     * retrying.
     */
    private static void invokeSite0(ru.solsavo.client.SolsaVo game, ButtonScreen parent) {
        MessageScreen.CallSiteCellW linked = CallSiteCellW.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCellW.keep(0, CallSiteCellW.site(bootstrap0(), MethodHandles.lookup(), "", bootstrapType1()), null);
            } catch (LinkageError exception) {
                linked = CallSiteCellW.keep(0, null, exception);
            }
        }

        // invokeExact needs the static argument types to equal the site type exactly. Any
        // Throwable from the target, checked ones included, leaves through pass unchanged.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(game, parent);
        } catch (Throwable exception) {
            throw CallSiteCellW.pass(exception);
        }

    }

    /**
     * Cell 1 caches the static bootstrap handle of type (Object, String, MethodType)Object found
     * on this class. Reflective failures are turned into the matching LinkageError by failure, and
     * either outcome is stored so the lookup happens once.
     */
    private static MethodHandle bootstrap0() {
        MessageScreen.CallSiteCellW linked = CallSiteCellW.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCellW.keep(1, MethodHandles.lookup().findStatic(MessageScreen.class, "", bootstrapType0()), null);
            } catch (ReflectiveOperationException exception) {
                linked = CallSiteCellW.keep(1, null, CallSiteCellW.failure(exception));
            } catch (LinkageError exception) {
                linked = CallSiteCellW.keep(1, null, exception);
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
        return MethodType.methodType(Void.TYPE, parameters);
    }


    /**
     * Cells 2 and 3 follow the site 0 pattern for type (StringBuilder)String. The cast to String
     * is needed so invokeExact sees the declared return type.
     */
    private static String invokeSite1(StringBuilder p0) {
        MessageScreen.CallSiteCellW linked = CallSiteCellW.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCellW.keep(2, CallSiteCellW.site(bootstrap1(), MethodHandles.lookup(), "", bootstrapType2()), null);
            } catch (LinkageError exception) {
                linked = CallSiteCellW.keep(2, null, exception);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable exception) {
            throw CallSiteCellW.pass(exception);
        }

    }

    /**
     * Same as bootstrap0 but cached in cell 3, so each site keeps its own bootstrap entry.
     */
    private static MethodHandle bootstrap1() {
        MessageScreen.CallSiteCellW linked = CallSiteCellW.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCellW.keep(3, MethodHandles.lookup().findStatic(MessageScreen.class, "", bootstrapType0()), null);
            } catch (ReflectiveOperationException exception) {
                linked = CallSiteCellW.keep(3, null, CallSiteCellW.failure(exception));
            } catch (LinkageError exception) {
                linked = CallSiteCellW.keep(3, null, exception);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType2() {
        Class<?>[] parameters = new Class<?>[]{StringBuilder.class};
        return MethodType.methodType(String.class, parameters);
    }


    /**
     * Cells 4 and 5 serve the (StringBuilder, String)StringBuilder site, whose result feeds
     * invokeSite1 when the button label is built.
     */
    private static StringBuilder invokeSite2(StringBuilder p0, String p1) {
        MessageScreen.CallSiteCellW linked = CallSiteCellW.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCellW.keep(4, CallSiteCellW.site(bootstrap2(), MethodHandles.lookup(), "", bootstrapType3()), null);
            } catch (LinkageError exception) {
                linked = CallSiteCellW.keep(4, null, exception);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable exception) {
            throw CallSiteCellW.pass(exception);
        }

    }

    private static MethodHandle bootstrap2() {
        MessageScreen.CallSiteCellW linked = CallSiteCellW.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCellW.keep(5, MethodHandles.lookup().findStatic(MessageScreen.class, "", bootstrapType0()), null);
            } catch (ReflectiveOperationException exception) {
                linked = CallSiteCellW.keep(5, null, CallSiteCellW.failure(exception));
            } catch (LinkageError exception) {
                linked = CallSiteCellW.keep(5, null, exception);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType3() {
        Class<?>[] parameters = new Class<?>[]{StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * A write-once cell for one link result, holding either a value or a LinkageError. cells has
     * six slots, used as site/bootstrap pairs at 0-1, 2-3 and 4-5.
     */
    private static final class CallSiteCellW {
        static final AtomicReferenceArray<MessageScreen.CallSiteCellW> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        CallSiteCellW(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps only the first result stored in a slot. A thread that lost a race
         * gets the winner's cell back, so all callers see one outcome.
         */
        static MessageScreen.CallSiteCellW keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new MessageScreen.CallSiteCellW(value, error));
            return (MessageScreen.CallSiteCellW)cells.get(cell);
        }

        /**
         * The stored error is rethrown on every call, so a failed link fails the same way each
         * time.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Runs the bootstrap with (lookup, name, type), where arguments[2] is the requested type.
         * Results that are not a CallSite, or whose target type differs, are rejected. Errors pass
         * through, and any other Throwable is wrapped in BootstrapMethodError.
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
         * Requires at least two parameters with a Lookup first. It then runs the bootstrap and
         * passes the result through an identity handle of the class in arguments[2], which
         * converts it to that type.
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
         * Maps a reflective failure to a LinkageError. An existing LinkageError cause is returned
         * as is; otherwise later checks override the default. For example, ClassNotFoundException
         * stays IncompatibleClassChangeError, while NoSuchMethodException becomes
         * NoSuchMethodError. The cause is the original cause, or the exception itself if it had
         * none.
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
         * Throws its argument as a generic T, which callers infer as unchecked, so checked
         * exceptions leave without a throws clause. The RuntimeException return type only lets
         * callers write throw; the method never returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable exception) throws T {
            throw (T)exception;
        }
    }
}
