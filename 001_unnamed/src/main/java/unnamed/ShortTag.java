/*
 * Holds one signed short as a tag, stores it as two bytes through DataOutput and DataInput, and
 * reports type code 2. toString passes a fresh StringBuilder through two call sites linked at run
 * time, an append of the value and then a toString of the builder. Each site is linked on first
 * use by invoking a static bootstrap handle found by lookup. The result, or the LinkageError from
 * linking, is kept once in the nested CallSiteCache and reused by every later call. The two
 * bootstrap methods share the sites array, and each binds a ConstantCallSite to a virtual method
 * found through names returned by decode.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ShortTag
  extends Tag
{
  /**
   * Public and mutable; the full range -32768 to 32767 survives a write and read.
   */
  public short value;
  
  public ShortTag() {}
  
  public ShortTag(short value)
  {
    this.value = value;
  }
  
  @Override
  final void writePayload(DataOutput output)
    throws IOException
  {
    // writeShort writes the low 16 bits high byte first; 258 goes out as 01 02.
    output.writeShort(this.value);
  }
  
  @Override
  final void readPayload(DataInput input)
    throws IOException
  {
    // readShort sign-extends the two bytes, so FF FE comes back as -2. At end of stream it throws
    // EOFException and value stays unchanged.
    this.value = input.readShort();
  }
  
  @Override
  public final byte getType()
  {
    return 2;
  }
  
  @Override
  public final String toString()
  { 
	  StringBuilder builder = new StringBuilder() ;

		// The short is widened to int because linkAppend and appendType declare an int parameter,
		// and invokeExact accepts only that exact type.
		builder = linkAppend(builder, this.value);
      
    return linkToString(builder); }
  
  static  private  String
  	          linkToString(StringBuilder __StringBuilder)
  	     { 
          // Slot 0 holds the linked toString site. A null slot means no one has linked it yet;
          // after that, the stored site or error is reused without calling the bootstrap again.
          CallSiteCache    __Cache  = CallSiteCache.cells.get(  0)  ;

  		if (__Cache == null)
  			try {
  				__Cache = CallSiteCache.keep(0,
  						CallSiteCache.site(toStringHandle(),
  									   MethodHandles.lookup(),
  									   "",
  									   toStringType()), 
  						null)    ;
  				} 
  				catch (LinkageError __LinkageError)
  					{
  					__Cache = CallSiteCache.keep(0, null, __LinkageError)  ;
  					}

  		// The cast and the argument fix the call type as (StringBuilder)String. Any mismatch with
  		// the linked target makes invokeExact throw WrongMethodTypeException. pass rethrows a
  		// failure from the target unwrapped.
  		try {	return (String) 
  						((CallSite) __Cache.get()).getTarget().invokeExact
  					(
  								__StringBuilder
  					)
  				;}
  				catch (Throwable  exception   ) {throw CallSiteCache.pass (exception);}
  		}

   private static transient volatile Object[] sites;

   // Bootstrap methods: bind a call site to a virtual method looked up by name.
   private static Object bootstrapSecond(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
     // Two threads can both find sites null and each create an array, and the later write replaces
     // the earlier one.
     if (sites == null) {
       sites = new Object[2];
     }
     if (sites[1] == null) {
       // The receiver type is dropped for findVirtual, and asType(type) restores it, so the site's
       // target takes the receiver as its first argument. The caller and name parameters do not
       // affect the result.
       sites[1] = new ConstantCallSite(MethodHandles.lookup()
           .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type
             .dropParameterTypes(0, 1)).asType(type));
     }
     return sites[1];
   }

   private static Object bootstrapFirst(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
     if (sites == null) {
       sites = new Object[2];
     }
     if (sites[0] == null) {
       // Same binding as bootstrapSecond, but the names come from StringTable.decode and the site
       // is kept at index 0.
       sites[0] = new ConstantCallSite(MethodHandles.lookup()
           .findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type
             .dropParameterTypes(0, 1)).asType(type));
     }
     return sites[0];
   }

  static  private  MethodHandle
  	          toStringHandle( ) {
     // Slot 1 keeps the bootstrap handle for the toString site. A failure here is cached, so later
     // calls rethrow it through get without another lookup.
     CallSiteCache __Cache = CallSiteCache.cells.get(1);
     if (__Cache == null) {
       try {
         __Cache = CallSiteCache.keep(1, 
             MethodHandles.lookup().findStatic(ShortTag.class, "", bootstrapType()), null);
       } catch (LinkageError __LinkageError) {
         __Cache = CallSiteCache.keep(1, null, __LinkageError);
       } catch (ReflectiveOperationException __Exception) {
         // Converts the checked lookup exception into the matching LinkageError, for example
         // NoSuchMethodException into NoSuchMethodError, so it can be cached.
         LinkageError __LinkageError = CallSiteCache.failure(__Exception);
         __Cache = CallSiteCache.keep(1, null, __LinkageError);
       }
     }
     
     return (MethodHandle)__Cache.get();
   }

     /**
      * Builds (Object, String, MethodType)Object, the shape of both bootstrap methods. findStatic
      * finds only a method with exactly this type.
      */
     private  static MethodType bootstrapType() {    Class<?>[] __params = new Class[3];
       
       __params[0] = Object.class;
       __params[1] = String.class;
       __params[2] = MethodType.class;
       return MethodType.methodType(Object.class, __params);
     }

     private  static MethodType toStringType() 
     {    Class<?>[] __params = new Class[1];
       __params[0] = StringBuilder.class;
       return MethodType.methodType(String.class, __params);
     }

     /**
      * Follows the pattern of linkToString, with slot 2 for the site and slot 3 for its bootstrap
      * handle.
      */
     private  static StringBuilder linkAppend(
       StringBuilder       __StringBuilder, int 
         __int) { CallSiteCache __Cache = CallSiteCache.cells.get(2);
      if (__Cache == null) 
         try {
  					__Cache = 
  				    CallSiteCache.
        keep
      	(2,
      	CallSiteCache. site
      		(appendHandle(),
             MethodHandles .lookup(),
          	        "",
  	 				appendType ()), 
          null) ;        
        
        } catch (LinkageError __LinkageError) {  __Cache = 
      			CallSiteCache 
         .keep(2, null, __LinkageError); }
     
       // Passing a short here instead of an int would change the call type and make invokeExact
       // throw, even though the value would fit.
       try { return (StringBuilder)
                           ((CallSite) __Cache
  								 .get()
  										 ) .getTarget() .invokeExact 
  							 (
  							 		 __StringBuilder, 
  							 		 				 __int
  									 ) ;
          }
       catch (Throwable __Throwable) { throw CallSiteCache.pass(__Throwable); }
     }

     private  static final MethodHandle appendHandle(
     )
     {    CallSiteCache __Cache = CallSiteCache.cells.get(3);
       
       if (__Cache == null) {
         try {
           __Cache = CallSiteCache.keep(3, 
               MethodHandles.lookup().findStatic(ShortTag.class, "", bootstrapType()), null);
         } catch (LinkageError __LinkageError) {
           __Cache = CallSiteCache.keep(3, null, __LinkageError);
         } catch (ReflectiveOperationException __Exception) {
           LinkageError __LinkageError = CallSiteCache.failure(__Exception);
           __Cache = CallSiteCache.keep(3, null, __LinkageError);
         }
       }
       
       return (MethodHandle)__Cache.get();
     }
     
     /**
      * The second parameter is int, not short. site compares this type with the bootstrapped
      * target, so it has to stay aligned with linkAppend.
      */
     private  static MethodType appendType() {
       Class<?>[] __params = new Class[2];
       __params[0] = StringBuilder.class;
       __params[1] = int.class;
       return MethodType.methodType(StringBuilder.class, __params);
     }
 			
 	// One slot per call site, holding the linked value or the error from linking it.
 	private static final	class	CallSiteCache	{

 				/**
 				 * Index 0 holds the toString site, 1 its bootstrap handle, 2 the append site and 3
 				 * its bootstrap handle. The array has exactly four slots, so any other index
 				 * throws IndexOutOfBoundsException.
 				 */
 				final  static        AtomicReferenceArray<CallSiteCache>	cells = new AtomicReferenceArray<CallSiteCache>(4)	;
 				final                     Object                                   			value;
 				final                      LinkageError						 		error;
        
 				CallSiteCache(Object             __Object ,
                                         LinkageError __LinkageError)
                            { value = __Object                   ;
                              error =   __LinkageError  ; }
            
 static				CallSiteCache
 	           keep(int         index,
                       Object          __Object,
                        LinkageError  __LinkageError) 
 { CallSiteCache __Cache = new CallSiteCache (
                                                 __Object ,   
                                                 __LinkageError  ) ;
                                                 
  // A new entry is stored only if the slot is still empty. The value read back is whichever entry
  // won, possibly one from another thread.
  cells.compareAndSet(index,  null,    __Cache ) ;
     
     return cells.get(index);
  }
  
                 /**
                  * Rethrows the stored LinkageError on each call, so one failed link makes every
                  * later use of that slot fail the same way.
                  */
                 Object  get() {if (error != null) {throw error;}
 					    return value;}

  static Object
   site(MethodHandle mh, Object... args) {
 	 try { 
 		 // args are the lookup, the name and the expected call type, which is args[2]. The
 		 // returned CallSite is accepted only if its target type equals that type.
 		 Object site = mh.invokeWithArguments(args) ;
 	 		if (site instanceof CallSite) {
 	 			CallSite site1 = (CallSite) site;
 	 			if (!site1.getTarget().type().equals(args[2]))
 	 				throw new WrongMethodTypeException();
 			 		return site;}
 	 		throw new ClassCastException();
 	 			} 
 	 catch (Error e) {  throw e   ;} 
 	 	catch (Throwable t) {throw new BootstrapMethodError(t);}
 	 	}

  static Object
    constant(MethodHandle mh, Object... args) {
    // Rejects a handle with fewer than two parameters, or one whose first parameter is not Lookup,
    // by throwing BootstrapMethodError. Any other non-Error failure is wrapped the same way.
    try { if (mh.type().parameterCount() < 2 || 
         mh.type().parameterType(0) != MethodHandles.Lookup.class)
         throw new BootstrapMethodError();
     return MethodHandles.identity((Class)args[2]).invoke(mh.invokeWithArguments(args));}
     		catch (Error e) { throw  e   ;}  
    		catch (Throwable t) {throw  new BootstrapMethodError(t);}
   
   }

   static LinkageError failure(ReflectiveOperationException t) {
    // A LinkageError cause is reused directly. Otherwise the exception type picks the error, with
    // IncompatibleClassChangeError as the default for kinds not tested below.
    if (t.getCause() instanceof LinkageError) 
      return (LinkageError)t.getCause(); 
 LinkageError error = new IncompatibleClassChangeError(t.getMessage()) ;  

     if ((t instanceof IllegalAccessException)) error  = new IllegalAccessError(t.getMessage());
    if (t instanceof NoSuchMethodException)   error  = new NoSuchMethodError(t.getMessage());
    if ((t instanceof NoSuchFieldException))  error = new NoSuchFieldError(t.getMessage());

   // The original cause is kept when present, otherwise the exception itself, so the trace of the
   // failing lookup is not lost.
   error.initCause((t.getCause() == null) ? t : t.getCause())    ;
 			return error   ;}

    /**
     * Throws its argument as it is through an unchecked generic cast, so checked exceptions need
     * no declaration. The declared return value is never produced.
     */
    @SuppressWarnings("unchecked")		
     static <T extends Throwable> RuntimeException pass(Throwable t)
     	 throws T {throw (T) t;} 
 }
}
