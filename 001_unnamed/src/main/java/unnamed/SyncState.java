/*
 * Collects raw bytes in a growable buffer and cuts them into pages. The caller calls
 * ensureCapacity, writes bytes into data at the returned offset, reports the count with advance,
 * then calls pageOut until it returns 0. Parsing state (consumed, headerLen, bodyLen) carries over
 * between calls, so a page whose header arrived but whose body did not is resumed rather than
 * reparsed. Each complete page has its checksum checked before its bounds are written into the
 * caller's record as offsets into data; a bad start or checksum makes the parser skip ahead to the
 * next candidate. Byte copies and the checksum run through call sites linked on first use and
 * cached per slot.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * {@link SyncState} buffers incoming bytes and splits them into Ogg pages.
 */
public final class SyncState {
    /**
     * Shared with the records filled by pageOut, which point into it; the next ensureCapacity may
     * shift or replace this array, so offsets from earlier pages stop holding then.
     */
    public byte[] data;
    /**
     * Length of data, zero until the first ensureCapacity.
     */
    private int capacity;
    /**
     * End of the written bytes; advance never moves it past capacity.
     */
    private int fill;
    /**
     * Start of the bytes not yet cut into pages; stays between 0 and fill.
     */
    private int consumed;
    /**
     * Either 0 or 1: set by pageOut after reporting a skip and cleared by each complete page, so
     * only the first skip before a page is reported.
     */
    private int pending;
    /**
     * Nonzero once the header at consumed has been read and its body is awaited; equals 27 plus
     * the segment count.
     */
    private int headerLen;
    /**
     * Sum of the lacing values of the awaited page, at most 255 × 255.
     */
    private int bodyLen;
    /**
     * Internal record pointing at the page being checked; it is what checksumPage receives.
     */
    private Crc32Record page;
    /**
     * Holds the four stored checksum bytes while that field is zeroed for the check.
     */
    private byte[] headerBuf;

    /**
     * Constructs a {@link SyncState} instance by allocating the necessary arrays.
     */
    public SyncState() {
        // A page starts with the capture pattern "OggS"; byte 26 holds the number of
        // segments, followed by one lacing value per segment and then the body bytes.
        this.page = new Crc32Record();
        this.headerBuf = new byte[4];
    }

    /**
     * Ensures that there's at least the specified number of bytes
     * remaining in the buffer, it can return more than that, though.
     *
     * @param needed the minimum free space
     * @return the offset at which new bytes are to be written
     */
    public final int ensureCapacity(int needed) {

        // Compacts first: unconsumed bytes move to the front, so fill 100 with consumed 60 leaves
        // 40 bytes at offset 0 and fill 40.
        if (this.consumed != 0) {

            this.fill -= this.consumed;
            if (this.fill > 0) {
                shiftBytes(this.data, this.consumed, this.data, 0, this.fill);
            }
            this.consumed = 0;
        }

        // Growth adds 4096 bytes of slack: needed 500 with fill 40 gives a 4636-byte array, and
        // the whole old array is copied over.
        if (needed > this.capacity - this.fill) {

            int newCapacity = needed + this.fill + 4096;
            if (this.data != null) {

                byte[] newBuffer = new byte[newCapacity];
                copyBytesInto(this.data, 0, newBuffer, 0, this.data.length);
                this.data = newBuffer;
            } else
                this.data = new byte[newCapacity];

            this.capacity = newCapacity;
        }
        // The caller writes here and must then report the count through advance.
        return this.fill;
    }

    /**
     * Marks the specified amount of bytes as written into the buffer.
     *
     * @param bytes the number of bytes written
     * @return zero if they fit, {@code -1} otherwise
     */
    public final int advance(int bytes) {
        // A count that would pass capacity is refused without changing fill, so ensureCapacity
        // must come first.
        if (this.fill + bytes > this.capacity)
            return -1;

        this.fill += bytes;
        return 0;
    }


    /**
     * Returns the page length when a whole valid page starts at consumed, 0 when more bytes are
     * needed, or minus the number of bytes skipped on a bad start or checksum.
     */
    private int parsePage(Crc32Record crc32Record) {
        int position = this.consumed;
        int leftBytes = this.fill - this.consumed;

        if (this.headerLen == 0) {

            // 27 bytes is the fixed part of the header, up to and including the segment count at
            // offset 26.
            if (leftBytes < 27)
                return 0;

            // The four bytes must match the capture pattern named in the constructor comment.
            if (this.data[position] != 79 || this.data[position + 1] != 103 || this.data[position + 2] != 103 || this.data[position + 3] != 83) {

                this.headerLen = 0;
                this.bodyLen = 0;

                // not a page start: skip to the next 'O' and report the skipped bytes
                int skipped = 0;
                int result = 0;
                // Searches from position + 1 up to fill - 1; a found offset is at least 1, so
                // result 0 safely means none, and then everything up to fill is dropped. Example:
                // position 0 with 'O' at offset 5 sets consumed to 5 and returns -5.
                while (skipped < leftBytes - 1) {

                    if (this.data[1 + position + skipped] == 79) {
                        result = 1 + position + skipped;
                        break;
                    }
                    skipped++;
                }

                if (result == 0)
                    result = this.fill;

                this.consumed = result;
                return -(result - position);
            }

            // A segment count of 3 gives a 30-byte header, which must be fully buffered before the
            // lacing values are read.
            int headerLength = (this.data[26 + position] & 0xFF) + 27;
            if (leftBytes < headerLength)
                return 0;


            int offset = 0;
            while (offset < (this.data[26 + position] & 0xFF)) {
                this.bodyLen += this.data[27 + position + offset] & 0xFF;
                offset++;
            }

            // Stored so a later call still waiting for the body goes straight to the length check.
            this.headerLen = headerLength;
        }

        // With a 30-byte header and a 200-byte body, 230 bytes must be buffered from position.
        if (this.bodyLen + this.headerLen > leftBytes)
            return 0;

        // Serializes use of the shared headerBuf and page record for this instance.
        synchronized (this.headerBuf) {

            // Saves the stored checksum at offsets 22 to 25 and zeroes that field; the comparison
            // below expects checksumPage to leave its computed value there.
            readHeaderBytes(this.data, 22 + position, this.headerBuf, 0, 4);
            this.data[22 + position] = 0;
            this.data[23 + position] = 0;
            this.data[24 + position] = 0;
            this.data[25 + position] = 0;


            this.page.data = this.data;
            this.page.header = position;
            this.page.length = this.headerLen;
            this.page.payload = this.data;
            this.page.payloadOffset = position + this.headerLen;
            this.page.payloadLength = this.bodyLen;


            checksumPage(this.page);

            // the stored checksum must match the one computed over the page
            if (this.headerBuf[0] != this.data[22 + position] || this.headerBuf[1] != this.data[23 + position] || this.headerBuf[2] != this.data[24 + position] || this.headerBuf[3] != this.data[25 + position]) {

                // Puts the stored bytes back so the buffer is unchanged, then resyncs exactly as
                // for a bad capture pattern.
                writeHeaderBytes(this.headerBuf, 0, this.data, 22 + position, 4);

                this.headerLen = 0;
                this.bodyLen = 0;

                int skipped = 0;
                int result = 0;
                while (skipped < leftBytes - 1) {

                    if (this.data[1 + position + skipped] == 79) {
                        result = 1 + position + skipped;
                        break;
                    }
                    skipped++;
                }

                if (result == 0)
                    result = this.fill;

                this.consumed = result;
                return -(result - position);
            }
        }

        int pageStart = this.consumed;
        // A null record still consumes the page; only the report is skipped.
        if (crc32Record != null) {

            crc32Record.data = this.data;
            crc32Record.header = pageStart;
            crc32Record.length = this.headerLen;
            crc32Record.payload = this.data;
            crc32Record.payloadOffset = pageStart + this.headerLen;
            crc32Record.payloadLength = this.bodyLen;
        }


        // Clears pending so the next loss of sync is reported again, then moves consumed past the
        // page and resets header state: 30 + 200 advances consumed by 230 and returns 230.
        this.pending = 0;
        int pageLength = this.headerLen + this.bodyLen;
        this.consumed += pageLength;
        this.headerLen = 0;
        this.bodyLen = 0;

        return pageLength;
    }

    /**
     * Synchronizes and breaks out the page.
     *
     * @param crc32Record the page that gets filled with data
     * @return {@code 1} when a page was read, {@code 0} when more data is needed
     *         and {@code -1} when bytes were skipped to find the next page
     */
    public final int pageOut(Crc32Record crc32Record) {
        // A positive result maps to 1 and 0 to 0. A negative result returns -1 only if no skip has
        // been reported since the last page; otherwise the loop retries at the new consumed
        // offset, so consecutive skips before one page report -1 once.
        while (true) {

            int result = parsePage(crc32Record);
            if (result > 0)
                return 1;

            if (result == 0)
                return 0;

            if (this.pending == 0) {
                this.pending = 1;
                return -1;
            }
        }
    }

    /**
     * Slot 1 is filled by staticCallSite and slot 0 by virtualCallSite, each once.
     */
    private static transient volatile Object[] callSites = null;

    /**
     * Resolves a static method and wraps it in a ConstantCallSite; type is used unchanged since
     * there is no receiver. The lookup and name arguments are not read.
     */
    private static Object staticCallSite(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        MethodHandles.Lookup l = MethodHandles.lookup();
        if (callSites == null)
            callSites = new Object[2];
        if (callSites[1] == null) {
            String fullName = "";
            String shortName = "";
            Class<?> host = Class.forName(StringDecoderB.decode(fullName));
            callSites[1] = new ConstantCallSite(l
                    .findStatic(host, StringDecoderB.decode(shortName), type)
                    .asType(type));
        }
        return callSites[1];
    }

    /**
     * Drops the receiver from type for findVirtual, then asType restores it as the target's first
     * parameter.
     */
    private static Object virtualCallSite(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        MethodHandles.Lookup l = MethodHandles.lookup();
        if (callSites == null)
            callSites = new Object[2];
        if (callSites[0] == null) {
            String fullName = "";
            String shortName = "";
            Class<?> host = Class.forName(StringDecoderB.decode(fullName));
            callSites[0] = new ConstantCallSite(l
                    .findVirtual(host, StringDecoderB.decode(shortName), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return callSites[0];
    }

    /**
     * Caches one linking outcome per slot: 0, 2, 3 and 6 hold call sites for shiftBytes,
     * copyBytesInto, readHeaderBytes and writeHeaderBytes, all built from the bootstrap handle in
     * slot 1; slot 4 holds the checksum site and slot 5 its handle.
     */
    private static final class SyncLinkCell {
        static final AtomicReferenceArray<SyncLinkCell> cells = new AtomicReferenceArray<>(7);
        final Object value;
        final LinkageError error;

        SyncLinkCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps the first stored cell, so concurrent linkers all share one result.
         */
        static SyncLinkCell keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new SyncLinkCell(value, error));
            return cells.get(index);
        }

        /**
         * Rethrows a stored linking failure on every call instead of linking again.
         */
        Object get() {
            if (error != null) {
                throw error;
            }

            return value;
        }

        /**
         * Accepts only a CallSite whose target type equals args[2]; Errors pass through, and other
         * throwables become BootstrapMethodError.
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

        /**
         * Requires a bootstrap whose first of at least two parameters is a Lookup, and passes its
         * result through an identity handle of the class in args[2], so an unconvertible result
         * fails as BootstrapMethodError.
         */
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
         * Keeps a LinkageError cause as is; otherwise maps the exception kind to the matching
         * error, defaulting to IncompatibleClassChangeError, with the cause, or the exception
         * itself, attached.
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
         * Rethrows without wrapping through an unchecked cast; it never returns, and the return
         * type only allows throw pass(e).
         */
        static <T extends Throwable> RuntimeException pass(Throwable exception) throws T {
            throw (T) exception;
        }
    }

    /**
     * Links slot 0 from the bootstrap in slot 1 on first use; invokeExact needs exactly (Object,
     * int, Object, int, int)void, which is why the arrays are passed as Object.
     */
    private static void shiftBytes(final Object src, final int srcPos, final Object dst, final int dstPos, final int length) {
        SyncLinkCell siteLinkCell = SyncLinkCell.cells.get(0);
        if (siteLinkCell == null) {
            try {
                siteLinkCell = SyncLinkCell.keep(0, SyncLinkCell.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()), null);
            }
            catch (LinkageError linkageError) {
                siteLinkCell = SyncLinkCell.keep(0, null, linkageError);
            }
        }

        CallSite site = (CallSite) siteLinkCell.get();
        try {
            site.getTarget().invokeExact(src, srcPos, dst, dstPos, length);
        }
        catch (Throwable exception) {
            throw SyncLinkCell.pass(exception);
        }
    }

    /**
     * Shared by all four copy helpers; a failed lookup is converted by failure and stored, so each
     * later call rethrows it.
     */
    private static MethodHandle copyBootstrap() {
        SyncLinkCell siteLinkCell = SyncLinkCell.cells.get(1);
        if (siteLinkCell == null) {
            try {
                siteLinkCell = SyncLinkCell.keep(1, MethodHandles.lookup().findStatic(SyncState.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                siteLinkCell = SyncLinkCell.keep(1, null, SyncLinkCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                siteLinkCell = SyncLinkCell.keep(1, null, linkageError);
            }
        }

        return (MethodHandle) siteLinkCell.get();
    }

    /**
     * Matches the lookup, name and type that site passes to the bootstrap.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameterTypes = new Class<?>[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }

    /**
     * Must equal both the target type checked in site and the static type of each copy helper's
     * invokeExact call.
     */
    private static MethodType copyType() {
        Class<?>[] parameterTypes = new Class<?>[]{Object.class, int.class, Object.class, int.class, int.class};
        return MethodType.methodType(void.class, parameterTypes);
    }

    /**
     * Copies the old buffer into the larger one in ensureCapacity, through its own slot 2.
     */
    private static void copyBytesInto(final Object src, final int srcPos, final Object dst, final int dstPos, final int length) {
        SyncLinkCell siteLinkCell = SyncLinkCell.cells.get(2);
        if (siteLinkCell == null) {
            try {
                siteLinkCell = SyncLinkCell.keep(2, SyncLinkCell.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()), null);
            }
            catch (LinkageError linkageError) {
                siteLinkCell = SyncLinkCell.keep(2, null, linkageError);
            }
        }

        CallSite site = (CallSite) siteLinkCell.get();
        try {
            site.getTarget().invokeExact(src, srcPos, dst, dstPos, length);
        }
        catch (Throwable exception) {
            throw SyncLinkCell.pass(exception);
        }
    }

    /**
     * Saves the stored checksum bytes before they are zeroed, through slot 3.
     */
    private static void readHeaderBytes(final Object src, final int srcPos, final Object dst, final int dstPos, final int length) {
        SyncLinkCell siteLinkCell = SyncLinkCell.cells.get(3);
        if (siteLinkCell == null) {
            try {
                siteLinkCell = SyncLinkCell.keep(3, SyncLinkCell.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()), null);
            }
            catch (LinkageError linkageError) {
                siteLinkCell = SyncLinkCell.keep(3, null, linkageError);
            }
        }

        CallSite site = (CallSite) siteLinkCell.get();
        try {
            site.getTarget().invokeExact(src, srcPos, dst, dstPos, length);
        }
        catch (Throwable exception) {
            throw SyncLinkCell.pass(exception);
        }
    }

    /**
     * Uses slot 4, linked through the bootstrap in slot 5; the target receives the internal page
     * record with its checksum field zeroed.
     */
    private static void checksumPage(final Crc32Record record) {
        SyncLinkCell siteLinkCell = SyncLinkCell.cells.get(4);
        if (siteLinkCell == null) {
            try {
                siteLinkCell = SyncLinkCell.keep(4, SyncLinkCell.site(checksumBootstrap(), MethodHandles.lookup(), "", checksumType()), null);
            }
            catch (LinkageError linkageError) {
                siteLinkCell = SyncLinkCell.keep(4, null, linkageError);
            }
        }

        CallSite site = (CallSite) siteLinkCell.get();
        try {
            site.getTarget().invokeExact(record);
        }
        catch (Throwable exception) {
            throw SyncLinkCell.pass(exception);
        }
    }

    private static MethodHandle checksumBootstrap() {
        SyncLinkCell siteLinkCell = SyncLinkCell.cells.get(5);
        if (siteLinkCell == null) {
            try {
                siteLinkCell = SyncLinkCell.keep(5, MethodHandles.lookup().findStatic(SyncState.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                siteLinkCell = SyncLinkCell.keep(5, null, SyncLinkCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                siteLinkCell = SyncLinkCell.keep(5, null, linkageError);
            }
        }

        return (MethodHandle) siteLinkCell.get();
    }

    private static MethodType checksumType() {
        Class<?>[] parameterTypes = new Class<?>[]{Crc32Record.class};
        return MethodType.methodType(void.class, parameterTypes);
    }

    /**
     * Restores the saved checksum bytes after a mismatch, through slot 6.
     */
    private static void writeHeaderBytes(final Object src, final int srcPos, final Object dst, final int dstPos, final int length) {
        SyncLinkCell siteLinkCell = SyncLinkCell.cells.get(6);
        if (siteLinkCell == null) {
            try {
                siteLinkCell = SyncLinkCell.keep(6, SyncLinkCell.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()), null);
            }
            catch (LinkageError linkageError) {
                siteLinkCell = SyncLinkCell.keep(6, null, linkageError);
            }
        }

        CallSite site = (CallSite) siteLinkCell.get();
        try {
            site.getTarget().invokeExact(src, srcPos, dst, dstPos, length);
        }
        catch (Throwable exception) {
            throw SyncLinkCell.pass(exception);
        }
    }
}
