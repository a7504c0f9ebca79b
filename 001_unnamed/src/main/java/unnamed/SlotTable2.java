/*
 * Holds a table of Tile slots and copies it to and from CompoundValue records, reaching the record
 * operations and the tile split through method handles linked at run time. The Slots methods work
 * directly on the slots array, except that takeSlot hands partial takes to splitTile. visit and
 * accept call static helpers such as readList and writeByte. On first use, each helper looks up a
 * bootstrap handle and runs it through Linkage.link to get a CallSite, then caches both results in
 * Linkage.cells. The bootstrapCall methods build ConstantCallSite targets that they share through
 * the callSites array.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SlotTable2 extends Slot2 implements Slots {
    /**
     * Starts with 36 entries, and visit replaces it with a 27-entry array. getSlot, setSlot and
     * accept use the array itself rather than size, so before any visit, indexes 27 to 35 can
     * still be read, written and saved.
     */
    private Tile[] slots = new Tile[36];

    @Override
    public final int size() {
        // A fixed count that does not follow the array length. When this table is the first part
        // of a CompositeSlots, this count decides where the second part's indexes begin.
        return 27; 
    }

    @Override
    public final Tile getSlot(int index) {
        // Returns the stored reference itself, or null for an empty slot. An index outside the
        // current array throws ArrayIndexOutOfBoundsException.
        return slots[index];
    }

    @Override
    public final Tile takeSlot(int index, int count) {
        // An empty slot yields null and nothing changes.
        if(slots[index] != null) {
            // Asking for at least the whole level moves the tile out. Example: a level 10 tile
            // with count 16 is returned as is, and the slot becomes empty.
            if(slots[index].level <= count) {
                Tile tile = slots[index];
                slots[index] = null;
                return tile;
            } else {
                // If the level is larger than count, the split goes through the linked splitTile
                // call with the stored tile and count. The tile it returns goes to the caller,
                // while the stored tile stays in the slot unless the next check clears it.
                Tile tile = splitTile(slots[index], count);
                // The stored tile's level is read again after the split, so a tile whose level is
                // 0 by then is not left in the table.
                if(slots[index].level == 0) {
                    slots[index] = null;
                }
                return tile;
            }
        }
        return null;
    }

    @Override
    public final void setSlot(int index, Tile tile) {
        slots[index] = tile;
        // A null tile just empties the slot. A non-null tile keeps its place, but its own level is
        // lowered to 64, the value limit reports. Example: a tile stored with level 70 ends up
        // with level 64 on that same object.
        if(tile != null && tile.level > 64)
            tile.level = 64;
    }

    @Override
    public final String getName() {
        // The name is produced by StringDecoderA on every call and is not kept in a field.
        return StringDecoderA.decode("");
    }

    @Override
    public final void visit(CompoundValue input) {
        // The list is fetched through the linked readList helper, under a key produced by
        // StringDecoderC.
        ListTag list = readList(input, StringDecoderC.decode(""));
        // Every earlier slot is dropped before loading, so any index missing from the list ends up
        // empty. The table length is fixed at 27 from here on.
        slots = new Tile[27];
        // listSize goes through its cached call site on every loop test.
        for(int i = 0; i < listSize(list); i++) {
            CompoundValue tag;
            // Each entry is cast to CompoundValue, and its slot byte is masked with 255 to read it
            // as unsigned. Example: a stored byte of -1 gives 255.
            int slot = readByte(tag = (CompoundValue) listGet(list, i), StringDecoderC.decode("")) & 255;
            // An entry whose index falls outside the array is skipped rather than failing. After
            // the mask, only the upper bound can reject an entry, so 255 from the example is
            // dropped.
            if(slot >= 0 && slot < slots.length) {
                // Each kept entry becomes a new Tile built from the whole entry record, so the
                // stored slot byte goes to that constructor along with the rest.
                slots[slot] = new Tile(tag);
            }
        }
    }

    @Override
    public final void accept(CompoundValue output) {
        // One string entry is written before the list, with both key and value taken from
        // KeyDecoder.
        writeString(output, KeyDecoder.decode(""), KeyDecoder.decode(""));
        ListTag list = new ListTag();
        // Only non-null slots are written, so the list is sparse. Each record carries its own
        // index, which is how visit puts tiles back in place.
        for(int i = 0; i < slots.length; ++i) {
            if(slots[i] != null) {
                CompoundValue tag;
                // The index is narrowed to a byte. All indexes up to 35 fit, and visit reads them
                // back unsigned.
                writeByte(tag = new CompoundValue(), KeyDecoder.decode(""), (byte)i);
                // writeTile adds the tile's data to the same record that already holds the index.
                // Its returned record is not used.
                writeTile(slots[i], tag);
                addTag(list, tag);
            }
        }
        // The list is passed where a Tag is expected. This is the exact parameter type writeList
        // was linked with, which invokeExact requires.
        writeList(output, KeyDecoder.decode(""), list);
    }

    @Override
    public final int limit() {
        // Matches the cap that setSlot applies to tile levels.
        return 64;
    }

    // Lazily links the call sites used by the static helpers below and caches the result or the linkage error.
    private static final class Linkage {
        /**
         * The cached result on success: a CallSite in even cells, or a bootstrap MethodHandle in
         * odd cells.
         */
        final Object value;
        /**
         * The failure, kept so that every later use rethrows this same error instead of linking
         * again.
         */
        final LinkageError error;
        /**
         * Twenty cells, two per helper: helper k keeps its CallSite in cell 2k and its bootstrap
         * handle in cell 2k+1. Example: splitTile uses 0 and 1, readList uses 2 and 3, and
         * writeList uses 18 and 19.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(20);

        Linkage(Object o, LinkageError e) {
            value = o;
            error = e;
        }
        
        /**
         * A result is set only if the cell is still empty, and whatever the cell then holds is
         * returned. When two threads link the same helper at once, both continue with the first
         * stored result.
         */
        static Linkage store(int i, Object o, LinkageError e) {
            Linkage.cells.compareAndSet(i, null, new Linkage(o, e));
            return Linkage.cells.get(i);
        }
        
        /**
         * Rethrows a cached failure on every call; otherwise returns the cached value.
         */
        Object resolve() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object link(MethodHandle m, Object... args) {
            // The bootstrap handle receives lookup, name and MethodType in that order. The
            // ClassCastException and WrongMethodTypeException thrown below are not Errors, so they
            // reach the second catch and leave wrapped in BootstrapMethodError. Real Errors pass
            // through unchanged.
            try {
                Object call = m.invokeWithArguments(args);
                if (!(call instanceof CallSite))
                    throw new ClassCastException();
                // args[2] is the expected MethodType. The target must equal it exactly because the
                // helpers call it with invokeExact; for splitTile it must be (Tile,int)Tile.
                if (!((CallSite) call).getTarget().type().equals(args[2]))
                    throw new WrongMethodTypeException();
                return call;
            } catch (Error e) { throw e; }
              catch (Throwable e) { throw new BootstrapMethodError(e); }
        }

        static Object constantLink(MethodHandle m, Object... args) {
            try {
                if (m.type().parameterCount() < 2 || m.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(m.invokeWithArguments(args));
            } catch (Error e) { throw e; }
              catch (Throwable e) { throw new BootstrapMethodError(e); }
        }

        /**
         * Turns a reflective lookup failure into a LinkageError, so it can be cached and rethrown
         * the same way as any other linkage failure.
         */
        static LinkageError toError(ReflectiveOperationException e) {
            // A LinkageError already carried as the cause is reused directly.
            if (e.getCause() instanceof LinkageError)
                return (LinkageError) e.getCause();
            // The default is IncompatibleClassChangeError. The next three checks replace it by
            // exception kind; for example, NoSuchMethodException becomes NoSuchMethodError.
            LinkageError v = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) v = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) v = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) v = new NoSuchFieldError(e.getMessage());
            // The new error's cause is the underlying cause, or the reflective exception itself
            // when there is none.
            v.initCause(e.getCause() == null ? e : e.getCause());
            return v;
        }

        /**
         * Because the cast to T is unchecked, this throws any Throwable, checked ones included,
         * without declaring it. The RuntimeException return type only lets callers write throw
         * rethrow(e).
         */
        static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T { throw (T) e; }
    }
    /**
     * Shared by all the bootstrapCall methods. Each one owns a single index from 0 to 9 and fills
     * it on its first request.
     */
    private static transient volatile Object[] callSites;

    /**
     * Ignores lookup and constant, and uses only the call-site type. It resolves a virtual method
     * on a class whose name and method name come from StringDecoderC, then caches the resulting
     * ConstantCallSite in index 9.
     */
    private static Object bootstrapCall9(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The array is created by whichever bootstrapCall method runs first.
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[9] == null) {
            // dropParameterTypes removes the receiver, because findVirtual puts the declaring
            // class back as the first parameter. asType then turns that receiver into the call
            // site's own first type. Example: a (Tile,int)Tile call type asks for (int)Tile, and
            // the resulting (C,int)Tile handle is adapted back to (Tile,int)Tile.
            SlotTable2.callSites[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[9];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 5 and naming the class and method with
     * StringDecoderA.
     */
    private static Object bootstrapCall5(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[5] == null) {
            SlotTable2.callSites[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[5];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 3 with StringDecoderC names.
     */
    private static Object bootstrapCall3(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[3] == null) {
            SlotTable2.callSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[3];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 8 with names from StringTable.
     */
    private static Object bootstrapCall8(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[8] == null) {
            SlotTable2.callSites[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[8];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 0 with names from StringTable.
     */
    private static Object bootstrapCall0(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[0] == null) {
            SlotTable2.callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[0];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 7 with StringDecoderA names.
     */
    private static Object bootstrapCall7(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[7] == null) {
            SlotTable2.callSites[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[7];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 1 with StringDecoderC names.
     */
    private static Object bootstrapCall1(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[1] == null) {
            SlotTable2.callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[1];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 2 with StringDecoderA names.
     */
    private static Object bootstrapCall2(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[2] == null) {
            SlotTable2.callSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[2];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 4 with names from StringTable.
     */
    private static Object bootstrapCall4(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[4] == null) {
            SlotTable2.callSites[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[4];
    }

    /**
     * Same steps as bootstrapCall9, caching in index 6 with StringDecoderC names.
     */
    private static Object bootstrapCall6(final Object lookup, final String constant, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (SlotTable2.callSites == null) {
            SlotTable2.callSites = new Object[10];
        }
        if (SlotTable2.callSites[6] == null) {
            SlotTable2.callSites[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return SlotTable2.callSites[6];
    }

    /**
     * On the first call, cell 1 supplies the bootstrap handle, and Linkage.link runs it with this
     * class's lookup and the (Tile,int)Tile type. Cell 0 then caches the CallSite or the failure,
     * and later calls use the cached target directly.
     */
    private static Tile splitTile(final Tile tile, final int count) {
        Linkage callSite = Linkage.cells.get(0);
        // Two threads can both find the cell empty and both link; store keeps only the first
        // result.
        if (callSite == null) {
            try {
                callSite = Linkage.store(0, Linkage.link(splitTileHandle(), MethodHandles.lookup(), "", splitTileType()), null);
            }
            catch (LinkageError error) {
                // A failure is cached as well, so every later split rethrows it without trying to
                // link again.
                callSite = Linkage.store(0, null, error);
            }
        }
        try {
            // invokeExact requires the static types here to match splitTileType exactly. The
            // (Tile) cast and the Tile and int arguments cannot change unless that type changes
            // too.
            return (Tile) ((CallSite) callSite.resolve()).getTarget().invokeExact(tile, count);
        }
        catch (Throwable e) {
            // Anything the target throws, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Finds a static method of this class with the bootstrapType signature, the shape all the
     * bootstrapCall methods share, and caches it in cell 1.
     */
    private static MethodHandle splitTileHandle() {
        Linkage handle = Linkage.cells.get(1);
        if (handle == null) {
            try {
                handle = Linkage.store(1, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // A failed reflective lookup is stored as a LinkageError, so resolve rethrows it
                // on every later request.
                handle = Linkage.store(1, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(1, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType splitTileType() {
        final Class<?>[] array = (Class<?>[]) new Class[2];
        array[0] = Tile.class;
        array[1] = int.class;
        // Linkage.link compares the target's type against this (Tile,int)Tile type.
        final MethodType methodType = MethodType.methodType(Tile.class, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cell 2 for the CallSite and cell 3 for the
     * bootstrap handle.
     */
    private static ListTag readList(final CompoundValue tag, final String key) {
        Linkage callSite = Linkage.cells.get(2);
        if (callSite == null) {
            try {
                callSite = Linkage.store(2, Linkage.link(readListHandle(), MethodHandles.lookup(), "", readListType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(2, null, error);
            }
        }
        try {
            // The ListTag cast and the (CompoundValue, String) arguments form the exact call type
            // that readListType describes.
            return (ListTag) ((CallSite) callSite.resolve()).getTarget().invokeExact(tag, key);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 3, just as splitTileHandle does in cell 1.
     */
    private static MethodHandle readListHandle() {
        Linkage handle = Linkage.cells.get(3);
        if (handle == null) {
            try {
                handle = Linkage.store(3, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(3, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(3, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType readListType() {
        final Class<?>[] array = (Class<?>[]) new Class[2];
        array[0] = CompoundValue.class;
        array[1] = String.class;
        // Type checked for readList: (CompoundValue,String)ListTag.
        final MethodType methodType = MethodType.methodType(ListTag.class, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cells 4 and 5.
     */
    private static int listSize(final ListTag list) {
        Linkage callSite = Linkage.cells.get(4);
        if (callSite == null) {
            try {
                callSite = Linkage.store(4, Linkage.link(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(4, null, error);
            }
        }
        try {
            // The int cast keeps the call's return type as int, matching Integer.TYPE in
            // listSizeType.
            return (int) ((CallSite) callSite.resolve()).getTarget().invokeExact(list);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 5.
     */
    private static MethodHandle listSizeHandle() {
        Linkage handle = Linkage.cells.get(5);
        if (handle == null) {
            try {
                handle = Linkage.store(5, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(5, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(5, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType listSizeType() {
        final Class<?>[] array = (Class<?>[]) new Class[1];
        array[0] = ListTag.class;
        // Type checked for listSize: (ListTag)int.
        final MethodType methodType = MethodType.methodType(Integer.TYPE, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cells 6 and 7. visit masks the returned
     * byte to get an unsigned slot index.
     */
    private static byte readByte(final CompoundValue tag, final String key) {
        Linkage callSite = Linkage.cells.get(6);
        if (callSite == null) {
            try {
                callSite = Linkage.store(6, Linkage.link(readByteHandle(), MethodHandles.lookup(), "", readByteType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(6, null, error);
            }
        }
        try {
            // The byte cast must match Byte.TYPE in readByteType for invokeExact to accept the
            // call.
            return (byte) ((CallSite) callSite.resolve()).getTarget().invokeExact(tag, key);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 7.
     */
    private static MethodHandle readByteHandle() {
        Linkage handle = Linkage.cells.get(7);
        if (handle == null) {
            try {
                handle = Linkage.store(7, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(7, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(7, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType readByteType() {
        final Class<?>[] array = (Class<?>[]) new Class[2];
        array[0] = CompoundValue.class;
        array[1] = String.class;
        final MethodType methodType = MethodType.methodType(Byte.TYPE, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cells 8 and 9. The result is typed Tag, and
     * visit casts each result to CompoundValue, so an entry of another kind throws
     * ClassCastException.
     */
    private static Tag listGet(final ListTag list, final int index) {
        Linkage callSite = Linkage.cells.get(8);
        if (callSite == null) {
            try {
                callSite = Linkage.store(8, Linkage.link(listGetHandle(), MethodHandles.lookup(), "", listGetType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(8, null, error);
            }
        }
        try {
            // The call type is (ListTag,int)Tag, so the index is passed as a primitive int.
            return (Tag) ((CallSite) callSite.resolve()).getTarget().invokeExact(list, index);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 9.
     */
    private static MethodHandle listGetHandle() {
        Linkage handle = Linkage.cells.get(9);
        if (handle == null) {
            try {
                handle = Linkage.store(9, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(9, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(9, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType listGetType() {
        final Class<?>[] array = (Class<?>[]) new Class[2];
        array[0] = ListTag.class;
        array[1] = Integer.TYPE;
        final MethodType methodType = MethodType.methodType(Tag.class, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cells 10 and 11.
     */
    private static void writeString(final CompoundValue tag, final String key, final String value) {
        Linkage callSite = Linkage.cells.get(10);
        if (callSite == null) {
            try {
                callSite = Linkage.store(10, Linkage.link(writeStringHandle(), MethodHandles.lookup(), "", writeStringType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(10, null, error);
            }
        }
        // The call is a bare statement with no result, which matches the void return in
        // writeStringType.
        try {
            ((CallSite) callSite.resolve()).getTarget().invokeExact(tag, key, value);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 11.
     */
    private static MethodHandle writeStringHandle() {
        Linkage handle = Linkage.cells.get(11);
        if (handle == null) {
            try {
                handle = Linkage.store(11, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(11, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(11, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType writeStringType() {
        final Class<?>[] array = (Class<?>[]) new Class[3];
        array[0] = CompoundValue.class;
        array[1] = String.class;
        array[2] = String.class;
        final MethodType methodType = MethodType.methodType(Void.TYPE, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cells 12 and 13. The value parameter is a
     * byte so that the call matches Byte.TYPE exactly; accept narrows the index before calling.
     */
    private static void writeByte(final CompoundValue tag, final String key, final byte value) {
        Linkage callSite = Linkage.cells.get(12);
        if (callSite == null) {
            try {
                callSite = Linkage.store(12, Linkage.link(writeByteHandle(), MethodHandles.lookup(), "", writeByteType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(12, null, error);
            }
        }
        try {
            ((CallSite) callSite.resolve()).getTarget().invokeExact(tag, key, value);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 13.
     */
    private static MethodHandle writeByteHandle() {
        Linkage handle = Linkage.cells.get(13);
        if (handle == null) {
            try {
                handle = Linkage.store(13, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(13, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(13, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType writeByteType() {
        final Class<?>[] array = (Class<?>[]) new Class[3];
        array[0] = CompoundValue.class;
        array[1] = String.class;
        array[2] = Byte.TYPE;
        final MethodType methodType = MethodType.methodType(Void.TYPE, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cells 14 and 15. The tile comes first and
     * the target record second, matching writeTileType.
     */
    private static CompoundValue writeTile(final Tile tile, final CompoundValue tag) {
        Linkage callSite = Linkage.cells.get(14);
        if (callSite == null) {
            try {
                callSite = Linkage.store(14, Linkage.link(writeTileHandle(), MethodHandles.lookup(), "", writeTileType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(14, null, error);
            }
        }
        try {
            return (CompoundValue) ((CallSite) callSite.resolve()).getTarget().invokeExact(tile, tag);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 15.
     */
    private static MethodHandle writeTileHandle() {
        Linkage handle = Linkage.cells.get(15);
        if (handle == null) {
            try {
                handle = Linkage.store(15, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(15, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(15, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType writeTileType() {
        final Class<?>[] array = (Class<?>[]) new Class[2];
        array[0] = Tile.class;
        array[1] = CompoundValue.class;
        final MethodType methodType = MethodType.methodType(CompoundValue.class, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cells 16 and 17. The tag parameter is
     * declared as Tag, so the CompoundValue that accept passes is widened to the exact linked
     * type.
     */
    private static void addTag(final ListTag list, final Tag tag) {
        Linkage callSite = Linkage.cells.get(16);
        if (callSite == null) {
            try {
                callSite = Linkage.store(16, Linkage.link(addTagHandle(), MethodHandles.lookup(), "", addTagType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(16, null, error);
            }
        }
        try {
            ((CallSite) callSite.resolve()).getTarget().invokeExact(list, tag);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 17.
     */
    private static MethodHandle addTagHandle() {
        Linkage handle = Linkage.cells.get(17);
        if (handle == null) {
            try {
                handle = Linkage.store(17, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(17, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(17, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType addTagType() {
        final Class<?>[] array = (Class<?>[]) new Class[2];
        array[0] = ListTag.class;
        array[1] = Tag.class;
        final MethodType methodType = MethodType.methodType(Void.TYPE, array);
        return methodType;
    }

    /**
     * Links lazily in the same way as splitTile, using cells 18 and 19. The value parameter is
     * declared as Tag, which is why accept can pass its ListTag and still match writeListType.
     */
    private static void writeList(final CompoundValue tag, final String key, final Tag value) {
        Linkage callSite = Linkage.cells.get(18);
        if (callSite == null) {
            try {
                callSite = Linkage.store(18, Linkage.link(writeListHandle(), MethodHandles.lookup(), "", writeListType()), null);
            }
            catch (LinkageError error) {
                callSite = Linkage.store(18, null, error);
            }
        }
        try {
            ((CallSite) callSite.resolve()).getTarget().invokeExact(tag, key, value);
        }
        catch (Throwable e) {
            throw Linkage.rethrow(e);
        }
    }

    /**
     * Caches the bootstrap handle in cell 19.
     */
    private static MethodHandle writeListHandle() {
        Linkage handle = Linkage.cells.get(19);
        if (handle == null) {
            try {
                handle = Linkage.store(19, MethodHandles.lookup().findStatic(SlotTable2.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                handle = Linkage.store(19, null, Linkage.toError(error));
            }
            catch (LinkageError error) {
                handle = Linkage.store(19, null, error);
            }
        }
        return (MethodHandle) handle.resolve();
    }

    private static MethodType writeListType() {
        final Class<?>[] array = (Class<?>[]) new Class[3];
        array[0] = CompoundValue.class;
        array[1] = String.class;
        array[2] = Tag.class;
        final MethodType methodType = MethodType.methodType(Void.TYPE, array);
        return methodType;
    }

    /**
     * (Object,String,MethodType)Object is the signature every bootstrapCall method has. Every
     * handle lookup searches for it, and Linkage.link passes its arguments in this order.
     */
    private static MethodType bootstrapType() {
        final Class<?>[] array = (Class<?>[]) new Class[3];
        array[0] = Object.class;
        array[1] = String.class;
        array[2] = MethodType.class;
        final MethodType methodType = MethodType.methodType(Object.class, array);
        return methodType;
    }
}
