/*
 * Prepares one decoding frame from a packet. It points a reusable bit reader at the packet bytes
 * and reads header values that pick a mode and, when that mode's block flag is nonzero, two
 * further values. It then sizes and clears per-channel float buffers to the block size for that
 * flag and hands itself to a floor decoder chosen from Floor.registry. The steps must run in this
 * order, because partSize depends on submap and submap depends on the mode just read. Every
 * bit-reader and floor call goes through a private helper that links a method-handle call site on
 * first use and caches it, or its linkage error, in a fixed slot of CallLinkage.cells.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class Frame2
{
  /**
   * Per-channel sample arrays reused across packets. An array is replaced only when it is null or
   * shorter than the current partSize, so entries past partSize keep whatever an earlier, longer
   * block wrote there.
   */
  float[][] buffers;
  /**
   * One reader, re-pointed at each packet's bytes by decodeResidue rather than recreated.
   */
  BitReader bits;
  /**
   * Index into vorbis.modes and info.modeMaps, set from the last successful header read.
   */
  int mode;
  /**
   * Block flag of the current mode. It is also used directly as the index into vorbis.blockSizes,
   * so it must be a valid index there.
   */
  int submap;
  int classStart;
  int classValue;
  /**
   * Block size for the current submap, which is also the number of leading entries cleared in each
   * channel buffer.
   */
  int partSize;
  long sampleStart;
  long sampleEnd;
  int offset;
  /**
   * Supplies vorbis, modeBits and modeMaps for each decode. setInfo can replace it between
   * packets.
   */
  DecodeContext info;
  /**
   * Three-slot cache for the link*Slot methods, created lazily. Each slot is filled on its first
   * request and then returned unchanged.
   */
  private static transient volatile Object[] linkedSites;
  
  /**
   * Starts with a zero-length channel array, so the first decodeResidue allocates one array per
   * channel.
   */
  public Frame2(DecodeContext context)
  {
    this.buffers = new float[0][];
    this.bits = new BitReader();
    this.info = context;
  }
  
  /**
   * Only the context changes; fields set by an earlier decode keep their values until the next
   * decodeResidue.
   */
  public final void setInfo(DecodeContext context)
  {
    this.info = context;
  }
  
  /**
   * Returns -1 when a header read fails; otherwise it returns whatever the floor decoder returns.
   */
  public final int decodeResidue(AudioBuffer packet)
  {
    VorbisInfo vorbis = this.info.vorbis;
    // frameCount and channels go in as the two int arguments after the byte array.
    callSetSource(this.bits, packet.samples, packet.frameCount, packet.channels);
    // A nonzero result from this first read ends decoding before any field of this frame has
    // changed.
    if (callPeekBits(this.bits, 1) != 0) {
      return -1;
    }
    // info.modeBits is passed as the int argument, and a -1 result aborts decoding. When this read
    // succeeds, the fields below are overwritten even if a later read fails.
    int modeIndex = callReadModeBits(this.bits, this.info.modeBits);
    if (modeIndex == -1) {
      return -1;
    }
    this.mode = modeIndex;
    this.submap = vorbis.modes[this.mode].blockFlag;
    if (this.submap != 0)
    {
      this.classStart = callReadClassBits(this.bits, 1);
      this.classValue = callReadPartBits(this.bits, 1);
      // Only the second result is compared with -1. The first result is stored exactly as
      // returned.
      if (this.classValue == -1) {
        return -1;
      }
    }
    else
    {
      // Reset to zero so these fields don't carry values from a previous packet with a nonzero
      // block flag.
      this.classStart = 0;
      this.classValue = 0;
    }
    this.sampleStart = packet.timestamp;
    // For example, a duration of 1027 gives sampleEnd 1024.
    this.sampleEnd = (packet.duration - 3L);
    this.offset = packet.sampleSize;
    
    // For example, with blockSizes {256, 2048} and submap 1, partSize becomes 2048.
    this.partSize = vorbis.blockSizes[this.submap];
    // The channel array only grows. A new array holds nulls, so the loop below allocates every
    // channel in it.
    if (this.buffers.length < vorbis.channels) {
      this.buffers = new float[vorbis.channels][];
    }
    for (int channel = 0; channel < vorbis.channels; channel++) {
      // A new float array is already zero. A reused one has only its first partSize entries
      // zeroed: with partSize 256, a 2048-long buffer keeps entries 256 to 2047, while a 128-long
      // buffer is replaced.
      if ((this.buffers[channel] == null) || (this.buffers[channel].length < this.partSize))
      {
        this.buffers[channel] = new float[this.partSize];
      }
      else
      {
        for (int k = 0; k < this.partSize; k++) {
          this.buffers[channel][k] = 0.0F;
        }
      }
    }
    // The mode's mapping indexes floorTypes, and that type then selects the Floor.registry entry.
    int floorType = vorbis.floorTypes[vorbis.modes[this.mode].mapping];
    // Passes this frame itself, so the floor decoder receives the fields set above together with
    // the mode's entry from info.modeMaps.
    return callDecodeFloor(Floor.registry[floorType], this, this.info.modeMaps[this.mode]);
  }
  
  /**
   * Counts bits up to and including the highest set bit. The unsigned shift makes any negative
   * input give 32; 5 (binary 101) gives 3, and 0 gives 0.
   */
  static int bitLength(int value)
  {
    int bits = 0;
    while (value != 0)
    {
      bits++;
      value >>>= 1;
    }
    return bits;
  }
  
  /**
   * Gives the floor of log2 for positive input: 5 gives 2 and 8 gives 3. Any value of 1 or less,
   * negatives included, gives 0, because the comparison is signed.
   */
  static int floorLog2(int value)
  {
    int log = 0;
    while (value > 1)
    {
      log++;
      value >>>= 1;
    }
    return log;
  }
  
  /**
   * Leaves every field at its default, unlike the constructor above, which also sets up the bit
   * reader, an empty buffer array and the context.
   */
  public Frame2() {}
  
  /**
   * Takes the (Object, String, MethodType) shape that bootstrapType describes, and ignores its
   * first two arguments. It looks up a virtual method using the call type minus its first
   * parameter, then adapts it with asType back to the full type, so the receiver becomes the first
   * call argument. The result is cached in slot 2.
   */
  private static Object linkThirdSlot(Object paramObject, String paramString, MethodType paramMethodType)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    if (linkedSites == null) {
      linkedSites = new Object[3];
    }
    if (linkedSites[2] == null) {
      linkedSites[2] = new ConstantCallSite(MethodHandles.lookup()
        .findVirtual(Class.forName(NameCipher.decode("")), NameCipher.decode(""), paramMethodType.dropParameterTypes(0, 1))
        .asType(paramMethodType));
    }
    return linkedSites[2];
  }
  
  /**
   * Links in the same way as linkThirdSlot, but caches in slot 0 and takes both names from
   * LinkCipher.
   */
  private static Object linkFirstSlot(Object paramObject, String paramString, MethodType paramMethodType)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    if (linkedSites == null) {
      linkedSites = new Object[3];
    }
    if (linkedSites[0] == null) {
      linkedSites[0] = new ConstantCallSite(MethodHandles.lookup()
        .findVirtual(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""), paramMethodType.dropParameterTypes(0, 1))
        .asType(paramMethodType));
    }
    return linkedSites[0];
  }
  
  /**
   * Uses the same NameCipher decoding as linkThirdSlot, but keeps its own cache in slot 1.
   */
  private static Object linkSecondSlot(Object paramObject, String paramString, MethodType paramMethodType)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    if (linkedSites == null) {
      linkedSites = new Object[3];
    }
    if (linkedSites[1] == null) {
      linkedSites[1] = new ConstantCallSite(MethodHandles.lookup()
        .findVirtual(Class.forName(NameCipher.decode("")), NameCipher.decode(""), paramMethodType.dropParameterTypes(0, 1))
        .asType(paramMethodType));
    }
    return linkedSites[1];
  }
  
  /**
   * On the first call this builds a call site through the bootstrap handle from sourceBootstrap
   * and stores it in cell 0. A LinkageError is stored there instead, so get rethrows it on this
   * call and every later one. invokeExact needs the exact types in setSourceType, which site
   * already checked against the target.
   */
  private static void callSetSource(BitReader paramBitReader, byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(0);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(0, CallLinkage.site(sourceBootstrap(), MethodHandles.lookup(), "", setSourceType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(0, null, localLinkageError);
      }
    }
    try
    {
      ((CallSite)localCallLinkage.get()).getTarget().invokeExact(paramBitReader, paramArrayOfByte, paramInt1, paramInt2);
    }
    catch (Throwable localThrowable)
    {
      // pass rethrows whatever the target threw, checked or not, without wrapping. The throw
      // keyword is there only for the compiler.
      throw CallLinkage.pass(localThrowable);
    }
  }
  
  /**
   * Resolves the static bootstrap handle once into cell 1. Reflective failures become a
   * LinkageError through failure() and are cached just like a success.
   */
  private static MethodHandle sourceBootstrap()
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(1);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(Frame2.class, "", bootstrapType()), null);
      }
      catch (ReflectiveOperationException localReflectiveOperationException)
      {
        localCallLinkage = CallLinkage.keep(1, null, CallLinkage.failure(localReflectiveOperationException));
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(1, null, localLinkageError);
      }
    }
    return (MethodHandle)localCallLinkage.get();
  }
  
  /**
   * Matches the signature of the link*Slot methods: (Object, String, MethodType) returning Object.
   */
  private static MethodType bootstrapType()
  {
    Class<?>[] arrayOfClass = { Object.class, String.class, MethodType.class };
    return MethodType.methodType(Object.class, arrayOfClass);
  }
  
  private static MethodType setSourceType()
  {
    Class<?>[] arrayOfClass = { BitReader.class, byte[].class, int.class, int.class };
    return MethodType.methodType(void.class, arrayOfClass);
  }
  
  /**
   * Cell 2. It shares the bootstrap handle from cell 3 and bitsCallType with cells 4, 5 and 6, but
   * each caller keeps its own call-site cell and links on its own.
   */
  private static int callPeekBits(BitReader paramBitReader, int paramInt)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(2);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(2, CallLinkage.site(bitsBootstrap(), MethodHandles.lookup(), "", bitsCallType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(2, null, localLinkageError);
      }
    }
    try
    {
      return (int)((CallSite)localCallLinkage.get()).getTarget().invokeExact(paramBitReader, paramInt);
    }
    catch (Throwable localThrowable)
    {
      throw CallLinkage.pass(localThrowable);
    }
  }
  
  /**
   * Serves as the bootstrap for the four (BitReader, int) int callers, and is cached in cell 3.
   */
  private static MethodHandle bitsBootstrap()
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(3);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(3, MethodHandles.lookup().findStatic(Frame2.class, "", bootstrapType()), null);
      }
      catch (ReflectiveOperationException localReflectiveOperationException)
      {
        localCallLinkage = CallLinkage.keep(3, null, CallLinkage.failure(localReflectiveOperationException));
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(3, null, localLinkageError);
      }
    }
    return (MethodHandle)localCallLinkage.get();
  }
  
  private static MethodType bitsCallType()
  {
    Class<?>[] arrayOfClass = { BitReader.class, int.class };
    return MethodType.methodType(int.class, arrayOfClass);
  }
  
  private static int callReadModeBits(BitReader paramBitReader, int paramInt)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(4);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(4, CallLinkage.site(bitsBootstrap(), MethodHandles.lookup(), "", bitsCallType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(4, null, localLinkageError);
      }
    }
    try
    {
      return (int)((CallSite)localCallLinkage.get()).getTarget().invokeExact(paramBitReader, paramInt);
    }
    catch (Throwable localThrowable)
    {
      throw CallLinkage.pass(localThrowable);
    }
  }
  
  private static int callReadClassBits(BitReader paramBitReader, int paramInt)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(5);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(5, CallLinkage.site(bitsBootstrap(), MethodHandles.lookup(), "", bitsCallType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(5, null, localLinkageError);
      }
    }
    try
    {
      return (int)((CallSite)localCallLinkage.get()).getTarget().invokeExact(paramBitReader, paramInt);
    }
    catch (Throwable localThrowable)
    {
      throw CallLinkage.pass(localThrowable);
    }
  }
  
  private static int callReadPartBits(BitReader paramBitReader, int paramInt)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(6);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(6, CallLinkage.site(bitsBootstrap(), MethodHandles.lookup(), "", bitsCallType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(6, null, localLinkageError);
      }
    }
    try
    {
      return (int)((CallSite)localCallLinkage.get()).getTarget().invokeExact(paramBitReader, paramInt);
    }
    catch (Throwable localThrowable)
    {
      throw CallLinkage.pass(localThrowable);
    }
  }
  
  /**
   * Uses call-site cell 7 and bootstrap cell 8. The last parameter is typed Object, so any
   * mode-map value matches the exact call type.
   */
  private static int callDecodeFloor(Floor paramFloor, Frame2 paramFrame2, Object paramObject)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(7);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(7, CallLinkage.site(floorBootstrap(), MethodHandles.lookup(), "", floorCallType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(7, null, localLinkageError);
      }
    }
    try
    {
      return (int)((CallSite)localCallLinkage.get()).getTarget().invokeExact(paramFloor, paramFrame2, paramObject);
    }
    catch (Throwable localThrowable)
    {
      throw CallLinkage.pass(localThrowable);
    }
  }
  
  private static MethodHandle floorBootstrap()
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(8);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(8, MethodHandles.lookup().findStatic(Frame2.class, "", bootstrapType()), null);
      }
      catch (ReflectiveOperationException localReflectiveOperationException)
      {
        localCallLinkage = CallLinkage.keep(8, null, CallLinkage.failure(localReflectiveOperationException));
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(8, null, localLinkageError);
      }
    }
    return (MethodHandle)localCallLinkage.get();
  }
  
  private static MethodType floorCallType()
  {
    Class<?>[] arrayOfClass = { Floor.class, Frame2.class, Object.class };
    return MethodType.methodType(int.class, arrayOfClass);
  }
  
  // Holds the linked target or the linkage error for each call slot, set once.
  private static final class CallLinkage
  {
    /**
     * Nine cells, one for each slot index 0 to 8 used above. A null cell means that slot has not
     * been linked yet.
     */
    static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(9);
    /**
     * The linked CallSite or MethodHandle, used when error is null.
     */
    final Object value;
    final LinkageError error;
    
    CallLinkage(Object paramObject, LinkageError paramLinkageError)
    {
      this.value = paramObject;
      this.error = paramLinkageError;
    }
    
    /**
     * compareAndSet keeps only the first result stored. A thread that loses a race reads back the
     * winner's entry, so every caller of a slot sees the same outcome.
     */
    static CallLinkage keep(int paramInt, Object paramObject, LinkageError paramLinkageError)
    {
      cells.compareAndSet(paramInt, null, new CallLinkage(paramObject, paramLinkageError));
      return (CallLinkage)cells.get(paramInt);
    }
    
    /**
     * Throws the stored error on every call, so a failed link fails each later use in the same way
     * instead of retrying.
     */
    Object get()
    {
      if (this.error != null) {
        throw this.error;
      }
      return this.value;
    }
    
    /**
     * The arguments are (lookup, name, type), so paramVarArgs[2] is the requested MethodType. A
     * result that isn't a CallSite, or whose target type differs from the request, is rejected, so
     * a later invokeExact cannot hit a type mismatch. Errors pass through unchanged, and any other
     * throwable is wrapped in BootstrapMethodError.
     */
    static Object site(MethodHandle paramMethodHandle, Object... paramVarArgs)
    {
      try
      {
        Object localObject = paramMethodHandle.invokeWithArguments(paramVarArgs);
        if (!(localObject instanceof CallSite)) {
          throw new ClassCastException();
        }
        if (!((CallSite)localObject).getTarget().type().equals(paramVarArgs[2])) {
          throw new WrongMethodTypeException();
        }
        return localObject;
      }
      catch (Error localError)
      {
        throw localError;
      }
      catch (Throwable localThrowable)
      {
        throw new BootstrapMethodError(localThrowable);
      }
    }
    
    /**
     * Requires a handle with at least two parameters whose first is a Lookup. The handle's result
     * then passes through MethodHandles.identity for the class in paramVarArgs[2], which casts it
     * to that class; a ClassCastException ends up wrapped in BootstrapMethodError.
     */
    static Object constant(MethodHandle paramMethodHandle, Object... paramVarArgs)
    {
      try
      {
        if ((paramMethodHandle.type().parameterCount() < 2) || (paramMethodHandle.type().parameterType(0) != MethodHandles.Lookup.class)) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class)paramVarArgs[2]).invoke(paramMethodHandle.invokeWithArguments(paramVarArgs));
      }
      catch (Error localError)
      {
        throw localError;
      }
      catch (Throwable localThrowable)
      {
        throw new BootstrapMethodError(localThrowable);
      }
    }
    
    /**
     * A cause that is already a LinkageError is returned as it is. Otherwise
     * IllegalAccessException maps to IllegalAccessError, NoSuchMethodException to
     * NoSuchMethodError and NoSuchFieldException to NoSuchFieldError, while any other type, such
     * as ClassNotFoundException, becomes IncompatibleClassChangeError. The new error's cause is
     * the original cause, or the exception itself when there is none.
     */
    static LinkageError failure(ReflectiveOperationException paramReflectiveOperationException)
    {
      if ((paramReflectiveOperationException.getCause() instanceof LinkageError)) {
        return (LinkageError)paramReflectiveOperationException.getCause();
      }
      Object localObject = new IncompatibleClassChangeError(paramReflectiveOperationException.getMessage());
      if ((paramReflectiveOperationException instanceof IllegalAccessException)) {
        localObject = new IllegalAccessError(paramReflectiveOperationException.getMessage());
      }
      if ((paramReflectiveOperationException instanceof NoSuchMethodException)) {
        localObject = new NoSuchMethodError(paramReflectiveOperationException.getMessage());
      }
      if ((paramReflectiveOperationException instanceof NoSuchFieldException)) {
        localObject = new NoSuchFieldError(paramReflectiveOperationException.getMessage());
      }
      ((LinkageError)localObject).initCause(paramReflectiveOperationException.getCause() == null ? paramReflectiveOperationException : paramReflectiveOperationException.getCause());
      return (LinkageError)localObject;
    }
    
    /**
     * T is erased, so the cast is unchecked and any throwable leaves as it is. The
     * RuntimeException return type lets callers write throw pass(e), yet the method never returns
     * normally.
     */
    static <T extends Throwable> RuntimeException pass(Throwable paramThrowable)
      throws T
    {
      throw (T)paramThrowable;
    }
  }
}
