/*
 * Lets an item, used on a block face, step one position toward that face and check that the new
 * spot lies strictly inside the world. If that spot holds block id 0, it spawns particles there
 * and places a spawner block. Whether or not a block was placed, it then hands the tile and the
 * amount 1 to a linked target and reports success. The random value and the tile call both go
 * through call sites that are linked on first use and cached in a shared array of cells, so later
 * calls reuse the link or rethrow the stored linkage error.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * {@link LeafSpreadRule} is an {@link Item} that, used on a side of a block, places a block
 * next to it when that spot is empty and then advances the used {@link Tile} by one.
 */
public final class LeafSpreadRule extends Item
{
	
	/**
	 * Constructs a new leaf spreading rule.
	 */
	public LeafSpreadRule()
	{
		super(3);
		this.stackSize = 1;
		this.stackDepth = 64;
	}

	
	/**
	 * Sides 0 and 1 change y, 2 and 3 change z, and 4 and 5 change x, each by exactly one with the
	 * lower value stepping down; any other side keeps the position. The result is false only when
	 * the bounds check fails.
	 */
	@Override
	public final boolean useOnBlock(Tile tile, World world, int x, int y, int z, int side)
	{
		// step to the neighbouring position on the given side
		if (side == 0)
			--y;

		if (side == 1)
			++y;

		if (side == 2)
			--z;

		if (side == 3)
			++z;

		if (side == 4)
			--x;

		if (side == 5)
			++x;

		// Excludes the outer layer on every axis as well as anything beyond it: with a height of
		// 128, only y from 1 to 126 passes. On rejection advanceTile is not called.
		if (x <= 0 || y <= 0 || z <= 0 || x >= world.rowStride - 1 || y >= world.height - 1 || z >= world.depth - 1)
			return false;

		if (world.getBlockId(x, y, z) == 0)
		{
			// The 0.5 offsets centre the particles in the block; the last argument maps
			// randomFloat's value v to 0.4v + 0.8, so v = 0.5 gives 1.0.
			world.spawnParticles(x + 0.5F, y + 0.5F, z + 0.5F, StringDecoderC.decode(""), 1.0F, randomFloat(random) * 0.4F + 0.8F);
			world.setBlockAndNotify(x, y, z, Block.MOB_SPAWNER.id);
		}

		advanceTile(tile, 1);
		return true;
	}

			  /**
			   * Slot 0 is filled by managedVirtualCallSite and slot 1 by virtualCallSite; each
			   * slot is set once and then returned as is.
			   */
			  private static transient volatile Object[] callSites = null;

			  /**
			   * The receiver type is dropped before findVirtual, since the looked-up signature
			   * excludes it, and asType restores the full type so the target takes the receiver as
			   * its first argument. The lookup and name arguments are not read.
			   */
			  private static Object virtualCallSite(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
						 MethodHandles.Lookup l = MethodHandles.lookup();
						 if (callSites == null)
									callSites = new Object[2];
						 if (callSites[1] == null) {
									String className = "";
									String virtualName = "";
									Class<?> c = Class.forName(StringDecoderB.decode(className));
									callSites[1] = new ConstantCallSite(l
										  .findVirtual(c, StringDecoderB.decode(virtualName), type.dropParameterTypes(0, 1))
										  .asType(type));
						 }
						 return callSites[1];
			  }

			  private static Object managedVirtualCallSite(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
						 MethodHandles.Lookup l = MethodHandles.lookup();
						 if (callSites == null)
									callSites = new Object[2];
						 if (callSites[0] == null) {
									String className = "";
									String virtualName = "";
									Class<?> c = Class.forName(StringDecoderA.decode(className));
									callSites[0] = new ConstantCallSite(l
										  .findVirtual(c, StringDecoderA.decode(virtualName), type.dropParameterTypes(0, 1))
										  .asType(type));
						 }
						 return callSites[0];
			  }

			  /**
			   * Caches one linking outcome per slot, either the value or the LinkageError: slots 0
			   * and 2 hold the call sites for randomFloat and advanceTile, slots 1 and 3 their
			   * bootstrap handles.
			   */
			  private static final class SiteLinkCell {
						 static final AtomicReferenceArray<SiteLinkCell> cells = new AtomicReferenceArray<>(4);
						 final Object value;
						 final LinkageError error;

						 SiteLinkCell(Object value, LinkageError error) {
									this.value = value;
									this.error = error;
						 }

						 /**
						  * compareAndSet only fills an empty slot, so when threads link at once
						  * the first cell wins and all callers get that same cell back.
						  */
						 static SiteLinkCell keep(int index, Object value, LinkageError error) {
									cells.compareAndSet(index, null, new SiteLinkCell(value, error));
									return cells.get(index);
						 }

						 /**
						  * Once a failure is stored, every later call rethrows it without linking
						  * again.
						  */
						 Object get() {
									if (error != null) {
											  throw error;
									}

									return value;
						 }

						 /**
						  * The result must be a CallSite whose target type equals args[2], the
						  * expected type; Errors pass through and anything else is wrapped in
						  * BootstrapMethodError, so callers only need to catch LinkageError.
						  */
						 static Object site(MethodHandle bootstrap, Object... args) {
									try {
											  Object made = bootstrap.invokeWithArguments(args);
											  if (!(made instanceof CallSite)) {
														 throw new ClassCastException();
											  }

											  CallSite site = (CallSite) made;
											  if (!site.getTarget().type().equals(args[2])) {
														 throw new WrongMethodTypeException();
											  }

											  return site;
									}
									catch (Error error) {
											  throw error;
									}
									catch (Throwable thrown) {
											  throw new BootstrapMethodError(thrown);
						 		}
					 	 }

					 	 static Object constant(MethodHandle bootstrap, Object... args) {
									try {
											  if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
														 throw new BootstrapMethodError();
											  }

											  return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
									}
									catch (Error error) {
											  throw error;
									}
									catch (Throwable thrown) {
											  throw new BootstrapMethodError(thrown);
						 		}
					 	 }

					 	 /**
					 	  * An existing LinkageError cause is returned as is; otherwise the
					 	  * exception kind picks the error, defaulting to
					 	  * IncompatibleClassChangeError. For example, a NoSuchMethodException
					 	  * without a cause becomes a NoSuchMethodError caused by it.
					 	  */
					 	 static LinkageError failure(ReflectiveOperationException rofe) {
									if (rofe.getCause() instanceof LinkageError) {
											  return (LinkageError) rofe.getCause();
									} else {
											  LinkageError error = new IncompatibleClassChangeError(rofe.getMessage());
											  if (rofe instanceof IllegalAccessException) {
														 error = new IllegalAccessError(rofe.getMessage());
											  }

											  if (rofe instanceof NoSuchMethodException) {
														 error = new NoSuchMethodError(rofe.getMessage());
											  }

											  if (rofe instanceof NoSuchFieldException) {
														 error = new NoSuchFieldError(rofe.getMessage());
											  }

											  error.initCause(rofe.getCause() == null ? rofe : rofe.getCause());
											  return error;
									}
						 }

					 	 /**
					 	  * Rethrows checked throwables unwrapped through the unchecked cast; it
					 	  * never returns, and the return type only lets callers write throw
					 	  * pass(e).
					 	  */
					 	 static <T extends Throwable> RuntimeException pass(Throwable exception) throws T {
									throw (T) exception;
						 }
			  }

			  /**
			   * Links slot 0 on first use through the handle in slot 1. invokeExact needs the
			   * call's static type to be exactly (Random)float, as built by randomType, hence the
			   * float cast at the call.
			   */
			  private static float randomFloat(final Random random) {
						 SiteLinkCell siteLinkCell = SiteLinkCell.cells.get(0);
						 if (siteLinkCell == null) {
									try {
											  siteLinkCell = SiteLinkCell.keep(0, SiteLinkCell.site(randomBootstrap(), MethodHandles.lookup(), "", randomType()), null);
									}
									catch (LinkageError linkageError) {
											  siteLinkCell = SiteLinkCell.keep(0, null, linkageError);
									}
						 }

						 CallSite site = (CallSite) siteLinkCell.get();
						 try {
									return (float) site.getTarget().invokeExact(random);
						 }
						 catch (Throwable exception) {
									throw SiteLinkCell.pass(exception);
						 }
			  }

			  /**
			   * A reflective failure is converted by failure and stored, so it is rethrown on each
			   * later call instead of being looked up again.
			   */
			  private static MethodHandle randomBootstrap() {
						 SiteLinkCell siteLinkCell = SiteLinkCell.cells.get(1);
						 if (siteLinkCell == null) {
									try {
											  siteLinkCell = SiteLinkCell.keep(1, MethodHandles.lookup().findStatic(LeafSpreadRule.class, "", bootstrapType()), null);
									}
									catch (ReflectiveOperationException reflectiveOperationException) {
											  siteLinkCell = SiteLinkCell.keep(1, null, SiteLinkCell.failure(reflectiveOperationException));
									}
									catch (LinkageError linkageError) {
											  siteLinkCell = SiteLinkCell.keep(1, null, linkageError);
									}
						 }

						 return (MethodHandle) siteLinkCell.get();
			  }

			  private static MethodType bootstrapType() {
						 Class<?>[] parameterTypes = new Class<?>[]{Object.class, String.class, MethodType.class};
						 return MethodType.methodType(Object.class, parameterTypes);
			  }

			  private static MethodType randomType() {
						 Class<?>[] parameterTypes = new Class<?>[]{Random.class};
						 return MethodType.methodType(float.class, parameterTypes);
			  }

			  /**
			   * Same pattern as randomFloat on slots 2 and 3, with the exact type (Tile, int)void;
			   * exceptions from the target pass through unchanged.
			   */
			  private static void advanceTile(final Tile tile, final int amount) {
						 SiteLinkCell siteLinkCell = SiteLinkCell.cells.get(2);
						 if (siteLinkCell == null) {
									try {
											  siteLinkCell = SiteLinkCell.keep(2, SiteLinkCell.site(advanceBootstrap(), MethodHandles.lookup(), "", advanceType()), null);
									}
									catch (LinkageError linkageError) {
											  siteLinkCell = SiteLinkCell.keep(2, null, linkageError);
									}
						 }

						 CallSite site = (CallSite) siteLinkCell.get();
						 try {
									site.getTarget().invokeExact(tile, amount);
						 }
						 catch (Throwable exception) {
									throw SiteLinkCell.pass(exception);
						 }
			  }

			  private static MethodHandle advanceBootstrap() {
						 SiteLinkCell siteLinkCell = SiteLinkCell.cells.get(3);
						 if (siteLinkCell == null) {
									try {
											  siteLinkCell = SiteLinkCell.keep(3, MethodHandles.lookup().findStatic(LeafSpreadRule.class, "", bootstrapType()), null);
									}
									catch (ReflectiveOperationException reflectiveOperationException) {
											  siteLinkCell = SiteLinkCell.keep(3, null, SiteLinkCell.failure(reflectiveOperationException));
									}
									catch (LinkageError linkageError) {
											  siteLinkCell = SiteLinkCell.keep(3, null, linkageError);
									}
						 }

						 return (MethodHandle) siteLinkCell.get();
			  }

			  private static MethodType advanceType() {
						 Class<?>[] parameterTypes = new Class<?>[]{Tile.class, int.class};
						 return MethodType.methodType(void.class, parameterTypes);
			  }
}
