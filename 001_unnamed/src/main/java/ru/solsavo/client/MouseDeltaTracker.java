/*
 * Turns pointer motion over an AWT component into per-update displacement values, with the system
 * cursor swapped for a blank native cursor. grabMouse installs that cursor and primes the tracker;
 * each later updateDeltas call reads the pointer, moves it back to the center stored by the
 * previous call, stores the component's current center, and sets deltaX/deltaY as pointer minus
 * center. The first ten updates report zero. Calls made outside the class go through private
 * static site helpers that link a call site the first time they run and cache it, or the linkage
 * error, in CallSiteLinkage.cells; the bootstrap methods cache their own results in callSiteCache.
 */
package ru.solsavo.client;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Robot;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Mouse;

/**
 * Holds mutable per-instance tracking state with no synchronization, so one thread should drive
 * grabMouse and updateDeltas.
 */
public final class MouseDeltaTracker
{
    /**
     * Component whose screen position and size define the center the pointer is measured against
     * and returned to.
     */
    private Component component;
    /**
     * Moves the on-screen pointer back to the center on every updateDeltas call.
     */
    private Robot robot;

    /**
     * Center in screen coordinates, computed at the end of each updateDeltas call and used as the
     * move target at the start of the next one.
     */
    private int centerX;
    private int centerY;

    /**
     * Blank cursor built once in the constructor and installed by grabMouse.
     */
    private Cursor hiddenCursor;

    /**
     * Countdown of updates that still report zero motion; once it reaches 0 it stays there and
     * real deltas are reported from then on.
     */
    private int warmupFrames = 10;
    /**
     * Result of the latest updateDeltas call, read directly by callers; positive deltaX means the
     * pointer was right of center and positive deltaY means below it, in screen pixels.
     */
    public int deltaX;
    public int deltaY;

    /**
     * Builds the robot and the blank cursor up front so grabMouse and updateDeltas do no setup of
     * their own; a failure in either step is caught and construction still completes.
     */
    public MouseDeltaTracker(Component mouseComponent)
    {
        this.component = mouseComponent;
        try
        {
            this.robot = new Robot();
        }
        catch (AWTException awtexception)
        {
            ;
        }

        // Fully transparent 32x32 cursor image with a single zero delay
        IntBuffer cursorDelays = BufferUtils.createIntBuffer(1);
        // Both site helpers act on the one-element delay buffer before it reaches the Cursor
        // constructor; their targets are linked on this first use, through CallSiteLinkage slots 0
        // to 3.
        siteFillIntBuffer(cursorDelays, 0);
        siteFlipBuffer(cursorDelays);
        // 1024 ints is exactly one int per pixel of a 32 by 32 image.
        IntBuffer cursorImage = BufferUtils.createIntBuffer(1024);
        try
        {
            // Arguments are width 32, height 32, hotspot x 16 and y 16 (the middle of the image),
            // and 1 image, matching the single entry in cursorDelays.
            hiddenCursor = new Cursor(32, 32, 16, 16, 1, cursorImage, cursorDelays);
        }
        catch (LWJGLException lwjglexception)
        {
            ;
        }
    }

    /**
     * Intended to run once when capture starts, before per-frame updateDeltas calls.
     */
    public final void grabMouse()
    {
        try
        {
            Mouse.setNativeCursor(hiddenCursor);
        }
        catch (LWJGLException lwjglexception)
        {
            ;
        }

        // Runs one full update so the pointer is moved and a fresh center is stored, then zeroes
        // the result so the capture itself does not show up as motion; this call also uses up one
        // warmup update.
        updateDeltas();
        deltaX = 0;
        deltaY = 0;
    }

    /**
     * Expected once per frame. The pointer is sampled before the robot moves it, so the delta
     * measures how far the user moved it since the last re-centering. Example: origin (100, 50)
     * and size 800x600 give center (100+400, 50+300) = (500, 350); a pointer at (510, 345) then
     * yields deltaX 10 and deltaY -5, provided warmupFrames is already 0.
     */
    public final void updateDeltas()
    {
        // Pointer position in screen coordinates, read before the move below so the user's motion
        // is not lost.
        Point pointer = siteToPoint(sitePointerInfo());
        // Screen position of the component's top-left corner; it is fetched on every call, so
        // moving or resizing the window is picked up at once.
        Point origin = siteGetLocationOnScreen(component);

        // Move the pointer back to the previously computed center of the component
        siteMouseMove(robot, centerX, centerY);

        // Integer division rounds odd sizes down, e.g. width 801 gives an offset of 400.
        centerX = origin.x + siteGetWidth(component) / 2;
        centerY = origin.y + siteGetHeight(component) / 2;

        // After a warmup update ends, the countdown is checked again on the next call; with the
        // starting value of 10, updates one through ten report zero and the eleventh is the first
        // real one.
        if(warmupFrames == 0)
        {
            deltaX = pointer.x - centerX;
            deltaY = pointer.y - centerY;
        }
        else
        {
            // The first updates report no movement
            deltaX = 0;
            deltaY = 0;
            --warmupFrames;
        }
    }

    // Call sites created by the bootstrap methods below, cached by slot
    private static transient volatile Object[] callSiteCache;
    /**
     * Bootstrap that builds a ConstantCallSite for a virtual call and caches it in callSiteCache
     * slot 2; it ignores its first two arguments. The receiver's class and the method name both
     * come from string lookups. Dropping the first parameter of invokedType gives the method's own
     * signature without the receiver, and asType adapts the handle back to the full call-site
     * type.
     */
    private static Object bootstrapVirtual2(final Object lookupClass, final String invokedName, final java.lang.invoke.MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The shared array is created lazily by whichever bootstrap runs first, with eight slots,
        // one per bootstrap method.
        if (callSiteCache == null) {
            callSiteCache = new Object[8];
        }
        // Lookups run only on the first call; later calls return the cached site without touching
        // reflection.
        if (callSiteCache[2] == null) {
            callSiteCache[2] = new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(
                    ru.solsavo.client.LookupStringsAlt.lookup(
                        "")),ru.solsavo.client.LookupStringsAlt.lookup(
                        ""),invokedType.dropParameterTypes(0, 1)
                ).asType(invokedType)
            );
        }
        return callSiteCache[2];
    }

    /**
     * Same pattern as bootstrapVirtual2, using slot 7 and StringCipher.decrypt for the class and
     * method names.
     */
    private static Object bootstrapVirtual7(final Object lookupClass, final String invokedName, final java.lang.invoke.MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[8];
        }
        if (callSiteCache[7] == null) {
            callSiteCache[7] = new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(
                    ru.solsavo.client.StringCipher.decrypt(
                        "")),ru.solsavo.client.StringCipher.decrypt(
                        ""),invokedType.dropParameterTypes(0, 1)
                ).asType(invokedType)
            );
        }
        return callSiteCache[7];
    }

    /**
     * Same pattern as bootstrapVirtual2, using slot 6 and LookupStringsAlt.lookup.
     */
    private static Object bootstrapVirtual6(final Object lookupClass, final String invokedName, final java.lang.invoke.MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[8];
        }
        if (callSiteCache[6] == null) {
            callSiteCache[6] = new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(
                    ru.solsavo.client.LookupStringsAlt.lookup(
                        "")),ru.solsavo.client.LookupStringsAlt.lookup(
                        ""),invokedType.dropParameterTypes(0, 1)
                ).asType(invokedType)
            );
        }
        return callSiteCache[6];
    }

    /**
     * Same pattern as bootstrapVirtual2, using slot 5 and StringCipher.decrypt.
     */
    private static Object bootstrapVirtual5(final Object lookupClass, final String invokedName, final java.lang.invoke.MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[8];
        }
        if (callSiteCache[5] == null) {
            callSiteCache[5] = new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(
                    ru.solsavo.client.StringCipher.decrypt(
                        "")),ru.solsavo.client.StringCipher.decrypt(
                        ""),invokedType.dropParameterTypes(0, 1)
                ).asType(invokedType)
            );
        }
        return callSiteCache[5];
    }

    /**
     * Same pattern as bootstrapVirtual2, using slot 3 and LookupStringsAlt.lookup.
     */
    private static Object bootstrapVirtual3(final Object lookupClass, final String invokedName, final java.lang.invoke.MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[8];
        }
        if (callSiteCache[3] == null) {
            callSiteCache[3] = new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(
                    ru.solsavo.client.LookupStringsAlt.lookup(
                        "")),ru.solsavo.client.LookupStringsAlt.lookup(
                        ""),invokedType.dropParameterTypes(0, 1)
                ).asType(invokedType)
            );
        }
        return callSiteCache[3];
    }

    /**
     * Same pattern as bootstrapVirtual2, using slot 1 and LookupStringsAlt.lookup.
     */
    private static Object bootstrapVirtual1(final Object lookupClass, final String invokedName, final java.lang.invoke.MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[8];
        }
        if (callSiteCache[1] == null) {
            callSiteCache[1] = new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(
                    ru.solsavo.client.LookupStringsAlt.lookup(
                        "")),ru.solsavo.client.LookupStringsAlt.lookup(
                        ""),invokedType.dropParameterTypes(0, 1)
                ).asType(invokedType)
            );
        }
        return callSiteCache[1];
    }

    /**
     * Static-call variant using slot 4: findStatic takes invokedType unchanged because there is no
     * receiver parameter to drop.
     */
    private static Object bootstrapStatic4(final Object lookupClass, final String invokedName, final java.lang.invoke.MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[8];
        }
        if (callSiteCache[4] == null) {
            callSiteCache[4] = new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(
                    ru.solsavo.client.StringCipher.decrypt(
                        "")),ru.solsavo.client.StringCipher.decrypt(
                        ""),invokedType
                ).asType(invokedType)
            );
        }
        return callSiteCache[4];
    }

    /**
     * Same pattern as bootstrapVirtual2, using slot 0 and LookupStringsAlt.lookup.
     */
    private static Object bootstrapVirtual0(final Object lookupClass, final String invokedName, final java.lang.invoke.MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[8];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(
                    ru.solsavo.client.LookupStringsAlt.lookup(
                        "")),ru.solsavo.client.LookupStringsAlt.lookup(
                        ""),invokedType.dropParameterTypes(0, 1)
                ).asType(invokedType)
            );
        }
        return callSiteCache[0];
    }

    /**
     * Calls whatever target the call site in CallSiteLinkage slot 0 is linked to, with type
     * (IntBuffer, int) returning IntBuffer. The other call-site helpers below follow the same
     * link-then-invoke pattern.
     */
    private static IntBuffer siteFillIntBuffer(IntBuffer arg0, int arg1) {
        // A non-null cell means linking already happened, successfully or not, so the fast path
        // skips all reflection.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(
                        siteBootstrap0(),
                        MethodHandles.lookup(),
                        "",
                        siteType1()
                    ),null);
            } catch (LinkageError error) {
                // A failed link is stored too, so every later call rethrows the same error instead
                // of retrying the bootstrap.
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact demands an exact type match; the cast and argument types here form
            // (IntBuffer,int)IntBuffer, which CallSiteLinkage.site has already checked against the
            // target's type.
            return (IntBuffer)
                ((CallSite)
                    linked.get()
                 ).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable t) {
            // Rethrows the target's exception unchanged, checked or not, so callers see what the
            // linked method threw.
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Resolves, once, the static bootstrap handle on this class that siteFillIntBuffer links
     * through, caching it in slot 1.
     */
    private static MethodHandle siteBootstrap0() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(
                        MouseDeltaTracker.class,
                        "",
                        siteType0()
                    ),null);
            } catch (ReflectiveOperationException e) {
                // Reflective failures are turned into the matching LinkageError so they are cached
                // and rethrown like any other linkage failure.
                linked = CallSiteLinkage.keep(1, null,
                        CallSiteLinkage.failure(e));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Signature every bootstrap handle must have, (Object, String, MethodType) returning Object,
     * which matches the bootstrap methods declared above.
     */
    private static MethodType siteType0() {
        Class<?>[] parameterTypes = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }

    /**
     * Call-site type for siteFillIntBuffer; CallSiteLinkage.site requires the linked target to
     * match it exactly.
     */
    private static MethodType siteType1() {
        Class<?>[] parameterTypes = {IntBuffer.class, int.class};
        return MethodType.methodType(IntBuffer.class, parameterTypes);
    }

    /**
     * Link-then-invoke helper for CallSiteLinkage slot 2, type (IntBuffer) returning Buffer.
     */
    private static Buffer siteFlipBuffer(IntBuffer arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(
                        siteBootstrap1(),
                        MethodHandles.lookup(),
                        "",
                        siteType2()
                    ),null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            return (Buffer)
                ((CallSite)
                    linked.get()
                 ).getTarget().invokeExact(arg0);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Bootstrap handle for siteFlipBuffer, cached in slot 3.
     */
    private static MethodHandle siteBootstrap1() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(
                        MouseDeltaTracker.class,
                        "",
                        siteType0()
                    ),null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.keep(3, null,
                        CallSiteLinkage.failure(e));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType siteType2() {
        Class<?>[] parameterTypes = {IntBuffer.class};
        return MethodType.methodType(Buffer.class, parameterTypes);
    }

    /**
     * Link-then-invoke helper for slot 4, taking a PointerInfo and returning a Point.
     */
    private static Point siteToPoint(PointerInfo arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(
                        siteBootstrap2(),
                        MethodHandles.lookup(),
                        "",
                        siteType3()
                    ),null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            return (Point)
                ((CallSite)
                    linked.get()
                 ).getTarget().invokeExact(arg0);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Bootstrap handle for siteToPoint, cached in slot 5.
     */
    private static MethodHandle siteBootstrap2() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(
                        MouseDeltaTracker.class,
                        "",
                        siteType0()
                    ),null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.keep(5, null,
                        CallSiteLinkage.failure(e));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType siteType3() {
        Class<?>[] parameterTypes = {PointerInfo.class};
        return MethodType.methodType(Point.class, parameterTypes);
    }

    /**
     * Link-then-invoke helper for slot 6; it takes no arguments, so invokeExact is called with
     * none.
     */
    private static PointerInfo sitePointerInfo() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(
                        siteBootstrap3(),
                        MethodHandles.lookup(),
                        "",
                        siteType4()
                    ),null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(6, null, error);
            }
        }
        try {
            return (PointerInfo)
                ((CallSite)
                    linked.get()
                 ).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Bootstrap handle for sitePointerInfo, cached in slot 7.
     */
    private static MethodHandle siteBootstrap3() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(
                        MouseDeltaTracker.class,
                        "",
                        siteType0()
                    ),null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.keep(7, null,
                        CallSiteLinkage.failure(e));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType siteType4() {
        Class<?>[] parameterTypes = {};
        return MethodType.methodType(PointerInfo.class, parameterTypes);
    }

    /**
     * Link-then-invoke helper for slot 8, taking a Component and returning a Point.
     */
    private static Point siteGetLocationOnScreen(Component arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(
                        siteBootstrap4(),
                        MethodHandles.lookup(),
                        "",
                        siteType5()
                    ),null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(8, null, error);
            }
        }
        try {
            return (Point)
                ((CallSite)
                    linked.get()
                 ).getTarget().invokeExact(arg0);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Bootstrap handle for siteGetLocationOnScreen, cached in slot 9.
     */
    private static MethodHandle siteBootstrap4() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(
                        MouseDeltaTracker.class,
                        "",
                        siteType0()
                    ),null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.keep(9, null,
                        CallSiteLinkage.failure(e));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType siteType5() {
        Class<?>[] parameterTypes = {Component.class};
        return MethodType.methodType(Point.class, parameterTypes);
    }

    /**
     * Link-then-invoke helper for slot 10, type (Robot, int, int) returning void; the invokeExact
     * call is a statement with no cast, which gives the void return type the site check expects.
     */
    private static void siteMouseMove(Robot arg0, int arg1, int arg2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(
                        siteBootstrap5(),
                        MethodHandles.lookup(),
                        "",
                        siteType6()
                    ),null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(10, null, error);
            }
        }
        try {
            ((CallSite)
                linked.get()
             ).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Bootstrap handle for siteMouseMove, cached in slot 11.
     */
    private static MethodHandle siteBootstrap5() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(11, MethodHandles.lookup().findStatic(
                        MouseDeltaTracker.class,
                        "",
                        siteType0()
                    ),null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.keep(11, null,
                        CallSiteLinkage.failure(e));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType siteType6() {
        Class<?>[] parameterTypes = {Robot.class, int.class, int.class};
        return MethodType.methodType(void.class, parameterTypes);
    }

    /**
     * Link-then-invoke helper for slot 12, taking a Component and returning a primitive int; the
     * (int) cast is what gives invokeExact that return type.
     */
    private static int siteGetWidth(Component arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(
                        siteBootstrap6(),
                        MethodHandles.lookup(),
                        "",
                        siteType7()
                    ),null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(12, null, error);
            }
        }
        try {
            return (int)
                ((CallSite)
                    linked.get()
                 ).getTarget().invokeExact(arg0);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Bootstrap handle for siteGetWidth, cached in slot 13.
     */
    private static MethodHandle siteBootstrap6() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(13, MethodHandles.lookup().findStatic(
                        MouseDeltaTracker.class,
                        "",
                        siteType0()
                    ),null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.keep(13, null,
                        CallSiteLinkage.failure(e));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType siteType7() {
        Class<?>[] parameterTypes = {Component.class};
        return MethodType.methodType(int.class, parameterTypes);
    }

    /**
     * Link-then-invoke helper for slot 14; it has the same shape as siteGetWidth and uses
     * siteType7, but links through its own bootstrap handle and slot.
     */
    private static int siteGetHeight(Component arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(
                        siteBootstrap7(),
                        MethodHandles.lookup(),
                        "",
                        siteType7()
                    ),null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(14, null, error);
            }
        }
        try {
            return (int)
                ((CallSite)
                    linked.get()
                 ).getTarget().invokeExact(arg0);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Bootstrap handle for siteGetHeight, cached in slot 15.
     */
    private static MethodHandle siteBootstrap7() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(15, MethodHandles.lookup().findStatic(
                        MouseDeltaTracker.class,
                        "",
                        siteType0()
                    ),null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.keep(15, null,
                        CallSiteLinkage.failure(e));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(15, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Immutable record of one linking outcome, holding either a value or the LinkageError that
     * stopped it, plus the shared cell table and the helpers that fill it.
     */
    private static final class CallSiteLinkage {
        /**
         * Sixteen cells, one per slot: even slots 0 to 14 hold call sites and odd slots 1 to 15
         * hold the bootstrap handles that made them.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray(16);
        final Object value;
        final LinkageError error;
        CallSiteLinkage(Object v, LinkageError e) {
            this.value = v;
            this.error = e;
        }
        /**
         * compareAndSet installs the entry only if the slot is still empty, and the re-read
         * returns whichever entry won, so threads racing to link one slot all end up using the
         * same result.
         */
        static CallSiteLinkage keep(int slot, Object v, LinkageError e) {
            cells.compareAndSet(slot, null, new CallSiteLinkage(v, e));
            return cells.get(slot);
        }
        /**
         * Rethrows a cached failure on every access, so a slot that failed to link keeps failing
         * the same way.
         */
        Object get() {
            if (this.error != null) throw error;
            return this.value;
        }
        /**
         * Runs a bootstrap with (lookup, name, type) and checks that it returned a CallSite whose
         * target type equals the requested type exactly; that check is what makes the later
         * invokeExact calls valid.
         */
        static Object site(MethodHandle bootstrap, Object... arg) {
            try {
                Object r = bootstrap.invokeWithArguments(arg);
                if (!(r instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) r).getTarget().type().equals(arg[2])) throw new WrongMethodTypeException();
                return r;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        /**
         * Runs a bootstrap for a constant value, rejecting handles with fewer than two parameters
         * or without a Lookup first, then passes the result through an identity handle typed by
         * arg[2] so it is converted to that class.
         */
        static Object constant(MethodHandle bootstrap, Object... arg) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return java.lang.invoke.MethodHandles.identity((Class<?>) arg[2]).invoke(bootstrap.invokeWithArguments(arg));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        /**
         * Maps a reflective exception to the LinkageError a linking step would raise: an existing
         * LinkageError cause is reused, IllegalAccess, NoSuchMethod and NoSuchField map to their
         * Error twins, and anything else becomes IncompatibleClassChangeError. The new error's
         * cause is the original cause, or the exception itself if it has none.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError f2 = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) f2 = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) f2 = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) f2 = new NoSuchFieldError(e.getMessage());
            f2.initCause(e.getCause() == null ? e : e.getCause());
            return f2;
        }
        /**
         * The unchecked generic cast lets any Throwable, checked ones included, be thrown without
         * being declared; the RuntimeException return type exists only so callers can write throw
         * pass(t) and satisfy the compiler's flow analysis, since the method never returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
