/*
 * Registers twenty shaped rules with a PatternRegistry by crossing the five materials in row 0 of
 * constantTable with the four output rows below them. Each rule pairs an output with a
 * three-string layout, with '#' keyed to Item.HANDLE and 'X' to the material. The registry call
 * and the boxing of each key character go through call sites linked on first use. A helper reads
 * its slot in LinkageCell.cells, builds the site from a bootstrap handle if the slot is empty,
 * then invokes the site's target. A slot keeps its first outcome, so a link that failed rethrows
 * the same error on every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ConstantTableWriter {

    /**
     * Layouts indexed by output row: stringTable[r] goes with constantTable[r + 1], so it needs at
     * least constantTable.length - 1 rows, here four. Each row's three strings are passed together
     * as one rule's layout.
     */
    private String[][] stringTable = new String[][]{
        {
            StringDecoderC.decode(""), StringDecoderC.decode(""), StringDecoderC.decode("")
        },
        {
            StringDecoderC.decode(""), StringDecoderC.decode(""), StringDecoderC.decode("")
        },
        {
            StringDecoderC.decode(""), StringDecoderC.decode(""), StringDecoderC.decode("")
        },
        {
            StringDecoderC.decode(""), StringDecoderC.decode(""), StringDecoderC.decode("")
        }
    };

    /**
     * Row 0 holds the five materials, one per column; rows 1 to 4 hold the output made from the
     * material at the top of the same column. emit casts every entry below row 0 to Item, while
     * row 0 may mix Block and Item values.
     */
    private Object[][] constantTable = new Object[][]{
        {
            Block.WOOD_PLANKS, Block.COBBLESTONE, Item.TIER_THREE_MATERIAL, Item.TIER_FOUR_MATERIAL, Item.TIER_FIVE_MATERIAL
        },
        {
            Item.WOODEN_FIRST_TOOL, Item.STONE_FIRST_TOOL, Item.TIER_THREE_FIRST_TOOL, Item.TIER_FOUR_FIRST_TOOL, Item.TIER_FIVE_FIRST_TOOL
        },
        {
            Item.WOODEN_SECOND_TOOL, Item.STONE_SECOND_TOOL, Item.TIER_THREE_SECOND_TOOL, Item.TIER_FOUR_SECOND_TOOL, Item.TIER_FIVE_SECOND_TOOL
        },
        {
            Item.WOODEN_THIRD_TOOL, Item.STONE_THIRD_TOOL, Item.TIER_THREE_THIRD_TOOL, Item.TIER_FOUR_THIRD_TOOL, Item.TIER_FIVE_THIRD_TOOL
        },
        {
            Item.WOODEN_FOURTH_TOOL, Item.STONE_FOURTH_TOOL, Item.TIER_THREE_FOURTH_TOOL, Item.TIER_FOUR_FOURTH_TOOL, Item.TIER_FIVE_FOURTH_TOOL
        }
    };

    public final void emit(PatternRegistry registry) {
        for (int column = 0; column < constantTable[0].length; column++) {
            Object material = constantTable[0][column];
            // Stops at length - 1 because row 0 is the material row. For example, column 1 and row
            // 2 give output constantTable[3][1], Item.STONE_THIRD_TOOL, with layout stringTable[2]
            // and COBBLESTONE as the 'X' ingredient.
            for (int row = 0; row < constantTable.length - 1; row++) {
                Item output = (Item) constantTable[row + 1][column];
                // The argument array is built left to right before addRule runs, so hashChar and
                // xChar link their sites first. The layout goes in as a single String[] element,
                // followed by key/value pairs.
                addRule(
                    registry,
                    new Tile(output),
                    new Object[]{
                        stringTable[row],
                        hashChar('#'),
                        Item.HANDLE,
                        xChar('X'),
                        material
                    }
                );
            }
        }
    }

    /**
     * Slot 0 caches the site built by findStaticSite and slot 1 the site built by findVirtualSite.
     * The array is created by whichever of the two runs first, and each slot is filled once and
     * then returned as is.
     */
    private static transient volatile Object[] bootstrapCache;
    // Call-site bootstraps; they are resolved reflectively, not called directly.
    private static Object findVirtualSite(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[2];
        }
        if (bootstrapCache[1] == null) {
            Class<?> clazz = Class.forName(StringDecoderA.decode(""));
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            // The site type carries the receiver as its first parameter. findVirtual wants the
            // type without it and adds it back, so the receiver is dropped for the lookup and
            // asType then adapts the handle to the full site type.
            MethodHandle target = lookup.findVirtual(clazz, StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type);
            bootstrapCache[1] = new ConstantCallSite(target);
        }
        return bootstrapCache[1];
    }
    /**
     * A static target takes no receiver, so the site type is used unchanged for the lookup.
     */
    private static Object findStaticSite(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[2];
        }
        if (bootstrapCache[0] == null) {
            Class<?> clazz = Class.forName(StringDecoderC.decode(""));
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            MethodHandle target = lookup.findStatic(clazz, StringDecoderC.decode(""), type).asType(type);
            bootstrapCache[0] = new ConstantCallSite(target);
        }
        return bootstrapCache[0];
    }

    /**
     * Records the outcome of linking one slot, either a value (a CallSite or a bootstrap
     * MethodHandle) or the LinkageError raised. Slots: 0 addRule's site, 1 its bootstrap handle, 2
     * hashChar's site, 3 the handle shared by both character helpers, 4 xChar's site.
     */
    private static final class LinkageCell {

        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(5);
        /**
         * compareAndSet only fills an empty slot, and the slot is read back afterwards. Threads
         * racing on a first link therefore all use the first stored cell, whether it holds a value
         * or an error.
         */
        static LinkageCell keep(int cell, Object value, LinkageError error) {
            LinkageCell result = new LinkageCell(value, error);
            cells.compareAndSet(cell, null, result);
            return cells.get(cell);
        }
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap with line as (lookup, name, expected type) and accepts only a
         * CallSite whose target type equals line[2]. The two exceptions thrown inside the try are
         * not Errors, so they leave wrapped in BootstrapMethodError; Errors pass through
         * unchanged.
         */
        static Object site(MethodHandle args, Object... line) {
            try {
                Object result = args.invokeWithArguments(line);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) result).getTarget().type().equals(line[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        static Object constant(MethodHandle args, Object... line) {
            try {
                if (args.type().parameterCount() < 2 || args.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) line[2]).invoke(args.invokeWithArguments(line));
            } catch (Error error) {
                throw error;
            } catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        /**
         * Maps a reflective failure to the matching LinkageError; any other exception, such as
         * ClassNotFoundException, becomes IncompatibleClassChangeError. A cause that is already a
         * LinkageError is returned unchanged.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            LinkageError result = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                result = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(e.getMessage());
            }
            result.initCause((e.getCause() == null ? e : e.getCause()));
            return result;
        }

        // Rethrows any throwable without wrapping it.
        static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
            // The unchecked cast lets checked throwables from invokeExact leave methods that
            // declare none. The return type only lets callers write throw pass(t).
            throw (T) e;
        }
    }
    /**
     * Registers one rule through the site in slot 0, typed (PatternRegistry, Tile, Object[])void.
     */
    private static void addRule(PatternRegistry p0, Tile p1, Object[] p2) {
        LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null) {
            try {
                // Any LinkageError, including one rethrown from slot 1 by addRuleBootstrap, is
                // stored in slot 0 so later calls fail at once with it.
                cell = LinkageCell.keep(0, LinkageCell.site(addRuleBootstrap(), MethodHandles.lookup(), "", addRuleType()), null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(0, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Looks up a static method of this class with bootstrapType and keeps it in slot 1. Reflective
     * failures are converted by failure and also kept.
     */
    private static MethodHandle addRuleBootstrap() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                cell = LinkageCell.keep(1, lookup.findStatic(ConstantTableWriter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cell = LinkageCell.keep(1, null, LinkageCell.failure(e));
            } catch (LinkageError error) {
                cell = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    /**
     * Matches the signature shared by findVirtualSite and findStaticSite.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class<?>[]{Object.class, String.class, MethodType.class});
    }

    private static MethodType addRuleType() {
        return MethodType.methodType(void.class, new Class<?>[]{PatternRegistry.class, Tile.class, Object[].class});
    }
    /**
     * Boxes '#' through the site in slot 2, typed (char)Character and linked from the handle in
     * slot 3.
     */
    private static Character hashChar(char p0) {
        LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(2, LinkageCell.site(charBootstrap(), MethodHandles.lookup(), "", charType()), null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(2, null, error);
            }
        }
        try {
            return (Character) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static MethodHandle charBootstrap() {
        LinkageCell cell = LinkageCell.cells.get(3);
        if (cell == null) {
            try {
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                cell = LinkageCell.keep(3, lookup.findStatic(ConstantTableWriter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cell = LinkageCell.keep(3, null, LinkageCell.failure(e));
            } catch (LinkageError error) {
                cell = LinkageCell.keep(3, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType charType() {
        return MethodType.methodType(Character.class, new Class<?>[]{char.class});
    }
    /**
     * Uses its own slot 4, so the 'X' site links and fails apart from the '#' site, though both
     * share one bootstrap and type.
     */
    private static Character xChar(char p0) {
        LinkageCell cell = LinkageCell.cells.get(4);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(4, LinkageCell.site(charBootstrap(), MethodHandles.lookup(), "", charType()), null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(4, null, error);
            }
        }
        try {
            return (Character) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }
}
