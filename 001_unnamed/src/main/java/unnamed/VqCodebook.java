/*
 * Decodes codebook entries from a bit stream and adds their vectors into an output array.
 * decodeEntry gets one entry number from a table lookup on peeked bits, then walks a binary tree
 * one bit at a time when the table entry is an inner node. decodeVectors reads a run of such
 * entries, then adds each vector's components from the flat values array into the output, grouped
 * by component. Bit-reader calls go through private helpers that link a method-handle call site on
 * first use and cache it, or its linkage error, in CallLinkage.cells.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

final class VqCodebook
{
  /**
   * Number of floats per vector. It is the row stride in values and the divisor in decodeVectors,
   * so it must be nonzero.
   */
  int dimension;
  int size;
  /**
   * Supplies the peek width, the lookup tables and the child arrays that decodeEntry reads; it
   * must be set before any decode.
   */
  CodebookTree codebook;
  Codebook table = new Codebook();
  /**
   * Scratch array holding the values offset of each decoded vector. It starts with room for 15
   * entries, grows as needed and never shrinks.
   */
  private int[] indices = new int[15];
  /**
   * Flat vector data: the components of entry e sit at e*dimension through
   * e*dimension+dimension-1.
   */
  float[] values;
  /**
   * Three-slot cache for the link*Slot methods, created on first request.
   */
  private static transient volatile Object[] linkedSites;
  
  /**
   * Synchronized because the scratch indices array is shared per instance. It adds into output
   * rather than storing, so the caller must supply cleared or intentionally accumulating data. It
   * returns 0, or -1 when an entry can't be decoded.
   */
  final synchronized int decodeVectors(float[] output, int offset, BitReader reader, int length)
  {
    // Uses integer division: with length 7 and dimension 2 it decodes 3 vectors and leaves
    // output[offset + 6] untouched.
    int vectorCount = length / this.dimension;
    if (this.indices.length < vectorCount) {
      this.indices = new int[vectorCount];
    }
    // Every entry is read before output is touched, so a -1 return leaves output unchanged, though
    // the bits already read stay consumed.
    for (int j = 0; j < vectorCount; j++)
    {
      int entry = decodeEntry(reader);
      if (entry == -1) {
        return -1;
      }
      this.indices[j] = (entry * this.dimension);
    }
    // m is the start of the current component's block; it grows by vectorCount for each component.
    int m = 0;
    for (int j = 0; j < this.dimension; j++)
    {
      for (int n = 0; n < vectorCount; n++) {
        // Example with dimension 2 and entries e0, e1, e2: output[offset] through output[offset +
        // 2] get component 0 of each vector, and output[offset + 3] through output[offset + 5] get
        // component 1.
        output[(offset + m + n)] += this.values[(this.indices[n] + j)];
      }
      m += vectorCount;
    }
    return 0;
  }
  
  // Tries a direct table lookup on the peeked bits first, then walks the tree one bit at a time.
  final int decodeEntry(BitReader reader)
  {
    CodebookTree tree = this.codebook;
    int node = 0;
    int peeked;
    // tree.root is passed as the peek argument. A negative result skips the table, and the walk
    // starts from node 0.
    if ((peeked = callPeekBits(reader, tree.root)) >= 0)
    {
      // A table value of zero or less is a finished entry, returned as -node: -7 gives entry 7. A
      // positive value is an inner node, and the walk continues from it after entryBits[peeked]
      // bits have been skipped.
      node = tree.entryValues[peeked];
      callSkipBits(reader, tree.entryBits[peeked]);
      if (node <= 0) {
        return -node;
      }
    }
    // A do-while reads at least one bit, even when starting from node 0.
    do
    {
      int bit = callReadBit(reader);
      switch (bit)
      {
      case 0: 
        node = tree.zeroChild[node];
        break;
      case 1: 
        node = tree.oneChild[node];
        break;
      // Any result other than 0 or 1 returns -1, the same failure value that decodeVectors checks.
      default: 
        return -1;
      }
    } while (node > 0);
    return -node;
  }
  
  /**
   * Bootstrap-shaped like bootstrapType, and ignores its first two arguments. It finds a virtual
   * method using the call type minus the receiver parameter, then adapts it back with asType. The
   * result is cached in slot 2.
   */
  private static Object linkThirdSlot(Object paramObject, String paramString, MethodType paramMethodType)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    if (linkedSites == null) {
      linkedSites = new Object[3];
    }
    if (linkedSites[2] == null) {
      linkedSites[2] = new ConstantCallSite(MethodHandles.lookup()
        .findVirtual(Class.forName(SiteCipher.decode("")), SiteCipher.decode(""), paramMethodType.dropParameterTypes(0, 1))
        .asType(paramMethodType));
    }
    return linkedSites[2];
  }
  
  /**
   * Builds and caches a site in the same way, but uses slot 0 and takes both names from
   * TargetCipher.
   */
  private static Object linkFirstSlot(Object paramObject, String paramString, MethodType paramMethodType)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    if (linkedSites == null) {
      linkedSites = new Object[3];
    }
    if (linkedSites[0] == null) {
      linkedSites[0] = new ConstantCallSite(MethodHandles.lookup()
        .findVirtual(Class.forName(TargetCipher.decode("")), TargetCipher.decode(""), paramMethodType.dropParameterTypes(0, 1))
        .asType(paramMethodType));
    }
    return linkedSites[0];
  }
  
  /**
   * Builds and caches a site in the same way, but uses slot 1 and takes both names from
   * NameCipher.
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
   * Uses call-site cell 0, linked once through the bootstrap handle in cell 1. A LinkageError is
   * cached in the cell and rethrown on every call.
   */
  private static int callPeekBits(BitReader paramBitReader, int paramInt)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(0);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(0, CallLinkage.site(peekBootstrap(), MethodHandles.lookup(), "", peekType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(0, null, localLinkageError);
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
   * Resolves the bootstrap handle once into cell 1. A reflective failure is turned into a
   * LinkageError and cached.
   */
  private static MethodHandle peekBootstrap()
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(1);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(VqCodebook.class, "", bootstrapType()), null);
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
  
  private static MethodType bootstrapType()
  {
    Class<?>[] arrayOfClass = { Object.class, String.class, MethodType.class };
    return MethodType.methodType(Object.class, arrayOfClass);
  }
  
  private static MethodType peekType()
  {
    Class<?>[] arrayOfClass = { BitReader.class, int.class };
    return MethodType.methodType(int.class, arrayOfClass);
  }
  
  /**
   * Uses cell 2 with a void-returning (BitReader, int) type, linked through the bootstrap handle
   * in cell 3.
   */
  private static void callSkipBits(BitReader paramBitReader, int paramInt)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(2);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(2, CallLinkage.site(skipBootstrap(), MethodHandles.lookup(), "", skipType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(2, null, localLinkageError);
      }
    }
    try
    {
      ((CallSite)localCallLinkage.get()).getTarget().invokeExact(paramBitReader, paramInt);
    }
    catch (Throwable localThrowable)
    {
      throw CallLinkage.pass(localThrowable);
    }
  }
  
  private static MethodHandle skipBootstrap()
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(3);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(3, MethodHandles.lookup().findStatic(VqCodebook.class, "", bootstrapType()), null);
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
  
  private static MethodType skipType()
  {
    Class<?>[] arrayOfClass = { BitReader.class, int.class };
    return MethodType.methodType(void.class, arrayOfClass);
  }
  
  /**
   * Uses cell 4 with a single-argument type returning int, linked through the bootstrap handle in
   * cell 5.
   */
  private static int callReadBit(BitReader paramBitReader)
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(4);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(4, CallLinkage.site(readBootstrap(), MethodHandles.lookup(), "", readType()), null);
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(4, null, localLinkageError);
      }
    }
    try
    {
      return (int)((CallSite)localCallLinkage.get()).getTarget().invokeExact(paramBitReader);
    }
    catch (Throwable localThrowable)
    {
      throw CallLinkage.pass(localThrowable);
    }
  }
  
  private static MethodHandle readBootstrap()
  {
    CallLinkage localCallLinkage = CallLinkage.cells.get(5);
    if (localCallLinkage == null) {
      try
      {
        localCallLinkage = CallLinkage.keep(5, MethodHandles.lookup().findStatic(VqCodebook.class, "", bootstrapType()), null);
      }
      catch (ReflectiveOperationException localReflectiveOperationException)
      {
        localCallLinkage = CallLinkage.keep(5, null, CallLinkage.failure(localReflectiveOperationException));
      }
      catch (LinkageError localLinkageError)
      {
        localCallLinkage = CallLinkage.keep(5, null, localLinkageError);
      }
    }
    return (MethodHandle)localCallLinkage.get();
  }
  
  private static MethodType readType()
  {
    Class<?>[] arrayOfClass = { BitReader.class };
    return MethodType.methodType(int.class, arrayOfClass);
  }
  
  // Holds the linked target or the linkage error for each call slot, set once.
  private static final class CallLinkage
  {
    /**
     * Six cells, one for each slot index 0 to 5 used above.
     */
    static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(6);
    final Object value;
    final LinkageError error;
    
    CallLinkage(Object paramObject, LinkageError paramLinkageError)
    {
      this.value = paramObject;
      this.error = paramLinkageError;
    }
    
    /**
     * Only the first stored result survives. Racing callers all read back that one entry.
     */
    static CallLinkage keep(int paramInt, Object paramObject, LinkageError paramLinkageError)
    {
      cells.compareAndSet(paramInt, null, new CallLinkage(paramObject, paramLinkageError));
      return (CallLinkage)cells.get(paramInt);
    }
    
    /**
     * A cached error is thrown again on each use, so linking is never retried.
     */
    Object get()
    {
      if (this.error != null) {
        throw this.error;
      }
      return this.value;
    }
    
    /**
     * paramVarArgs[2] is the requested MethodType. The call site's target must match it exactly
     * for invokeExact to succeed. Non-Error throwables come out wrapped in BootstrapMethodError.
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
     * Accepts only handles whose first parameter is a Lookup and that take at least two
     * parameters. It casts the result to the class in paramVarArgs[2] through an identity handle.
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
     * Returns a LinkageError cause directly. Otherwise it maps IllegalAccess, NoSuchMethod and
     * NoSuchField exceptions to the matching Error, and any other type to
     * IncompatibleClassChangeError, keeping the cause chain.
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
     * Rethrows any throwable unchanged through an erased generic cast, and never returns normally.
     */
    static <T extends Throwable> RuntimeException pass(Throwable paramThrowable)
      throws T
    {
      throw (T)paramThrowable;
    }
  }
}
