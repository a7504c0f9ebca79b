/*
 * Builds a four-legged model out of six boxes and poses it for drawing. The constructor places the
 * head, body and four legs according to legHeight. render first sets the rotation angles and then
 * passes each part with a scale of 1 to a helper. Each helper reaches its real operation through a
 * method handle. On the first call it resolves a bootstrap method of this class, asks it for a
 * CallSite of a fixed type, and stores that site (or the linkage error) in its own slot of
 * CallSiteLinker.cells. Every later call reuses that stored slot and invokes the target exactly.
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
 * The six part fields are public and are assigned once in the constructor; setRotationAngles
 * overwrites their rotation fields on every pose.
 */
public class ModelQuadruped extends BaseModel {
   public BoxModel head = new BoxModel(0, 0);
   public BoxModel body;
   public BoxModel rightHindLeg;
   public BoxModel leftHindLeg;
   public BoxModel rightFrontLeg;
   public BoxModel leftFrontLeg;
   /**
    * Holds up to four ConstantCallSites built by the bind methods: slot 0 for bindVirtualFirst, 1
    * for bindVirtualSecond, 2 for bindStatic and 3 for bindVirtualOther. The array is created
    * lazily by whichever of them runs first.
    */
   private static transient volatile Object[] bootstrapCache;

   /**
    * legHeight sets both the leg box height and the vertical pivots, so the leg bottoms always sit
    * at y = 24. With legHeight 6, the legs pivot at 18, the head at 12 and the body at 11.
    */
   public ModelQuadruped(int legHeight) {
      addBox(this.head, -4.0F, -4.0F, -8.0F, 8, 8, 8, 0.0F);
      // The head's y pivot is 18 - legHeight, one unit below the body's 17 - legHeight; its z of
      // -6 puts it toward the front legs.
      setTranslation(this.head, 0.0F, 18 - legHeight, -6.0F);
      this.body = new BoxModel(28, 8);
      // The body box is 16 deep along y and 8 along z; setRotationAngles tips it by a quarter turn
      // about x.
      addBox2(this.body, -5.0F, -10.0F, -7.0F, 10, 16, 8, 0.0F);
      setTranslation2(this.body, 0.0F, 17 - legHeight, 2.0F);
      this.rightHindLeg = new BoxModel(0, 16);
      addBox3(this.rightHindLeg, -2.0F, 0.0F, -2.0F, 4, legHeight, 4, 0.0F);
      // The hind legs sit at z = 7 and the front legs at z = -5; right legs use x = -3 and left
      // legs x = 3.
      setTranslation3(this.rightHindLeg, -3.0F, 24 - legHeight, 7.0F);
      this.leftHindLeg = new BoxModel(0, 16);
      addBox4(this.leftHindLeg, -2.0F, 0.0F, -2.0F, 4, legHeight, 4, 0.0F);
      setTranslation4(this.leftHindLeg, 3.0F, 24 - legHeight, 7.0F);
      this.rightFrontLeg = new BoxModel(0, 16);
      addBox5(this.rightFrontLeg, -2.0F, 0.0F, -2.0F, 4, legHeight, 4, 0.0F);
      setTranslation5(this.rightFrontLeg, -3.0F, 24 - legHeight, -5.0F);
      this.leftFrontLeg = new BoxModel(0, 16);
      addBox6(this.leftFrontLeg, -2.0F, 0.0F, -2.0F, 4, legHeight, 4, 0.0F);
      setTranslation6(this.leftFrontLeg, 3.0F, 24 - legHeight, -5.0F);
   }

   /**
    * Posing must happen before the parts are scaled, so the angles are set first and the parts are
    * handled afterwards.
    */
   @Override
   public final void render(float swing, float swingAmount, float age, float yaw, float pitch) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, 1.0F);
      // Each part goes through its own applyScale helper because each helper owns a separate
      // linker cell (14 and 16 to 20), although all of them share scaleBootstrap.
      applyScale(this.head, 1.0F);
      applyScale2(this.body, 1.0F);
      applyScale3(this.rightHindLeg, 1.0F);
      applyScale4(this.leftHindLeg, 1.0F);
      applyScale5(this.rightFrontLeg, 1.0F);
      applyScale6(this.leftFrontLeg, 1.0F);
   }

   /**
    * Only the x and y rotations are written; the age and scale arguments are accepted but are not
    * read here.
    */
   @Override
   public final void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      // degrees to radians
      this.head.rotateY = yaw / 57.295776F;
      this.head.rotateX = pitch / 57.295776F;
      // 1.5707964 is π/2 in radians, a fixed quarter turn that does not depend on any argument.
      this.body.rotateX = 1.5707964F;
      // The amplitude is 1.4 times swingAmount, so swingAmount 0 gives rotateX 0 for any finite
      // function result, and swingAmount 0.5 caps the factor at 0.7.
      this.rightHindLeg.rotateX = sine(swing * 0.6662F) * 1.4F * swingAmount;
      // Adding π gives the left hind and right front legs a half-cycle offset. Right hind and left
      // front share the unshifted argument, so diagonal legs move in pairs.
      this.leftHindLeg.rotateX = sineShifted(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.rightFrontLeg.rotateX = sineShiftedAlt(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.leftFrontLeg.rotateX = sineAlt(swing * 0.6662F) * 1.4F * swingAmount;
   }

   /**
    * Has the (Object, String, MethodType) shape that bootstrapType describes. It ignores caller
    * and name, finds a static method whose class and method names come from StringDecoderB, and
    * caches a ConstantCallSite for it in slot 2 on the first call.
    */
   private static Object bindStatic(final Object caller, final String name, final MethodType type)
         throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // The array is created only when absent. Without a lock, two first calls running at once can
      // each create and assign their own array.
      if (bootstrapCache == null) {
         bootstrapCache = new Object[4];
      }

      if (bootstrapCache[2] == null) {
         bootstrapCache[2] = new ConstantCallSite(
               MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type)
                     .asType(type));
      }

      return bootstrapCache[2];
   }

   /**
    * findVirtual expects the type without its receiver, so the first parameter is dropped for the
    * lookup. asType then restores the full type, receiver included, for the call site.
    */
   private static Object bindVirtualFirst(final Object caller, final String name, final MethodType type)
         throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (bootstrapCache == null) {
         bootstrapCache = new Object[4];
      }

      if (bootstrapCache[0] == null) {
         bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
               .asType(type));
      }

      return bootstrapCache[0];
   }

   /**
    * Works like bindVirtualFirst but takes both names from StringTable and caches the result in
    * slot 3.
    */
   private static Object bindVirtualOther(final Object caller, final String name, final MethodType type)
         throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (bootstrapCache == null) {
         bootstrapCache = new Object[4];
      }

      if (bootstrapCache[3] == null) {
         bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1))
               .asType(type));
      }

      return bootstrapCache[3];
   }

   /**
    * Uses the same StringDecoderC names as bindVirtualFirst but caches its result separately in
    * slot 1.
    */
   private static Object bindVirtualSecond(final Object caller, final String name, final MethodType type)
         throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (bootstrapCache == null) {
         bootstrapCache = new Object[4];
      }

      if (bootstrapCache[1] == null) {
         bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
               .asType(type));
      }

      return bootstrapCache[1];
   }

   /**
    * Links once per cell. The site comes from the shared box bootstrap, is checked against
    * boxType, and is then kept in cell 0.
    */
   private static void addBox(BoxModel box, float x, float y, float z, int width, int height, int depth, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(0);
      // A null cell means no call has linked it yet. Once the cell holds either a site or an
      // error, it is never replaced.
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(0,
                  CallSiteLinker.site(boxBootstrap(), MethodHandles.lookup(), "", boxType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(0, null, error);
         }
      }

      // invokeExact needs the static argument and return types to match the target exactly. site
      // has already checked that the target type equals boxType, and these parameters are declared
      // with the same types.
      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scale);
      } catch (Throwable thrown) {
         // pass rethrows the caught throwable unchanged, even a checked one. Its return type only
         // lets the statement be written as a throw.
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Resolves once, into cell 1, the static bootstrap method of this class with the bootstrapType
    * shape. All six addBox helpers share this cell.
    */
   private static MethodHandle boxBootstrap() {
      CallSiteLinker linker = CallSiteLinker.cells.get(1);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(1,
                  MethodHandles.lookup().findStatic(ModelQuadruped.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException exception) {
            linker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(exception));
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(1, null, error);
         }
      }

      return (MethodHandle) linker.get();
   }

   /**
    * Matches the bind methods' signature, (Object, String, MethodType) returning Object. The
    * Lookup passed by site arrives as the Object caller argument.
    */
   private static MethodType bootstrapType() {
      Class<?>[] params = new Class<?>[] { Object.class, String.class, MethodType.class };
      return MethodType.methodType(Object.class, params);
   }

   /**
    * The receiver comes first, followed by x, y, z, width, height, depth and scale, in the order
    * addBox passes them to invokeExact.
    */
   private static MethodType boxType() {
      Class<?>[] params = new Class<?>[] { BoxModel.class, float.class, float.class, float.class, int.class, int.class,
            int.class, float.class };
      return MethodType.methodType(void.class, params);
   }

   /**
    * Same linking pattern as addBox, using cell 2, translateBootstrap and translateType.
    */
   private static void setTranslation(BoxModel box, float x, float y, float z) {
      CallSiteLinker linker = CallSiteLinker.cells.get(2);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(2,
                  CallSiteLinker.site(translateBootstrap(), MethodHandles.lookup(), "", translateType()),
                  null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(2, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Shared by the six setTranslation helpers and cached in cell 3.
    */
   private static MethodHandle translateBootstrap() {
      CallSiteLinker linker = CallSiteLinker.cells.get(3);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(3,
                  MethodHandles.lookup().findStatic(ModelQuadruped.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException exception) {
            linker = CallSiteLinker.keep(3, null, CallSiteLinker.failure(exception));
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(3, null, error);
         }
      }

      return (MethodHandle) linker.get();
   }

   /**
    * The part followed by the three pivot coordinates, returning nothing.
    */
   private static MethodType translateType() {
      Class<?>[] params = new Class<?>[] { BoxModel.class, float.class, float.class, float.class };
      return MethodType.methodType(void.class, params);
   }

   /**
    * Each addBox variant has its own cell (4, 6, 8, 10, 12), so each call site links and caches
    * independently even though the bootstrap and type are shared.
    */
   private static void addBox2(BoxModel box, float x, float y, float z, int width, int height, int depth, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(4);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(4,
                  CallSiteLinker.site(boxBootstrap(), MethodHandles.lookup(), "", boxType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(4, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * The setTranslation variants use cells 5, 7, 9, 11 and 13 in turn.
    */
   private static void setTranslation2(BoxModel box, float x, float y, float z) {
      CallSiteLinker linker = CallSiteLinker.cells.get(5);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(5,
                  CallSiteLinker.site(translateBootstrap(), MethodHandles.lookup(), "", translateType()),
                  null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(5, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void addBox3(BoxModel box, float x, float y, float z, int width, int height, int depth, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(6);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(6,
                  CallSiteLinker.site(boxBootstrap(), MethodHandles.lookup(), "", boxType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(6, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void setTranslation3(BoxModel box, float x, float y, float z) {
      CallSiteLinker linker = CallSiteLinker.cells.get(7);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(7,
                  CallSiteLinker.site(translateBootstrap(), MethodHandles.lookup(), "", translateType()),
                  null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(7, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void addBox4(BoxModel box, float x, float y, float z, int width, int height, int depth, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(8);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(8,
                  CallSiteLinker.site(boxBootstrap(), MethodHandles.lookup(), "", boxType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(8, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void setTranslation4(BoxModel box, float x, float y, float z) {
      CallSiteLinker linker = CallSiteLinker.cells.get(9);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(9,
                  CallSiteLinker.site(translateBootstrap(), MethodHandles.lookup(), "", translateType()),
                  null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(9, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void addBox5(BoxModel box, float x, float y, float z, int width, int height, int depth, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(10);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(10,
                  CallSiteLinker.site(boxBootstrap(), MethodHandles.lookup(), "", boxType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(10, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void setTranslation5(BoxModel box, float x, float y, float z) {
      CallSiteLinker linker = CallSiteLinker.cells.get(11);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(11,
                  CallSiteLinker.site(translateBootstrap(), MethodHandles.lookup(), "", translateType()),
                  null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(11, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void addBox6(BoxModel box, float x, float y, float z, int width, int height, int depth, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(12);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(12,
                  CallSiteLinker.site(boxBootstrap(), MethodHandles.lookup(), "", boxType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(12, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void setTranslation6(BoxModel box, float x, float y, float z) {
      CallSiteLinker linker = CallSiteLinker.cells.get(13);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(13,
                  CallSiteLinker.site(translateBootstrap(), MethodHandles.lookup(), "", translateType()),
                  null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(13, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Uses cell 14 for its site and cell 15 for the shared scale bootstrap.
    */
   private static void applyScale(BoxModel box, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(14);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(14,
                  CallSiteLinker.site(scaleBootstrap(), MethodHandles.lookup(), "", scaleType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(14, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Resolved once for all six applyScale helpers; a failure here is cached and fails all of them.
    */
   private static MethodHandle scaleBootstrap() {
      CallSiteLinker linker = CallSiteLinker.cells.get(15);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(15,
                  MethodHandles.lookup().findStatic(ModelQuadruped.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException exception) {
            linker = CallSiteLinker.keep(15, null, CallSiteLinker.failure(exception));
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(15, null, error);
         }
      }

      return (MethodHandle) linker.get();
   }

   /**
    * The part and a single float, returning nothing.
    */
   private static MethodType scaleType() {
      Class<?>[] params = new Class<?>[] { BoxModel.class, float.class };
      return MethodType.methodType(void.class, params);
   }

   private static void applyScale2(BoxModel box, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(16);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(16,
                  CallSiteLinker.site(scaleBootstrap(), MethodHandles.lookup(), "", scaleType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(16, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void applyScale3(BoxModel box, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(17);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(17,
                  CallSiteLinker.site(scaleBootstrap(), MethodHandles.lookup(), "", scaleType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(17, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void applyScale4(BoxModel box, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(18);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(18,
                  CallSiteLinker.site(scaleBootstrap(), MethodHandles.lookup(), "", scaleType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(18, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void applyScale5(BoxModel box, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(19);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(19,
                  CallSiteLinker.site(scaleBootstrap(), MethodHandles.lookup(), "", scaleType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(19, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static void applyScale6(BoxModel box, float scale) {
      CallSiteLinker linker = CallSiteLinker.cells.get(20);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(20,
                  CallSiteLinker.site(scaleBootstrap(), MethodHandles.lookup(), "", scaleType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(20, null, error);
         }
      }

      try {
         ((CallSite) linker.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Returns whatever float the linked target produces; this method performs no arithmetic itself.
    */
   private static float sine(float value) {
      CallSiteLinker linker = CallSiteLinker.cells.get(21);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(21,
                  CallSiteLinker.site(sineBootstrap(), MethodHandles.lookup(), "", sineType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(21, null, error);
         }
      }

      try {
         // The float cast gives invokeExact a symbolic return type of float, which matches
         // sineType. Without the cast the return type would be Object and the exact call would
         // fail.
         return (float) ((CallSite) linker.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Cached in cell 22 and shared by sine, sineShifted, sineShiftedAlt and sineAlt.
    */
   private static MethodHandle sineBootstrap() {
      CallSiteLinker linker = CallSiteLinker.cells.get(22);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(22,
                  MethodHandles.lookup().findStatic(ModelQuadruped.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException exception) {
            linker = CallSiteLinker.keep(22, null, CallSiteLinker.failure(exception));
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(22, null, error);
         }
      }

      return (MethodHandle) linker.get();
   }

   /**
    * One float in and one float out, which is the exact type each sine helper checks.
    */
   private static MethodType sineType() {
      Class<?>[] params = new Class<?>[] { float.class };
      return MethodType.methodType(float.class, params);
   }

   /**
    * Identical to sine except for cell 23; the phase shift is added by the caller, not inside this
    * method.
    */
   private static float sineShifted(float value) {
      CallSiteLinker linker = CallSiteLinker.cells.get(23);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(23,
                  CallSiteLinker.site(sineBootstrap(), MethodHandles.lookup(), "", sineType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(23, null, error);
         }
      }

      try {
         return (float) ((CallSite) linker.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Identical to sine except for cell 24.
    */
   private static float sineShiftedAlt(float value) {
      CallSiteLinker linker = CallSiteLinker.cells.get(24);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(24,
                  CallSiteLinker.site(sineBootstrap(), MethodHandles.lookup(), "", sineType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(24, null, error);
         }
      }

      try {
         return (float) ((CallSite) linker.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Identical to sine except for cell 25, the last index in the 26-slot array.
    */
   private static float sineAlt(float value) {
      CallSiteLinker linker = CallSiteLinker.cells.get(25);
      if (linker == null) {
         try {
            linker = CallSiteLinker.keep(25,
                  CallSiteLinker.site(sineBootstrap(), MethodHandles.lookup(), "", sineType()), null);
         } catch (LinkageError error) {
            linker = CallSiteLinker.keep(25, null, error);
         }
      }

      try {
         return (float) ((CallSite) linker.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   // Links each call site once and caches the result, or the linkage error, per cell.
   private static final class CallSiteLinker {
      /**
       * There are 26 slots, one per index 0 to 25 used above; an index outside that range would
       * throw IndexOutOfBoundsException.
       */
      static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(26);
      /**
       * Holds either a CallSite or a MethodHandle depending on the cell; callers cast it to the
       * type they expect.
       */
      final Object value;
      /**
       * Non-null only for a cell whose linking failed; value is then null.
       */
      final LinkageError error;

      CallSiteLinker(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet succeeds only if the cell is still empty, so when threads race, the first
       * stored result wins. Reading the cell back afterwards makes every thread use that winning
       * result, even if its own attempt lost.
       */
      static CallSiteLinker keep(int section, Object value, LinkageError error) {
         cells.compareAndSet(section, null, new CallSiteLinker(value, error));
         return cells.get(section);
      }

      /**
       * A cached failure is thrown again as the same error object, so repeated calls report the
       * same linkage failure.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * arguments are the Lookup, the name and the expected MethodType in that order, so
       * arguments[2] is the type the resulting site must have.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object result = bootstrap.invokeWithArguments(arguments);
            // A bootstrap that returns something other than a CallSite is reported as a
            // ClassCastException, which the catch below wraps.
            if (!(result instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite) result).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return result;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable throwable) {
            throw new BootstrapMethodError(throwable);
         }
      }

      /**
       * Accepts only a bootstrap whose first parameter is a Lookup and that takes at least two
       * parameters.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               // The bootstrap's result is passed through an identity handle for the class in
               // arguments[2], so its value is converted to that class through invoke.
               return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable throwable) {
            throw new BootstrapMethodError(throwable);
         }
      }

      /**
       * Maps a reflective lookup failure to the LinkageError that an unresolved call would raise,
       * so cached failures carry error types.
       */
      static LinkageError failure(ReflectiveOperationException exception) {
         // A cause that is already a LinkageError is returned as it stands, with no new wrapper.
         if (exception.getCause() instanceof LinkageError) {
            return (LinkageError) exception.getCause();
         } else {
            // IncompatibleClassChangeError is the fallback. The checks below replace it for
            // IllegalAccessException, NoSuchMethodException or NoSuchFieldException, and the last
            // matching check wins.
            Object error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
               error = new IllegalAccessError(exception.getMessage());
            }

            if (exception instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(exception.getMessage());
            }

            if (exception instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(exception.getMessage());
            }

            LinkageError result = (LinkageError) error;
            // The cause is the exception's own cause when there is one; otherwise it is the
            // exception itself, so the reflective detail is kept.
            result.initCause(exception.getCause() == null ? exception : exception.getCause());
            return result;
         }
      }

      /**
       * T is inferred at each call site, so the cast is erased and the caught throwable is thrown
       * unchanged without a checked-exception declaration. The method never returns normally.
       */
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable caught) throws T {
         throw (T) caught;
      }
   }
}
