/*
 * Holds a map of named child tags and serializes it as the children, written in map order,
 * followed by a single zero byte; it reads them back until a child of type 0 appears. Typed
 * setters wrap a primitive, string or byte array in its tag class, pass it with the key through a
 * naming helper and store the result under that key. Typed getters cast the stored tag back and
 * fall back to a zero, empty or fresh value when the key is absent. The private helpers that
 * write, read, inspect and name tags, or build the toString text, do not call their targets
 * directly: each links a call site on first use by invoking a bootstrap handle and caches both in
 * CallLinkage.cells. The static bootstrap methods resolve target classes and method names through
 * decoder classes and keep each created ConstantCallSite in its own slot of callSites.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class CompoundValue extends Tag {
    /**
     * Maps each key to its child tag. Setters key an entry by the key they passed to the naming
     * helper, and readPayload keys it by getName of the child. A second put under the same key
     * replaces the first.
     */
    private Map values = new HashMap();
    // Call sites created lazily by the bootstrap methods, one slot per bootstrap.
    private static transient volatile Object[] callSites;

    /**
     * Writes every stored child through writeChildTag, then a single zero byte that readPayload
     * treats as the end marker. Children come out in HashMap iteration order, not insertion order;
     * this does not matter on reading, because readPayload re-keys each child by its name.
     */
    @Override
    final void writePayload(DataOutput output) throws IOException {
        Iterator iterator = this.values.values().iterator();

        while(iterator.hasNext()) {
            Tag tag = (Tag)iterator.next();
            writeChildTag(tag, output);
        }

        // This terminator is what stops readPayload; without it a reader would keep consuming
        // children past this compound into whatever follows in the stream.
        output.writeByte(0);
    }

    /**
     * Replaces the current contents with children read one by one until a child whose type code is
     * 0 arrives; that terminating child is not stored. For example, a stream holding children
     * named a and b and then the zero marker leaves two entries.
     */
    @Override
    final void readPayload(DataInput input) {
        // Clearing first means a reused instance never keeps entries from before the read.
        this.values.clear();

        Tag tag;
        while(true) {
            tag = readChildTag(input);
            // This is the static linked getType helper applied to the child just read, not this
            // compound's own getType.
            if (getType(tag) == 0) {
                break;
            }

            // A later child with a name already seen overwrites the earlier one, so duplicate
            // names collapse to the last child read.
            this.values.put(getName(tag), tag);
        }

    }

    @Override
    public final byte getType() {
        // Type code of this tag; readPayload relies on code 0, not 10, to mark the end of the
        // children.
        return 10;
    }

    /**
     * Stores a caller-built tag under the key after passing both through namedTag; any existing
     * entry for the key is replaced.
     */
    public final void setValue(String key, Tag tag) {
        this.values.put(key, namedTag(tag, key));
    }

    /**
     * Each primitive setter builds a new tag around the value and stores what its typed naming
     * helper returns, so the map holds the helper's result rather than the bare tag.
     */
    public final void setByte(String key, byte value) {
        this.values.put(key, namedByte(new ByteTag(value), key));
    }

    public final void setShort(String key, short value) {
        this.values.put(key, namedShort(new ShortTag(value), key));
    }

    public final void setInt(String key, int value) {
        this.values.put(key, namedInt(new IntValue(value), key));
    }

    public final void setLong(String key, long value) {
        this.values.put(key, namedLong(new LongValue(value), key));
    }

    public final void setFloat(String key, float value) {
        this.values.put(key, namedFloat(new FloatValue(value), key));
    }

    public final void setString(String key, String value) {
        this.values.put(key, namedString(new StringTag(value), key));
    }

    public final void setBytes(String key, byte[] value) {
        this.values.put(key, namedBytes(new ByteArrayTag(value), key));
    }

    /**
     * Unlike the other setters, this one builds no new tag: it calls setName on the passed
     * compound and stores that call's result directly.
     */
    public final void setCompound(String key, CompoundValue value) {
        this.values.put(key, value.setName(key));
    }

    /**
     * Booleans are stored as byte tags holding 1 or 0, so they read back through getByte as well
     * as getBoolean.
     */
    public final void setBoolean(String key, boolean value) {
        this.setByte(key, (byte)(value ? 1 : 0));
    }

    public final boolean hasKey(String key) {
        return this.values.containsKey(key);
    }

    /**
     * Each getter returns a type default when the key is absent. When the key holds a tag of
     * another class, the cast throws ClassCastException; for example, getInt on a key set with
     * setByte.
     */
    public final byte getByte(String key) {
        return !this.values.containsKey(key) ? 0 : ((ByteTag)this.values.get(key)).value;
    }

    public final short getShort(String key) {
        return !this.values.containsKey(key) ? 0 : ((ShortTag)this.values.get(key)).value;
    }

    public final int getInt(String key) {
        return !this.values.containsKey(key) ? 0 : ((IntValue)this.values.get(key)).value;
    }

    public final long getLong(String key) {
        return !this.values.containsKey(key) ? 0L : ((LongValue)this.values.get(key)).value;
    }

    public final float getFloat(String key) {
        return !this.values.containsKey(key) ? 0.0F : ((FloatValue)this.values.get(key)).value;
    }

    public final String getString(String key) {
        return !this.values.containsKey(key) ? "" : ((StringTag)this.values.get(key)).value;
    }

    /**
     * A missing key gives a new zero-length array on each call.
     */
    public final byte[] getBytes(String key) {
        return !this.values.containsKey(key) ? new byte[0] : ((ByteArrayTag)this.values.get(key)).value;
    }

    /**
     * The fresh compound returned for a missing key is not put into the map, so values set on it
     * are not kept in this compound unless it is attached with setCompound.
     */
    public final CompoundValue getCompound(String key) {
        return !this.values.containsKey(key) ? new CompoundValue() : (CompoundValue)this.values.get(key);
    }

    /**
     * As with getCompound, the empty list returned for a missing key is detached from this map.
     */
    public final ListTag getList(String key) {
        return !this.values.containsKey(key) ? new ListTag() : (ListTag)this.values.get(key);
    }

    /**
     * Any non-zero byte counts as true, so a stored 2 reads back as true; a missing key reads as
     * false through getByte's default of 0.
     */
    public final boolean getBoolean(String key) {
        return this.getByte(key) != 0;
    }

    @Override
    public final String toString() {
        // Appends the entry count to a new StringBuilder, then text from StringDecoderC, then
        // converts the builder. Each step goes through its own linked call site, so for three
        // entries the result starts with 3.
        return builderToString(appendText(appendCount(new StringBuilder(), this.values.size()), StringDecoderC.decode("")));
    }

    public final boolean isEmpty() {
        return this.values.isEmpty();
    }

    /**
     * Bootstrap for slot 11: creates the shared slot array on first use, then wraps a virtual
     * method, found from decoder-supplied class and method names, in a ConstantCallSite. Later
     * calls return that same call site unchanged.
     */
    private static Object readKeyBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Every bootstrap repeats this null check, so whichever runs first allocates the 15 slots,
        // one per bootstrap method.
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[11] == null) {
            // findVirtual yields a handle whose first parameter is the receiver, so the receiver
            // is dropped from the requested type before the lookup, and asType then restores the
            // exact requested type. For example, a requested type (StringBuilder,int)StringBuilder
            // looks up a method of type (int)StringBuilder.
            callSites[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[11];
    }

    private static Object putIntBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[7] == null) {
            callSites[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[7];
    }

    /**
     * Virtual bootstrap for slot 1 with names from StringDecoderC. Each bootstrap has its own
     * fixed slot number, so no two of them overwrite each other's call site.
     */
    private static Object readTagBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[1] == null) {
            callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[1];
    }

    private static Object putFloatBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[9] == null) {
            callSites[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[9];
    }

    private static Object putStringBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[10] == null) {
            callSites[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[10];
    }

    private static Object readKeyBindingAlt(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[3] == null) {
            callSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[3];
    }

    private static Object readValueBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[2] == null) {
            callSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[2];
    }

    private static Object putValueBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[4] == null) {
            // Unlike the virtual bootstraps, this one resolves a static method, so the full
            // requested type is used for the lookup with no receiver dropped.
            callSites[4] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }

        return callSites[4];
    }

    /**
     * Static bootstrap for slot 12, built the same way as putValueBinding.
     */
    private static Object builderToStringBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[12] == null) {
            callSites[12] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }

        return callSites[12];
    }

    private static Object appendTextBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[13] == null) {
            // Class and method names here come from NameTableA rather than a StringDecoder class;
            // otherwise the steps match the other virtual bootstraps.
            callSites[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[13];
    }

    private static Object putLongBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[8] == null) {
            callSites[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[8];
    }

    private static Object appendCountBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[14] == null) {
            callSites[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[14];
    }

    private static Object putByteBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[5] == null) {
            callSites[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[5];
    }

    private static Object writeValueBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[0] == null) {
            // This is the one bootstrap that takes its class and method names from StringDecoderA.
            callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[0];
    }

    private static Object putShortBinding(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }

        if (callSites[6] == null) {
            callSites[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[6];
    }

    /**
     * Writes one child by invoking the call site cached in cell 0, linking it first if the cell is
     * empty; cell 1 holds the bootstrap handle that linking uses.
     */
    private static void writeChildTag(Tag tag, DataOutput output) {
        // AtomicReferenceArray.get sees a cell filled by another thread, and keep fills each cell
        // at most once.
        CallLinkage linked = CallLinkage.cells.get(0);
        // Only the first caller, or callers racing it, link. Because keep stores the first result,
        // every later call reuses the same call site or the same cached error.
        if (linked == null) {
            try {
                // Linking invokes the bootstrap handle with this class's lookup, a name and
                // writeTagType. site then checks that the returned call site's target has exactly
                // that type.
                linked = CallLinkage.keep(0, CallLinkage.site(writeTagHandle(), MethodHandles.lookup(), "", writeTagType()), null);
            } catch (LinkageError error) {
                // A linking failure is cached rather than retried, so each later write rethrows
                // the same error from get.
                linked = CallLinkage.keep(0, null, error);
            }
        }
        // invokeExact needs the static argument and return types to match (Tag,DataOutput)void
        // exactly, or it throws WrongMethodTypeException. A cached LinkageError thrown by get also
        // surfaces inside this try.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(tag, output);
            return;
        } catch (Throwable thrown) {
            // pass rethrows whatever the target threw unchanged, including a checked IOException
            // from the output, without wrapping it.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Finds this class's static bootstrap method with the (Object,String,MethodType)Object
     * signature and caches the handle, or the mapped error, in cell 1.
     */
    private static MethodHandle writeTagHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures such as NoSuchMethodException are turned into the matching
                // LinkageError by failure, so they can be cached and later thrown unchecked.
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Signature shared by every bootstrap handle lookup: a lookup object, a name and a call type
     * in, and a call site out as Object.
     */
    private static MethodType bootstrapType() {
        Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * The call type is built afresh on each call; site compares the linked target against it with
     * equals, so the two need not be the same object.
     */
    private static MethodType writeTagType() {
        Class[] parameters = new Class[]{Tag.class, DataOutput.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Returns the child's type code through the call site in cell 2; readPayload stops when this
     * returns 0.
     */
    private static byte getType(Tag tag) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(getTypeHandle(), MethodHandles.lookup(), "", getTypeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }
        try {
            // The (byte) cast makes the call's return type byte, matching getTypeType for
            // invokeExact.
            return (byte) ((CallSite) linked.get()).getTarget().invokeExact(tag);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle getTypeHandle() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType getTypeType() {
        Class[] parameters = new Class[]{Tag.class};
        return MethodType.methodType(Byte.TYPE, parameters);
    }

    /**
     * Reads one child tag through the call site in cell 4; readPayload calls it repeatedly until a
     * child of type 0 comes back.
     */
    private static Tag readChildTag(DataInput input) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(readTagHandle(), MethodHandles.lookup(), "", readTagType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(input);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle readTagHandle() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType readTagType() {
        Class[] parameters = new Class[]{DataInput.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    /**
     * Gives the key that readPayload stores each read child under, through the call site in cell
     * 6.
     */
    private static String getName(Tag tag) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(getNameHandle(), MethodHandles.lookup(), "", getNameType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(tag);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle getNameHandle() {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(7, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType getNameType() {
        Class[] parameters = new Class[]{Tag.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Passes a tag and key through the call site in cell 8 and returns the resulting tag, which
     * setValue stores under the key.
     */
    private static Tag namedTag(Tag tag, String name) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(namedTagHandle(), MethodHandles.lookup(), "", namedTagType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(tag, name);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle namedTagHandle() {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(9, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType namedTagType() {
        Class[] parameters = new Class[]{Tag.class, String.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    /**
     * The typed naming helpers in cells 10 to 22 differ from namedTag only in the static type of
     * their first parameter, which must match their MethodType exactly for invokeExact. For
     * example, namedByte links with (ByteTag,String)Tag.
     */
    private static Tag namedByte(ByteTag tag, String name) {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(namedByteHandle(), MethodHandles.lookup(), "", namedByteType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(tag, name);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle namedByteHandle() {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(11, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType namedByteType() {
        Class[] parameters = new Class[]{ByteTag.class, String.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    private static Tag namedShort(ShortTag tag, String name) {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(namedShortHandle(), MethodHandles.lookup(), "", namedShortType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(tag, name);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle namedShortHandle() {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(13, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType namedShortType() {
        Class[] parameters = new Class[]{ShortTag.class, String.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    private static Tag namedInt(IntValue tag, String name) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(namedIntHandle(), MethodHandles.lookup(), "", namedIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(tag, name);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle namedIntHandle() {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(15, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(15, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType namedIntType() {
        Class[] parameters = new Class[]{IntValue.class, String.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    private static Tag namedLong(LongValue tag, String name) {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, CallLinkage.site(namedLongHandle(), MethodHandles.lookup(), "", namedLongType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(tag, name);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle namedLongHandle() {
        CallLinkage linked = CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(17, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(17, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(17, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType namedLongType() {
        Class[] parameters = new Class[]{LongValue.class, String.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    private static Tag namedFloat(FloatValue tag, String name) {
        CallLinkage linked = CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(18, CallLinkage.site(namedFloatHandle(), MethodHandles.lookup(), "", namedFloatType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(18, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(tag, name);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle namedFloatHandle() {
        CallLinkage linked = CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(19, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(19, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(19, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType namedFloatType() {
        Class[] parameters = new Class[]{FloatValue.class, String.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    private static Tag namedString(StringTag tag, String name) {
        CallLinkage linked = CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(20, CallLinkage.site(namedStringHandle(), MethodHandles.lookup(), "", namedStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(20, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(tag, name);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle namedStringHandle() {
        CallLinkage linked = CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(21, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(21, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(21, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType namedStringType() {
        Class[] parameters = new Class[]{StringTag.class, String.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    private static Tag namedBytes(ByteArrayTag tag, String name) {
        CallLinkage linked = CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(22, CallLinkage.site(namedBytesHandle(), MethodHandles.lookup(), "", namedBytesType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(22, null, error);
            }
        }
        try {
            return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(tag, name);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle namedBytesHandle() {
        CallLinkage linked = CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(23, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(23, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(23, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType namedBytesType() {
        Class[] parameters = new Class[]{ByteArrayTag.class, String.class};
        return MethodType.methodType(Tag.class, parameters);
    }

    /**
     * Last step of toString: turns the builder into the result string through cell 24.
     */
    private static String builderToString(StringBuilder builder) {
        CallLinkage linked = CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(24, CallLinkage.site(builderToStringHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle builderToStringHandle() {
        CallLinkage linked = CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(25, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(25, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(25, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType builderToStringType() {
        Class[] parameters = new Class[]{StringBuilder.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Second step of toString: appends text to the builder through cell 26 and returns the builder
     * for the final step.
     */
    private static StringBuilder appendText(StringBuilder builder, String text) {
        CallLinkage linked = CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(26, CallLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(26, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle appendTextHandle() {
        CallLinkage linked = CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(27, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(27, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(27, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType appendTextType() {
        Class[] parameters = new Class[]{StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * First step of toString: appends the int entry count through cell 28.
     */
    private static StringBuilder appendCount(StringBuilder builder, int count) {
        CallLinkage linked = CallLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(28, CallLinkage.site(appendCountHandle(), MethodHandles.lookup(), "", appendCountType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(28, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, count);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle appendCountHandle() {
        CallLinkage linked = CallLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(29, MethodHandles.lookup().findStatic(CompoundValue.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(29, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(29, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType appendCountType() {
        // Integer.TYPE is the primitive int, not Integer.class; appendCount passes an int, and
        // invokeExact needs the types to be identical.
        Class[] parameters = new Class[]{StringBuilder.class, Integer.TYPE};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    // Caches each linked call site or bootstrap handle, or the error raised while linking it.
    private static final class CallLinkage {
        /**
         * Thirty cells, two per helper: the even cell holds the linked call site and the next odd
         * cell the bootstrap handle used to link it. For example, appendCount uses cells 28 and
         * 29.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(30);
        /**
         * The linked call site or bootstrap handle; null when linking failed.
         */
        final Object value;
        /**
         * The error from linking, rethrown by get on every use instead of linking again.
         */
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Publishes a result only if the cell is still empty, then returns whatever the cell
         * holds. When two threads link at once, both continue with the first stored result and the
         * other result is dropped.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Returns the cached value, or throws the cached LinkageError each time it is asked.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Invokes a bootstrap with the lookup, name and type arguments. The result is accepted
         * only if it is a CallSite whose target type equals the requested type at arguments[2].
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error error) {
                // Errors, including LinkageErrors, pass through unchanged; any other throwable,
                // such as a ClassNotFoundException from a bootstrap, is wrapped in
                // BootstrapMethodError.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Links a constant: checks the bootstrap takes at least two parameters with a Lookup
         * first, then invokes it. The result is converted to the class in arguments[2] through an
         * identity handle, where invoke applies asType conversions such as unboxing.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // A bootstrap that does not start with a Lookup parameter is rejected before it is
                // invoked.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Turns a reflective exception into a LinkageError. A LinkageError cause is returned as
         * is; otherwise the error defaults to IncompatibleClassChangeError and is narrowed by the
         * exception's class.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            } else {
                // The chosen error later gets the exception's cause, or the exception itself when
                // it has none. For example, a NoSuchMethodException without a cause ends as a
                // NoSuchMethodError caused by that exception.
                Object error = new IncompatibleClassChangeError(thrown.getMessage());
                // These checks run one after another, but the exception classes are disjoint, so
                // at most one replaces the default; a ClassNotFoundException keeps
                // IncompatibleClassChangeError.
                if (thrown instanceof IllegalAccessException) {
                    error = new IllegalAccessError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(thrown.getMessage());
                }

                ((LinkageError) error).initCause(thrown.getCause() == null ? thrown : thrown.getCause());
                return (LinkageError) error;
            }
        }

        /**
         * Throws the given throwable as is. T is erased, so the cast does nothing at run time, and
         * checked exceptions escape methods that do not declare them. The RuntimeException return
         * type lets callers write throw pass(x), so the compiler treats that branch as ending.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
