/*
 * Draws a small textured square particle cut from a block's texture, as a quad facing the camera.
 * The constructor copies a tile index and gravity from the block, sets a grey tint and halves the
 * inherited scale. renderParticle picks a patch of a 16 by 16 tile grid, interpolates the position
 * by partialTicks and emits four corners. Its color and vertex calls go through method-handle call
 * sites that are linked on first use and cached in Linkage's seven shared cells. A failed link is
 * cached as its error and thrown again on every later call through that cell.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class TerrainParticle extends SmokeParticle {
    public TerrainParticle(World world, float x, float y, float z, float vx, float vy, float vz, Block block) {
        super(world, x, y, z, vx, vy, vz);
        // The inherited textureIndex takes the block's metadataLevel, and gravity takes its
        // friction.
        textureIndex = block.metadataLevel;
        gravity = block.friction;
        // A grey of 0.6 on every channel, later multiplied by brightness in renderParticle.
        colorBlue = colorGreen = colorRed = 0.6F;
        particleScale /= 2F;
    }

    @Override
    public final int getFxLayer() {
        return 1;
    }

    @Override
    public final void renderParticle(VertexBatcher tessellator, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {
        // Column is textureIndex % 16, shifted by jitterA quarters of a tile; for example,
        // textureIndex 35 and jitterA 2 give (3 + 0.5) / 16 = 0.21875.
        float minU = (textureIndex % 16 + jitterA / 4F) / 16F;
        // The width 0.015609375 is just under 1/64, a quarter of one tile, so the quad samples a
        // quarter-tile patch.
        float maxU = minU + 0.015609375F;
        // The row uses integer division: textureIndex 35 gives row 2, then (2 + jitterB / 4) / 16.
        float minV = ((textureIndex / 16) + jitterB / 4F) / 16F;
        float maxV = minV + 0.015609375F;
        // Half the quad's edge length in world units; the corners below add or subtract it along
        // each axis.
        float scale = 0.1F * particleScale;
        // Blends the previous and current positions: prevX 10, posX 11 and partialTicks 0.25 give
        // 10.25.
        float pX = prevX + (posX - prevX) * partialTicks;
        float pY = prevY + (posY - prevY) * partialTicks;
        float pZ = prevZ + (posZ - prevZ) * partialTicks;
        float brightness = getBrightness();
        // The color is set before the four corners so that they take this tint.
        setColor(tessellator, brightness * colorRed, brightness * colorGreen, brightness * colorBlue);
        // Each corner combines the rotX/rotXZ/rotZ axis and the rotYZ/rotXY axis with opposite
        // signs, and its texture corner matches its spatial corner.
        addVertexA(tessellator, pX - rotX * scale - rotYZ * scale, pY - rotXZ * scale, pZ - rotZ * scale - rotXY * scale, minU, maxV);
        addVertexB(tessellator, pX - rotX * scale + rotYZ * scale, pY + rotXZ * scale, pZ - rotZ * scale + rotXY * scale, minU, minV);
        addVertexC(tessellator, pX + rotX * scale + rotYZ * scale, pY + rotXZ * scale, pZ + rotZ * scale + rotXY * scale, maxU, minV);
        addVertexD(tessellator, pX + rotX * scale - rotYZ * scale, pY - rotXZ * scale, pZ + rotZ * scale - rotXY * scale, maxU, maxV);
    }

    /**
     * Lazily creates the shared two-slot cache and stores in slot 1 a ConstantCallSite over a
     * virtual method found by class and method name. The call-site type's first parameter is the
     * receiver, so it is dropped for findVirtual, and asType restores the full type. The caller
     * and name arguments are not read, and once slot 1 is filled it is returned as is.
     */
    private static Object bootstrapSecondary(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[2];
        }
        if (callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[1];
    }

    /**
     * Same pattern as bootstrapSecondary, but it uses slot 0 and SymbolDecoder for the class and
     * method names.
     */
    private static Object bootstrapPrimary(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[2];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")), SymbolDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }

    /**
     * Cell 0 caches the call site. On first use it is built by calling the bootstrap handle with a
     * lookup, an empty name and colorType. invokeExact needs the static argument types to match
     * colorType exactly, which these parameters do.
     */
    private static void setColor(VertexBatcher tessellator, float par1, float par2, float par3) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(colorBootstrap(), MethodHandles.lookup(), "", colorType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(tessellator, par1, par2, par3);
        } catch (Throwable thrown) {
            // pass throws the original throwable unchanged, checked or not; the throw here only
            // satisfies the compiler.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1 caches a handle to a static method of this class with bootstrapType. A reflective
     * failure is turned into a LinkageError by failure and kept, so each later call throws it
     * again.
     */
    private static MethodHandle colorBootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(TerrainParticle.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the signature that both bootstrap methods share: (Object, String, MethodType)
     * returning Object.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Receiver plus three floats, the argument shape setColor passes.
     */
    private static MethodType colorType() {
        Class<?>[] parameters = {VertexBatcher.class, float.class, float.class, float.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Same linking pattern as setColor, using cell 2 and vertexType. All four corner methods share
     * the bootstrap handle in cell 3 but keep separate call sites.
     */
    private static void addVertexA(VertexBatcher par1Tessellator, float par2, float par3, float par4, float par5, float par6) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(par1Tessellator, par2, par3, par4, par5, par6);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 3 caches the bootstrap handle used by all four corner call sites.
     */
    private static MethodHandle vertexBootstrap() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(TerrainParticle.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Receiver plus x, y, z, u and v, in the order the corner methods pass them.
     */
    private static MethodType vertexType() {
        Class<?>[] parameters = {VertexBatcher.class, float.class, float.class, float.class, float.class, float.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Corner B, linked through cell 4.
     */
    private static void addVertexB(VertexBatcher par1Tessellator, float par2, float par3, float par4, float par5, float par6) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(par1Tessellator, par2, par3, par4, par5, par6);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Corner C, linked through cell 5.
     */
    private static void addVertexC(VertexBatcher par1Tessellator, float par2, float par3, float par4, float par5, float par6) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(par1Tessellator, par2, par3, par4, par5, par6);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Corner D, linked through cell 6.
     */
    private static void addVertexD(VertexBatcher par1Tessellator, float par2, float par3, float par4, float par5, float par6) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(par1Tessellator, par2, par3, par4, par5, par6);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Lazily linked call sites and bootstrap handles, one cell per link. */
    private static final class Linkage {
        /**
         * Cell 0 holds the color site, 1 the color bootstrap, 2 corner A, 3 the vertex bootstrap,
         * and 4 to 6 corners B to D.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(7);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs a result only into an empty cell. When threads race, the first
         * stored result wins and every caller gets that one back.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cell holds either a value or an error; a stored error is thrown on each call.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The bootstrap is called with (lookup, name, type). The result must be a CallSite whose
         * target type equals arguments[2], or a ClassCastException or WrongMethodTypeException is
         * raised. That exception, being a Throwable but not an Error, is then wrapped in
         * BootstrapMethodError, while Errors pass through unchanged.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters whose first is Lookup. The result goes
         * through an identity handle of the class in arguments[2], which casts it, or unboxes it
         * for a primitive class.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError. For example, a
         * NoSuchMethodException becomes a NoSuchMethodError with the same message, whose cause is
         * the exception's own cause or, if it has none, the exception itself. A cause that is
         * already a LinkageError is returned directly.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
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

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Two slots shared by the bootstrap methods: 0 for bootstrapPrimary and 1 for
     * bootstrapSecondary. The array is created on first use.
     */
    private static transient volatile Object[] callSiteCache;
}
