/*
 * Builds seven boxes (head, headwear, body, two arms and two legs), poses them and draws them,
 * with every box operation made through a call site that is linked lazily. The constructor builds
 * and places each box. render first runs setRotationAngles, which fills the rotation fields from
 * the limb swing, age and head angles, and then draws each box. Each private helper owns one slot
 * in the shared CallSiteLinkage cells. It links its call site through a bootstrap handle on first
 * use and reuses that site afterwards. A linkage failure is stored in the slot and rethrown on
 * every later call through that helper.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class BipedModel extends BaseModel {
   /**
    * Only the head box is created at field initialisation; the other six are created in the
    * private constructor, which all public constructors reach.
    */
   private BoxModel head = new BoxModel(0, 0);
   private BoxModel headwear;
   private BoxModel body;
   /**
    * Arms and legs are public, so code outside this class can reach them, but each
    * setRotationAngles call overwrites their rotateX, and the arms' rotateZ, before anything is
    * drawn.
    */
   public BoxModel rightArm;
   public BoxModel leftArm;
   public BoxModel rightLeg;
   public BoxModel leftLeg;

   public BipedModel() {
      // A scale factor of 0.0F makes every box except headwear use zero extra scale; headwear
      // still gets 0.5F.
      this(0.0F);
   }

   /**
    * The factor is passed unchanged to every build helper except the headwear one, which adds
    * 0.5F, so a factor of 1.0F builds headwear at 1.5F.
    */
   public BipedModel(float pScaleFactor) {
      this(pScaleFactor, (byte) 0);
   }

   /**
    * The byte parameter is never read; it only gives this constructor a signature distinct from
    * the public float constructor.
    */
   private BipedModel(float pScaleFactor, byte ignored) {
      // Head and headwear share the offsets -4, -8, -4 and the sizes 8, 8, 8; -8 plus a height of
      // 8 is 0, the y offset at which the body's box starts.
      buildHead(head, -4.0F, -8.0F, -4.0F, 8, 8, 8, pScaleFactor);
      placeHead(head, 0.0F, 0.0F, 0.0F);
      this.headwear = new BoxModel(32, 0);
      // Same dimensions as the head, but built with pScaleFactor + 0.5F, so headwear always gets
      // 0.5F more than the head for any factor.
      buildHeadwear(headwear, -4.0F, -8.0F, -4.0F, 8, 8, 8, pScaleFactor + 0.5F);
      placeHeadwear(headwear, 0.0F, 0.0F, 0.0F);
      this.body = new BoxModel(16, 16);
      // Body offsets -4, 0, -2 with sizes 8, 12, 4; 0 plus a height of 12 gives 12, the y at which
      // both legs are placed below.
      buildBody(body, -4.0F, 0.0F, -2.0F, 8, 12, 4, pScaleFactor);
      placeBody(body, 0.0F, 0.0F, 0.0F);
      this.rightArm = new BoxModel(40, 16);
      // Right-arm x offset -3 with width 4 spans -3 to 1, and the box is placed at x -5, y 2.
      buildRightArm(rightArm, -3.0F, -2.0F, -2.0F, 4, 12, 4, pScaleFactor);
      placeRightArm(rightArm, -5.0F, 2.0F, 0.0F);
      this.leftArm = new BoxModel(40, 16);
      // Only the left arm and left leg set mirrored, and each sets it before its build call, so
      // the flag is already set when that box is built.
      leftArm.mirrored = true;
      // Left-arm x offset -1 with width 4 spans -1 to 3, the reverse of the right arm's -3 to 1,
      // and it is placed at +5 instead of -5.
      buildLeftArm(leftArm, -1.0F, -2.0F, -2.0F, 4, 12, 4, pScaleFactor);
      placeLeftArm(leftArm, 5.0F, 2.0F, 0.0F);
      this.rightLeg = new BoxModel(0, 16);
      // Both legs use the same offsets and sizes; only the placement x differs (-2 versus 2) and
      // the left leg sets mirrored.
      buildRightLeg(rightLeg, -2.0F, 0.0F, -2.0F, 4, 12, 4, pScaleFactor);
      placeRightLeg(rightLeg, -2.0F, 12.0F, 0.0F);
      this.leftLeg = new BoxModel(0, 16);
      leftLeg.mirrored = true;
      buildLeftLeg(leftLeg, -2.0F, 0.0F, -2.0F, 4, 12, 4, pScaleFactor);
      placeLeftLeg(leftLeg, 2.0F, 12.0F, 0.0F);
   }

   /**
    * Sets the models various rotation angles then renders the model.
    */
   @Override
   public final void render(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      // Angles must be set before any render call so that every box in this frame is drawn with
      // this frame's pose; the scale factor passed here is fixed at 1.0F.
      setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 1.0F);
      renderHead(head, 1.0F);
      renderBody(body, 1.0F);
      renderRightArm(rightArm, 1.0F);
      renderLeftArm(leftArm, 1.0F);
      renderRightLeg(rightLeg, 1.0F);
      renderLeftLeg(leftLeg, 1.0F);
      // Headwear is drawn last, after all six other boxes, with the same fixed scale of 1.0F.
      renderHeadwear(headwear, 1.0F);
   }

   /**
    * Turns the head and headwear by the given yaw and pitch in degrees and swings the arms and legs from the limb
    * swing and age values.
    */
   @Override
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      // Degrees become radians by dividing by 57.295776 (180 divided by pi); for example, a yaw of
      // 90 gives 90 / 57.295776, which is about 1.5708.
      this.head.rotateY = netHeadYaw / (57.295776F);
      this.head.rotateX = headPitch / (57.295776F);
      // Headwear copies the head's angles, so these two lines must stay after the head angles are
      // set, or headwear would lag one call behind.
      this.headwear.rotateY = this.head.rotateY;
      this.headwear.rotateX = this.head.rotateX;
      // All four limb terms are multiplied by limbSwingAmount, so an amount of 0 zeroes them and
      // leaves only the age terms below. The right arm gets a pi phase offset and the right leg
      // none, while the left leg gets the offset and the left arm none; arm and leg on one side
      // are opposite in phase. Arms use a factor of 2.0F against 1.4F for the legs.
      this.rightArm.rotateX = 2.0F * sinPhaseA(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
      // The right arm uses rate 0.2312 and adds 1.0F, while the left arm uses 0.2812 and subtracts
      // 1.0F. The two arms differ in both rate and offset, not only in sign.
      this.rightArm.rotateZ = (cosArm(limbSwing * 0.2312F) + 1.0F) * limbSwingAmount;
      this.leftArm.rotateX = 2.0F * sinLegB(limbSwing * 0.6662F) * limbSwingAmount;
      this.leftArm.rotateZ = (cosArmB(limbSwing * 0.2812F) - 1.0F) * limbSwingAmount;
      // Only rotateX is set for the legs; their other rotation fields are never touched here.
      this.rightLeg.rotateX = 1.4F * sinLegA(limbSwing * 0.6662F) * limbSwingAmount;
      this.leftLeg.rotateX = 1.4F * sinLegC(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
      // These lines add to and subtract from the values set above, so they must run after the limb
      // terms; run before them, they would be overwritten. With limbSwingAmount 0 the right arm's
      // rotateZ is f(ageInTicks * 0.09) * 0.05 + 0.05 alone.
      this.rightArm.rotateZ += (sinSwingA(ageInTicks * 0.09F) * 0.05F + 0.05F);
      this.leftArm.rotateZ -= (cosSwingB(ageInTicks * 0.09F) * 0.05F + 0.05F);
      // The rotateX age terms use rate 0.067 and go through sinSwingC and sinSwingD, the only two
      // helpers linked through angleHandleB rather than angleHandleA.
      this.rightArm.rotateX += sinSwingC(ageInTicks * 0.067F) * 0.05F;
      this.leftArm.rotateX -= sinSwingD(ageInTicks * 0.067F) * 0.05F;
   }

   /**
    * Five slots, one per bootstrap method below: slot 0 for bootstrapVirtualLookupC, 1 for
    * bootstrapStaticLookupA, 2 for bootstrapStaticLookupB, 3 for bootstrapVirtualLookupA and 4 for
    * bootstrapVirtualLookupB. The array is created by whichever bootstrap runs first.
    */
   private static transient volatile Object[] callSiteCache;

   // Bootstrap methods: each resolves its target once and keeps the constant call site in its cache slot.
   private static Object bootstrapStaticLookupA(Object glyph, String text, MethodType kind)
         throws ClassNotFoundException, IllegalAccessException,
         NoSuchMethodException {
      // Each bootstrap checks for the array before touching its slot, so the bootstraps can be
      // called in any order.
      if (callSiteCache == null) {
         callSiteCache = new Object[5];
      }
      if (callSiteCache[1] == null) {
         // findStatic takes the call-site type as it is, and asType(kind) adapts the handle to
         // that exact type so invokeExact at the call site matches. Once the slot is filled, later
         // calls return the same site whatever arguments they pass.
         callSiteCache[1] = new ConstantCallSite(
               MethodHandles.lookup().findStatic(
                     Class.forName(StringDecoderC.decode("")),
                     StringDecoderC.decode(""), kind).asType(kind));
      }
      return callSiteCache[1];
   }

   private static Object bootstrapVirtualLookupA(Object glyph, String text, MethodType kind)
         throws ClassNotFoundException, IllegalAccessException,
         NoSuchMethodException {
      if (callSiteCache == null) {
         callSiteCache = new Object[5];
      }
      if (callSiteCache[3] == null) {
         // findVirtual expects the type without its receiver, so the first parameter of kind (the
         // receiver) is dropped for the lookup. asType(kind) then restores the full type with the
         // receiver in front.
         callSiteCache[3] = new ConstantCallSite(
               MethodHandles.lookup().findVirtual(
                     Class.forName(StringDecoderC.decode("")),
                     StringDecoderC.decode(""), kind.dropParameterTypes(
                           0, 1)).asType(kind));
      }
      return callSiteCache[3];
   }

   private static Object bootstrapVirtualLookupB(Object glyph, String text, MethodType kind)
         throws ClassNotFoundException, IllegalAccessException,
         NoSuchMethodException {
      if (callSiteCache == null) {
         callSiteCache = new Object[5];
      }
      // Same shape as bootstrapVirtualLookupA but resolved through StringDecoderB and cached in
      // slot 4.
      if (callSiteCache[4] == null) {
         callSiteCache[4] = new ConstantCallSite(
               MethodHandles.lookup().findVirtual(
                     Class.forName(StringDecoderB.decode("")),
                     StringDecoderB.decode(""), kind.dropParameterTypes(
                           0, 1)).asType(kind));
      }
      return callSiteCache[4];
   }

   private static Object bootstrapStaticLookupB(Object glyph, String text, MethodType kind)
         throws ClassNotFoundException, IllegalAccessException,
         NoSuchMethodException {
      if (callSiteCache == null) {
         callSiteCache = new Object[5];
      }
      // Static counterpart of bootstrapVirtualLookupB, cached in slot 2.
      if (callSiteCache[2] == null) {
         callSiteCache[2] = new ConstantCallSite(
               MethodHandles.lookup().findStatic(
                     Class.forName(StringDecoderB.decode("")),
                     StringDecoderB.decode(""), kind).asType(kind));
      }
      return callSiteCache[2];
   }

   private static Object bootstrapVirtualLookupC(Object glyph, String text, MethodType kind)
         throws ClassNotFoundException, IllegalAccessException,
         NoSuchMethodException {
      if (callSiteCache == null) {
         callSiteCache = new Object[5];
      }
      // Resolved through StringDecoderA, the only bootstrap that uses it, and cached in slot 0.
      if (callSiteCache[0] == null) {
         callSiteCache[0] = new ConstantCallSite(
               MethodHandles.lookup().findVirtual(
                     Class.forName(StringDecoderA.decode("")),
                     StringDecoderA.decode(""), kind.dropParameterTypes(
                           0, 1)).asType(kind));
      }
      return callSiteCache[0];
   }

   /**
    * Invokes the box build operation through call site cell 0; all six build helpers use the
    * bootstrap from bootstrapHandle and the buildHeadType signature, each with its own cell.
    */
   private static void buildHead(BoxModel box, float x, float y, float z, int width, int height, int depth, float scaleFactor) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
      // On first use the site is linked and stored. If bootstrapHandle itself throws its cached
      // LinkageError, that error is caught here and stored in cell 0 as well.
      if (linked == null) {
         try {
            // site receives the lookup, the name and the expected type as its three arguments, in
            // that order; the type comes third because site compares the linked target against its
            // arguments[2].
            linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildHeadType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(0, null, error);
         }
      }
      // invokeExact needs the static argument types to match buildHeadType exactly: BoxModel,
      // three floats, three ints and a float, returning void.
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scaleFactor);
      } catch (Throwable throwable) {
         // A throwable from the target, checked or not, is rethrown unchanged; pass never returns,
         // and the throw keyword only satisfies the compiler.
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Resolves, once, the static method of this class with the bootstrap signature; the result or
    * failure is kept in cell 1 and shared by all six build helpers.
    */
   private static MethodHandle bootstrapHandle() {
      CallSiteLinkage linkageWrapper = CallSiteLinkage.cells.get(1);
      if (linkageWrapper == null) {
         try {
            Object callSiteObject = MethodHandles.lookup().findStatic(BipedModel.class, "", bootstrapType());
            linkageWrapper = CallSiteLinkage.keep(1, callSiteObject, null);
         } catch (ReflectiveOperationException ex) {
            // A reflective failure is turned into the matching LinkageError, so only LinkageErrors
            // are stored and rethrown by get.
            linkageWrapper = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(ex));
         } catch (LinkageError ex) {
            linkageWrapper = CallSiteLinkage.keep(1, null, ex);
         }
      }
      return (MethodHandle) linkageWrapper.get();
   }

   /**
    * Bootstrap signature (Object, String, MethodType) returning Object; it matches the bootstrap
    * methods above and the three arguments site passes.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = new Class<?>[] {Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Shared by all six build helpers, and site checks the linked target against it, so it must
    * match their invokeExact arguments.
    */
   private static MethodType buildHeadType() {
      Class<?>[] parameters = new Class<?>[] {BoxModel.class, float.class, float.class, float.class, int.class, int.class, int.class, float.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Invokes the box placement operation through cell 2; all six place helpers use placeHandle and
    * setTranslationType, each with its own cell.
    */
   private static void placeHead(BoxModel box, float x, float y, float z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(placeHandle(), MethodHandles.lookup(), "", setTranslationType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(2, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Same lookup as bootstrapHandle, kept separately in cell 3 for the place helpers.
    */
   private static MethodHandle placeHandle() {
      CallSiteLinkage linkageWrapper = CallSiteLinkage.cells.get(3);
      if (linkageWrapper == null) {
         try {
            Object callSiteObject = MethodHandles.lookup().findStatic(BipedModel.class, "", bootstrapType());
            linkageWrapper = CallSiteLinkage.keep(3, callSiteObject, null);
         } catch (ReflectiveOperationException ex) {
            linkageWrapper = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(ex));
         } catch (LinkageError ex) {
            linkageWrapper = CallSiteLinkage.keep(3, null, ex);
         }
      }
      return (MethodHandle) linkageWrapper.get();
   }

   /**
    * Placement signature (BoxModel, float, float, float) returning void, matching invokeExact in
    * every place helper.
    */
   private static MethodType setTranslationType() {
      Class<?>[] parameters = new Class<?>[] {BoxModel.class, float.class, float.class, float.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Build call for headwear through its own cell 4; linking is independent of buildHead's cell 0,
    * although both use cell 1's bootstrap handle.
    */
   private static void buildHeadwear(BoxModel box, float x, float y, float z, int width, int height, int depth, float scaleFactor) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildHeadType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(4, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scaleFactor);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Placement for headwear through cell 5.
    */
   private static void placeHeadwear(BoxModel box, float x, float y, float z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(5, CallSiteLinkage.site(placeHandle(), MethodHandles.lookup(), "", setTranslationType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(5, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Build call for the body through cell 6.
    */
   private static void buildBody(BoxModel box, float x, float y, float z, int width, int height, int depth, float scaleFactor) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildHeadType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(6, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scaleFactor);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Placement for the body through cell 7.
    */
   private static void placeBody(BoxModel box, float x, float y, float z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(7, CallSiteLinkage.site(placeHandle(), MethodHandles.lookup(), "", setTranslationType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(7, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Build call for the right arm through cell 8.
    */
   private static void buildRightArm(BoxModel box, float x, float y, float z, int width, int height, int depth, float scaleFactor) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildHeadType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(8, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scaleFactor);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Placement for the right arm through cell 9.
    */
   private static void placeRightArm(BoxModel box, float x, float y, float z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(9, CallSiteLinkage.site(placeHandle(), MethodHandles.lookup(), "", setTranslationType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(9, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Build call for the left arm through cell 10.
    */
   private static void buildLeftArm(BoxModel box, float x, float y, float z, int width, int height, int depth, float scaleFactor) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildHeadType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(10, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scaleFactor);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Placement for the left arm through cell 11.
    */
   private static void placeLeftArm(BoxModel box, float x, float y, float z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(11, CallSiteLinkage.site(placeHandle(), MethodHandles.lookup(), "", setTranslationType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(11, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Build call for the right leg through cell 12.
    */
   private static void buildRightLeg(BoxModel box, float x, float y, float z, int width, int height, int depth, float scaleFactor) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildHeadType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(12, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scaleFactor);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Placement for the right leg through cell 13.
    */
   private static void placeRightLeg(BoxModel box, float x, float y, float z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(placeHandle(), MethodHandles.lookup(), "", setTranslationType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(13, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Build call for the left leg through cell 14.
    */
   private static void buildLeftLeg(BoxModel box, float x, float y, float z, int width, int height, int depth, float scaleFactor) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildHeadType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(14, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, scaleFactor);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Placement for the left leg through cell 15, the last of the build and place cells.
    */
   private static void placeLeftLeg(BoxModel box, float x, float y, float z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(15, CallSiteLinkage.site(placeHandle(), MethodHandles.lookup(), "", setTranslationType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(15, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Draw call for the head through cell 16; all six render helpers share renderHandle (cell 17)
    * and renderType.
    */
   private static void renderHead(BoxModel box, float scale) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(16);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(16, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Same lookup as bootstrapHandle, cached in cell 17 for the render helpers.
    */
   private static MethodHandle renderHandle() {
      CallSiteLinkage linkageWrapper = CallSiteLinkage.cells.get(17);
      if (linkageWrapper == null) {
         try {
            Object callSiteObject = MethodHandles.lookup().findStatic(BipedModel.class, "", bootstrapType());
            linkageWrapper = CallSiteLinkage.keep(17, callSiteObject, null);
         } catch (ReflectiveOperationException ex) {
            linkageWrapper = CallSiteLinkage.keep(17, null, CallSiteLinkage.failure(ex));
         } catch (LinkageError ex) {
            linkageWrapper = CallSiteLinkage.keep(17, null, ex);
         }
      }
      return (MethodHandle) linkageWrapper.get();
   }

   /**
    * Render signature (BoxModel, float) returning void.
    */
   private static MethodType renderType() {
      Class<?>[] parameters = new Class<?>[] {BoxModel.class, float.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Draw call for the body through cell 18.
    */
   private static void renderBody(BoxModel box, float scale) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(18);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(18, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Draw call for the right arm through cell 19.
    */
   private static void renderRightArm(BoxModel box, float scale) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(19);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(19, CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(19, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Draw call for the left arm through cell 20.
    */
   private static void renderLeftArm(BoxModel box, float scale) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(20);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(20, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Draw call for the right leg through cell 21.
    */
   private static void renderRightLeg(BoxModel box, float scale) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(21);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(21, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Draw call for the left leg through cell 22.
    */
   private static void renderLeftLeg(BoxModel box, float scale) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(22);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(22, CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(22, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Draw call for headwear through cell 23.
    */
   private static void renderHeadwear(BoxModel box, float scale) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(23);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(23, CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(23, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable throwable) {
         throw CallSiteLinkage.pass(throwable);
      }
   }

   /**
    * Float-to-float function linked through cell 24 with angleHandleA; the result is whatever the
    * linked target returns.
    */
   private static float sinPhaseA(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(24);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(angleHandleA(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(24, null, error);
         }
      }
      try {
         // The (float) cast fixes the return type that invokeExact sees, so it matches angleType.
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Bootstrap handle cached in cell 25, shared by the seven angle helpers other than sinSwingC
    * and sinSwingD.
    */
   private static MethodHandle angleHandleA() {
      CallSiteLinkage wrapper = CallSiteLinkage.cells.get(25);
      if (wrapper == null) {
         try {
            Object site = MethodHandles.lookup().findStatic(BipedModel.class, "", bootstrapType());
            wrapper = CallSiteLinkage.keep(25, site, null);
         } catch (ReflectiveOperationException ex) {
            wrapper = CallSiteLinkage.keep(25, null, CallSiteLinkage.failure(ex));
         } catch (LinkageError ex) {
            wrapper = CallSiteLinkage.keep(25, null, ex);
         }
      }
      return (MethodHandle) wrapper.get();
   }

   /**
    * Signature (float) returning float, shared by every angle helper under both angle handles.
    */
   private static MethodType angleType() {
      return MethodType.methodType(float.class, float.class);
   }

   /**
    * Same pattern through cell 26; setRotationAngles uses it for the right arm's rotateZ.
    */
   private static float cosArm(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(26);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(angleHandleA(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(26, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Through cell 27; used for the left arm's rotateX.
    */
   private static float sinLegB(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(27);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(27, CallSiteLinkage.site(angleHandleA(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(27, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Through cell 28; used for the left arm's rotateZ.
    */
   private static float cosArmB(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(28);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(angleHandleA(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(28, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Through cell 29; used for the right leg's rotateX.
    */
   private static float sinLegA(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(29);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(29, CallSiteLinkage.site(angleHandleA(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(29, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Through cell 30; used for the left leg's rotateX with the pi offset.
    */
   private static float sinLegC(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(30);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(angleHandleA(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(30, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Through cell 31; used for the right arm's age-based rotateZ.
    */
   private static float sinSwingA(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(31);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(31, CallSiteLinkage.site(angleHandleA(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(31, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Through cell 32; used for the left arm's age-based rotateZ.
    */
   private static float cosSwingB(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(32);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(32, CallSiteLinkage.site(angleHandleA(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(32, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Through cell 33, linked with angleHandleB instead of angleHandleA.
    */
   private static float sinSwingC(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(33);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(33, CallSiteLinkage.site(angleHandleB(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(33, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Second cached bootstrap handle for angle helpers, in cell 34, shared by sinSwingC and
    * sinSwingD.
    */
   private static MethodHandle angleHandleB() {
      CallSiteLinkage wrapper = CallSiteLinkage.cells.get(34);
      if (wrapper == null) {
         try {
            Object site = MethodHandles.lookup().findStatic(BipedModel.class, "", bootstrapType());
            wrapper = CallSiteLinkage.keep(34, site, null);
         } catch (ReflectiveOperationException ex) {
            wrapper = CallSiteLinkage.keep(34, null, CallSiteLinkage.failure(ex));
         } catch (LinkageError ex) {
            wrapper = CallSiteLinkage.keep(34, null, ex);
         }
      }
      return (MethodHandle) wrapper.get();
   }

   /**
    * Through cell 35, the last cell of the 36-slot array.
    */
   private static float sinSwingD(float angle) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(35);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(35, CallSiteLinkage.site(angleHandleB(), MethodHandles.lookup(), "", angleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(35, null, error);
         }
      }
      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
      } catch (Throwable ex) {
         throw CallSiteLinkage.pass(ex);
      }
   }

   /**
    * Holds a resolved call site or bootstrap handle, or the linkage error raised while resolving it, one cell per
    * call site.
    */
   private static final class CallSiteLinkage {
      /**
       * 36 cells, indices 0 to 35, each used by exactly one helper method in this class; adding a
       * helper needs a new index and a larger array.
       */
      static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(36);
      final Object value;
      final LinkageError error;

      CallSiteLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet stores only into an empty cell, so when threads race the first stored result
       * wins. Every caller then gets that stored entry back, not necessarily the one it built.
       */
      static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
         return cells.get(cell);
      }

      /**
       * A stored error is thrown on every call, so a failed link is never retried while the class
       * stays loaded.
       */
      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      /**
       * Calls the bootstrap with the given arguments, then checks that it returned a CallSite
       * whose target type equals arguments[2]. Any Error passes through as is; any other throwable
       * is wrapped in BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrapType, Object... arguments) {
         try {
            Object site = bootstrapType.invokeWithArguments(arguments);
            if (!(site instanceof CallSite)) {
               throw new ClassCastException();
            }
            // Checking the type here means that invokeExact at the call site cannot fail on a type
            // mismatch later.
            if (!((CallSite) site).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return site;
         } catch (Error ex) {
            throw ex;
         } catch (Throwable ex2) {
            throw new BootstrapMethodError(ex2);
         }
      }

      /**
       * Requires a bootstrap handle of at least two parameters whose first is
       * MethodHandles.Lookup; otherwise it throws BootstrapMethodError. It returns the bootstrap's
       * result passed through an identity handle of the class in arguments[2].
       */
      static Object constant(MethodHandle bootstrapType, Object... arguments) {
         try {
            if (bootstrapType.type().parameterCount() < 2 || bootstrapType.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            // The identity handle's invoke converts the result to the class in arguments[2] and
            // fails if it cannot.
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrapType.invokeWithArguments(arguments));
         } catch (Error ex) {
            throw ex;
         } catch (Throwable ex2) {
            throw new BootstrapMethodError(ex2);
         }
      }

      /**
       * Maps a reflective exception to a LinkageError; if the cause is already a LinkageError,
       * that cause is returned unchanged.
       */
      static LinkageError failure(ReflectiveOperationException ex) {
         if (ex.getCause() instanceof LinkageError) {
            return (LinkageError) ex.getCause();
         }
         // IncompatibleClassChangeError is the default, replaced by IllegalAccessError,
         // NoSuchMethodError or NoSuchFieldError for the matching exception types.
         LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
         if (ex instanceof IllegalAccessException) {
            error = new IllegalAccessError(ex.getMessage());
         }
         if (ex instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(ex.getMessage());
         }
         if (ex instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(ex.getMessage());
         }
         // The cause is the original exception's cause when it has one, otherwise the exception
         // itself.
         error.initCause(ex.getCause() == null ? ex : ex.getCause());
         return error;
      }

      // Rethrows any throwable unchecked.
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable throwable)
            throws T {
         // The unchecked cast erases at runtime, so any throwable, including a checked one, leaves
         // here without being declared; the method never returns normally.
         throw (T) throwable;
      }
   }
}
