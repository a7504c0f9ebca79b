package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Each method here links one call site on first use and caches it in its own numbered slot of
 * CallSiteCell.cells. Slots 30 to 66 are all taken, each exactly once, and two of them (34 and 58)
 * hold method handles, not call sites. A new entry needs an unused number, or it will read
 * whatever another entry cached there.
 */
public final class BlockRenderer {

    // Each call site is linked on first use and cached in its slot; a linkage failure is cached too.
    private static boolean canRenderSide25(Block block, World world, int x, int y, int z, int side) {
        // Slot 30 belongs to this entry alone. The other canRenderSide entries (slots 35, 39, 43,
        // 47, 51) link the same name and type separately, so each slot links and fails on its own.
        CallSiteCell cell = CallSiteCell.cells.get(30);
        // Two threads can both find the slot empty and both link it. Which result stays in the
        // slot is decided by keep, and each thread goes on with the cell that keep returned.
        if (cell == null) {
            try {
                // Only LinkageError is caught and cached. Any other exception from site(...)
                // escapes with the slot still null, so the next call tries to link again.
                cell = CallSiteCell.keep(30, CallSiteCell.site(handleCanRenderSide(), MethodHandles.lookup(), "\u5216", typeCanRenderSide()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(30, null, error);
            }
        }
        try {
            // invokeExact needs the static types here to match typeCanRenderSide() exactly,
            // including the (boolean) cast on the result. Casting to Boolean or passing a wider
            // argument type makes the call throw WrongMethodTypeException at run time, not at
            // compile time.
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler treat this branch as ending, so no return value
            // is needed after it. Anything the target throws, checked or not, leaves through pass,
            // because the method declares no throws clause.
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The ambient-occlusion entries use slots 31, 36, 40, 44, 48, 52, 55, 59, 63 and 66. They all
     * share the name and type, but each keeps its own cached site.
     */
    private static float getAmbientOcclusion26(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(31);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(31, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(31, null, error);
            }
        }
        try {
            // The (float) cast must stay float to match typeAmbientOcclusion() for invokeExact.
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The setColor entries use slots 32, 37, 41, 45, 49, 53, 56, 60 and 64.
     */
    private static void setColor27(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(32);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(32, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(32, null, error);
            }
        }
        // The target returns void, so invokeExact is used as a plain statement. Assigning its
        // result would change the expected return type and break the exact match.
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The light-opacity entries use slots 33, 38, 42, 46, 50, 54 and 65, and all link through the
     * handle kept in slot 34.
     */
    private static int getLightOpacity28(Block block, int meta) {
        CallSiteCell cell = CallSiteCell.cells.get(33);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(33, CallSiteCell.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(33, null, error);
            }
        }
        try {
            // The (int) cast is part of the exact type check and must agree with
            // typeLightOpacity().
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Every light-opacity entry calls this while linking, but the lookup result is cached in slot
     * 34, so the lookup itself runs once per cached result.
     */
    private static MethodHandle handleLightOpacity() {
        CallSiteCell cell = CallSiteCell.cells.get(34);
        if (cell == null) {
            try {
                // findStatic needs a static method of this class with exactly this name and the
                // type from typeStaticLookup(). Renaming that method or changing its type compiles
                // cleanly and only fails at the first light-opacity call.
                cell = CallSiteCell.keep(34, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u5d55", typeStaticLookup()), null);
            } catch (ReflectiveOperationException error) {
                // The checked failures of findStatic are turned into a throwable by failure before
                // they are cached. A LinkageError is stored as it is.
                cell = CallSiteCell.keep(34, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(34, null, error);
            }
        }
        // Slot 34 must only ever hold this handle. A call site cached there by another entry would
        // fail this cast.
        return (MethodHandle) cell.get();
    }

    private static MethodType typeLightOpacity() {
        // The type (Block, int) returning int must match the arguments and the (int) cast in every
        // getLightOpacity entry. A new array is built on each call, but this runs only while a
        // slot is first linked.
        Class<?>[] parameters = new Class<?>[]{Block.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * This repeats canRenderSide25 with slot 35. Keeping a separate slot means a failure cached
     * here does not affect slot 30.
     */
    private static boolean canRenderSide29(Block block, World world, int x, int y, int z, int side) {
        CallSiteCell cell = CallSiteCell.cells.get(35);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(35, CallSiteCell.site(handleCanRenderSide(), MethodHandles.lookup(), "\u5216", typeCanRenderSide()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(35, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float getAmbientOcclusion30(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(36);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(36, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(36, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setColor31(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(37);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(37, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(37, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int getLightOpacity32(Block block, int meta) {
        CallSiteCell cell = CallSiteCell.cells.get(38);
        if (cell == null) {
            try {
                // Linking this slot calls handleLightOpacity(), so a failure cached in slot 34
                // also keeps this slot from linking.
                cell = CallSiteCell.keep(38, CallSiteCell.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(38, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean canRenderSide33(Block block, World world, int x, int y, int z, int side) {
        CallSiteCell cell = CallSiteCell.cells.get(39);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(39, CallSiteCell.site(handleCanRenderSide(), MethodHandles.lookup(), "\u5216", typeCanRenderSide()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(39, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float getAmbientOcclusion34(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(40);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(40, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(40, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setColor35(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(41);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(41, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(41, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int getLightOpacity36(Block block, int meta) {
        CallSiteCell cell = CallSiteCell.cells.get(42);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(42, CallSiteCell.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(42, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean canRenderSide37(Block block, World world, int x, int y, int z, int side) {
        CallSiteCell cell = CallSiteCell.cells.get(43);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(43, CallSiteCell.site(handleCanRenderSide(), MethodHandles.lookup(), "\u5216", typeCanRenderSide()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(43, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float getAmbientOcclusion38(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(44);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(44, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(44, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setColor39(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(45);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(45, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(45, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int getLightOpacity40(Block block, int meta) {
        CallSiteCell cell = CallSiteCell.cells.get(46);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(46, CallSiteCell.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(46, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean canRenderSide41(Block block, World world, int x, int y, int z, int side) {
        CallSiteCell cell = CallSiteCell.cells.get(47);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(47, CallSiteCell.site(handleCanRenderSide(), MethodHandles.lookup(), "\u5216", typeCanRenderSide()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(47, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float getAmbientOcclusion42(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(48);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(48, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(48, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setColor43(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(49);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(49, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(49, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int getLightOpacity44(Block block, int meta) {
        CallSiteCell cell = CallSiteCell.cells.get(50);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(50, CallSiteCell.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(50, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean canRenderSide45(Block block, World world, int x, int y, int z, int side) {
        CallSiteCell cell = CallSiteCell.cells.get(51);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(51, CallSiteCell.site(handleCanRenderSide(), MethodHandles.lookup(), "\u5216", typeCanRenderSide()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(51, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float getAmbientOcclusion46(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(52);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(52, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(52, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setColor47(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(53);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(53, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(53, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int getLightOpacity48(Block block, int meta) {
        CallSiteCell cell = CallSiteCell.cells.get(54);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(54, CallSiteCell.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(54, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float getAmbientOcclusion49(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(55);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(55, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(55, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setColor50(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(56);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(56, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(56, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The metadata entries use slots 57, 61 and 62, and all link through the handle kept in slot
     * 58.
     */
    private static byte getMetadataAt51(World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(57);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(57, CallSiteCell.site(handleMetadataAt(), MethodHandles.lookup(), "\u855c", typeMetadataAt()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(57, null, error);
            }
        }
        try {
            // The (byte) cast must match the byte return in typeMetadataAt(). Reading the result
            // as int here fails the exact type check.
            return (byte) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Every metadata entry calls this while linking. The handle, or the failure, is cached in slot
     * 58, so the lookup result is reused.
     */
    private static MethodHandle handleMetadataAt() {
        CallSiteCell cell = CallSiteCell.cells.get(58);
        if (cell == null) {
            try {
                // As with slot 34, the target must be a static method of this class with this name
                // and the type from typeStaticLookup(). A mismatch only shows at the first
                // metadata call.
                cell = CallSiteCell.keep(58, MethodHandles.lookup().findStatic(BlockRenderer.class, "\ua889", typeStaticLookup()), null);
            } catch (ReflectiveOperationException error) {
                cell = CallSiteCell.keep(58, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(58, null, error);
            }
        }
        // Slot 58 must only hold this handle, or this cast fails.
        return (MethodHandle) cell.get();
    }

    private static MethodType typeMetadataAt() {
        // Changing the byte return here without changing the (byte) casts in the getMetadataAt
        // entries makes every one of them throw WrongMethodTypeException.
        Class<?>[] parameters = new Class<?>[]{World.class, int.class, int.class, int.class};
        return MethodType.methodType(byte.class, parameters);
    }

    private static float getAmbientOcclusion52(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(59);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(59, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(59, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setColor53(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(60);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(60, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(60, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static byte getMetadataAt54(World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(61);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(61, CallSiteCell.site(handleMetadataAt(), MethodHandles.lookup(), "\u855c", typeMetadataAt()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(61, null, error);
            }
        }
        try {
            return (byte) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static byte getMetadataAt55(World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(62);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(62, CallSiteCell.site(handleMetadataAt(), MethodHandles.lookup(), "\u855c", typeMetadataAt()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(62, null, error);
            }
        }
        try {
            return (byte) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float getAmbientOcclusion56(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(63);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(63, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(63, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setColor57(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell cell = CallSiteCell.cells.get(64);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(64, CallSiteCell.site(handleSetColor(), MethodHandles.lookup(), "\u6f54", typeSetColor()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(64, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int getLightOpacity58(Block block, int meta) {
        CallSiteCell cell = CallSiteCell.cells.get(65);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(65, CallSiteCell.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(65, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float getAmbientOcclusion59(Block block, World world, int x, int y, int z) {
        CallSiteCell cell = CallSiteCell.cells.get(66);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(66, CallSiteCell.site(handleAmbientOcclusion(), MethodHandles.lookup(), "\u816f", typeAmbientOcclusion()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(66, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

}
