/*
 * Streams audio from a URL and turns it into 16-bit signed little-endian PCM chunks wrapped in
 * AudioSample objects. open() connects and reads the stream in 8192-byte blocks into a sync
 * buffer. It pulls out pages and packets, reads a first header and then two more, and sets up the
 * decode state and the AudioFormat. readChunk() and readRemaining() then call readBytes(), which
 * decodes at most one page per call into float samples and interleaves them as bytes. Every
 * library operation, from opening the connection to array copies and logging, goes through a
 * private static wrapper that links a method-handle call site on first use and keeps it, or its
 * linkage error, in one cell of Linkage.cells. The initialized and finished flags are shared with
 * the reading methods under the object lock, and open() must succeed before reads yield data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownServiceException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.sound.sampled.AudioFormat;

/**
 * Implements AudioSource for one stream at a time; calling open() again closes the previous input
 * and builds fresh decode objects before reading the new URL.
 */
public class UrlAudioDecoder implements AudioSource {

    /**
     * Set by open() from the URL and used there only to obtain inputStream.
     */
    private URLConnection connection = null;
    /**
     * Source of raw bytes for every read; closed when open() starts again and in cleanup(), which
     * also sets it to null.
     */
    private InputStream inputStream;
    /**
     * Built near the end of a successful open() from the header channel count and sample rate, and
     * attached to every AudioSample returned.
     */
    private AudioFormat audioFormat;

    /**
     * Becomes true once the end of the data is reached; every read and write goes through
     * finished(boolean, boolean) so it holds the object lock.
     */
    private boolean finished = false;
    /**
     * True only after open() has completed every step; while false, readBytes() returns null at
     * once.
     */
    private boolean initialized = false;

    /**
     * Refreshed from sampleBuffer.data after each reserve call and used as the read target in
     * readBytes().
     */
    private byte[] buffer = null;
    /**
     * Block size in bytes for every input read; open() sets it to 8192.
     */
    private int bufferSize;
    /**
     * Byte count from the last read in readBytes(): -1 at end of stream, and 0 is also taken as
     * the end.
     */
    private int count = 0;
    /**
     * Offset returned by the last reserve call; each input read writes into the sync buffer
     * starting there.
     */
    private int index = 0;

    /**
     * Twice bufferSize, so 16384 after open(); sets pcmBuffer's size and caps the frames taken
     * from one readPcm batch.
     */
    private int chunkSize;
    /**
     * Allocated lazily by readBytes() and reused for every converted batch, so each batch must be
     * copied out before the next one overwrites it.
     */
    private byte[] pcmBuffer = null;
    /**
     * Outer array of length one; readPcm fills slot 0 with one float array per channel.
     */
    private float[][][] subbands;
    /**
     * One start index per channel, filled by readPcm, giving where the new samples begin in each
     * channel's array.
     */
    private int[] offsets;

    /**
     * Packet record reused for every header and audio packet taken from bitReader.
     */
    private AudioBuffer packet;
    /**
     * Page record reused for every page taken from sampleBuffer and submitted to bitReader.
     */
    private Crc32Record page;
    /**
     * Receives submitted pages and hands out packets; open() initialises it with the serial read
     * from the first page.
     */
    private BitReader2 bitReader;

    /**
     * Holds incoming stream bytes; its data array receives every read and is set to null by open()
     * and cleanup().
     */
    private SyncState sampleBuffer;
    /**
     * Fed decoded frames through submitFrame and read through readPcm and consumePcm.
     */
    private DecodeContext synthesizer;
    /**
     * Decodes audio packets; open() builds it with a context and later passes the current
     * synthesizer to initFrameBuffer.
     */
    private Frame2 frameBuffer;
    /**
     * Filled by the header packets; open() clears its comments, comment count and vendor before
     * the first header, and keeps the same object across streams.
     */
    private ChannelState channelState;
    /**
     * Filled by the header packets; its channels and sampleRate give the output format and the
     * size of offsets.
     */
    private VorbisInfo frameInfo;
    /**
     * Created through call site 0 in the constructor and passed to logException by handleError.
     */
    private ConsolePrinter logger;

    /**
     * Created lazily with 27 slots, one per bootstrap method below, indexed by the number in each
     * method's name; once a slot is filled, later bootstrap calls return that same call site.
     */
    private static transient volatile Object[] bootstrapSites;

    /**
     * Builds a full set of decode objects so the null checks in open() find state to clear;
     * frameBuffer is made from the synthesizer created on the line before it.
     */
    public UrlAudioDecoder() {
        packet = new AudioBuffer();
        page = new Crc32Record();
        bitReader = new BitReader2();
        sampleBuffer = new SyncState();
        synthesizer = new DecodeContext();
        frameBuffer = new Frame2(synthesizer);
        channelState = new ChannelState();
        frameInfo = new VorbisInfo();
        logger = createLogger();
    }

    /**
     * Returns true only when the connection opened, a first header and two more header packets
     * were read, and the decode state and AudioFormat were set up. Connection and stream failures
     * log, call cleanup() and return false; header and read failures log and return false without
     * calling cleanup().
     */
    @Override
    public final boolean open(URL url) {
        // Marks the decoder not ready first, so a readBytes() call during reopening returns null
        // instead of using state that is being replaced.
        this.initialized(true, false);
        // Releases the previous stream's state; each null check skips a field that cleanup() or an
        // earlier failure already set to null.
        if(this.bitReader != null) {
            clearBitReaderOnOpen(bitReader);
        }
        if(this.frameBuffer != null) {
            Frame2 previousFrame = this.frameBuffer;
        }
        if(this.frameInfo != null) {
            clearFrameInfoOnOpen(frameInfo);
        }
        if(this.sampleBuffer != null) {
            sampleBuffer.data = null;
        }
        // An IOException while closing the old stream is ignored so that opening the new one still
        // goes ahead.
        if(this.inputStream != null) {
            try {
                closeInputOnOpen(inputStream);
            } catch (IOException e) {}
        }
        
        // Resets the buffer bookkeeping; bufferSize 8192 also leads to chunkSize 16384 at the end
        // of open().
        bufferSize = 8192;
        buffer = null;
        count = 0;
        index = 0;
        // Fresh decode objects for the new stream; channelState is kept, and its comment fields
        // are cleared just before the first header is read.
        bitReader = new BitReader2();
        frameBuffer = new Frame2(synthesizer);
        synthesizer = new DecodeContext();
        frameInfo = new VorbisInfo();
        sampleBuffer = new SyncState();
        
        // Both catch blocks do the same four things: log, pass the exception to handleError,
        // release state through cleanup() and report failure.
        try {
            this.connection = openConnection(url);
        } catch (UnknownServiceException e) {
            this.logError(TextCipher.decode(""));
            handleError(e);
            this.cleanup();
            return false;
        } catch (IOException e) {
            this.logError(TextCipher.decode(""));
            handleError(e);
            this.cleanup();
            return false;
        }
        if(connection != null) {
            try {
                // A failure to get the stream also ends in handleError, cleanup() and false.
                inputStream = getInputStream(connection);
            } catch (IOException e) {
                handleError(e);
                this.cleanup();
                return false;
            }
        }
        // Clears any finished flag left from an earlier stream before data is read.
        this.finished(true, false);
        // Sets up the sync buffer's storage; buffer then refers to whatever array the reserve left
        // in sampleBuffer.data.
        reserveInitialBuffer(sampleBuffer, bufferSize);
        buffer = sampleBuffer.data;
        try {
            // initialization
            index = reserveFirstPageBuffer(sampleBuffer, bufferSize);
            int bytesRead = readFirstPage(inputStream, sampleBuffer.data, index, bufferSize);
            // End of stream (-1) counts as zero bytes, so markFirstPageWritten never receives a
            // negative count.
            if(bytesRead < 0) {
                bytesRead = 0;
            }
            markFirstPageWritten(sampleBuffer, bytesRead);
            boolean ok;
            // Every failure inside this labeled block sets ok to false and leaves it, directly or
            // by break readHeaders, so one check after the block covers all header errors.
            readHeaders:
            {
                // A result other than 1 means no complete page came out of the first block. If
                // that block was shorter than bufferSize, ok is set to true and open() continues;
                // a full block without a page is logged as an error.
                if(nextFirstPage(sampleBuffer, page) != 1) {
                    if(bytesRead < bufferSize) {
                        ok = true;
                    }
                    else {
                        logError(TextCipher.decode(""));
                        ok = false;
                    }
                } 
                else {
                    // The bit reader is keyed to the serial taken from the first page before any
                    // page is submitted to it.
                    initBitReader(bitReader, pageSerial(page));

                    // Clears the sample rate and comment fields so that values from a previous
                    // stream do not remain when header parsing stops early.
                    frameInfo.sampleRate = 0;
                    channelState.comments = null;
                    channelState.commentCount = 0;
                    channelState.vendor = null;

                    // The first page and then its first packet must both be accepted: a negative
                    // submit result, or a packet result other than 1, is an error.
                    if (submitFirstPage(bitReader, page) < 0) {
                        logError(TextCipher.decode(""));
                        ok = false;
                    }
                    else if (nextFirstPacket(bitReader, packet) != 1) {
                        logError(TextCipher.decode(""));
                        ok = false;
                    }
                    else if (readFirstHeader(frameInfo, channelState, packet) >= 0) {
                        // i counts header packets read after the first, and the loop needs two.
                        // Example: if both come on the next page, one submitHeaderPage and two
                        // nextHeaderPacket calls take i from 0 to 2.
                        int i = 0;
                        while (i < 2) {
                            int result;
                            // Takes pages already buffered; 0 means more input is needed, and a
                            // non-zero result other than 1 is skipped without submitting anything.
                            while (i < 2 && (result = nextHeaderPage(sampleBuffer, page)) != 0) {
                                if (result == 1) {
                                    submitHeaderPage(bitReader, page);
                                    int packetResult;
                                    // A packet result of 0 ends this page, -1 stops header
                                    // reading, and any other result is parsed as the next header
                                    // and counts toward i.
                                    for (; i < 2 && (packetResult = nextHeaderPacket(bitReader, packet)) != 0; i++) {
                                        if (packetResult == -1) {
                                            logError(TextCipher.decode(""));
                                            ok = false;
                                            break readHeaders;
                                        }
                                        readNextHeader(frameInfo, channelState, packet);
                                    }
                                }
                            }
                            // Reached when the buffered pages run out, and once more after i
                            // reaches 2, so one extra block of stream data is buffered before
                            // open() returns; readBytes() later finds pages in it.
                            index = reserveHeaderBuffer(sampleBuffer, bufferSize);
                            int headerBytes = readHeaderData(inputStream, sampleBuffer.data, index, bufferSize);
                            if(headerBytes < 0) {
                                headerBytes = 0;
                            }
                            // Only a zero-byte read while headers are still missing is an error; a
                            // zero read after both headers arrived is recorded as zero and the
                            // loop ends.
                            if (headerBytes == 0 && i < 2) {
                                logError(TextCipher.decode(""));
                                ok = false;
                                break readHeaders;
                            }
                            markHeaderWritten(sampleBuffer, headerBytes);
                        }
                        // Reserves space for the next read and refreshes buffer, as readBytes()
                        // does after each reserve.
                        index = reserveBufferAfterHeaders(sampleBuffer, bufferSize);
                        buffer = sampleBuffer.data;
                        ok = true;
                    }
                    else {
                        logError(TextCipher.decode(""));
                        ok = false;
                    }
                }
            }
            // Every failure inside the block is logged here a second time before returning false.
            if(!ok) {
                logError(TextCipher.decode(""));
                return false;
            }
        } catch (IOException e) {
            logError(TextCipher.decode(""));
            return false;
        }
        // chunkSize = 8192 << 1 = 16384, the size readBytes() uses when it first allocates
        // pcmBuffer.
        chunkSize = bufferSize << 1;
        // The synthesizer is set up from the parsed header info before initFrameBuffer receives
        // it.
        initSynthesizer(synthesizer, frameInfo);
        initFrameBuffer(frameBuffer, synthesizer);

        int numChannels = frameInfo.channels;
        int sampleRate = frameInfo.sampleRate;
        // 16-bit signed little-endian samples, matching the order readBytes() writes: low byte
        // first, then high byte.
        audioFormat = new AudioFormat(sampleRate, 16, numChannels, true, false);
        // readPcm fills subbands[0], so one slot is enough; offsets gets one start index per
        // channel.
        this.subbands = new float[1][][];
        this.offsets = new int[frameInfo.channels];
        // Set last so that readBytes() sees the decoder as ready only after every field above is
        // in place.
        initialized(true, true);
        return true;
    }

    /**
     * Keeps calling readBytes() until the gathered bytes reach minimumChunkSize() or the stream is
     * finished; null results add nothing. Example: with blocks of 4096 bytes and a threshold of
     * 10000, three calls give 12288 bytes and the loop stops. Returns null if nothing was
     * produced.
     */
    @Override
    public final AudioSample readChunk() {
        byte[] pcm = null;
        // finished is tested before the length, so a chunk can end short at the end of the stream;
        // the threshold is fetched again on every pass.
        while (!finished(false, false)
               && (pcm == null || pcm.length < minimumChunkSize())) {
            if (pcm == null) {
                pcm = readBytes();
            }
            else {
                // concat always builds a new array, so each extra block copies all the bytes
                // gathered so far.
                pcm = concat(pcm, readBytes());
            }
        }
        if (pcm == null) {
            return null;
        }
        // The same audioFormat object from open() is attached to every sample.
        return new AudioSample(pcm, audioFormat);
    }

    /**
     * Decodes the rest of the stream into one AudioSample. The loop stops only when finished
     * becomes true and has no size limit; returns null if no bytes came out.
     */
    @Override
    public final AudioSample readRemaining() {
        byte[] pcm = null;
        while (!finished(false, false)) {
            if (pcm == null) {
                pcm = readBytes();
            }
            else {
                pcm = concat(pcm, readBytes());
            }
        }
        if (pcm == null) {
            return null;
        }
        return new AudioSample(pcm, audioFormat);
    }

    /**
     * Reads the flag under the lock through finished(false, false), which leaves it unchanged.
     */
    @Override
    public final boolean isFinished() {
        return finished(false, false);
    }

    /**
     * Releases the bit reader and header info through their clear calls, drops the sync buffer
     * data, and closes the input while ignoring IOException. It then sets the decode references to
     * null and does not change initialized or finished.
     */
    @Override
    public final void cleanup() {
        clearBitReaderOnCleanup(bitReader);
        Frame2 previousFrame = this.frameBuffer;
        clearFrameInfoOnCleanup(frameInfo);
        sampleBuffer.data = null;
        if(inputStream != null) {
            try {
                closeInputOnCleanup(inputStream);
            } catch (IOException e) {}
        }
        
        // With these null, the checks at the start of the next open() skip the clear and close
        // steps, and open() then replaces the fields.
        bitReader = null;
        frameBuffer = null;
        synthesizer = null;
        frameInfo = null;
        sampleBuffer = null;
        inputStream = null;
    }

    /**
     * Stays null until some open() reaches the point where the format is built.
     */
    @Override
    public final AudioFormat getAudioFormat() {
        return audioFormat;
    }

    /**
     * Decodes at most one page per call and returns its PCM bytes, or null if nothing was
     * produced. Afterwards it reads one more input block unless finished. Returns null when not
     * ready, already finished, after a page whose position is 0, or on a read exception, which
     * also drops bytes decoded in this call.
     */
    private byte[] readBytes() {
        if (!initialized(false, false)) {
            return null;
        }
        if (finished(false, false)) {
            return null;
        }
        readPage:
        {
            // Allocated on first use with chunkSize bytes (16384 after open()) and reused across
            // calls.
            if (pcmBuffer == null) {
                pcmBuffer = new byte[chunkSize];
            }
            // Gathers this call's output; stays null when the page yields no samples.
            byte[] pcm = null;
            int pageResult = nextPage(sampleBuffer, page);
            // Results 0 and -1 decode nothing and go straight to reading more input; any other
            // result is a page to decode.
            switch (pageResult) {
                case 0:
                case -1:
                break;
                default:
                    submitPage(bitReader, page);
                    // A page whose position value is 0 ends decoding: the flag is set, and the
                    // labeled break skips the read below, so the method returns null.
                    if (pagePosition(page) == 0L) {
                        finished(true, true);
                        break readPage;
                    }
                    int result;
                    // A packet result of -1 is skipped; the loop ends when nextPacket returns 0.
                    while ((result = nextPacket(bitReader, packet)) != 0) {
                        if (result == -1) {
                            continue;
                        }
                        // Only packets that decode with result 0 are passed to the synthesizer,
                        // but the drain loop below runs after every packet.
                        if (decodePacket(frameBuffer, packet) == 0) {
                            submitFrame(synthesizer, frameBuffer);
                        }
                        int samples;
                        // readPcm returns how many frames are ready in subbands[0], starting at
                        // offsets[i] for each channel; the loop repeats until it returns 0 or
                        // less.
                        while ((samples = readPcm(synthesizer, subbands, offsets)) > 0) {
                            float[][] channelSamples = subbands[0];
                            // At most chunkSize frames are taken from one batch, and that capped
                            // count is what consumePcm receives after conversion.
                            int frames = samples < chunkSize ? samples : chunkSize;
                            // Interleave the channels as 16-bit little-endian samples
                            for (int i = 0; i < frameInfo.channels; i++) {
                                // Each channel starts at byte 2 * channel and steps 2 * channels
                                // bytes per frame. With two channels, channel 0 fills bytes 0-1,
                                // 4-5, 8-9 and channel 1 fills 2-3, 6-7, 10-11.
                                int ptr = i << 1;            
                                int start = offsets[i];
                                for (int j = 0; j < frames; j++) {
                                    // Scales to the 16-bit range with truncation toward zero, then
                                    // clamps. Example: 0.5 gives 16383; 1.2 gives 39320, clamped
                                    // to 32767; -1.5 gives -49150, clamped to -32768.
                                    int val = (int) (channelSamples[i][start + j] * 32767.0);
                                    if (val > 32767) {
                                        val = 32767;
                                    }
                                    if (val < -32768) {
                                        val = -32768;
                                    }
                                    if (val < 0) {
                                        val = val | 0x8000;
                                    }
                                    // Writes the low byte, then the next byte. -0.5 gives -16383,
                                    // which is 0xFFFFC001 and writes 0x01 then 0xC0; 16383 writes
                                    // 0xFF then 0x3F.
                                    pcmBuffer[ptr] = (byte) val;
                                    pcmBuffer[ptr + 1] = (byte) (val >>> 8);
                                    ptr += 2 * (frameInfo.channels);
                                }
                            }
                            // Called after the batch is converted, with the capped frame count
                            // rather than the full samples value.
                            consumePcm(synthesizer, frames);
                            byte[] bb = pcmBuffer;
                            // Byte length of the batch, 2 bytes per sample per channel, clamped to
                            // pcmBuffer's length. Example: stereo with 1024 frames gives 4096
                            // bytes; an empty or missing pcmBuffer gives 0.
                            int byteCount = 2 * (frameInfo.channels) * frames;
                            if (bb != null && bb.length != 0) {
                                if (bb.length < byteCount) {
                                    byteCount = bb.length;
                                }
                            }
                            else {
                                byteCount = 0;
                            }
                            // Copies out of pcmBuffer before the next batch reuses it. The first
                            // batch becomes a new array of byteCount bytes, and later batches are
                            // appended into a new array holding both lengths. A batch with no
                            // bytes still copies pcm into a fresh array of the same size.
                            if (pcm != null || (bb != null && byteCount > 0)) {
                                if (pcm == null) {
                                    byte[] buffer = new byte[byteCount];
                                    copyFirstPcm(bb, 0, buffer, 0, byteCount);
                                    pcm = buffer;
                                }
                                else if (bb != null && byteCount > 0) {
                                    byte[] buffer = new byte[pcm.length + byteCount];
                                    copyPreviousPcm(pcm, 0, buffer, 0, pcm.length);
                                    appendPcm(bb, 0, buffer, pcm.length, byteCount);
                                    pcm = buffer;
                                }
                                else {
                                    byte[] buffer = new byte[pcm.length];
                                    copyPreviousPcmOnly(pcm, 0, buffer, 0, pcm.length);
                                    pcm = buffer;
                                }
                            }
                        }
                    }
                    // A non-zero end flag on this page marks the stream finished, so no more input
                    // is read below.
                    if (pageEndFlag(page) != 0) {
                        finished(true, true);
                    }
                    break;
            }
            // Reads the next block unless decoding has finished, so the following call has data to
            // search for a page.
            if (!finished(false, false)) {
                // buffer is read again from sampleBuffer.data after the reserve, as in open().
                index = reserveReadBuffer(sampleBuffer, bufferSize);
                buffer = sampleBuffer.data;
                try {
                    count = readData(inputStream, buffer, index, bufferSize);
                }
                catch (Exception e) {
                    handleError(e);
                    return null;
                }
                // Nothing is marked written for -1. The bytes decoded in this call are still
                // returned, and later calls read -1 again until one of them finds no page.
                if (count == -1) {
                    // end of the stream: finished once no whole page is left to decode
                    finished(true, pageResult == 0);
                    return pcm;
                }
                markWritten(sampleBuffer, count);
                // A zero-byte read is recorded first and then ends decoding at once: later calls
                // return null right away, even if pages remain in the sync buffer.
                if (count == 0) {
                    finished(true, true);
                }
            }
            
            return pcm;
        }

        // Reached only through break readPage, after a page whose position is 0.
        return null;
    }

    /**
     * Getter and setter in one method, under the object lock: set=true stores value, and the
     * current flag is returned in both cases.
     */
    private synchronized boolean initialized(boolean set, boolean value) {
        if (set) {
            initialized = value;
        }
        return this.initialized;
    }
    
    /**
     * Same pattern as initialized(); readBytes, readChunk, readRemaining, isFinished and open all
     * go through it, so every access to the flag holds the object lock.
     */
    private synchronized boolean finished(boolean set, boolean value) {
        if (set) {
            finished = value;
        }
        return this.finished;
    }

    /**
     * Joins two byte arrays into a new one, pcm1 first; a null side counts as empty, and two nulls
     * return null. Example: arrays of 3 and 5 bytes give an 8-byte array with pcm2 starting at
     * index 3. The result is always a new array, never one of the inputs.
     */
    private static byte[] concat(byte[] pcm1, byte[] pcm2) {
        if (pcm1 == null && pcm2 == null) {
            return null;
        }
        byte[] buffer;
        if (pcm1 == null) {
            buffer = new byte[pcm2.length];
            copySecond(pcm2, 0, buffer, 0, pcm2.length);
        }
        else if (pcm2 == null) {
            buffer = new byte[pcm1.length];
            copyFirst(pcm1, 0, buffer, 0, pcm1.length);
        }
        else {
            buffer = new byte[pcm1.length + pcm2.length];
            copyFirstPart(pcm1, 0, buffer, 0, pcm1.length);
            copySecondPart(pcm2, 0, buffer, pcm1.length, pcm2.length);
        }
        return buffer;
    }

    /**
     * Logs at level 0, with a first argument taken from TextCipher.decode.
     */
    private void logError(String message) {
        logMessage(TextCipher.decode(""), message, 0);
    }

    /**
     * Passes the exception to the logger made in the constructor, at level 1; nothing is rethrown.
     */
    private void handleError(Exception e) {
        logException(logger, e, 1);
    }

    // Bootstrap methods; each links its target once and keeps the call site in bootstrapSites.
    private static Object virtualSite24(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Builds a virtual-call target: the class and method names come from LinkCipher.decode.
        // The receiver is dropped from the call-site type for the lookup because findVirtual adds
        // it back, and asType restores the exact call-site type. The caller and name arguments are
        // not used. Every bootstrap repeats this null check, so whichever one runs first creates
        // the shared array.
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        // Slot 24 is filled once; later calls return the same ConstantCallSite, whose target never
        // changes.
        if (bootstrapSites[24] == null) {
            bootstrapSites[24] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkCipher.decode("")),
                    LinkCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[24];
    }

    /**
     * Virtual target named through MemberCipher.decode, kept in slot 6 and built as in
     * virtualSite24.
     */
    private static Object virtualSite6(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[6] == null) {
            bootstrapSites[6] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(MemberCipher.decode("")), MemberCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[6];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 22.
     */
    private static Object virtualSite22(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[22] == null) {
            bootstrapSites[22] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[22];
    }

    /**
     * Static variant: findStatic takes the full call-site type because there is no receiver to
     * drop; names come from MemberCipher.decode, and the site is kept in slot 10.
     */
    private static Object staticSite10(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[10] == null) {
            bootstrapSites[10] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(MemberCipher.decode("")), MemberCipher.decode(""), type).asType(type));
        }
        return bootstrapSites[10];
    }

    /**
     * Virtual target named through LinkCipher.decode, kept in slot 17.
     */
    private static Object virtualSite17(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[17] == null) {
            bootstrapSites[17] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[17];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 15.
     */
    private static Object virtualSite15(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[15] == null) {
            bootstrapSites[15] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")),
                    TextCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[15];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 12.
     */
    private static Object virtualSite12(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[12] == null) {
            bootstrapSites[12] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[12];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 26, the last slot of the 27.
     */
    private static Object virtualSite26(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[26] == null) {
            bootstrapSites[26] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[26];
    }

    /**
     * Virtual target named through LinkCipher.decode, kept in slot 16.
     */
    private static Object virtualSite16(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[16] == null) {
            bootstrapSites[16] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[16];
    }

    /**
     * Static target named through StaticCipher.decode with the full call-site type, kept in slot
     * 13.
     */
    private static Object staticSite13(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[13] == null) {
            bootstrapSites[13] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StaticCipher.decode("")),
                    StaticCipher.decode(""), type).asType(type));
        }
        return bootstrapSites[13];
    }

    /**
     * Virtual target named through MemberCipher.decode, kept in slot 21.
     */
    private static Object virtualSite21(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[21] == null) {
            bootstrapSites[21] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(MemberCipher.decode("")), MemberCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[21];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 0.
     */
    private static Object virtualSite0(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[0] == null) {
            bootstrapSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[0];
    }

    /**
     * Virtual target named through MemberCipher.decode, kept in slot 2.
     */
    private static Object virtualSite2(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[2] == null) {
            bootstrapSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(MemberCipher.decode("")), MemberCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[2];
    }

    /**
     * Static target named through StaticCipher.decode with the full call-site type, kept in slot
     * 14.
     */
    private static Object staticSite14(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[14] == null) {
            bootstrapSites[14] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StaticCipher.decode("")), StaticCipher.decode(""), type).asType(type));
        }
        return bootstrapSites[14];
    }

    /**
     * Virtual target named through MemberCipher.decode, kept in slot 11.
     */
    private static Object virtualSite11(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[11] == null) {
            bootstrapSites[11] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(MemberCipher.decode("")),
                    MemberCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[11];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 20.
     */
    private static Object virtualSite20(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[20] == null) {
            bootstrapSites[20] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[20];
    }

    /**
     * Virtual target named through LinkCipher.decode, kept in slot 18.
     */
    private static Object virtualSite18(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[18] == null) {
            bootstrapSites[18] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[18];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 8.
     */
    private static Object virtualSite8(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[8] == null) {
            bootstrapSites[8] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[8];
    }

    /**
     * Virtual target named through MemberCipher.decode, kept in slot 5.
     */
    private static Object virtualSite5(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[5] == null) {
            bootstrapSites[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(MemberCipher.decode("")),
                    MemberCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[5];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 3.
     */
    private static Object virtualSite3(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[3] == null) {
            bootstrapSites[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[3];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 9.
     */
    private static Object virtualSite9(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[9] == null) {
            bootstrapSites[9] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[9];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 7.
     */
    private static Object virtualSite7(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[7] == null) {
            bootstrapSites[7] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[7];
    }

    /**
     * Virtual lookup with names from StaticCipher.decode; the receiver type is dropped as in the
     * other virtual sites. Kept in slot 25.
     */
    private static Object virtualSite25(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[25] == null) {
            bootstrapSites[25] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StaticCipher.decode("")), StaticCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[25];
    }

    /**
     * Virtual target named through TextCipher.decode, kept in slot 1.
     */
    private static Object virtualSite1(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[1] == null) {
            bootstrapSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[1];
    }

    /**
     * Virtual target named through LinkCipher.decode, kept in slot 19.
     */
    private static Object virtualSite19(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[19] == null) {
            bootstrapSites[19] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[19];
    }

    /**
     * Virtual target named through MemberCipher.decode, kept in slot 4.
     */
    private static Object virtualSite4(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[4] == null) {
            bootstrapSites[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(MemberCipher.decode("")), MemberCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[4];
    }

    /**
     * Static target named through LinkCipher.decode with the full call-site type, kept in slot 23.
     */
    private static Object staticSite23(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[27];
        }
        if (bootstrapSites[23] == null) {
            bootstrapSites[23] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""), type).asType(type));
        }
        return bootstrapSites[23];
    }

    // Call sites, each linked lazily into its own cell of Linkage.cells.
    private static ConsolePrinter createLogger() {
        // Cell 0 holds this site, and a null cell means it is not linked yet. site() wraps a
        // checked failure from the bootstrap in BootstrapMethodError, which is a LinkageError, so
        // that error is kept and rethrown by get() on every later call instead of linking again.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(loggerBootstrap(), MethodHandles.lookup(), "", loggerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to match the target exactly, here no
            // arguments and a ConsolePrinter result, hence the cast; site() has already checked
            // that the target type equals loggerType().
            return (ConsolePrinter) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Looks up a static method of this class with the bootstrap signature and keeps the handle in
     * cell 1; a reflective failure is turned into the matching LinkageError by failure() and kept
     * instead.
     */
    private static MethodHandle loggerBootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object, String, MethodType) returning Object, the signature of every bootstrap method
     * above; site() passes a Lookup, a String and the call-site type in that order.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * No arguments and a ConsolePrinter result: the exact type of call site 0.
     */
    private static MethodType loggerType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(ConsolePrinter.class, parameters);
    }

    /**
     * Call site in cell 2, linked through the handle in cell 3; cell 45 links through the same
     * handle for cleanup().
     */
    private static void clearBitReaderOnOpen(BitReader2 reader) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(clearBitReaderBootstrap(), MethodHandles.lookup(), "", bitReaderActionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        // The target returns void, so invokeExact is used as a statement and its static type is
        // (BitReader2)void.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(reader);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 3, shared by call sites 2 and 45.
     */
    private static MethodHandle clearBitReaderBootstrap() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (BitReader2)void, the exact type for cells 2 and 45.
     */
    private static MethodType bitReaderActionType() {
        Class<?>[] parameters = {BitReader2.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Call site in cell 4 through the handle in cell 5; cell 46 is its counterpart in cleanup().
     */
    private static void clearFrameInfoOnOpen(VorbisInfo info) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(clearFrameInfoBootstrap(), MethodHandles.lookup(), "", frameInfoActionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(info);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 5, shared by sites 4 and 46.
     */
    private static MethodHandle clearFrameInfoBootstrap() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(5, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (VorbisInfo)void, the exact type for cells 4 and 46.
     */
    private static MethodType frameInfoActionType() {
        Class<?>[] parameters = {VorbisInfo.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 6 through handle 7. It declares IOException because pass() rethrows whatever the target
     * throws without wrapping it, and open() catches and ignores it.
     */
    private static void closeInputOnOpen(InputStream stream) throws IOException {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(closeInputBootstrap(), MethodHandles.lookup(), "", closeType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 7, shared with closeInputOnCleanup in cell 47.
     */
    private static MethodHandle closeInputBootstrap() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(7, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (InputStream)void, the exact type for both close sites.
     */
    private static MethodType closeType() {
        Class<?>[] parameters = {InputStream.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 8 through handle 9. An IOException from the target reaches open() unchanged through
     * pass(), so its UnknownServiceException and IOException catches see the real exception type.
     */
    private static URLConnection openConnection(URL url) throws IOException {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (URLConnection) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 9, used only by call site 8.
     */
    private static MethodHandle connectBootstrap() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(9, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (URL)URLConnection, matched by the cast in openConnection.
     */
    private static MethodType connectType() {
        Class<?>[] parameters = {URL.class};
        return MethodType.methodType(URLConnection.class, parameters);
    }

    /**
     * Cell 10 through handle 11; returns the stream that open() keeps in inputStream, and an
     * IOException passes through unwrapped.
     */
    private static InputStream getInputStream(URLConnection urlConnection) throws IOException {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(streamBootstrap(), MethodHandles.lookup(), "", streamType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(urlConnection);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 11, used only by call site 10.
     */
    private static MethodHandle streamBootstrap() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(11, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (URLConnection)InputStream, matched by the cast in getInputStream.
     */
    private static MethodType streamType() {
        Class<?>[] parameters = {URLConnection.class};
        return MethodType.methodType(InputStream.class, parameters);
    }

    /**
     * Cell 12. The five reserve sites (12, 14, 35, 38 and 68) each have their own cell but link
     * through the one handle in cell 13; open() ignores this site's result.
     */
    private static int reserveInitialBuffer(SyncState sync, int size) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(reserveBufferBootstrap(), MethodHandles.lookup(), "", syncIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, size);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 13; each reserve site calls it once, when its own cell is first linked.
     */
    private static MethodHandle reserveBufferBootstrap() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(13, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (SyncState, int)int, shared by the reserve sites and the mark-written sites 17, 37 and 70.
     */
    private static MethodType syncIntType() {
        Class<?>[] parameters = {SyncState.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 14; its result is the offset that open() stores in index for the first read.
     */
    private static int reserveFirstPageBuffer(SyncState sync, int size) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(reserveBufferBootstrap(), MethodHandles.lookup(), "", syncIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, size);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 15 through handle 16, like the read sites 36 and 69. It returns a byte count or -1, and
     * an IOException passes through unwrapped.
     */
    private static int readFirstPage(InputStream stream, byte[] data, int offset, int length) throws IOException {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(readInputBootstrap(), MethodHandles.lookup(), "", readType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(stream, data, offset, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 16, shared by read sites 15, 36 and 69.
     */
    private static MethodHandle readInputBootstrap() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(16, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (InputStream, byte[], int, int)int, in the order the reads pass them: stream, target array,
     * offset, length.
     */
    private static MethodType readType() {
        Class<?>[] parameters = {InputStream.class, byte[].class, int.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 17 through handle 18; open() passes a count already clamped to zero or more.
     */
    private static int markFirstPageWritten(SyncState sync, int bytes) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(markWrittenBootstrap(), MethodHandles.lookup(), "", syncIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, bytes);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 18, shared by mark sites 17, 37 and 70.
     */
    private static MethodHandle markWrittenBootstrap() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(18, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cell 19 through handle 20; open() accepts only result 1 for the first page.
     */
    private static int nextFirstPage(SyncState sync, Crc32Record page) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(nextPageBootstrap(), MethodHandles.lookup(), "", pageOutType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 20, shared by the page sites 19, 31 and 48.
     */
    private static MethodHandle nextPageBootstrap() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(20, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (SyncState, Crc32Record)int, the exact type of the three page sites.
     */
    private static MethodType pageOutType() {
        Class<?>[] parameters = {SyncState.class, Crc32Record.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 21 through handle 22; the int argument is the value returned by pageSerial.
     */
    private static void initBitReader(BitReader2 reader, int serial) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.site(initBitReaderBootstrap(), MethodHandles.lookup(), "", bitReaderInitType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(reader, serial);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 22, used only by call site 21.
     */
    private static MethodHandle initBitReaderBootstrap() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(22, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (BitReader2, int)void.
     */
    private static MethodType bitReaderInitType() {
        Class<?>[] parameters = {BitReader2.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 23 through handle 24; reads an int from the page record for initBitReader.
     */
    private static int pageSerial(Crc32Record page) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.site(pageSerialBootstrap(), MethodHandles.lookup(), "", pageIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 24, used only by call site 23.
     */
    private static MethodHandle pageSerialBootstrap() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(24, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Crc32Record)int, shared by pageSerial in cell 23 and pageEndFlag in cell 53.
     */
    private static MethodType pageIntType() {
        Class<?>[] parameters = {Crc32Record.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 25 through handle 26, like submitHeaderPage (32) and submitPage (49); only this site's
     * result is checked, and a negative value fails open().
     */
    private static int submitFirstPage(BitReader2 reader, Crc32Record page) {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25, Linkage.site(submitPageBootstrap(), MethodHandles.lookup(), "", pageInType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(reader, page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 26, shared by the three submit sites.
     */
    private static MethodHandle submitPageBootstrap() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(26, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (BitReader2, Crc32Record)int.
     */
    private static MethodType pageInType() {
        Class<?>[] parameters = {BitReader2.class, Crc32Record.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 27 through handle 28; open() requires result 1 for the first packet.
     */
    private static int nextFirstPacket(BitReader2 reader, AudioBuffer packet) {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27, Linkage.site(nextPacketBootstrap(), MethodHandles.lookup(), "", packetOutType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(reader, packet);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 28, shared by packet sites 27, 33 and 52.
     */
    private static MethodHandle nextPacketBootstrap() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(28, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (BitReader2, AudioBuffer)int, the exact type of the three packet sites.
     */
    private static MethodType packetOutType() {
        Class<?>[] parameters = {BitReader2.class, AudioBuffer.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 29 through handle 30; a negative result fails open().
     */
    private static int readFirstHeader(VorbisInfo info, ChannelState state, AudioBuffer packet) {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29, Linkage.site(readHeaderBootstrap(), MethodHandles.lookup(), "", headerType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(info, state, packet);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 30, shared with readNextHeader in cell 34.
     */
    private static MethodHandle readHeaderBootstrap() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(30, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (VorbisInfo, ChannelState, AudioBuffer)int, the exact type of both header sites.
     */
    private static MethodType headerType() {
        Class<?>[] parameters = {VorbisInfo.class, ChannelState.class, AudioBuffer.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 31, the page site of the header loop, linked through handle 20.
     */
    private static int nextHeaderPage(SyncState sync, Crc32Record page) {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31, Linkage.site(nextPageBootstrap(), MethodHandles.lookup(), "", pageOutType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 32, linked through handle 26; the header loop discards its result.
     */
    private static int submitHeaderPage(BitReader2 reader, Crc32Record page) {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32, Linkage.site(submitPageBootstrap(), MethodHandles.lookup(), "", pageInType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(reader, page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 33 through handle 28; the header loop treats 0 as needing more data and -1 as failure.
     */
    private static int nextHeaderPacket(BitReader2 reader, AudioBuffer packet) {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33, Linkage.site(nextPacketBootstrap(), MethodHandles.lookup(), "", packetOutType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(reader, packet);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 34 through handle 30; the header loop discards its result.
     */
    private static int readNextHeader(VorbisInfo info, ChannelState state, AudioBuffer packet) {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34, Linkage.site(readHeaderBootstrap(), MethodHandles.lookup(), "", headerType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(info, state, packet);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 35, the reserve made before each extra header read.
     */
    private static int reserveHeaderBuffer(SyncState sync, int size) {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35, Linkage.site(reserveBufferBootstrap(), MethodHandles.lookup(), "", syncIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, size);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 36, the read site of the header loop; its caller turns -1 into 0.
     */
    private static int readHeaderData(InputStream stream, byte[] data, int offset, int length) throws IOException {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36, Linkage.site(readInputBootstrap(), MethodHandles.lookup(), "", readType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(stream, data, offset, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 37, the mark site for header reads.
     */
    private static int markHeaderWritten(SyncState sync, int bytes) {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37, Linkage.site(markWrittenBootstrap(), MethodHandles.lookup(), "", syncIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, bytes);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 38, the reserve made once the headers are complete.
     */
    private static int reserveBufferAfterHeaders(SyncState sync, int size) {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38, Linkage.site(reserveBufferBootstrap(), MethodHandles.lookup(), "", syncIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, size);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 39 through handle 40; open() discards the result.
     */
    private static int initSynthesizer(DecodeContext context, VorbisInfo info) {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39, Linkage.site(initSynthesizerBootstrap(), MethodHandles.lookup(), "", synthesizerInitType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(context, info);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 40, used only by call site 39.
     */
    private static MethodHandle initSynthesizerBootstrap() {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(40, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(40, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (DecodeContext, VorbisInfo)int.
     */
    private static MethodType synthesizerInitType() {
        Class<?>[] parameters = {DecodeContext.class, VorbisInfo.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 41 through handle 42; open() calls it right after initSynthesizer with the same
     * context.
     */
    private static void initFrameBuffer(Frame2 frame, DecodeContext context) {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41, Linkage.site(initFrameBootstrap(), MethodHandles.lookup(), "", frameInitType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(41, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(frame, context);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 42, used only by call site 41.
     */
    private static MethodHandle initFrameBootstrap() {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(42, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(42, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Frame2, DecodeContext)void.
     */
    private static MethodType frameInitType() {
        Class<?>[] parameters = {Frame2.class, DecodeContext.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 43 through handle 44; takes no arguments and supplies the byte threshold that readChunk
     * compares against on every loop pass.
     */
    private static int minimumChunkSize() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43, Linkage.site(chunkSizeBootstrap(), MethodHandles.lookup(), "", chunkSizeType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(43, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 44, used only by call site 43.
     */
    private static MethodHandle chunkSizeBootstrap() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(44, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(44, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * No arguments and an int result.
     */
    private static MethodType chunkSizeType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 45, the cleanup() counterpart of site 2, with the same handle and type.
     */
    private static void clearBitReaderOnCleanup(BitReader2 reader) {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45, Linkage.site(clearBitReaderBootstrap(), MethodHandles.lookup(), "", bitReaderActionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(45, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(reader);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 46, the cleanup() counterpart of site 4.
     */
    private static void clearFrameInfoOnCleanup(VorbisInfo info) {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46, Linkage.site(clearFrameInfoBootstrap(), MethodHandles.lookup(), "", frameInfoActionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(46, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(info);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 47, the cleanup() counterpart of site 6; an IOException reaches cleanup()'s catch
     * unwrapped.
     */
    private static void closeInputOnCleanup(InputStream stream) throws IOException {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47, Linkage.site(closeInputBootstrap(), MethodHandles.lookup(), "", closeType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(47, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 48, the page site of readBytes(); results 0 and -1 make that call decode nothing.
     */
    private static int nextPage(SyncState sync, Crc32Record page) {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage.keep(48, Linkage.site(nextPageBootstrap(), MethodHandles.lookup(), "", pageOutType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(48, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 49 through handle 26; readBytes() discards its result.
     */
    private static int submitPage(BitReader2 reader, Crc32Record page) {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage.keep(49, Linkage.site(submitPageBootstrap(), MethodHandles.lookup(), "", pageInType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(49, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(reader, page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 50 through handle 51; the only site returning long, so the cast is (long) and
     * pageLongType declares a long result.
     */
    private static long pagePosition(Crc32Record page) {
        Linkage linked = Linkage.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage.keep(50, Linkage.site(pagePositionBootstrap(), MethodHandles.lookup(), "", pageLongType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(50, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 51, used only by call site 50.
     */
    private static MethodHandle pagePositionBootstrap() {
        Linkage linked = Linkage.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage.keep(51, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(51, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(51, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Crc32Record)long.
     */
    private static MethodType pageLongType() {
        Class<?>[] parameters = {Crc32Record.class};
        return MethodType.methodType(long.class, parameters);
    }

    /**
     * Cell 52, the packet site of readBytes(); -1 is skipped and 0 ends the packet loop.
     */
    private static int nextPacket(BitReader2 reader, AudioBuffer packet) {
        Linkage linked = Linkage.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage.keep(52, Linkage.site(nextPacketBootstrap(), MethodHandles.lookup(), "", packetOutType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(52, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(reader, packet);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 53 through handle 54, with the same type as pageSerial; a non-zero result ends the
     * stream.
     */
    private static int pageEndFlag(Crc32Record page) {
        Linkage linked = Linkage.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage.keep(53, Linkage.site(pageEndBootstrap(), MethodHandles.lookup(), "", pageIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(53, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(page);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 54, used only by call site 53.
     */
    private static MethodHandle pageEndBootstrap() {
        Linkage linked = Linkage.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage.keep(54, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(54, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(54, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cell 55 through handle 56; result 0 sends the frame on to the synthesizer.
     */
    private static int decodePacket(Frame2 frame, AudioBuffer packet) {
        Linkage linked = Linkage.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage.keep(55, Linkage.site(decodePacketBootstrap(), MethodHandles.lookup(), "", decodeType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(55, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(frame, packet);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 56, used only by call site 55.
     */
    private static MethodHandle decodePacketBootstrap() {
        Linkage linked = Linkage.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage.keep(56, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(56, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(56, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Frame2, AudioBuffer)int.
     */
    private static MethodType decodeType() {
        Class<?>[] parameters = {Frame2.class, AudioBuffer.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 57 through handle 58; readBytes() discards its result.
     */
    private static int submitFrame(DecodeContext context, Frame2 frame) {
        Linkage linked = Linkage.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage.keep(57, Linkage.site(submitFrameBootstrap(), MethodHandles.lookup(), "", frameInType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(57, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(context, frame);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 58, used only by call site 57.
     */
    private static MethodHandle submitFrameBootstrap() {
        Linkage linked = Linkage.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage.keep(58, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(58, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(58, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (DecodeContext, Frame2)int.
     */
    private static MethodType frameInType() {
        Class<?>[] parameters = {DecodeContext.class, Frame2.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 59 through handle 60; after a positive count the caller reads subbands[0] and offsets.
     */
    private static int readPcm(DecodeContext context, float[][][] pcm, int[] indexes) {
        Linkage linked = Linkage.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage.keep(59, Linkage.site(readPcmBootstrap(), MethodHandles.lookup(), "", pcmOutType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(59, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(context, pcm, indexes);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 60, used only by call site 59.
     */
    private static MethodHandle readPcmBootstrap() {
        Linkage linked = Linkage.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage.keep(60, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(60, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(60, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (DecodeContext, float[][][], int[])int.
     */
    private static MethodType pcmOutType() {
        Class<?>[] parameters = {DecodeContext.class, float[][][].class, int[].class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 61 through handle 62; receives the capped frame count from readBytes().
     */
    private static int consumePcm(DecodeContext context, int samples) {
        Linkage linked = Linkage.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage.keep(61, Linkage.site(consumePcmBootstrap(), MethodHandles.lookup(), "", pcmReadType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(61, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(context, samples);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 62, used only by call site 61.
     */
    private static MethodHandle consumePcmBootstrap() {
        Linkage linked = Linkage.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage.keep(62, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(62, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(62, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (DecodeContext, int)int.
     */
    private static MethodType pcmReadType() {
        Class<?>[] parameters = {DecodeContext.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 63. The eight copy sites (63, 65, 66, 67, 71, 72, 73 and 74) all link through handle
     * 64. Parameters are declared Object so invokeExact matches copyType even though byte arrays
     * are passed.
     */
    private static void copyFirstPcm(Object source, int sourcePos, Object target, int targetPos, int length) {
        Linkage linked = Linkage.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage.keep(63, Linkage.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(63, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, sourcePos, target, targetPos, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 64, shared by the eight copy sites.
     */
    private static MethodHandle copyBootstrap() {
        Linkage linked = Linkage.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage.keep(64, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(64, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(64, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object, int, Object, int, int)void: source, source position, target, target position,
     * length.
     */
    private static MethodType copyType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, int.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 65; copies the earlier bytes into the front of the grown array.
     */
    private static void copyPreviousPcm(Object source, int sourcePos, Object target, int targetPos, int length) {
        Linkage linked = Linkage.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage.keep(65, Linkage.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(65, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, sourcePos, target, targetPos, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 66; writes the new batch at targetPos = pcm.length, right after the earlier bytes.
     */
    private static void appendPcm(Object source, int sourcePos, Object target, int targetPos, int length) {
        Linkage linked = Linkage.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage.keep(66, Linkage.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(66, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, sourcePos, target, targetPos, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 67; used when a batch adds no bytes.
     */
    private static void copyPreviousPcmOnly(Object source, int sourcePos, Object target, int targetPos, int length) {
        Linkage linked = Linkage.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage.keep(67, Linkage.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(67, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, sourcePos, target, targetPos, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 68, the reserve site of readBytes().
     */
    private static int reserveReadBuffer(SyncState sync, int size) {
        Linkage linked = Linkage.cells.get(68);
        if (linked == null) {
            try {
                linked = Linkage.keep(68, Linkage.site(reserveBufferBootstrap(), MethodHandles.lookup(), "", syncIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(68, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, size);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 69, the read site of readBytes(); its caller catches every exception instead of
     * declaring IOException.
     */
    private static int readData(InputStream stream, byte[] data, int offset, int length) throws IOException {
        Linkage linked = Linkage.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage.keep(69, Linkage.site(readInputBootstrap(), MethodHandles.lookup(), "", readType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(69, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(stream, data, offset, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 70; readBytes() calls it only for counts of 0 or more, never -1.
     */
    private static int markWritten(SyncState sync, int bytes) {
        Linkage linked = Linkage.cells.get(70);
        if (linked == null) {
            try {
                linked = Linkage.keep(70, Linkage.site(markWrittenBootstrap(), MethodHandles.lookup(), "", syncIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(70, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(sync, bytes);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 71, used by concat when only the second array is present.
     */
    private static void copySecond(Object source, int sourcePos, Object target, int targetPos, int length) {
        Linkage linked = Linkage.cells.get(71);
        if (linked == null) {
            try {
                linked = Linkage.keep(71, Linkage.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(71, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, sourcePos, target, targetPos, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 72, used by concat when only the first array is present.
     */
    private static void copyFirst(Object source, int sourcePos, Object target, int targetPos, int length) {
        Linkage linked = Linkage.cells.get(72);
        if (linked == null) {
            try {
                linked = Linkage.keep(72, Linkage.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(72, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, sourcePos, target, targetPos, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 73, the first part of a two-array concat, written at offset 0.
     */
    private static void copyFirstPart(Object source, int sourcePos, Object target, int targetPos, int length) {
        Linkage linked = Linkage.cells.get(73);
        if (linked == null) {
            try {
                linked = Linkage.keep(73, Linkage.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(73, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, sourcePos, target, targetPos, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 74, the second part, written starting at pcm1.length.
     */
    private static void copySecondPart(Object source, int sourcePos, Object target, int targetPos, int length) {
        Linkage linked = Linkage.cells.get(74);
        if (linked == null) {
            try {
                linked = Linkage.keep(74, Linkage.site(copyBootstrap(), MethodHandles.lookup(), "", copyType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(74, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, sourcePos, target, targetPos, length);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 75 through handle 76; takes two strings and an int level, and logError passes level 0.
     */
    private static void logMessage(String source, String message, int level) {
        Linkage linked = Linkage.cells.get(75);
        if (linked == null) {
            try {
                linked = Linkage.keep(75, Linkage.site(messageBootstrap(), MethodHandles.lookup(), "", messageType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(75, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(source, message, level);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 76, used only by call site 75.
     */
    private static MethodHandle messageBootstrap() {
        Linkage linked = Linkage.cells.get(76);
        if (linked == null) {
            try {
                linked = Linkage.keep(76, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(76, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(76, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (String, String, int)void.
     */
    private static MethodType messageType() {
        Class<?>[] parameters = {String.class, String.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 77 through handle 78; handleError passes the constructor's logger and level 1.
     */
    private static void logException(ConsolePrinter printer, Exception exception, int level) {
        Linkage linked = Linkage.cells.get(77);
        if (linked == null) {
            try {
                linked = Linkage.keep(77, Linkage.site(exceptionBootstrap(), MethodHandles.lookup(), "", exceptionType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(77, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(printer, exception, level);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 78, used only by call site 77.
     */
    private static MethodHandle exceptionBootstrap() {
        Linkage linked = Linkage.cells.get(78);
        if (linked == null) {
            try {
                linked = Linkage.keep(78, MethodHandles.lookup().findStatic(UrlAudioDecoder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(78, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(78, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (ConsolePrinter, Exception, int)void.
     */
    private static MethodType exceptionType() {
        Class<?>[] parameters = {ConsolePrinter.class, Exception.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    // Holds the linked call site or bootstrap handle of one cell, or the error that linking raised.
    private static final class Linkage {
        /**
         * One cell per call site or bootstrap handle, 79 in all, numbered 0 to 78 by the wrappers
         * above; every cell starts null.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(79);
        /**
         * The CallSite or MethodHandle when linking worked, otherwise null.
         */
        final Object value;
        /**
         * The error that linking raised, or null when it worked.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores only while the cell is still empty, then returns what the cell holds. If two
         * threads link the same cell, the first stored result wins and both use it; the other
         * result, even an error, is dropped.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the kept error on each call, so a failed link fails every later use in the same
         * way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs a bootstrap handle with (Lookup, name, MethodType) and checks the result: it must
         * be a CallSite whose target type equals arguments[2]. A mismatch raises
         * ClassCastException or WrongMethodTypeException, which the catch wraps in
         * BootstrapMethodError; an Error from the bootstrap passes through unchanged.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a handle with at least two parameters and a Lookup first, otherwise
         * BootstrapMethodError. It then invokes the handle and passes the result through an
         * identity handle for the class in arguments[2], which converts it to that type. Errors
         * pass through, and other throwables are wrapped.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Turns a reflective lookup failure into a LinkageError. A LinkageError cause is returned
         * as it is. Otherwise IllegalAccessException becomes IllegalAccessError,
         * NoSuchMethodException becomes NoSuchMethodError, NoSuchFieldException becomes
         * NoSuchFieldError, and anything else becomes IncompatibleClassChangeError. The cause is
         * set to the original cause, or to the exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is unchecked, so the throwable leaves unwrapped whether checked or
            // not. The RuntimeException return type only lets callers write throw Linkage.pass(x),
            // and no value is ever returned.
            throw (T) thrown;
        }
    }
}
