/*
 * Builds an eleven-part model out of BoxModel parts and animates it: the constructor gives each
 * part its geometry and position, setRotationAngles rewrites the parts' rotation fields from the
 * movement arguments, and render poses the parts and then draws every one. Each geometry,
 * translation, render and float helper call goes through its own private static method. That
 * method links a CallSite once, keeps it or its LinkageError in a slot of CallSiteLinkage.cells,
 * and then calls the site's target with invokeExact. A site is made by running a bootstrap handle
 * found by findStatic on this class with the (Object, String, MethodType) shape that the bootstrap
 * methods near the top share. Those bootstrap methods resolve their targets through decoder calls
 * and keep each ConstantCallSite in indyCallSite, so a filled slot is handed back on every later
 * bootstrap.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Spider model: head, neck, body and four pairs of legs.
public final class SpiderModel extends BaseModel {

   /**
    * Built at declaration, so it already exists when the constructor body runs, and the
    * constructor configures it first; its two integer arguments go to BoxModel unchanged, as they
    * do for every part below.
    */
   private BoxModel head = new BoxModel(32, 4);
   /**
    * Assigned once in the constructor and null before that; setRotationAngles later writes their
    * rotate fields and render hands them to the render helpers, so both depend on construction
    * having finished.
    */
   private BoxModel neck;
   private BoxModel body;
   private BoxModel leftLeg1;
   private BoxModel rightLeg1;
   private BoxModel leftLeg2;
   private BoxModel rightLeg2;
   private BoxModel leftLeg3;
   private BoxModel rightLeg3;
   private BoxModel leftLeg4;
   private BoxModel rightLeg4;
   /**
    * Lazily created six-slot store, one slot for each bootstrap method below (slots 0 to 5). A
    * slot holds the ConstantCallSite its bootstrap method made, so repeated bootstraps through the
    * same method return the identical site object. The array is created only while the field is
    * still null.
    */
   private static transient volatile Object[] indyCallSite;


   // Links a static target named by decoded strings and caches it in slot 5.
   private static Object bootstrapStaticSlot5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // The first caller of any of the six bootstrap methods creates the array, and later callers
      // read it through the volatile field and reuse it.
      if(indyCallSite == null) {
         indyCallSite = new Object[6];
      }

      // The class load and lookup run only while this slot is empty; after that the cached site is
      // returned. The caller and name arguments are never read, because the target's class and
      // member name come from the decoder calls. Class.forName and findStatic may throw the
      // declared checked exceptions, which then leave this method and the slot stays empty.
      if(indyCallSite[5] == null) {
         // findStatic needs the exact target type, so the call type is used as it is, and
         // asType(type) then yields a handle whose type equals type. CallSiteLinkage.site checks
         // for that equality before it accepts a site.
         indyCallSite[5] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
      }

      return indyCallSite[5];
   }

   // Links a virtual target named by decoded strings and caches it in slot 0.
   private static Object bootstrapVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(indyCallSite == null) {
         indyCallSite = new Object[6];
      }

      // Filled at most once; every later call returns the site cached here.
      if(indyCallSite[0] == null) {
         // findVirtual adds the receiver as the leading parameter of the handle it returns, so the
         // receiver is first dropped from the call type. For a call type (R, A, B) returning V,
         // the search is for an instance method (A, B) returning V on the loaded class. asType
         // then turns the handle back into exactly (R, A, B) returning V, with a cast of the
         // receiver to the loaded class.
         indyCallSite[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return indyCallSite[0];
   }

   // Links a virtual target named by decoded strings and caches it in slot 4.
   private static Object bootstrapVirtualSlot4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(indyCallSite == null) {
         indyCallSite = new Object[6];
      }

      // Same virtual-lookup pattern as slot 0, but both the class name and the member name come
      // from StringDecoderC instead of StringDecoderA.
      if(indyCallSite[4] == null) {
         indyCallSite[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return indyCallSite[4];
   }

   // Links a static target named by decoded strings and caches it in slot 2.
   private static Object bootstrapStaticSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(indyCallSite == null) {
         indyCallSite = new Object[6];
      }

      // Static lookup as in slot 5, with both names taken from StringDecoderB; a static target
      // needs no change for a receiver.
      if(indyCallSite[2] == null) {
         indyCallSite[2] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
      }

      return indyCallSite[2];
   }

   // Links a static target named by decoded strings and caches it in slot 1.
   private static Object bootstrapStaticSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(indyCallSite == null) {
         indyCallSite = new Object[6];
      }

      if(indyCallSite[1] == null) {
         // Static lookup through StringDecoderC names. It differs from slot 2 only in the decoder,
         // so the two slots can resolve different targets.
         indyCallSite[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
      }

      return indyCallSite[1];
   }

   // Links a virtual target named by decoded strings and caches it in slot 3.
   private static Object bootstrapVirtualSlot3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(indyCallSite == null) {
         indyCallSite = new Object[6];
      }

      if(indyCallSite[3] == null) {
         // Virtual lookup through StringDecoderC as in slot 4, but cached on its own in slot 3.
         indyCallSite[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return indyCallSite[3];
   }

   /**
    * Shapes and places every part. Each new part gets its geometry call and then its translation
    * call, so a part is fully set up before the next one is created. The first construction links
    * each helper's call site, and later constructions reuse the sites already kept in
    * CallSiteLinkage.cells. A LinkageError from a failed link is kept as well and is thrown again
    * on every later construction.
    */
   public SpiderModel() {
      // Head arguments are offset (-4, -4, -8) and sizes 8, 8, 8. Offset plus size gives (4, 4,
      // 0), so the head's x and y ranges are centred on 0 and its z range ends at 0. Every part
      // passes 0.0F as the last argument.
      this.buildGeometryCall(this.head, -4.0F, -4.0F, -8.0F, 8, 8, 8, 0.0F);
      // Head position (0, 15, -3). The neck at (0, 15, 0) and the body at (0, 15, 9) share its y
      // of 15, so the three core parts differ only in z.
      this.setTranslationCall(this.head, 0.0F, 15.0F, -3.0F);
      this.neck = new BoxModel(0, 0);
      // The neck offset (-3, -3, -3) with sizes 6, 6, 6 is symmetric, since -3 + 6 = 3 on every
      // axis.
      this.buildGeometryCall2(this.neck, -3.0F, -3.0F, -3.0F, 6, 6, 6, 0.0F);
      this.setTranslationCall2(this.neck, 0.0F, 15.0F, 0.0F);
      this.body = new BoxModel(0, 12);
      // The body offset (-5, -4, -6) with sizes 10, 8, 12 gives the far corner (5, 4, 6), so it is
      // also symmetric about its position.
      this.buildGeometryCall3(this.body, -5.0F, -4.0F, -6.0F, 10, 8, 12, 0.0F);
      this.setTranslationCall3(this.body, 0.0F, 15.0F, 9.0F);
      this.leftLeg1 = new BoxModel(18, 0);
      // Left legs use offset x = -15 with width 16, so their x range ends at -15 + 16 = 1; right
      // legs use -1, which gives -1 to 15. The two sides mirror each other about x = 0, matching
      // the sign flips between left and right in setRotationAngles.
      this.buildGeometryCall4(this.leftLeg1, -15.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
      // Left legs sit at x = -4 and right legs at x = 4, all at y = 15, and the pairs step through
      // z = 2, 1, 0, -1 from pair 1 to pair 4.
      this.setTranslationCall4(this.leftLeg1, -4.0F, 15.0F, 2.0F);
      this.rightLeg1 = new BoxModel(18, 0);
      this.buildGeometryCall5(this.rightLeg1, -1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
      this.setTranslationCall5(this.rightLeg1, 4.0F, 15.0F, 2.0F);
      this.leftLeg2 = new BoxModel(18, 0);
      this.buildGeometryCall6(this.leftLeg2, -15.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
      this.setTranslationCall6(this.leftLeg2, -4.0F, 15.0F, 1.0F);
      this.rightLeg2 = new BoxModel(18, 0);
      this.buildGeometryCall7(this.rightLeg2, -1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
      this.setTranslationCall7(this.rightLeg2, 4.0F, 15.0F, 1.0F);
      this.leftLeg3 = new BoxModel(18, 0);
      this.buildGeometryCall8(this.leftLeg3, -15.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
      this.setTranslationCall8(this.leftLeg3, -4.0F, 15.0F, 0.0F);
      this.rightLeg3 = new BoxModel(18, 0);
      this.buildGeometryCall9(this.rightLeg3, -1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
      this.setTranslationCall9(this.rightLeg3, 4.0F, 15.0F, 0.0F);
      this.leftLeg4 = new BoxModel(18, 0);
      this.buildGeometryCall10(this.leftLeg4, -15.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
      this.setTranslationCall10(this.leftLeg4, -4.0F, 15.0F, -1.0F);
      this.rightLeg4 = new BoxModel(18, 0);
      this.buildGeometryCall11(this.rightLeg4, -1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
      this.setTranslationCall11(this.rightLeg4, 4.0F, 15.0F, -1.0F);
   }

   @Override
   public final void render(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch) {
      // Poses before drawing: setRotationAngles resets and recomputes every rotation on each call,
      // so the parts drawn below reflect this call's arguments. The fixed 1.0F scale goes both to
      // setRotationAngles and to each render call.
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, 1.0F);
      // Draws the head, neck and body, then the legs pair by pair with left before right. Each
      // render helper owns its own cell (24, then 26 to 35), and all of them are linked through
      // the one handle that renderHandle provides.
      this.renderCall(this.head, 1.0F);
      this.renderCall2(this.neck, 1.0F);
      this.renderCall3(this.body, 1.0F);
      this.renderCall4(this.leftLeg1, 1.0F);
      this.renderCall5(this.rightLeg1, 1.0F);
      this.renderCall6(this.leftLeg2, 1.0F);
      this.renderCall7(this.rightLeg2, 1.0F);
      this.renderCall8(this.leftLeg3, 1.0F);
      this.renderCall9(this.rightLeg3, 1.0F);
      this.renderCall10(this.leftLeg4, 1.0F);
      this.renderCall11(this.rightLeg4, 1.0F);
   }

   @Override
   public final void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
      // Degrees to radians.
      this.head.rotateY = headYaw / 57.295776F;
      // Same conversion for pitch, since 57.295776 is 180 divided by pi: a value of 45 becomes 45
      // / 57.295776 ≈ 0.7854 radians.
      this.head.rotateX = headPitch / 57.295776F;
      // Base Z angles are assigned, not added, on every call. The swing and lift terms below use
      // += and -=, so without this reset they would pile up from frame to frame. 0.7853982 is pi/4
      // and is used by pairs 1 and 4, while pairs 2 and 3 use 0.58119464; left and right take
      // opposite signs.
      this.leftLeg1.rotateZ = -0.7853982F;
      this.rightLeg1.rotateZ = 0.7853982F;
      this.leftLeg2.rotateZ = -0.58119464F;
      this.rightLeg2.rotateZ = 0.58119464F;
      this.leftLeg3.rotateZ = -0.58119464F;
      this.rightLeg3.rotateZ = 0.58119464F;
      this.leftLeg4.rotateZ = -0.7853982F;
      this.rightLeg4.rotateZ = 0.7853982F;
      // Base Y angles: on the left side, pair 1 takes +pi/4, pair 2 takes +pi/8 (0.3926991), pair
      // 3 takes -pi/8 and pair 4 takes -pi/4, and the right side is the negation each time. So
      // pairs 1 and 2 are angled one way and pairs 3 and 4 the other.
      this.leftLeg1.rotateY = 0.7853982F;
      this.rightLeg1.rotateY = -0.7853982F;
      this.leftLeg2.rotateY = 0.3926991F;
      this.rightLeg2.rotateY = -0.3926991F;
      this.leftLeg3.rotateY = -0.3926991F;
      this.rightLeg3.rotateY = 0.3926991F;
      this.leftLeg4.rotateY = -0.7853982F;
      this.rightLeg4.rotateY = 0.7853982F;
      // Each leg pair swings a quarter cycle apart.
      float swingY1 = -(this.mathCosA(limbSwing * 0.6662F * 2.0F) * 0.4F) * limbSwingAmount;
      // mathCosA to mathCosD are all linked through mathHandleA. The phase offsets are 0, pi, pi/2
      // and 3pi/2 for pairs 1 to 4, so pairs 1 and 2 are half a cycle apart, as are pairs 3 and 4,
      // and each of those couples is a quarter cycle from the other. The factor 0.4 and
      // limbSwingAmount scale each result, so with limbSwingAmount 0 every swing is 0 and the legs
      // keep their base angles.
      float swingY2 = -(this.mathCosB(limbSwing * 0.6662F * 2.0F + 3.1415927F) * 0.4F) * limbSwingAmount;
      float swingY3 = -(this.mathCosC(limbSwing * 0.6662F * 2.0F + 1.5707964F) * 0.4F) * limbSwingAmount;
      float swingY4 = -(this.mathCosD(limbSwing * 0.6662F * 2.0F + 4.712389F) * 0.4F) * limbSwingAmount;
      float liftZ1 = this.mathCosE(this.mathCosF(limbSwing * 0.6662F) * 0.4F) * limbSwingAmount;
      float liftZ2 = this.mathCosG(this.mathCosH(limbSwing * 0.6662F + 3.1415927F) * 0.4F) * limbSwingAmount;
      float liftZ3 = this.mathCosI(this.mathCosJ(limbSwing * 0.6662F + 1.5707964F) * 0.4F) * limbSwingAmount;
      float liftZ4 = this.mathCosK(this.mathCosL(limbSwing * 0.6662F + 4.712389F) * 0.4F) * limbSwingAmount;
      // Each swing is added to the left leg and subtracted from the right, which keeps the sides
      // mirrored. For example, with swingY1 = 0.2, leftLeg1.rotateY becomes 0.785 + 0.2 = 0.985
      // and rightLeg1.rotateY becomes -0.785 - 0.2 = -0.985.
      this.leftLeg1.rotateY += swingY1;
      this.rightLeg1.rotateY -= swingY1;
      this.leftLeg2.rotateY += swingY2;
      this.rightLeg2.rotateY -= swingY2;
      this.leftLeg3.rotateY += swingY3;
      this.rightLeg3.rotateY -= swingY3;
      this.leftLeg4.rotateY += swingY4;
      this.rightLeg4.rotateY -= swingY4;
      // The lift offsets follow the same rule, added on the left and subtracted on the right, but
      // on the Z angle. After this block each leg's rotation is its base angle plus or minus one
      // swing term and one lift term.
      this.leftLeg1.rotateZ += liftZ1;
      this.rightLeg1.rotateZ -= liftZ1;
      this.leftLeg2.rotateZ += liftZ2;
      this.rightLeg2.rotateZ -= liftZ2;
      this.leftLeg3.rotateZ += liftZ3;
      this.rightLeg3.rotateZ -= liftZ3;
      this.leftLeg4.rotateZ += liftZ4;
      this.rightLeg4.rotateZ -= liftZ4;
   }

   /**
    * Forwards to a linked target of type (BoxModel, float, float, float, int, int, int, float)
    * returning void, using cell 0. The first call builds the site from buildGeometryHandle. A
    * LinkageError raised while building, including one kept by buildGeometryHandle, is stored in
    * the cell in place of a site, so every later call rethrows that same error from get().
    */
   private static void buildGeometryCall(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      // A non-null cell means linking has already happened, whether it succeeded or failed.
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(0);
      if(linked == null) {
         try {
            // site calls the bootstrap with this class's lookup, the name string and the expected
            // type, and it rejects any result that is not a CallSite whose target has exactly that
            // type. keep stores the result only if the cell is still empty and returns whatever
            // the cell holds after that, so two racing threads both end up using the first stored
            // site.
            linked = SpiderModel.CallSiteLinkage.keep(0, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            // site turns every non-Error failure into BootstrapMethodError, which is a
            // LinkageError, so the failure is recorded here. An Error that is not a LinkageError
            // is not caught, which leaves the cell empty, and the next call tries again.
            linked = SpiderModel.CallSiteLinkage.keep(0, null, error);
         }
      }

      // invokeExact requires the call's static argument and return types to match the target type
      // exactly. The arguments here have the declared parameter types, which is the type that site
      // verified.
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         // Any throwable from the target, checked or not, is rethrown unchanged by pass. Writing
         // throw in front of the call tells the compiler the block ends here, and pass itself
         // never returns.
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Finds and keeps, in cell 1, the bootstrap handle that all eleven geometry helpers share: a
    * static method of this class with the bootstrapType shape. Only the first caller does the
    * lookup, and the rest read the cell.
    */
   private static MethodHandle buildGeometryHandle() {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(1);
      if(linked == null) {
         try {
            // A missing method or an access failure arrives as a ReflectiveOperationException.
            // failure turns it into the matching LinkageError so that it can be kept and rethrown
            // like any other link error.
            linked = SpiderModel.CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(SpiderModel.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = SpiderModel.CallSiteLinkage.keep(1, null, SpiderModel.CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(1, null, error);
         }
      }

      // get throws the kept error when the lookup failed; the geometry helpers catch it as a
      // LinkageError and then keep it in their own cells too.
      return (MethodHandle)linked.get();
   }

   /**
    * The type that every bootstrap method above has: (Object, String, MethodType) returning
    * Object. site passes exactly three arguments to fit it.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Exact type for the geometry sites: after the BoxModel come seven value parameters in the
    * order float, float, float, int, int, int, float. It must match the invokeExact argument list
    * in every geometry helper, because site rejects a target of any other type.
    */
   private static MethodType buildGeometryType() {
      Class<?>[] parameters = new Class[]{BoxModel.class, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Same linking pattern as buildGeometryCall, for a (BoxModel, float, float, float) target
    * returning void. It is kept in cell 2 and bootstrapped through setTranslationHandle.
    */
   private static void setTranslationCall(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(2);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(2, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(2, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 3 holds the bootstrap handle that all eleven translation helpers share. A failed lookup
    * is kept as a LinkageError and is thrown to each of them.
    */
   private static MethodHandle setTranslationHandle() {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(3);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(SpiderModel.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = SpiderModel.CallSiteLinkage.keep(3, null, SpiderModel.CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(3, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Translation site type: a BoxModel and three floats, returning void.
    */
   private static MethodType setTranslationType() {
      Class<?>[] parameters = new Class[]{BoxModel.class, Float.TYPE, Float.TYPE, Float.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Geometry helper for the neck. It has its own cell 4 and so links its own site, but it reuses
    * the bootstrap handle already kept in cell 1.
    */
   private static void buildGeometryCall2(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(4);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(4, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(4, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for the neck in cell 5; it shares the bootstrap handle in cell 3.
    */
   private static void setTranslationCall2(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(5);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(5, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(5, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Geometry helper for the body, cell 6.
    */
   private static void buildGeometryCall3(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(6);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(6, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(6, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for the body, cell 7.
    */
   private static void setTranslationCall3(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(7);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(7, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(7, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Geometry helper for leftLeg1, cell 8. Geometry helpers 4 to 11 are all called with sizes 16,
    * 2, 2.
    */
   private static void buildGeometryCall4(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(8);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(8, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(8, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for leftLeg1, cell 9.
    */
   private static void setTranslationCall4(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(9);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(9, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(9, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Geometry helper for rightLeg1, cell 10.
    */
   private static void buildGeometryCall5(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(10);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(10, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(10, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for rightLeg1, cell 11.
    */
   private static void setTranslationCall5(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(11);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(11, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(11, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Geometry helper for leftLeg2, cell 12.
    */
   private static void buildGeometryCall6(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(12);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(12, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(12, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for leftLeg2, cell 13.
    */
   private static void setTranslationCall6(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(13);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(13, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(13, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Geometry helper for rightLeg2, cell 14.
    */
   private static void buildGeometryCall7(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(14);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(14, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(14, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for rightLeg2, cell 15.
    */
   private static void setTranslationCall7(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(15);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(15, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(15, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Geometry helper for leftLeg3, cell 16.
    */
   private static void buildGeometryCall8(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(16);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(16, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(16, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for leftLeg3, cell 17.
    */
   private static void setTranslationCall8(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(17);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(17, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(17, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Geometry helper for rightLeg3, cell 18.
    */
   private static void buildGeometryCall9(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(18);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(18, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(18, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for rightLeg3, cell 19.
    */
   private static void setTranslationCall9(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(19);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(19, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(19, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Geometry helper for leftLeg4, cell 20.
    */
   private static void buildGeometryCall10(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(20);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(20, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(20, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Translation helper for leftLeg4, cell 21.
    */
   private static void setTranslationCall10(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(21);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(21, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(21, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Last geometry helper, for rightLeg4, in cell 22. Together the geometry and translation
    * helpers and their two bootstrap handles fill cells 0 to 23.
    */
   private static void buildGeometryCall11(BoxModel box, float x, float y, float z, int width, int height, int depth, float inflate) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(22);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(22, SpiderModel.CallSiteLinkage.site(buildGeometryHandle(), MethodHandles.lookup(), "", buildGeometryType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(22, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z, width, height, depth, inflate);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Last translation helper, for rightLeg4, in cell 23.
    */
   private static void setTranslationCall11(BoxModel box, float x, float y, float z) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(23);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(23, SpiderModel.CallSiteLinkage.site(setTranslationHandle(), MethodHandles.lookup(), "", setTranslationType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(23, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for the head, cell 24. It links a (BoxModel, float) site returning void through
    * renderHandle and passes on the part and the scale.
    */
   private static void renderCall(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(24);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(24, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(24, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 25 holds the bootstrap handle shared by all eleven render helpers. It is looked up once,
    * and a failure is kept and thrown to each of them.
    */
   private static MethodHandle renderHandle() {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(25);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(25, MethodHandles.lookup().findStatic(SpiderModel.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = SpiderModel.CallSiteLinkage.keep(25, null, SpiderModel.CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(25, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Render site type: a BoxModel and one float scale, returning void.
    */
   private static MethodType renderType() {
      Class<?>[] parameters = new Class[]{BoxModel.class, Float.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Render helper for the neck, cell 26.
    */
   private static void renderCall2(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(26);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(26, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(26, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for the body, cell 27.
    */
   private static void renderCall3(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(27);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(27, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(27, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for leftLeg1, cell 28.
    */
   private static void renderCall4(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(28);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(28, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(28, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for rightLeg1, cell 29.
    */
   private static void renderCall5(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(29);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(29, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(29, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for leftLeg2, cell 30.
    */
   private static void renderCall6(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(30);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(30, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(30, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for rightLeg2, cell 31.
    */
   private static void renderCall7(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(31);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(31, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(31, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for leftLeg3, cell 32.
    */
   private static void renderCall8(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(32);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(32, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(32, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for rightLeg3, cell 33.
    */
   private static void renderCall9(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(33);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(33, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(33, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for leftLeg4, cell 34.
    */
   private static void renderCall10(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(34);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(34, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(34, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Render helper for rightLeg4, cell 35.
    */
   private static void renderCall11(BoxModel box, float scale) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(35);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(35, SpiderModel.CallSiteLinkage.site(renderHandle(), MethodHandles.lookup(), "", renderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(35, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(box, scale);
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Float-to-float helper in cell 36, bootstrapped through mathHandleA. setRotationAngles uses it
    * for pair 1's swing, and the result is whatever the linked target returns.
    */
   private static float mathCosA(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(36);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(36, SpiderModel.CallSiteLinkage.site(mathHandleA(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(36, null, error);
         }
      }

      try {
         // The inner float cast fixes the return type that invokeExact is called with. Without it
         // the call type would return Object, would no longer equal the float-to-float target
         // type, and invokeExact would throw WrongMethodTypeException.
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 37 holds the bootstrap handle for mathCosA to mathCosD, the four swing helpers.
    */
   private static MethodHandle mathHandleA() {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(37);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(37, MethodHandles.lookup().findStatic(SpiderModel.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = SpiderModel.CallSiteLinkage.keep(37, null, SpiderModel.CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(37, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Site type for every math helper: one float in, one float out.
    */
   private static MethodType mathType() {
      Class<?>[] parameters = new Class[]{Float.TYPE};
      return MethodType.methodType(Float.TYPE, parameters);
   }

   /**
    * Helper for pair 2's swing, whose argument carries the pi offset; cell 38.
    */
   private static float mathCosB(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(38);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(38, SpiderModel.CallSiteLinkage.site(mathHandleA(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(38, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Helper for pair 3's swing, whose argument carries the pi/2 offset; cell 39.
    */
   private static float mathCosC(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(39);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(39, SpiderModel.CallSiteLinkage.site(mathHandleA(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(39, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Helper for pair 4's swing, whose argument carries the 3pi/2 offset; cell 40.
    */
   private static float mathCosD(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(40);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(40, SpiderModel.CallSiteLinkage.site(mathHandleA(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(40, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Outer function of pair 1's lift, in cell 41. It links through mathHandleB, not mathHandleA,
    * so its bootstrap handle is looked up and kept separately.
    */
   private static float mathCosE(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(41);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(41, SpiderModel.CallSiteLinkage.site(mathHandleB(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(41, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle mathHandleB() {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(42);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(42, MethodHandles.lookup().findStatic(SpiderModel.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = SpiderModel.CallSiteLinkage.keep(42, null, SpiderModel.CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(42, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Inner function of pair 1's lift, in cell 43, linked through mathHandleC.
    */
   private static float mathCosF(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(43);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(43, SpiderModel.CallSiteLinkage.site(mathHandleC(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(43, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 44 holds the bootstrap handle for mathCosF, H, J and L, the inner lift functions.
    */
   private static MethodHandle mathHandleC() {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(44);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(44, MethodHandles.lookup().findStatic(SpiderModel.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = SpiderModel.CallSiteLinkage.keep(44, null, SpiderModel.CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(44, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Outer lift function for pair 2, cell 45.
    */
   private static float mathCosG(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(45);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(45, SpiderModel.CallSiteLinkage.site(mathHandleB(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(45, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Inner lift function for pair 2, cell 46; its argument carries the pi offset.
    */
   private static float mathCosH(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(46);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(46, SpiderModel.CallSiteLinkage.site(mathHandleC(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(46, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Outer lift function for pair 3, cell 47.
    */
   private static float mathCosI(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(47);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(47, SpiderModel.CallSiteLinkage.site(mathHandleB(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(47, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Inner lift function for pair 3, cell 48; its argument carries the pi/2 offset.
    */
   private static float mathCosJ(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(48);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(48, SpiderModel.CallSiteLinkage.site(mathHandleC(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(48, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Outer lift function for pair 4, cell 49.
    */
   private static float mathCosK(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(49);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(49, SpiderModel.CallSiteLinkage.site(mathHandleB(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(49, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Inner lift function for pair 4, cell 50, the highest cell index in use.
    */
   private static float mathCosL(float value) {
      SpiderModel.CallSiteLinkage linked = SpiderModel.CallSiteLinkage.cells.get(50);
      if(linked == null) {
         try {
            linked = SpiderModel.CallSiteLinkage.keep(50, SpiderModel.CallSiteLinkage.site(mathHandleC(), MethodHandles.lookup(), "", mathType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = SpiderModel.CallSiteLinkage.keep(50, null, error);
         }
      }

      try {
         return (float)((float)((CallSite)linked.get()).getTarget().invokeExact(value));
      } catch (Throwable thrown) {
         throw SpiderModel.CallSiteLinkage.pass(thrown);
      }
   }

   // Lazily links call sites and caches each result, or its linkage error, in a cell.
   private static final class CallSiteLinkage {

      /**
       * One cell for each helper or bootstrap handle, indices 0 to 50, and a null cell means not
       * yet linked. The atomic array lets racing threads publish a cell just once through
       * compareAndSet.
       */
      static final AtomicReferenceArray<SpiderModel.CallSiteLinkage> cells = new AtomicReferenceArray(51);
      /**
       * The linked result, a CallSite or a MethodHandle depending on the cell, or null when
       * linking failed.
       */
      final Object value;
      /**
       * The failure kept for the cell; when it is non-null, get throws it instead of returning
       * value.
       */
      final LinkageError error;


      CallSiteLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static SpiderModel.CallSiteLinkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet succeeds only on an empty cell, so a result or error from a slower thread
         // is dropped and the first entry stays. Reading the cell back returns that first entry to
         // every caller.
         cells.compareAndSet(cell, null, new SpiderModel.CallSiteLinkage(value, error));
         return (SpiderModel.CallSiteLinkage)cells.get(cell);
      }

      Object get() {
         // The same error object is thrown on every call, so one failed link surfaces identically
         // each time.
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Runs a bootstrap handle with the given arguments (lookup, name, type) and checks the
       * outcome before the caller keeps it. arguments[2] must be the expected MethodType. A result
       * that is not a CallSite raises ClassCastException, and a target of another type raises
       * WrongMethodTypeException; both are then wrapped as BootstrapMethodError below.
       */
      static Object site(MethodHandle bootstrap, Object ... arguments) {
         try {
            // invokeWithArguments spreads the array over the handle's parameters, so the lookup
            // object goes into the Object first parameter of the bootstrap type.
            Object made = bootstrap.invokeWithArguments(arguments);
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            // Errors, including a BootstrapMethodError thrown by the bootstrap itself, pass
            // through unwrapped; the callers' LinkageError catch then keeps those that are linkage
            // errors.
            throw error;
         } catch (Throwable thrown) {
            // Checked and runtime exceptions from the bootstrap, as well as the two checks above,
            // end up as BootstrapMethodError, so callers only need to catch LinkageError.
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object ... arguments) {
         try {
            if(bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Converts a reflective lookup failure into a LinkageError so it can be kept in a cell. A
       * cause that is already a LinkageError is returned as it is. Otherwise the default is
       * IncompatibleClassChangeError, replaced by IllegalAccessError, NoSuchMethodError or
       * NoSuchFieldError for those exception types, and the message is copied.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            // For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError with
            // the same message whose cause is the exception itself. If the exception had a cause,
            // that cause is attached instead.
            Object error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if(thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if(thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            ((LinkageError)error).initCause(thrown.getCause() == null?thrown:thrown.getCause());
            return (LinkageError)error;
         }
      }

      // Rethrows any throwable without declaring it.
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // The cast to T is erased, so this throws the original throwable, checked or not, without
         // wrapping it and without a throws clause at the call site. The RuntimeException return
         // type exists only so that callers can write throw pass(...).
         throw (T)thrown;
      }
   }
}
