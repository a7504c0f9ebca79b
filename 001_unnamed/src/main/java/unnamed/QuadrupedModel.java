/*
 * Builds a four-legged box model and poses it each frame. The constructor creates seven BoxModel
 * parts and passes each through an add-box helper and a translate helper. render first sets the
 * head and leg rotations, then draws the head, body and four legs. Every helper forwards its
 * arguments through a CallSite instead of a direct call: on first use it asks a bootstrap handle
 * for a site, checks the site's type, and stores the site or its LinkageError in its own cell of
 * CallLinkage.cells for later calls. The bootstrap methods resolve targets by reflection and keep
 * the resulting ConstantCallSite in callSiteCache slots.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Extends BaseModel and overrides its render and setRotationAngles. Its own state is the seven
 * part fields. All linkage state is static and shared by every instance.
 */
public final class QuadrupedModel extends BaseModel {

    /**
     * The head part is created at field initialisation, before the constructor body runs, while
     * the other parts are created in the constructor; each must exist before setRotationAngles
     * touches it.
     */
    private BoxModel head = new BoxModel(0, 0);
    /**
     * Set up with the same box numbers as the head, except the last argument is 0.5 instead of
     * 0.0.
     */
    private BoxModel hat;
    private BoxModel body;
    private BoxModel rightFrontLeg;
    private BoxModel leftFrontLeg;
    private BoxModel rightHindLeg;
    private BoxModel leftHindLeg;
    // Call sites built by the bootstrap methods, indexed by slot.
    private static transient volatile Object[] callSiteCache;

    /**
     * Each part is built, then passed to its add-box helper and then its translate helper, in that
     * order. Every helper links its own call site on first use, so the first instance constructed
     * pays the linking cost and any LinkageError surfaces here.
     */
    public QuadrupedModel() {
        addBox(this.head, -4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
        translate(this.head, 0.0F, 4.0F, 0.0F);
        this.hat = new BoxModel(32, 0);
        addHatBox(this.hat, -4.0F, -8.0F, -4.0F, 8, 8, 8, 0.5F);
        translateHat(this.hat, 0.0F, 4.0F, 0.0F);
        this.body = new BoxModel(16, 16);
        addBodyBox(this.body, -4.0F, 0.0F, -2.0F, 8, 12, 4, 0.0F);
        translateBody(this.body, 0.0F, 4.0F, 0.0F);
        // The four legs share box numbers and differ only in translation: x is -2 on the right and
        // 2 on the left, z is 4 for the front pair and -4 for the hind pair, and y is 16 for all.
        this.rightFrontLeg = new BoxModel(0, 16);
        addRightFrontLegBox(this.rightFrontLeg, -2.0F, 0.0F, -2.0F, 4, 6, 4, 0.0F);
        translateRightFrontLeg(this.rightFrontLeg, -2.0F, 16.0F, 4.0F);
        this.leftFrontLeg = new BoxModel(0, 16);
        addLeftFrontLegBox(this.leftFrontLeg, -2.0F, 0.0F, -2.0F, 4, 6, 4, 0.0F);
        translateLeftFrontLeg(this.leftFrontLeg, 2.0F, 16.0F, 4.0F);
        this.rightHindLeg = new BoxModel(0, 16);
        addRightHindLegBox(this.rightHindLeg, -2.0F, 0.0F, -2.0F, 4, 6, 4, 0.0F);
        translateRightHindLeg(this.rightHindLeg, -2.0F, 16.0F, -4.0F);
        this.leftHindLeg = new BoxModel(0, 16);
        addLeftHindLegBox(this.leftHindLeg, -2.0F, 0.0F, -2.0F, 4, 6, 4, 0.0F);
        translateLeftHindLeg(this.leftHindLeg, 2.0F, 16.0F, -4.0F);
    }

    @Override
    public final void render(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch) {
        // Angles are set before any part is drawn so this frame's inputs are used. Scale is fixed
        // at 1.0F here, and each part is drawn with 1.0F.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 1.0F);
        renderHead(this.head, 1.0F);
        renderBody(this.body, 1.0F);
        renderRightFrontLeg(this.rightFrontLeg, 1.0F);
        renderLeftFrontLeg(this.leftFrontLeg, 1.0F);
        renderRightHindLeg(this.rightHindLeg, 1.0F);
        renderLeftHindLeg(this.leftHindLeg, 1.0F);
    }

    @Override
    public final void setRotationAngles(float limbSwing, final float limbSwingAmount, final float ageInTicks, float netHeadYaw, final float headPitch, final float scale) {
        // Dividing by 57.295776, the number of degrees in a radian, turns degrees into radians: a
        // netHeadYaw of 90 gives about 1.5708.
        this.head.rotateY = netHeadYaw / 57.295776F;
        this.head.rotateX = headPitch / 57.295776F;
        // Each leg angle is the helper's result times 1.4 times limbSwingAmount. So a
        // limbSwingAmount of 0 leaves all four legs at 0 whenever the helper returns a finite
        // value.
        this.rightFrontLeg.rotateX = cosRightFrontLeg(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Adding 3.1415927 to the argument puts this leg and the right hind leg on one phase, and
        // the right front and left hind legs, which get no offset, on the other; for limbSwing 1
        // the two arguments are 0.6662 and about 3.8078.
        this.leftFrontLeg.rotateX = cosLeftFrontLeg(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
        this.rightHindLeg.rotateX = cosRightHindLeg(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
        this.leftHindLeg.rotateX = cosLeftHindLeg(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }

    /**
     * Bootstrap for slot 1: resolves a static method, with exactly the call site's type, on a
     * class named by NameCipher.decode, using this class's own MethodHandles.lookup(). It wraps
     * the method in a ConstantCallSite so the target never changes.
     */
    private static Object bootstrapStaticSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The shared array is created lazily by whichever bootstrap runs first; it has four slots,
        // one per bootstrap method.
        if (callSiteCache == null) {
            callSiteCache = new Object[4];
        }
        // Only a successful call fills the slot; later calls return the stored site. Exceptions
        // from Class.forName or the lookup leave the slot null, so the next call tries again.
        if (callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(NameCipher.decode("")), NameCipher.decode(""), type).asType(type));
        }
        return callSiteCache[1];
    }

    /**
     * Bootstrap for slot 2. findVirtual takes the method type without the receiver, so the first
     * parameter is dropped before lookup. asType(type) then restores the full type with the
     * receiver first, as the call site expects.
     */
    private static Object bootstrapVirtualSlot2(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[4];
        }
        if (callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameCodec.decode("")), NameCodec.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[2];
    }

    /**
     * Same steps as slot 2, but the class and method names come from NameScrambler.decode and the
     * site is kept in slot 3.
     */
    private static Object bootstrapVirtualSlot3(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[4];
        }
        if (callSiteCache[3] == null) {
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameScrambler.decode("")), NameScrambler.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[3];
    }

    /**
     * Same steps as slot 2, also with names from NameCodec.decode, stored in slot 0.
     */
    private static Object bootstrapVirtualSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[4];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameCodec.decode("")), NameCodec.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }

    /**
     * Forwards the arguments for the head's box to the target behind call site cell 0. The other
     * add-box helpers do the same with cells 4, 6, 8, 10, 12 and 14, and all of them get their
     * bootstrap handle from addBoxHandle.
     */
    private static void addBox(final BoxModel t, final float f, final float g, final float h, final int i, final int j, final int k, final float l) {
        // A null cell means no attempt yet. Once a value or error is kept, the cell is never
        // replaced, because keep only sets a null cell.
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                // site runs the bootstrap with this class's lookup, a name and the (BoxModel,
                // float, float, float, int, int, int, float)void type. It rejects anything that is
                // not a CallSite of exactly that type.
                linked = CallLinkage.keep(0, CallLinkage.site(addBoxHandle(), MethodHandles.lookup(), "", addBoxType()), null);
            } catch (LinkageError error) {
                // The failure is stored so every later call rethrows this same error from get()
                // without relinking.
                linked = CallLinkage.keep(0, null, error);
            }
        }

        // invokeExact needs the static argument and return types here to match the site type
        // exactly. The parameters are declared with the same primitive types, and the call is a
        // plain statement, so its return type is void.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h, i, j, k, l);
        } catch (Throwable thrown) {
            // pass rethrows the throwable as is, checked or not, so target failures reach the
            // caller unwrapped. The throw keyword only satisfies the compiler, since pass never
            // returns.
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Resolves the bootstrap handle shared by all add-box sites and keeps it in cell 1;
     * translateHandle, renderHandle and cosHandle do the same in cells 3, 17 and 24.
     */
    private static MethodHandle addBoxHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                // findStatic looks in this class for a static method with the bootstrapType
                // signature, (Object, String, MethodType)Object.
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(QuadrupedModel.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // failure turns reflective errors into the matching LinkageError so the cell can
                // hold them. The error then propagates from get() to the calling helper, whose
                // catch stores it in that helper's cell too.
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }

        // Throws the cached LinkageError here on every call after a failed resolution.
        return (MethodHandle) linked.get();
    }

    /**
     * The signature shared by every bootstrap method in this class; findStatic in the handle
     * getters matches against it.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Site type for the add-box helpers. It is passed to the bootstrap and then compared with the
     * site's target type in CallLinkage.site, so it must match the helper parameters exactly.
     */
    private static MethodType addBoxType() {
        Class<?>[] parameters = new Class<?>[]{BoxModel.class, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Forwards to the site in cell 2 with a (BoxModel, float, float, float)void type. The hat,
     * body and leg translate helpers use cells 5, 7, 9, 11, 13 and 15 with the same handle and
     * type.
     */
    private static void translate(final BoxModel t, final float f, final float g, final float h) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(translateHandle(), MethodHandles.lookup(), "", translateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Bootstrap handle for every translate site, kept in cell 3 and resolved the same way as
     * addBoxHandle.
     */
    private static MethodHandle translateHandle() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(QuadrupedModel.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Site type of the translate helpers: a BoxModel and three floats, returning void.
     */
    private static MethodType translateType() {
        Class<?>[] parameters = new Class<?>[]{BoxModel.class, Float.TYPE, Float.TYPE, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Same linkage as addBox but with its own cell 4. So the head and hat sites are linked and
     * cached separately, even though they share the bootstrap handle and type.
     */
    private static void addHatBox(final BoxModel t, final float f, final float g, final float h, final int i, final int j, final int k, final float l) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(addBoxHandle(), MethodHandles.lookup(), "", addBoxType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h, i, j, k, l);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Cell 5; shares translateHandle and translateType with translate, but links its own site.
     */
    private static void translateHat(final BoxModel t, final float f, final float g, final float h) {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, CallLinkage.site(translateHandle(), MethodHandles.lookup(), "", translateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Cell 6, the add-box site used for the body part.
     */
    private static void addBodyBox(final BoxModel t, final float f, final float g, final float h, final int i, final int j, final int k, final float l) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(addBoxHandle(), MethodHandles.lookup(), "", addBoxType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h, i, j, k, l);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Cell 7, the translate site used for the body part.
     */
    private static void translateBody(final BoxModel t, final float f, final float g, final float h) {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, CallLinkage.site(translateHandle(), MethodHandles.lookup(), "", translateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Cells 8 to 15 repeat the add-box and translate pattern for the four legs, two cells per leg.
     */
    private static void addRightFrontLegBox(final BoxModel t, final float f, final float g, final float h, final int i, final int j, final int k, final float l) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(addBoxHandle(), MethodHandles.lookup(), "", addBoxType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h, i, j, k, l);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void translateRightFrontLeg(final BoxModel t, final float f, final float g, final float h) {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, CallLinkage.site(translateHandle(), MethodHandles.lookup(), "", translateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void addLeftFrontLegBox(final BoxModel t, final float f, final float g, final float h, final int i, final int j, final int k, final float l) {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(addBoxHandle(), MethodHandles.lookup(), "", addBoxType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h, i, j, k, l);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void translateLeftFrontLeg(final BoxModel t, final float f, final float g, final float h) {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, CallLinkage.site(translateHandle(), MethodHandles.lookup(), "", translateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void addRightHindLegBox(final BoxModel t, final float f, final float g, final float h, final int i, final int j, final int k, final float l) {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(addBoxHandle(), MethodHandles.lookup(), "", addBoxType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h, i, j, k, l);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void translateRightHindLeg(final BoxModel t, final float f, final float g, final float h) {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, CallLinkage.site(translateHandle(), MethodHandles.lookup(), "", translateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void addLeftHindLegBox(final BoxModel t, final float f, final float g, final float h, final int i, final int j, final int k, final float l) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(addBoxHandle(), MethodHandles.lookup(), "", addBoxType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h, i, j, k, l);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void translateLeftHindLeg(final BoxModel t, final float f, final float g, final float h) {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, CallLinkage.site(translateHandle(), MethodHandles.lookup(), "", translateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(15, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f, g, h);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Forwards a part and a float to the site in cell 16 with type (BoxModel, float)void; the body
     * and leg render helpers use cells 18 to 22.
     */
    private static void renderHead(final BoxModel t, final float f) {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, CallLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Bootstrap handle for all render sites, kept in cell 17.
     */
    private static MethodHandle renderHandle() {
        CallLinkage linked = CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(17, MethodHandles.lookup().findStatic(QuadrupedModel.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(17, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(17, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Site type of the render helpers: a BoxModel and a float, returning void.
     */
    private static MethodType renderType() {
        Class<?>[] parameters = new Class<?>[]{BoxModel.class, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Cell 18, drawing the body part.
     */
    private static void renderBody(final BoxModel t, final float f) {
        CallLinkage linked = CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(18, CallLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(18, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void renderRightFrontLeg(final BoxModel t, final float f) {
        CallLinkage linked = CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(19, CallLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(19, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void renderLeftFrontLeg(final BoxModel t, final float f) {
        CallLinkage linked = CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(20, CallLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(20, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    private static void renderRightHindLeg(final BoxModel t, final float f) {
        CallLinkage linked = CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(21, CallLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(21, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Cell 22, the last render cell, drawing the left hind leg.
     */
    private static void renderLeftHindLeg(final BoxModel t, final float f) {
        CallLinkage linked = CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(22, CallLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(22, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }

    }

    /**
     * Returns the float from the site in cell 23. The other three leg helpers use cells 25, 26 and
     * 27, all linked through cosHandle with a (float)float type.
     */
    private static float cosRightFrontLeg(final float f) {
        CallLinkage linked = CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(23, CallLinkage.site(cosHandle(), MethodHandles.lookup(), "", cosType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(23, null, error);
            }
        }

        try {
            // The (float) cast is required: it makes the invokeExact call's symbolic return type
            // float, which must equal the site's type or a WrongMethodTypeException is thrown.
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }
    }

    /**
     * Bootstrap handle shared by the four leg-angle helpers, kept in cell 24.
     */
    private static MethodHandle cosHandle() {
        CallLinkage linked = CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(24, MethodHandles.lookup().findStatic(QuadrupedModel.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(24, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(24, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Single float in, float out; CallLinkage.site rejects a site whose target has any other type.
     */
    private static MethodType cosType() {
        Class<?>[] parameters = new Class<?>[]{Float.TYPE};
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * Cell 25, used for the left front leg, whose argument carries the 3.1415927 offset.
     */
    private static float cosLeftFrontLeg(final float f) {
        CallLinkage linked = CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(25, CallLinkage.site(cosHandle(), MethodHandles.lookup(), "", cosType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(25, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }
    }

    /**
     * Cell 26, used for the right hind leg, also called with the offset argument.
     */
    private static float cosRightHindLeg(final float f) {
        CallLinkage linked = CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(26, CallLinkage.site(cosHandle(), MethodHandles.lookup(), "", cosType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(26, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }
    }

    /**
     * Cell 27, the highest index in cells, used for the left hind leg without offset.
     */
    private static float cosLeftHindLeg(final float f) {
        CallLinkage linked = CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(27, CallLinkage.site(cosHandle(), MethodHandles.lookup(), "", cosType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(27, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(f);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }
    }

    // Lazily links each call site once and keeps either its value or its linkage error per cell.
    private static final class CallLinkage {
        /**
         * One cell per call site or handle, indices 0 to 27. A cell is set at most once, and
         * AtomicReferenceArray makes that write and later reads visible across threads.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<CallLinkage>(28);
        /**
         * The linked CallSite or MethodHandle; null when error is set.
         */
        final Object value;
        /**
         * Error from linking; when present, get() throws it instead of returning value.
         */
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Two threads may link the same cell at once. compareAndSet lets only the first store win,
         * and returning cells.get gives both threads that stored entry, so all callers use the
         * same site or error.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the cached LinkageError on every call once linking has failed, so a failed site
         * stays failed.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Invokes the bootstrap with the lookup, name and type in args, then checks the result.
         * args[2] must be the expected MethodType, since the target type is compared against it.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                // A bootstrap returning anything but a CallSite is rejected.
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)site).getTarget().type().equals(args[2])) {
                    // Also rejected when the target type differs, for example a (float)double
                    // target where (float)float was asked for.
                    throw new WrongMethodTypeException();
                } else {
                    return site;
                }
            } catch (Error error) {
                // Errors, such as a LinkageError from the bootstrap, pass through unchanged.
                throw error;
            } catch (Throwable thrown) {
                // Everything else, including the ClassCastException and WrongMethodTypeException
                // above, becomes a BootstrapMethodError. That is a LinkageError, so the helpers
                // catch and cache it.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Runs a bootstrap and passes its result through an identity handle of the class in
         * args[2], which converts it to that type. A mismatch ends as a BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // A handle with fewer than two parameters, or a first parameter other than
                // MethodHandles.Lookup, is rejected before it is run.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup failure to a LinkageError so it can be cached. An existing
         * LinkageError cause is returned as is; otherwise IllegalAccessException,
         * NoSuchMethodException and NoSuchFieldException become their Error counterparts. Any
         * other type, such as ClassNotFoundException, becomes IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            } else {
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

                // The new error's cause is the original cause, or the exception itself when it has
                // none, so the lookup failure's stack trace is kept.
                result.initCause(e.getCause() == null ? e : e.getCause());
                return (LinkageError)result;
            }
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // T is inferred as RuntimeException at each call site, so the compiler needs no throws
            // clause. The erased cast does nothing at run time, and the original throwable,
            // checked or not, is thrown.
            throw (T) t;
        }
    }
}
