/*
 * Builds a furnace screen with three furnace slots, 27 main inventory slots and 9 hotbar slots,
 * then draws text labels and a textured background whose flame and arrow overlays are sized from
 * the furnace state. Every outside call (text drawing, texture lookup and binding, furnace
 * queries) goes through a private static helper. On first use the helper links a call site, keeps
 * it in a fixed CallLinkage cell and then invokes its target. Each helper uses its own cell, and
 * the bootstrap handle it links with sits in the next cell, so 13 cells cover all calls.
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

public final class FurnaceGui extends ItemContainerScreen {

    /**
     * Read only by drawBackgroundLayer, which asks it whether it is burning and how far the flame
     * and arrow overlays reach.
     */
    private FurnaceTileEntity furnace;
    // Call sites made by the bootstrap methods, one cell per bootstrap
    private static transient volatile Object[] callSites;

    public FurnaceGui(Inventory inventory, FurnaceTileEntity furnace) {
        new SingleStackInventory();
        this.furnace = furnace;
        // Furnace slots 0 and 1 share the column at x 56, one above the other, and slot 2 sits
        // apart at x 116.
        this.slots.add(new Slot(this, furnace, 0, 56, 17));
        this.slots.add(new Slot(this, furnace, 1, 56, 53));
        this.slots.add(new Slot(this, furnace, 2, 116, 35));

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Inventory index column + (row + 1) * 9 runs from 9 to 35 and leaves 0 to 8 for
                // the hotbar; row 2, column 8 gives index 35 at (152, 120).
                this.slots.add(new Slot(this, inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            // Hotbar indices 0 to 8 sit at y 142, 4 pixels below where a fourth grid row would
            // fall (120 + 18 = 138).
            this.slots.add(new Slot(this, inventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    protected final void drawForegroundLayer() {
        // Both labels use the same color value, so changing one without the other makes them
        // differ.
        drawTitleText(fontRenderer, StringDecoder.decode(""), 60, 6, 4210752);
        // The label's y is measured up from the bottom edge; for a guiHeight of 166 it is 166 - 96
        // + 2 = 72.
        drawPlayerLabel(fontRenderer, StringDecoder.decode(""), 8, (this.guiHeight - 96) + 2, 4210752);
    }

    @Override
    protected final void drawBackgroundLayer() {
        // The texture id must be looked up before binding it on the next steps.
        int texture = lookupTextureId(this.game.textures,
                PathDecoder.decode(""));
        // Resets the GL color to opaque white so earlier color state does not tint the background
        // texture.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        bindTexture(texture);
        // Centers the panel; for a width of 320 and a guiWidth of 176 the left edge is at 72.
        int xOffset = (this.width - this.guiWidth) / 2;
        int yOffset = (this.height - this.guiHeight) / 2;
        this.drawTexturedModalRect(xOffset, yOffset, 0, 0, this.guiWidth, this.guiHeight);
        // The flame overlay is drawn only while the furnace reports burning; the arrow below is
        // always drawn.
        if (furnaceIsBurning(furnace)) {
            int scale = burnTimeScale(furnace);
            // The flame grows upward from a fixed bottom: with scale 12 it copies 14 rows from
            // source y 0 to yOffset + 36, and with scale 0 it copies 2 rows from source y 12 to
            // yOffset + 48.
            this.drawTexturedModalRect(xOffset + 56, yOffset + 36 + 12 - scale, 176, 12 - scale, 14, scale + 2);
        }

        // The arrow grows rightward with width cookProgress + 1, so a progress of 0 still draws a
        // one-pixel sliver.
        this.drawTexturedModalRect(xOffset + 79, yOffset + 34, 176, 14, cookProgress(furnace) + 1, 16);
    }

    // Bootstrap methods: each links a virtual (or static) call once and caches the call site in its cell
    private static Object bootstrapVirtualCell5(Object o, String s, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // The shared array is created by whichever bootstrap runs first, and every bootstrap fills
        // only its own entry.
        if (callSites == null) {
            callSites = new Object[6];
        }
        if (callSites[5] == null) {
            // The call's type includes the receiver as its first parameter, while findVirtual
            // expects a type without it; dropping parameter 0 finds the method and asType adapts
            // the handle back to the call's full type.
            callSites[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkNameDecoder.decode("")), LinkNameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[5];
    }

    /**
     * Same scheme as the other virtual bootstraps, filling entry 4; the incoming object and name
     * are ignored and the target comes from decoded strings.
     */
    private static Object bootstrapVirtualCell4(Object o, String s, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[6];
        }
        if (callSites[4] == null) {
            callSites[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[4];
    }

    private static Object bootstrapVirtualCell3(Object o, String s, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[6];
        }
        if (callSites[3] == null) {
            callSites[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkNameDecoder.decode("")), LinkNameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[3];
    }

    /**
     * Entry 0 is linked the same way; once stored, later calls return the same call site.
     */
    private static Object bootstrapVirtualCell0(Object o, String s, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[6];
        }
        if (callSites[0] == null) {
            callSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[0];
    }

    private static Object bootstrapStaticCell2(Object o, String s, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[6];
        }
        if (callSites[2] == null) {
            // A static target has no receiver, so the call's type is used as is, with nothing
            // dropped.
            callSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StaticNameDecoder.decode("")), StaticNameDecoder.decode(""), type).asType(type));
        }
        return callSites[2];
    }

    private static Object bootstrapVirtualCell1(Object o, String s, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[6];
        }
        if (callSites[1] == null) {
            callSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[1];
    }

    private static void drawTitleText(FontRenderer renderer, String text, int x, int y, int color) {
        // Cell 0 holds this call's linked site, or the error from a failed attempt.
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                // Runs the bootstrap with a lookup, a name and the exact call type; site checks
                // that the result is a CallSite with that type.
                linked = CallLinkage.keep(0, CallLinkage.site(drawTextBootstrap(), MethodHandles.lookup(), "", drawTextType()), null);
            } catch (LinkageError error) {
                // Storing the error means every later call rethrows the same failure instead of
                // trying to link again.
                linked = CallLinkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, text, x, y, color);
        } catch (Throwable thrown) {
            // pass throws the caught object unchanged, checked or not, so the outer throw is never
            // reached and only marks the path as ending.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Shared by drawTitleText and drawPlayerLabel as their bootstrap handle, kept in cell 1.
     */
    private static MethodHandle drawTextBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                // Finds a static method of this class with the three-argument bootstrap signature.
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(FurnaceGui.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure is turned into a LinkageError so it can be stored in the
                // cell like any other link error.
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the bootstrap methods above: an Object, a String and a MethodType, returning Object.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * The target's type must equal this exactly, and invokeExact in the callers must pass exactly
     * these argument types.
     */
    private static MethodType drawTextType() {
        Class<?>[] parameters = {FontRenderer.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Uses the same bootstrap handle as drawTitleText but its own cell 2, so each of the two calls
     * gets a separate call site.
     */
    private static void drawPlayerLabel(FontRenderer renderer, String text, int x, int y, int color) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(drawTextBootstrap(), MethodHandles.lookup(), "", drawTextType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, text, x, y, color);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 3 and 4 hold this call's site and bootstrap handle.
     */
    private static int lookupTextureId(TextureManager manager, String path) {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, CallLinkage.site(textureIdBootstrap(), MethodHandles.lookup(), "", textureIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }
        try {
            // The (int) cast makes the call's return type int, which invokeExact needs to match
            // the linked type.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(manager, path);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 4 keeps the bootstrap handle used to link the texture lookup.
     */
    private static MethodHandle textureIdBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, MethodHandles.lookup().findStatic(FurnaceGui.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(4, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType textureIdType() {
        Class<?>[] parameters = {TextureManager.class, String.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cells 5 and 6 hold this call's site and bootstrap handle.
     */
    private static void bindTexture(int texture) {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, CallLinkage.site(bindTextureBootstrap(), MethodHandles.lookup(), "", bindTextureType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(texture);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 6 keeps the bootstrap handle used to link the texture bind.
     */
    private static MethodHandle bindTextureBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, MethodHandles.lookup().findStatic(FurnaceGui.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(6, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bindTextureType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cells 7 and 8 hold this call's site and bootstrap handle.
     */
    private static boolean furnaceIsBurning(FurnaceTileEntity furnace) {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, CallLinkage.site(burningBootstrap(), MethodHandles.lookup(), "", burningType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }
        try {
            // The boolean cast fixes the return type for invokeExact to match burningType.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(furnace);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 8 keeps the bootstrap handle used to link the burning check.
     */
    private static MethodHandle burningBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, MethodHandles.lookup().findStatic(FurnaceGui.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(8, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType burningType() {
        Class<?>[] parameters = {FurnaceTileEntity.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Cells 9 and 10 hold this call's site and bootstrap handle; its type comes from
     * furnaceIntType.
     */
    private static int burnTimeScale(FurnaceTileEntity furnace) {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, CallLinkage.site(burnTimeBootstrap(), MethodHandles.lookup(), "", furnaceIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(furnace);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 10 keeps the bootstrap handle used to link the burn time query.
     */
    private static MethodHandle burnTimeBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, MethodHandles.lookup().findStatic(FurnaceGui.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(10, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Shared by burnTimeScale and cookProgress, which both take the furnace and return an int.
     */
    private static MethodType furnaceIntType() {
        Class<?>[] parameters = {FurnaceTileEntity.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cells 11 and 12 hold this call's site and bootstrap handle.
     */
    private static int cookProgress(FurnaceTileEntity furnace) {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, CallLinkage.site(cookProgressBootstrap(), MethodHandles.lookup(), "", furnaceIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(furnace);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 12 keeps the bootstrap handle used to link the cook progress query.
     */
    private static MethodHandle cookProgressBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, MethodHandles.lookup().findStatic(FurnaceGui.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(12, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    // Lazily links call sites; a link failure is kept in its cell and rethrown on every use
    private static final class CallLinkage {

        /**
         * 13 cells, numbered 0 to 12, one for each helper above; a cell stays empty until first
         * use.
         */
        static final AtomicReferenceArray<CallLinkage> cells
                = new AtomicReferenceArray<>(13);
        /**
         * The linked site or handle; it is stored as null when error is set.
         */
        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallLinkage keep(int index, Object value,
                LinkageError error) {
            // Only an empty cell is filled, so when two threads race the first stored result wins
            // and is never replaced.
            cells.compareAndSet(index, null, new CallLinkage(value, error));
            // Returns whatever the cell holds, which may be another thread's result rather than
            // the one just built.
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                // A stored error is thrown again on each get, so a failed link fails every time it
                // is used.
                throw error;
            }
            return value;
        }

        /**
         * args are the lookup, the name and the requested type, with the type at index 2.
         */
        static Object site(MethodHandle via,
                Object... args) {
            try {
                Object cs = via.invokeWithArguments(args);
                if (!(cs instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target's type must equal the requested type; otherwise the later invokeExact
                // would fail at the call.
                if (!((CallSite) cs).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return cs;
            } catch (Error e) {
                // Errors pass through unchanged; any other throwable is wrapped in
                // BootstrapMethodError, a LinkageError the callers store.
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Requires a handle with at least two parameters whose first is a Lookup, then converts
         * its result to the class in args[2] through an identity handle.
         */
        static Object constant(MethodHandle via,
                Object... args) {
            try {
                if (via.type().parameterCount() < 2
                        || via.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(via.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise the exception maps to a matching
         * Error, with IncompatibleClassChangeError as the default.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }
            LinkageError exception = new IncompatibleClassChangeError(error.getMessage());

            if (error instanceof IllegalAccessException) {
                exception = new IllegalAccessError(error.getMessage());
            }

            if (error instanceof NoSuchMethodException) {
                exception = new NoSuchMethodError(error.getMessage());
            }

            if (error instanceof NoSuchFieldException) {
                exception = new NoSuchFieldError(error.getMessage());
            }
            // For example, a NoSuchMethodException without a cause becomes a NoSuchMethodError
            // whose cause is that exception.
            exception.initCause(error.getCause() == null ? error : error.getCause());
            return exception;
        }

        /**
         * T is inferred as RuntimeException at the call sites, so checked throwables leave without
         * being declared; the erased cast throws t as is.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
