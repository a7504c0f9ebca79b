package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.Buffer;
import java.nio.IntBuffer;

public final class WorldRenderer2 implements RegionListener
{
	// Lazily filled cache of bootstrapped call sites, indexed by slot
	private static transient volatile Object[] callSites;
	private int state;

	private static Object openOpenImage(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[6] == null) {callSites[6] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[6];
	}

	private static Object openRefresh(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[8] == null) {callSites[8] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[8];
	}

	private static Object notifyLoad(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[10] == null) {callSites[10] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[10];
	}

	private static Object bindTexture(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[37] == null) {callSites[37] = new ConstantCallSite((MethodHandles.lookup()).findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype).asType(methodtype));}
		return callSites[37];
	}

	private static Object fillProbabilityGrid(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[4] == null) {callSites[4] = new ConstantCallSite((MethodHandles.lookup()).findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype).asType(methodtype));}
		return callSites[4];
	}

	private static Object blockPower(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[41] == null) {callSites[41] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[41];
	}

	private static Object refreshBuffers(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[0] == null) {callSites[0] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[0];
	}

	private static Object setMotionBlocks(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[21] == null) {callSites[21] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[21];
	}

	private static Object applyMotion(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[26] == null) {callSites[26] = new ConstantCallSite((MethodHandles.lookup()).findStatic(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype).asType(methodtype));}
		return callSites[26];
	}

	private static Object notifyBlockChunk(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[42] == null) {callSites[42] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[42];
	}

	private static Object fillGrid(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[3] == null) {callSites[3] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[3];
	}

	private static Object randomHash(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[27] == null) {callSites[27] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[27];
	}

	private static Object lightPower(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[14] == null) {callSites[14] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[14];
	}

	private static Object refreshPower(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[2] == null) {callSites[2] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[2];
	}

	private static Object powerRadius(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[16] == null) {callSites[16] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[16];
	}

	private static Object syncSurfaceCounts(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[39] == null) {callSites[39] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[39];
	}

	private static Object applyLightTextureData(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[7] == null) {callSites[7] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[7];
	}

	private static Object updateBiasedProbability(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[20] == null) {callSites[20] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[20];
	}

	private static Object getTextureHandle(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[17] == null) {callSites[17] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[17];
	}

	private static Object blockSignal(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[32] == null) {callSites[32] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[32];
	}

	private static Object scheduleRealm(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[18] == null) {callSites[18] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[18];
	}

	private static Object gridProbability(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[13] == null) {callSites[13] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[13];
	}

	private static Object evaluateBlockSurface(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[31] == null) {callSites[31] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[31];
	}

	private static Object noteWatchers(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[29] == null) {callSites[29] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[29];
	}

	private static Object syncHeightStructures(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[30] == null) {callSites[30] = new ConstantCallSite((MethodHandles.lookup()).findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype).asType(methodtype));}
		return callSites[30];
	}

	private static Object applyGridChunkSurface(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[43] == null) {callSites[43] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[43];
	}

	private static Object applySignalData(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[11] == null) {callSites[11] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[11];
	}

	// Links the call site on first use, caching either the site or the linkage error
	private static Buffer bufferSite(final IntBuffer paramIntBuffer)
	{
		CallLinkage linkage = CallLinkage.cells.get(0);
		if (linkage == null) {try {linkage = CallLinkage.keep(0, CallLinkage.site(bufferBootstrap(), MethodHandles.lookup(), "", openNearImage()), null);} catch (LinkageError e) {linkage = CallLinkage.keep(0, null, e);}}
		try {return (Buffer)((CallSite) linkage.get()).getTarget().invokeExact(paramIntBuffer);} catch (Throwable e) {throw CallLinkage.pass(e);}
	}

	private static MethodHandle bufferBootstrap()
	{
		CallLinkage linkage = CallLinkage.cells.get(1);
		if (linkage == null) {try {linkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage()), null);} catch (ReflectiveOperationException e) {linkage = CallLinkage.keep(1, null, CallLinkage.failure(e)); } catch (LinkageError e) {linkage = CallLinkage.keep(1, null, e);}}
		return (MethodHandle) linkage.get();
	}

	private static MethodType openNotifyImage() {Class<?>[] methodParameterArray = {Object.class, String.class, MethodType.class};return MethodType.methodType(Object.class, methodParameterArray); }

	private static MethodType openNearImage() {Class<?>[] methodParameterArray = {IntBuffer.class};return MethodType.methodType(Buffer.class, methodParameterArray); }

	private static int intSite(final IntBuffer paramIntBuffer, final int paramInt)
	{
		CallLinkage linkage = CallLinkage.cells.get(2);
		if (linkage == null) {try {linkage = CallLinkage.keep(2, CallLinkage.site(intBootstrap(), MethodHandles.lookup(), "", notifyNearImage()), null);} catch (LinkageError e) {linkage = CallLinkage.keep(2, null, e);}}
		try {return (int)((CallSite) linkage.get()).getTarget().invokeExact(paramIntBuffer, paramInt);} catch (Throwable e) {throw CallLinkage.pass(e);}
	}

	private static MethodHandle intBootstrap()
	{
		CallLinkage linkage = CallLinkage.cells.get(3);
		if (linkage == null) {try {linkage = CallLinkage.keep(3, MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage()), null);} catch (ReflectiveOperationException e) {linkage = CallLinkage.keep(3, null, CallLinkage.failure(e)); } catch (LinkageError e) {linkage = CallLinkage.keep(3, null, e);}}
		return (MethodHandle) linkage.get();
	}

	private static MethodType notifyNearImage() {Class<?>[] methodParameterArray = {IntBuffer.class, int.class};return MethodType.methodType(int.class, methodParameterArray); }

	private static Buffer secondBufferSite(final IntBuffer paramIntBuffer)
	{
		CallLinkage linkage = CallLinkage.cells.get(4);
		if (linkage == null) {try {linkage = CallLinkage.keep(4, CallLinkage.site(bufferBootstrap(), MethodHandles.lookup(), "", openNearImage()), null);} catch (LinkageError e) {linkage = CallLinkage.keep(4, null, e);}}
		try {return (Buffer)((CallSite) linkage.get()).getTarget().invokeExact(paramIntBuffer);} catch (Throwable e) {throw CallLinkage.pass(e);}
	}

	private static Buffer indexedBufferSite(final IntBuffer paramIntBuffer, final int paramInt)
	{
		CallLinkage linkage = CallLinkage.cells.get(5);
		if (linkage == null) {try {linkage = CallLinkage.keep(5, CallLinkage.site(indexedBufferBootstrap(), MethodHandles.lookup(), "", ownerJoin()), null);} catch (LinkageError e) {linkage = CallLinkage.keep(5, null, e);}}
		try {return (Buffer)((CallSite) linkage.get()).getTarget().invokeExact(paramIntBuffer, paramInt);} catch (Throwable e) {throw CallLinkage.pass(e);}
	}

	private static MethodHandle indexedBufferBootstrap()
	{
		CallLinkage linkage = CallLinkage.cells.get(6);
		if (linkage == null) {try {linkage = CallLinkage.keep(6, MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage()), null);} catch (ReflectiveOperationException e) {linkage = CallLinkage.keep(6, null, CallLinkage.failure(e)); } catch (LinkageError e) {linkage = CallLinkage.keep(6, null, e);}}
		return (MethodHandle) linkage.get();
	}

}
