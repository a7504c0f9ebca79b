/*
 * Renders a SparkEntity as a Block.BOOKSHELF block drawn through a BlockRenderer at the entity's
 * position. Near the end of the fuse the block swells. On alternating five-tick spans of the fuse,
 * a blended white copy is drawn over it, with an alpha that rises as the fuse runs down. Both
 * block draws go through call sites linked once and cached in CallLinkage.cells, and
 * bootstrapVirtualCall fills the single callSites slot.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ShadowRenderer2 extends ShadowRenderer
{
	/**
	 * Created once in the constructor and reused for both the plain draw and the flash draw.
	 */
	private BlockRenderer shadowModel;
	
	/**
	 * Shadow radius 0.5 is set on the field inherited from ShadowRenderer.
	 */
	public ShadowRenderer2()
	{
		shadowModel = new BlockRenderer();
		shadowRadius = 0.5F;
	}

	/**
	 * Expects entity to be a SparkEntity. The matrix pushed here is popped at the end, and the
	 * flash pass restores the GL settings it changes within its own branch.
	 */
	@Override
	public final void renderEntity(Entity entity, float x, float y, float z, float rotation, float partialTicks)
	{
		SparkEntity spark = (SparkEntity)entity;
		GL11.glPushMatrix();
		GL11.glTranslatef(x, y, z);
        // Scale factor, computed and applied only during the last ten ticks of the fuse.
        float size;
        // swell during the last ticks of the fuse
        if ((float)spark.fuse - partialTicks + 1.0F < 10.0F)
        {
            // Remaining time r = fuse - partialTicks + 1 maps to 1 - r / 10, clamped to [0, 1],
            // raised to the fourth power and turned into 1 + 0.3 * s. Fuse 4 with partialTicks 0
            // gives r 5, s 0.5, 0.0625 after squaring twice and a scale of 1.01875; the scale
            // reaches 1.3 when r reaches 0.
            size = 1.0F - ((float)spark.fuse - partialTicks + 1.0F) / 10.0F;

            if (size < 0.0F)
            {
                size = 0.0F;
            }

            if (size > 1.0F)
            {
                size = 1.0F;
            }

            // Squaring twice keeps growth slow at first and steep near the end.
            size *= size;
            size *= size;
            size = 1.0F + size * 0.3F;
            GL11.glScalef(size, size, size);
        }
        // Flash opacity rises as the fuse shortens: fuse 49 with partialTicks 0 gives (1 - 50 /
        // 100) * 0.8 = 0.4, and r of 0 gives 0.8.
        float alpha = (1.0F - ((float)spark.fuse - partialTicks + 1.0F) / 100.0F) * 0.8F;
        // Binds the texture named by the StringDecoderB.decode result before the plain block draw.
        bindTexture(StringDecoderB.decode(""));
        invokeBlockSite(shadowModel, Block.BOOKSHELF);
        // flashing overlay every 5 ticks
        if (spark.fuse / 5 % 2 == 0)
        {
            // fuse / 5 is integer division, so the flash is on for fuse 0-4, off for 5-9, on for
            // 10-14 and so on, regardless of partialTicks. Texturing and lighting go off so the
            // copy is a flat colour.
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_BLEND);
            // Source colour weighted by its alpha is added to the destination weighted by the
            // destination alpha, which brightens the block under the white copy.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
            invokeBlockSiteOverlay(shadowModel, Block.BOOKSHELF);
            // Colour is reset to opaque white so later drawing is not tinted by the flash alpha.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }
        GL11.glPopMatrix();
	}
	/**
	 * Single slot for the ConstantCallSite made by bootstrapVirtualCall, allocated on its first
	 * run.
	 */
	private static transient volatile Object[] callSites;

    // bootstrap method for the invokedynamic call sites below
    private static Object bootstrapVirtualCall(Object caller, String name, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.NoSuchMethodException, java.lang.IllegalAccessException
    {
      // Virtual lookup with class and method names from StringDecoderA.decode results. The
      // receiver is dropped from type for findVirtual and restored by asType. The caller and name
      // arguments are not read, and later calls get the first site whatever type they pass.
      if (callSites == null)
      {
        callSites = new Object[1];
      }

      if (callSites[0] == null)
      {
        callSites[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName((String)(StringDecoderA.decode(""))), (String)(StringDecoderA.decode("")), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[0];
    }

    /**
     * Links cell 0 on first use through blockSiteHandle and caches the site or its LinkageError,
     * then draws block with renderer through the (BlockRenderer, Block) -> void target.
     */
    @SuppressWarnings("unchecked")
    private static void invokeBlockSite(unnamed.BlockRenderer renderer, unnamed.Block block)
    {
      CallLinkage<Object> linked = (CallLinkage<Object>) CallLinkage.cells.get(0);

      while (linked == null)
      {
        try
        {
          linked = CallLinkage.<Object>keep(0, CallLinkage.<Object>site(blockSiteHandle(), java.lang.invoke.MethodHandles.lookup(), (String)(""), blockSiteType()), null);
        }
        catch (java.lang.LinkageError linkage)
        {
          linked = CallLinkage.<Object>keep(0, null, linkage);
        }
      }

      try
      {
        ((java.lang.invoke.CallSite)linked.get()).getTarget().invokeExact((unnamed.BlockRenderer)renderer, (unnamed.Block)block);
      }
      catch (java.lang.Throwable t)
      {
        throw CallLinkage.pass(t);
      }
    }

    /**
     * Bootstrap handle in cell 1, used by both block sites; reflective failures are converted by
     * failure and cached as LinkageErrors.
     */
    @SuppressWarnings("unchecked")
    private static java.lang.invoke.MethodHandle blockSiteHandle()
    {
      CallLinkage<java.lang.invoke.MethodHandle> linked = (CallLinkage<java.lang.invoke.MethodHandle>) CallLinkage.cells.get(1);

      while (linked == null)
      {
        try
        {
          linked = CallLinkage.<java.lang.invoke.MethodHandle>keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer2.class, (String)(""), bootstrapType()), null);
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
     * Signature that any handle found by blockSiteHandle must have.
     */
    private static java.lang.invoke.MethodType bootstrapType()
    {
      Class p[] = { java.lang.Object.class, java.lang.String.class, java.lang.invoke.MethodType.class };
      return java.lang.invoke.MethodType.methodType(java.lang.Object.class, p);
    }

    /**
     * Exact type the block sites are checked against by site() and invoked with.
     */
    private static java.lang.invoke.MethodType blockSiteType()
    {
      Class p[] = { unnamed.BlockRenderer.class, unnamed.Block.class };
      return java.lang.invoke.MethodType.methodType(void.class, p);
    }

    /**
     * Same type and bootstrap handle as invokeBlockSite, but a separate site in cell 2, used for
     * the flash draw.
     */
    @SuppressWarnings("unchecked")
    private static void invokeBlockSiteOverlay(unnamed.BlockRenderer renderer, unnamed.Block block)
    {
      CallLinkage<Object> linked = (CallLinkage<Object>) CallLinkage.cells.get(2);

      while (linked == null)
      {
        try
        {
          linked = CallLinkage.<Object>keep(2, CallLinkage.<Object>site(blockSiteHandle(), java.lang.invoke.MethodHandles.lookup(), (String)(""), blockSiteType()), null);
        }
        catch (java.lang.LinkageError linkage)
        {
          linked = CallLinkage.<Object>keep(2, null, linkage);
        }
      }

      try
      {
        ((java.lang.invoke.CallSite)linked.get()).getTarget().invokeExact((unnamed.BlockRenderer)renderer, (unnamed.Block)block);
      }
      catch (java.lang.Throwable t)
      {
        throw CallLinkage.pass(t);
      }
    }

    /**
     * Write-once linkage cache holding a linked value or the LinkageError from linking it. Here it
     * is sized for cells 0 to 2, and keep sets each cell at most once.
     */
    private static final class CallLinkage<T>
    {
      /**
       * Three slots: the plain block site, the shared bootstrap handle and the flash block site.
       */
      private static final java.util.concurrent.atomic.AtomicReferenceArray cells;

      private final Object value;

      private final java.lang.LinkageError error;

      private CallLinkage(Object value, java.lang.LinkageError error)
      {
        this.value = value;
        this.error = error;
      }

		/**
		 * The first store into a slot wins, and reading the slot again hands that entry to every
		 * caller.
		 */
		@SuppressWarnings("unchecked")
		private static CallLinkage keep(int cell, Object value, java.lang.LinkageError error){
	        cells.compareAndSet(cell, null, new CallLinkage<Object>(value, error));
	        return (CallLinkage) cells.get(cell);
		}

      /**
       * Gives the value on success, otherwise throws the stored error again on each call.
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
       * The bootstrap result must be a CallSite whose target type equals arguments[2]. Failures
       * other than Errors are wrapped in BootstrapMethodError, which is itself a LinkageError and
       * so is cached by the callers.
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
       * Converts the reflective exception to the closest LinkageError subtype, or returns an
       * existing LinkageError cause unchanged.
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

        linkage.initCause(reflection.getCause() == null ? reflection : reflection.getCause());
        return linkage;
      }

      /**
       * Rethrows t unwrapped, checked or not, through an erased cast to T; callers write throw
       * pass(t) only so the compiler sees the branch end.
       */
      @SuppressWarnings("unchecked")
      private static <T extends java.lang.Throwable> RuntimeException pass(java.lang.Throwable t)
                throws T
      {
        throw (T)t;
      }

      /**
       * Allocated at class initialisation, before either block site is linked.
       */
      static
      {
        cells = new java.util.concurrent.atomic.AtomicReferenceArray(3);
      }


    }
}
