/*
 * Poses both arms of a biped model each frame. After the parent computes its default angles, the
 * arms are set a quarter turn about X, tilted by two curve values sampled at zero, and swayed by
 * periodic terms driven by ageInTicks. Each float helper resolves its routine on first call
 * through a bootstrap method handle, stores the resulting call site in its own LinkCell slot, and
 * then invokes it exactly. A link failure is stored in the slot as well, so later calls rethrow
 * that same LinkageError instead of linking again.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class PoseAnimator extends BipedModel {
  @Override
  public final void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    // The parent runs first because the arm angles below overwrite or adjust what it computed.
    super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    // Both curves receive the constant argument 0 rather than limbSwing or ageInTicks.
    float pr = swingCurveA(0);
    float pl = swingCurveB(0);

    // Z is reset before the += and -= further down, so the parent's Z angle does not carry into
    // the sway.
    rightArm.rotateZ = 0.0F;
    leftArm.rotateZ = 0.0F;

    // The yaws mirror each other: with pr = 0, right is -0.1 and left 0.1; with pr = 0.5, left is
    // 0.1 - 0.3 = -0.2 and right is 0.2.
    rightArm.rotateY = -(0.1F - pr * 0.6F);
    leftArm.rotateY = 0.1F - pr * 0.6F;

    // This replaces the parent's X angle on both arms before the curve offsets are applied.
    rightArm.rotateX = (float) -Math.PI / 2.0F;
    leftArm.rotateX = (float) -Math.PI / 2.0F;

    // Both arms get the same X offset: with pr = 1 and pl = 0, 1.2 is subtracted, giving about
    // -1.571 - 1.2 = -2.771.
    rightArm.rotateX -= pr * 1.2F - pl * 0.4F;
    leftArm.rotateX -= pr * 1.2F - pl * 0.4F;

    // The signs are opposite so the arms tilt in opposite Z directions; if a wobble returns 0,
    // each arm still moves 0.05. The phase advances 0.09 per tick.
    rightArm.rotateZ += wobbleA(ageInTicks * 0.09F) * 0.05F + 0.05F;
    leftArm.rotateZ -= wobbleB(ageInTicks * 0.09F) * 0.05F + 0.05F;

    // This is a slower X sway at 0.067 per tick, again with opposite signs on the two arms.
    rightArm.rotateX += swingA(ageInTicks * 0.067F) * 0.05F;
    leftArm.rotateX -= swingB(ageInTicks * 0.067F) * 0.05F;
  }

  /**
   * It has two slots, one for each bootstrapStaticSlot method, and each holds a ConstantCallSite
   * once it is built.
   */
  private static transient volatile Object[] callSiteCache8;

  // Bootstrap binding a static method whose class and name are looked up from encoded strings.
  private static Object bootstrapStaticSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache8 == null) {
      callSiteCache8 = new Object[2];
    }
    if (callSiteCache8[1] == null) {
      // asType(type) makes the target type equal the requested type exactly, which makeSite checks
      // against arguments[2].
      callSiteCache8[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
    }
    return callSiteCache8[1];
  }

  private static Object bootstrapStaticSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache8 == null) {
      callSiteCache8 = new Object[2];
    }
    if (callSiteCache8[0] == null) {
      callSiteCache8[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
    }
    return callSiteCache8[0];
  }

  /**
   * Uses cell 0 and is linked through bootstrapHandleA.
   */
  private static float swingCurveA(float p) {
    LinkCell site = LinkCell.cells.get(0);
    if (site == null) {
      try {
        // makeSite passes (Lookup, name, type), so arguments[2] is the (float)float type that the
        // site's target must match.
        site = LinkCell.keep(0, LinkCell.makeSite(bootstrapHandleA(), MethodHandles.lookup(), "", floatType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(0, null, error);
      }
    }
    try {
      // invokeExact needs the call shape to be exactly (float)float, and the float cast is part of
      // that shape.
      return (float) ((CallSite) site.get()).getTarget().invokeExact(p);
    } catch (Throwable t) {
      // pass rethrows the original throwable unwrapped, checked or not.
      throw LinkCell.pass(t);
    }
  }

  /**
   * Cell 1 is shared by swingCurveA, swingCurveB, swingA and swingB. It finds a static method of
   * this class with the shape that the bootstrapStaticSlot methods have.
   */
  private static MethodHandle bootstrapHandleA() {
    LinkCell site = LinkCell.cells.get(1);
    if (site == null) {
      try {
        site = LinkCell.keep(1, MethodHandles.lookup().findStatic(PoseAnimator.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException t) {
        // failure turns the reflective exception into the matching LinkageError, so it can be
        // stored and rethrown like the others.
        site = LinkCell.keep(1, null, LinkCell.failure(t));
      } catch (LinkageError error) {
        site = LinkCell.keep(1, null, error);
      }
    }
    return (MethodHandle) site.get();
  }

  /**
   * The shape is (Object, String, MethodType)Object. The Lookup arrives as a plain Object.
   */
  private static MethodType bootstrapType() {
    Class<?>[] parameters = new Class<?>[3];
    parameters[0] = Object.class;
    parameters[1] = String.class;
    parameters[2] = MethodType.class;
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType floatType() {
    Class<?>[] parameters = new Class<?>[1];
    parameters[0] = float.class;
    return MethodType.methodType(float.class, parameters);
  }

  /**
   * Uses cell 2 and is linked through bootstrapHandleA.
   */
  private static float swingCurveB(float p) {
    LinkCell site = LinkCell.cells.get(2);
    if (site == null) {
      try {
        site = LinkCell.keep(2, LinkCell.makeSite(bootstrapHandleA(), MethodHandles.lookup(), "", floatType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(2, null, error);
      }
    }
    try {
      return (float) ((CallSite) site.get()).getTarget().invokeExact(p);
    } catch (Throwable t) {
      throw LinkCell.pass(t);
    }
  }

  /**
   * Uses cell 3 and is linked through bootstrapHandleB.
   */
  private static float wobbleA(float phase) {
    LinkCell site = LinkCell.cells.get(3);
    if (site == null) {
      try {
        site = LinkCell.keep(3, LinkCell.makeSite(bootstrapHandleB(), MethodHandles.lookup(), "", floatType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(3, null, error);
      }
    }
    try {
      return (float) ((CallSite) site.get()).getTarget().invokeExact(phase);
    } catch (Throwable t) {
      throw LinkCell.pass(t);
    }
  }

  /**
   * Cell 4 is shared by wobbleA and wobbleB.
   */
  private static MethodHandle bootstrapHandleB() {
    LinkCell site = LinkCell.cells.get(4);
    if (site == null) {
      try {
        site = LinkCell.keep(4, MethodHandles.lookup().findStatic(PoseAnimator.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException t) {
        site = LinkCell.keep(4, null, LinkCell.failure(t));
      } catch (LinkageError error) {
        site = LinkCell.keep(4, null, error);
      }
    }
    return (MethodHandle) site.get();
  }

  /**
   * Uses cell 5 and is linked through bootstrapHandleB.
   */
  private static float wobbleB(float phase) {
    LinkCell site = LinkCell.cells.get(5);
    if (site == null) {
      try {
        site = LinkCell.keep(5, LinkCell.makeSite(bootstrapHandleB(), MethodHandles.lookup(), "", floatType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(5, null, error);
      }
    }
    try {
      return (float) ((CallSite) site.get()).getTarget().invokeExact(phase);
    } catch (Throwable t) {
      throw LinkCell.pass(t);
    }
  }

  /**
   * Uses cell 6 and is linked through bootstrapHandleA.
   */
  private static float swingA(float phase) {
    LinkCell site = LinkCell.cells.get(6);
    if (site == null) {
      try {
        site = LinkCell.keep(6, LinkCell.makeSite(bootstrapHandleA(), MethodHandles.lookup(), "", floatType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(6, null, error);
      }
    }
    try {
      return (float) ((CallSite) site.get()).getTarget().invokeExact(phase);
    } catch (Throwable t) {
      throw LinkCell.pass(t);
    }
  }

  /**
   * Uses cell 7 and is linked through bootstrapHandleA.
   */
  private static float swingB(float phase) {
    LinkCell site = LinkCell.cells.get(7);
    if (site == null) {
      try {
        site = LinkCell.keep(7, LinkCell.makeSite(bootstrapHandleA(), MethodHandles.lookup(), "", floatType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(7, null, error);
      }
    }
    try {
      return (float) ((CallSite) site.get()).getTarget().invokeExact(phase);
    } catch (Throwable t) {
      throw LinkCell.pass(t);
    }
  }

  // One lazily linked call site or handle per cell; a link failure is kept and rethrown on every use.
  private static final class LinkCell {
    /**
     * There are eight slots, indices 0 to 7, and each is used by exactly one method of this class.
     */
    static final AtomicReferenceArray<LinkCell> cells = new AtomicReferenceArray<>(8);
    final Object value;
    final LinkageError error;

    LinkCell(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * Non-Error throwables from the bootstrap or the two checks are wrapped in
     * BootstrapMethodError, while Errors pass through unchanged.
     */
    static Object makeSite(MethodHandle bootstrap, Object... arguments) {
      try {
        Object site = bootstrap.invokeWithArguments(arguments);
        if (!(site instanceof CallSite)) throw new ClassCastException();
        if (!((CallSite) site).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
        return site;
      } catch (Error error) { throw error; } catch (Throwable throwable) { throw new BootstrapMethodError(throwable); }
    }

    /**
     * The bootstrap must take at least two parameters with a Lookup first. Its result then goes
     * through an identity handle for the class in arguments[2], which casts or converts it to that
     * type.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) { throw error; } catch (Throwable throwable) { throw new BootstrapMethodError(throwable); }
    }

    static LinkageError failure(ReflectiveOperationException exception) {
      // A LinkageError cause is returned as is. Otherwise the checks below override the
      // IncompatibleClassChangeError default: for example, a NoSuchMethodException with no cause
      // becomes a NoSuchMethodError whose cause is that exception.
      if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause();
      LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
      if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
      if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
      if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
      error.initCause(exception.getCause() == null ? exception : exception.getCause());
      return error;
    }

    static LinkCell keep(int index, Object value, LinkageError error) {
      // The compare-and-set lets the first writer win. Racing threads all read back the same cell,
      // even if their own result differed.
      cells.compareAndSet(index, null, new LinkCell(value, error));
      return cells.get(index);
    }

    Object get() {
      // The same stored error instance is thrown on every call.
      if (error != null) throw error;
      return value;
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T { throw (T) throwable; }
  }
}
