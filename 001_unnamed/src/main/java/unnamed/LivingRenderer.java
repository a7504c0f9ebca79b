/*
 * Draws a living entity for one frame. renderEntity blends body yaw, head yaw, pitch and limb
 * swing between the previous and current tick, then builds the model transform and binds textures.
 * It then draws the model and the optional overlay, and while the entity is hurt or dying it
 * redraws the model in a red tint. Several steps go through private invoke*Site helpers; each
 * links a java.lang.invoke CallSite once through a bootstrap MethodHandle and caches the site, or
 * the LinkageError raised, in a slot of CallLinkage.cells. The four bootstrap...Call methods fill
 * slots of the shared callSites array with ConstantCallSites bound to virtual or static targets.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LivingRenderer extends ShadowRenderer
{
	/**
	 * Passed to invokeRenderSite for the textured pass and, while the entity is hurt or dying, to
	 * invokeRenderSiteTinted for the tint pass.
	 */
	protected BaseModel model;
	/**
	 * Optional second model drawn right after the main model with the same pose arguments; null
	 * skips it, and it is not drawn again in the tint pass.
	 */
	private BaseModel overlay;
	
	/**
	 * shadowRadius is a field inherited from ShadowRenderer; overlay stays null until setOverlay
	 * is called.
	 */
	public LivingRenderer(BaseModel model, float shadowRadius)
	{
		this.model = model;
		this.shadowRadius = shadowRadius;
	}
	
	public final void setOverlay(BaseModel overlay)
	{
		this.overlay = overlay;
	}

	/**
	 * Expects e to be a LivingEntity, so any other type throws ClassCastException before the
	 * matrix push. x, y, z give the draw position, and partialTicks is the fraction of a tick
	 * elapsed, used to blend each prev/current pair. The matrix push and the cull-face change are
	 * undone after the try block.
	 */
	@Override
	public final void renderEntity(Entity e, float x, float y, float z, float rotation, float partialTicks)
	{
		LivingEntity entity = (LivingEntity)e;
		GL11.glPushMatrix();
        // With culling off, the model's faces are drawn from both sides; culling is switched back
        // on after the try block.
        GL11.glDisable ( GL11.GL_CULL_FACE);
        try
        {	
	        // Linear interpolation prev + (cur - prev) * t: prev 30, current 40 and partialTicks
	        // 0.25 give 32.5 degrees.
	        float bodyYaw = entity.prevRenderYawOffset + (entity.renderYawOffset - entity.prevRenderYawOffset) * partialTicks;
	        float yaw = entity.prevRotYaw + (entity.rotYaw - entity.prevRotYaw) * partialTicks;
	        float pitch = entity.prevRotPitch + (entity.rotPitch - entity.prevRotPitch) * partialTicks;	
	        GL11.glTranslatef(x, y, z);
	        // Age in ticks including the elapsed part of the current tick, passed to the model as
	        // its time argument.
	        float age = entity.ticksExisted + partialTicks;
	        // Turns about the vertical axis by 180 minus body yaw, so a body yaw of 90 gives a
	        // 90-degree turn and 0 gives 180.
	        GL11.glRotatef(180F - bodyYaw, 0.0F, 1.0F, 0.0F);	
	        if (entity.deathTime > 0)
	        {
	            // The tilt fraction grows with time since death: deathTime 5 with partialTicks 0.5
	            // gives (4.5 / 20) * 1.6 = 0.36 before invokeFloatSite. The clamp to 1 keeps the
	            // roll about the Z axis at no more than 90 degrees.
	            float deathTilt = (((float)entity.deathTime + partialTicks - 1.0F) / 20F) * 1.6F;         
                // The value is replaced by whatever the linked float call site returns for it.
                deathTilt = invokeFloatSite(deathTilt);                
	            if(deathTilt > 1.0F)
	            {
	                deathTilt = 1.0F;
	            }   
	            GL11.glRotatef(deathTilt * 90.0F, 0.0F, 0.0F, 1.0F);
	        }		        
	        // Negative X and Y flip the model axes, and 0.0625 (1/16) shrinks model units. Because
	        // Y is flipped, the -24 translate below lifts the model by 24 / 16 = 1.5 world units.
	        GL11.glScalef(-0.0625F, -0.0625F, 0.0625F);
	        GL11.glTranslatef(0.0F, -24F, 0.0F);
	        // The scale also shrinks the normals, so GL_NORMALIZE rescales them to unit length for
	        // lighting; it is switched off at the end of the try block.
	        GL11.glEnable(GL11.GL_NORMALIZE);
	        // Swing amount is blended like the angles and capped at 1. swingDistance subtracts the
	        // part of this tick not yet elapsed: swingProgress 10, swingAmount 0.8 and
	        // partialTicks 0.25 give 10 - 0.8 * 0.75 = 9.4.
	        float swingAmount = entity.prevSwingAmount + (entity.swingAmount - entity.prevSwingAmount) * partialTicks;
	        float swingDistance = entity.swingProgress - entity.swingAmount * (1F - partialTicks);
	        if(swingAmount > 1.0F)
	        {
	            swingAmount = 1.0F;
	        }
        	// Textures are bound before any drawing, from the entity's displayName and the string
        	// the linked call site produces for the entity.
        	bindTextures(entity.displayName, invokeStringSite(entity));        
	        // Alpha testing stays on for the textured passes; the tint pass turns it off and back
	        // on.
	        GL11.glEnable(GL11.GL_ALPHA_TEST);
	        // The pose arguments are the swing values, the age, the head yaw relative to the body
	        // (yaw - bodyYaw) and the pitch.
	        invokeRenderSite(model, swingDistance, swingAmount, age, yaw - bodyYaw, pitch);
	        if (overlay != null)
	        {
	            overlay.render(swingDistance, swingAmount, age, yaw - bodyYaw, pitch);
	        }
	        
			// Read after both textured passes; the value becomes the red channel of the tint
			// colour.
			float brightness = invokeEntitySite(entity);
			
	        // red overlay pass while the entity is hurt or dying
	        if (entity.deathTime > 0 || entity.hurtTime > 0 )
	        {
		        // The tint is a flat colour: texturing and alpha testing are off, and standard
		        // alpha blending lays the colour at 40% over what is already drawn.
		        GL11.glDisable(GL11.GL_TEXTURE_2D);
		        GL11.glDisable(GL11.GL_ALPHA_TEST);
		        GL11.glEnable(GL11.GL_BLEND);
		        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	            // GL_EQUAL limits the redraw to pixels whose depth equals what the first pass
	            // wrote, so the tint lands on the surface already drawn. LEQUAL is restored
	            // afterwards.
	            GL11.glDepthFunc(GL11.GL_EQUAL);
	            if (entity.deathTime > 0 || entity.hurtTime > 0)
	            {
	                GL11.glColor4f(brightness, 0.0F /*green*/, 0.0F /*blue*/, 0.4F  /*alpha*/);
	                // Same model and pose as the textured pass, drawn through its own cached call
	                // site in cell 8.
	                invokeRenderSiteTinted(model, swingDistance, swingAmount, age, yaw - bodyYaw, pitch);
	            }	            
	            // Restores the depth test, blending, alpha test and texturing to the settings used
	            // before the tint pass.
	            GL11.glDepthFunc(GL11.GL_LEQUAL);
		        GL11.glDisable(GL11.GL_BLEND);
		        GL11.glEnable(GL11.GL_ALPHA_TEST);
		        GL11.glEnable(GL11.GL_TEXTURE_2D);   		        
	        }	        	            
	        GL11.glDisable(GL11.GL_NORMALIZE);     		
	    }catch(Exception ignored){}
	    // Reached when the try block completes or throws an Exception. An Error thrown inside,
	    // such as a LinkageError or BootstrapMethodError from the call-site helpers, is not caught
	    // and leaves renderEntity before this point.
	    GL11.glEnable ( GL11.GL_CULL_FACE);
        GL11.glPopMatrix();	
	}	

	    /**
	     * Slots 0 to 3 hold the ConstantCallSites made by bootstrapStaticCall,
	     * bootstrapAltVirtualCall, bootstrapVirtualCall and bootstrapSecondVirtualCall; whichever
	     * of them runs first creates the array.
	     */
	    private static transient volatile Object[] callSites;

	    // bootstrap methods for the invokedynamic call sites below
	    private static Object bootstrapVirtualCall(Object caller, String name, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.NoSuchMethodException, java.lang.IllegalAccessException
	    {
	      // Fills slot 2 on first use and returns that site on later calls, whatever type they
	      // pass. The caller and name arguments are not read; the class and method name come from
	      // StringDecoderB.decode results. The first parameter of type is the receiver, so it is
	      // dropped for findVirtual, and asType restores the full call-site signature.
	      if (callSites == null)
	      {
	        callSites = new Object[4];
	      }

	      if (callSites[2] == null)
	      {
	        callSites[2] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName((String)(StringDecoderB.decode(""))), (String)(StringDecoderB.decode("")), type.dropParameterTypes(0, 1)).asType(type));
	      }

	      return callSites[2];
	    }

	    /**
	     * Same pattern for a static target in slot 0, so the whole type goes to findStatic with no
	     * receiver dropped.
	     */
	    private static Object bootstrapStaticCall(Object caller, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException
	    {
	      if (callSites == null)
	      {
	        callSites = new Object[4];
	      }

	      if (callSites[0] == null)
	      {
	        callSites[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName((String)(StringDecoderB.decode(""))), (String)(StringDecoderB.decode("")), type).asType(type));
	      }

	      return callSites[0];
	    }

	    /**
	     * The same lookup as bootstrapVirtualCall, cached in slot 3 instead of 2, so the two can
	     * bind different targets.
	     */
	    private static Object bootstrapSecondVirtualCall(Object caller, String name, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.NoSuchMethodException, java.lang.IllegalAccessException
	    {
	      if (callSites == null)
	      {
	        callSites = new Object[4];
	      }

	      if (callSites[3] == null)
	      {
	        callSites[3] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName((String)(StringDecoderB.decode(""))), (String)(StringDecoderB.decode("")), type.dropParameterTypes(0, 1)).asType(type));
	      }

	      return callSites[3];
	    }

	    /**
	     * A virtual lookup cached in slot 1 that takes its class and method names from
	     * StringDecoderA.decode rather than StringDecoderB.decode.
	     */
	    private static Object bootstrapAltVirtualCall(Object caller, String name, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.NoSuchMethodException, java.lang.IllegalAccessException
	    {
	      if (callSites == null)
	      {
	        callSites = new Object[4];
	      }

	      if (callSites[1] == null)
	      {
	        callSites[1] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName((String)(StringDecoderA.decode(""))), (String)(StringDecoderA.decode("")), type.dropParameterTypes(0, 1)).asType(type));
	      }

	      return callSites[1];
	    }

	    /**
	     * Reads cell 0. When the cell is empty, it links a site from the floatSiteHandle bootstrap
	     * and the (float) -> float type, then keeps either the site or the LinkageError raised. A
	     * failed link is therefore rethrown by get on each later call rather than retried. keep
	     * returns a non-null entry, so the loop body runs at most once per caller.
	     * BootstrapMethodError from site() is a LinkageError and is cached the same way.
	     */
	    @SuppressWarnings("unchecked")
	    private static float invokeFloatSite(float f)
	    {
	      CallLinkage<Object> linked = (CallLinkage<Object>) CallLinkage.cells.get(0);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<Object>keep(0, CallLinkage.<Object>site(floatSiteHandle(), java.lang.invoke.MethodHandles.lookup(), (String)(""), floatSiteType()), null);
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<Object>keep(0, null, linkage);
	        }
	      }

	      try
	      {
	        // invokeExact is safe on type because site() checked the target type; any throwable
	        // from the target, checked or not, leaves through pass without wrapping.
	        return (float)((java.lang.invoke.CallSite)linked.get()).getTarget().invokeExact((float)f);
	      }
	      catch (java.lang.Throwable t)
	      {
	        throw CallLinkage.pass(t);
	      }
	    }

	    /**
	     * Caches in cell 1 the static LivingRenderer method with the bootstrapType signature. A
	     * ReflectiveOperationException is turned into the matching LinkageError by failure and
	     * cached, so the lookup runs only until one result is stored.
	     */
	    @SuppressWarnings("unchecked")
	    private static java.lang.invoke.MethodHandle floatSiteHandle()
	    {
	      CallLinkage<java.lang.invoke.MethodHandle> linked = (CallLinkage<java.lang.invoke.MethodHandle>) CallLinkage.cells.get(1);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(LivingRenderer.class, (String)(""), bootstrapType()), null);
	        }
	        catch (ReflectiveOperationException reflection)
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(1, null, CallLinkage.failure(reflection));
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(1, null, linkage);
	        }
	      }

	      return (java.lang.invoke.MethodHandle)linked.get();
	    }

	    /**
	     * The (Object, String, MethodType) -> Object shape shared by the four bootstrap...Call
	     * methods, used to find each bootstrap handle.
	     */
	    private static java.lang.invoke.MethodType bootstrapType()
	    {
	      Class p[] = { java.lang.Object.class, java.lang.String.class, java.lang.invoke.MethodType.class };
	      return java.lang.invoke.MethodType.methodType(java.lang.Object.class, p);
	    }

	    /**
	     * Type of the float call site, one float in and one float out; site() rejects a target of
	     * any other type.
	     */
	    private static java.lang.invoke.MethodType floatSiteType()
	    {
	      Class p[] = { float.class };
	      return java.lang.invoke.MethodType.methodType(float.class, p);
	    }

	    /**
	     * Same linking steps as invokeFloatSite, using cell 2 for the site and stringSiteHandle
	     * for its bootstrap; maps a LivingEntity to the String passed to bindTextures.
	     */
	    @SuppressWarnings("unchecked")
	    private static java.lang.String invokeStringSite(unnamed.LivingEntity entity)
	    {
	      CallLinkage<Object> linked = (CallLinkage<Object>) CallLinkage.cells.get(2);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<Object>keep(2, CallLinkage.<Object>site(stringSiteHandle(), java.lang.invoke.MethodHandles.lookup(), (String)(""), stringSiteType()), null);
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<Object>keep(2, null, linkage);
	        }
	      }

	      try
	      {
	        return (java.lang.String)((java.lang.invoke.CallSite)linked.get()).getTarget().invokeExact((unnamed.LivingEntity)entity);
	      }
	      catch (java.lang.Throwable t)
	      {
	        throw CallLinkage.pass(t);
	      }
	    }

	    /**
	     * Caches the bootstrap handle for the string site in cell 3, with the same lookup and
	     * error mapping as floatSiteHandle.
	     */
	    @SuppressWarnings("unchecked")
	    private static java.lang.invoke.MethodHandle stringSiteHandle()
	    {
	      CallLinkage<java.lang.invoke.MethodHandle> linked = (CallLinkage<java.lang.invoke.MethodHandle>) CallLinkage.cells.get(3);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(3, java.lang.invoke.MethodHandles.lookup().findStatic(LivingRenderer.class, (String)(""), bootstrapType()), null);
	        }
	        catch (ReflectiveOperationException reflection)
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(3, null, CallLinkage.failure(reflection));
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(3, null, linkage);
	        }
	      }

	      return (java.lang.invoke.MethodHandle)linked.get();
	    }

	    /**
	     * (LivingEntity) -> String, the exact type the string site's target must have.
	     */
	    private static java.lang.invoke.MethodType stringSiteType()
	    {
	      Class p[] = { unnamed.LivingEntity.class };
	      return java.lang.invoke.MethodType.methodType(java.lang.String.class, p);
	    }

	    /**
	     * Draws through the call site in cell 4, whose target takes the model followed by the five
	     * pose floats and returns nothing.
	     */
	    @SuppressWarnings("unchecked")
	    private static void invokeRenderSite(unnamed.BaseModel model, float distance, float progress, float age, float yaw, float pitch)
	    {
	      CallLinkage<Object> linked = (CallLinkage<Object>) CallLinkage.cells.get(4);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<Object>keep(4, CallLinkage.<Object>site(renderSiteHandle(), java.lang.invoke.MethodHandles.lookup(), (String)(""), renderSiteType()), null);
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<Object>keep(4, null, linkage);
	        }
	      }

	      // invokeExact requires the argument casts to match renderSiteType exactly, otherwise it
	      // throws WrongMethodTypeException.
	      try
	      {
	        ((java.lang.invoke.CallSite)linked.get()).getTarget().invokeExact((unnamed.BaseModel)model, (float)distance, (float)progress, (float)age, (float)yaw, (float)pitch);
	      }
	      catch (java.lang.Throwable t)
	      {
	        throw CallLinkage.pass(t);
	      }
	    }

	    /**
	     * Cell 5 holds the bootstrap handle used by both render sites, so invokeRenderSite and
	     * invokeRenderSiteTinted look it up once between them.
	     */
	    @SuppressWarnings("unchecked")
	    private static java.lang.invoke.MethodHandle renderSiteHandle()
	    {
	      CallLinkage<java.lang.invoke.MethodHandle> linked = (CallLinkage<java.lang.invoke.MethodHandle>) CallLinkage.cells.get(5);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(5, java.lang.invoke.MethodHandles.lookup().findStatic(LivingRenderer.class, (String)(""), bootstrapType()), null);
	        }
	        catch (ReflectiveOperationException reflection)
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(5, null, CallLinkage.failure(reflection));
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(5, null, linkage);
	        }
	      }

	      return (java.lang.invoke.MethodHandle)linked.get();
	    }

	    /**
	     * (BaseModel, float x5) -> void, checked by site() against each render site's target.
	     */
	    private static java.lang.invoke.MethodType renderSiteType()
	    {
	      Class p[] = { unnamed.BaseModel.class, float.class, float.class, float.class, float.class, float.class };
	      return java.lang.invoke.MethodType.methodType(void.class, p);
	    }

	    /**
	     * Links cell 6 to a (LivingEntity) -> float target; renderEntity uses the result as the
	     * tint's red channel.
	     */
	    @SuppressWarnings("unchecked")
	    private static float invokeEntitySite(unnamed.LivingEntity entity)
	    {
	      CallLinkage<Object> linked = (CallLinkage<Object>) CallLinkage.cells.get(6);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<Object>keep(6, CallLinkage.<Object>site(entitySiteHandle(), java.lang.invoke.MethodHandles.lookup(), (String)(""), entitySiteType()), null);
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<Object>keep(6, null, linkage);
	        }
	      }

	      try
	      {
	        return (float)((java.lang.invoke.CallSite)linked.get()).getTarget().invokeExact((unnamed.LivingEntity)entity);
	      }
	      catch (java.lang.Throwable t)
	      {
	        throw CallLinkage.pass(t);
	      }
	    }

	    /**
	     * Bootstrap handle for the float-from-entity site, cached in cell 7.
	     */
	    @SuppressWarnings("unchecked")
	    private static java.lang.invoke.MethodHandle entitySiteHandle()
	    {
	      CallLinkage<java.lang.invoke.MethodHandle> linked = (CallLinkage<java.lang.invoke.MethodHandle>) CallLinkage.cells.get(7);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(7, java.lang.invoke.MethodHandles.lookup().findStatic(LivingRenderer.class, (String)(""), bootstrapType()), null);
	        }
	        catch (ReflectiveOperationException reflection)
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(7, null, CallLinkage.failure(reflection));
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(7, null, linkage);
	        }
	      }

	      return (java.lang.invoke.MethodHandle)linked.get();
	    }

	    /**
	     * (LivingEntity) -> float, the type expected of the cell 6 target.
	     */
	    private static java.lang.invoke.MethodType entitySiteType()
	    {
	      Class p[] = { unnamed.LivingEntity.class };
	      return java.lang.invoke.MethodType.methodType(float.class, p);
	    }

	    /**
	     * Same type and bootstrap handle as invokeRenderSite but its own call site in cell 8, so
	     * the tint pass is linked separately from the textured pass.
	     */
	    @SuppressWarnings("unchecked")
	    private static void invokeRenderSiteTinted(unnamed.BaseModel model, float distance, float progress, float age, float yaw, float pitch)
	    {
	      CallLinkage<Object> linked = (CallLinkage<Object>) CallLinkage.cells.get(8);

	      while (linked == null)
	      {
	        try
	        {
	          linked = CallLinkage.<Object>keep(8, CallLinkage.<Object>site(renderSiteHandle(), java.lang.invoke.MethodHandles.lookup(), (String)(""), renderSiteType()), null);
	        }
	        catch (java.lang.LinkageError linkage)
	        {
	          linked = CallLinkage.<Object>keep(8, null, linkage);
	        }
	      }

	      try
	      {
	        ((java.lang.invoke.CallSite)linked.get()).getTarget().invokeExact((unnamed.BaseModel)model, (float)distance, (float)progress, (float)age, (float)yaw, (float)pitch);
	      }
	      catch (java.lang.Throwable t)
	      {
	        throw CallLinkage.pass(t);
	      }
	    }

	    /**
	     * A write-once cache entry holding either a linked value or the LinkageError from linking
	     * it. In this class, cells uses indices 0 to 8, and keep sets each slot at most once.
	     */
	    private static final class CallLinkage<T>
	    {
	      /**
	       * Untyped AtomicReferenceArray, so readers cast what they get; its nine slots match the
	       * highest cell index, 8, used above.
	       */
	      private static final java.util.concurrent.atomic.AtomicReferenceArray cells;

	      private final Object value;

	      private final java.lang.LinkageError error;

	      /**
	       * Callers pass either a value with a null error, or a null value with the error that
	       * linking raised.
	       */
	      private CallLinkage(Object value, java.lang.LinkageError error)
	      {
	        this.value = value;
	        this.error = error;
	      }

			/**
			 * compareAndSet installs the entry only while the slot is still null, and the slot is
			 * then read again. Threads that link at the same time therefore all use the first
			 * stored entry, and any later result is discarded.
			 */
			@SuppressWarnings("unchecked")
			private static CallLinkage keep(int cell, Object value, java.lang.LinkageError error) {			
		        cells.compareAndSet(cell, null, new CallLinkage<Object>(value, error));
		        return (CallLinkage) cells.get(cell);
			}

	      /**
	       * Returns value when linking succeeded; otherwise it throws the same stored LinkageError
	       * object again on every call.
	       */
	      private Object get()
	      {
	        java.lang.LinkageError linkage = error;

	        if (linkage == null)
	        {
	          return value;
	        }

	        throw linkage;
	      }

	      /**
	       * Invokes the bootstrap with (lookup, name, type) and requires a CallSite whose target
	       * type equals arguments[2], the expected MethodType. A non-CallSite result gives
	       * ClassCastException and a type mismatch gives WrongMethodTypeException. Both, like any
	       * other non-Error throwable, come out wrapped in BootstrapMethodError, while Errors pass
	       * through unwrapped.
	       */
	      private static Object site(java.lang.invoke.MethodHandle bootstrap, Object... arguments)
	      {
	        try
	        {
	          Object made = bootstrap.invokeWithArguments(arguments);

	          if (!(made instanceof java.lang.invoke.CallSite))
	          {
	            throw new java.lang.ClassCastException();
	          }
	          else if (!((java.lang.invoke.CallSite)made).getTarget().type().equals(arguments[2]))
	          {
	            throw new java.lang.invoke.WrongMethodTypeException();
	          }
	          else
	          {
	            return made;
	          }
	        }
	        catch (java.lang.Error vmFailure)
	        {
	          throw vmFailure;
	        }
	        catch (java.lang.Throwable bootstrapFailure)
	        {
	          throw new java.lang.BootstrapMethodError(bootstrapFailure);
	        }
	      }

	      private static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments)
	      {
	        try
	        {
	          if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
	          {
	            throw new java.lang.BootstrapMethodError();
	          }
	          else
	          {
	            return java.lang.invoke.MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
	          }
	        }
	        catch (java.lang.Error vmFailure)
	        {
	          throw vmFailure;
	        }
	        catch (java.lang.Throwable bootstrapFailure)
	        {
	          throw new java.lang.BootstrapMethodError(bootstrapFailure);
	        }
	      }

	      /**
	       * Maps a reflective lookup failure to a LinkageError, returning an existing LinkageError
	       * cause as is. Otherwise IllegalAccessException becomes IllegalAccessError,
	       * NoSuchMethodException NoSuchMethodError and NoSuchFieldException NoSuchFieldError, and
	       * anything else, such as ClassNotFoundException, becomes IncompatibleClassChangeError.
	       */
	      private static java.lang.LinkageError failure(ReflectiveOperationException reflection)
	      {
	        if (reflection.getCause() instanceof java.lang.LinkageError)
	        {
	          return (java.lang.LinkageError)reflection.getCause();
	        }

	        java.lang.LinkageError linkage = new java.lang.IncompatibleClassChangeError(reflection.getMessage());

	        if (reflection instanceof java.lang.IllegalAccessException)
	        {
	          linkage = new java.lang.IllegalAccessError(reflection.getMessage());
	        }

	        if (reflection instanceof java.lang.NoSuchMethodException)
	        {
	          linkage = new java.lang.NoSuchMethodError(reflection.getMessage());
	        }

	        if (reflection instanceof java.lang.NoSuchFieldException)
	        {
	          linkage = new java.lang.NoSuchFieldError(reflection.getMessage());
	        }

	        // The new error's cause is the original cause when there is one, otherwise the
	        // reflective exception itself.
	        linkage.initCause(reflection.getCause() == null ? reflection : reflection.getCause());
	        return linkage;
	      }

	      /**
	       * Rethrows t unchanged even when it is a checked exception, because the cast to T is
	       * erased at run time and T is inferred as an unchecked type at each call. It never
	       * returns; the RuntimeException return type only lets callers write throw pass(t) so the
	       * compiler sees the branch end.
	       */
	      @SuppressWarnings("unchecked")
	      private static <T extends java.lang.Throwable> RuntimeException pass(java.lang.Throwable t)
	                throws T
	      {
	        throw (T)t;
	      }

	      /**
	       * Created once at class initialisation, before any helper reads a cell.
	       */
	      static
	      {
	        cells = new java.util.concurrent.atomic.AtomicReferenceArray(9);
	      }


	    }
}
