/*
 * Rebuilds packets from the Ogg pages of one serial number. pagein first discards what packetout
 * has already handed out. It then appends the page body to one growing byte array, and its lacing
 * values, with granule positions, to parallel arrays. packetout walks the lacing values from the
 * oldest unreturned one to the end of a packet and reports where that packet's bytes lie in the
 * body array. lacingPacket marks the end of the last complete packet, so packetout never returns a
 * packet whose segments are still arriving. init or clear must run before the first page, so that
 * pageNumber starts at -1.
 */
package unnamed;

/**
 * One logical Ogg stream: takes the stream's pages (Crc32Record, in order) and cuts their bodies
 * into packets (AudioBuffer). Each lacing value is a segment length (255 = the packet goes on);
 * 0x100 marks the first segment of the stream, 0x200 the last, 0x400 a hole left by a lost page.
 */
final class BitReader2 {

    /**
     * body starts at 16 KB and grows as pages arrive.
     */
    private byte[] body = new byte[16384];
    private int bodyFill;
    private int bodyReturned;

    /**
     * Each entry holds a segment length in its low 8 bits, with the 0x100, 0x200 and 0x400 flags
     * above.
     */
    private int[] lacing = new int[1024];
    private long[] granules = new long[1024];
    private int lacingFill;
    /**
     * lacingPacket is the index just past the last segment that ended a packet; entries from there
     * to lacingFill belong to an unfinished packet.
     */
    private int lacingPacket;
    private int lacingReturned;

    private int serial;
    private int pageNumber;
    /**
     * packetNumber counts every packet and hole returned since clear.
     */
    private long packetNumber;

    /** Starts a stream with the given serial number. */
    final void init(int serial) {
        clear();
        this.serial = serial;
    }

    /** Forgets all pages and packets. */
    final void clear() {
        bodyFill = 0;
        bodyReturned = 0;
        lacingFill = 0;
        lacingPacket = 0;
        lacingReturned = 0;
        // -1 means no page has been seen yet, so the first page is never treated as a hole.
        pageNumber = -1;
        packetNumber = 0;
    }

    /** Takes one page; 0 when accepted, -1 when it is not a page of this stream. */
    final int pagein(Crc32Record page) {
        byte[] header = page.data;
        int h = page.header;
        // The offsets follow the Ogg page header: byte 4 is the version, byte 5 the flags, bytes
        // 18 to 21 the page sequence, byte 26 the segment count, and the lacing table starts at
        // byte 27.
        int version = header[h + 4] & 0xFF;
        boolean continued = (header[h + 5] & 0x01) != 0;
        boolean firstPage = (header[h + 5] & 0x02) != 0;
        boolean lastPage = page.hasExtraFlag() != 0;
        long granule = page.readLong();
        int pageSerial = page.readInt();
        // The page sequence is little-endian: bytes 05 00 00 00 give page 5.
        int number = header[h + 18] & 0xFF | (header[h + 19] & 0xFF) << 8 | (header[h + 20] & 0xFF) << 16 | (header[h + 21] & 0xFF) << 24;
        int segments = header[h + 26] & 0xFF;

        // drop what was already handed out
        if (bodyReturned != 0) {
            bodyFill -= bodyReturned;
            if (bodyFill != 0)
                System.arraycopy(body, bodyReturned, body, 0, bodyFill);
            bodyReturned = 0;
        }
        if (lacingReturned != 0) {
            // lacingPacket shifts by the same amount, so it still points just past the same
            // segment.
            if (lacingFill - lacingReturned != 0) {
                System.arraycopy(lacing, lacingReturned, lacing, 0, lacingFill - lacingReturned);
                System.arraycopy(granules, lacingReturned, granules, 0, lacingFill - lacingReturned);
            }
            lacingFill -= lacingReturned;
            lacingPacket -= lacingReturned;
            lacingReturned = 0;
        }

        // Compaction has already happened even when the page is rejected, which does not affect
        // packets still waiting.
        if (pageSerial != serial || version > 0)
            return -1;

        // The +1 leaves room for a possible hole marker; the arrays grow by the page's segment
        // count plus 32.
        if (lacingFill + segments + 1 > lacing.length) {
            int size = lacing.length + segments + 32;
            lacing = java.util.Arrays.copyOf(lacing, size);
            granules = java.util.Arrays.copyOf(granules, size);
        }

        // a lost page: drop the unfinished packet and mark the hole
        if (number != pageNumber) {
            for (int i = lacingPacket; i < lacingFill; i++)
                bodyFill -= lacing[i] & 0xFF;
            lacingFill = lacingPacket;
            if (pageNumber != -1) {
                // The marker ends at lacingPacket like a complete packet, so packetout returns -1
                // for it in order.
                lacing[lacingFill++] = 0x400;
                lacingPacket++;
            }
        }

        int bodyStart = page.payloadOffset;
        int bodySize = page.payloadLength;
        int segment = 0;
        // a continued packet whose start was lost: skip its segments
        if (continued && (lacingFill < 1 || (lacing[lacingFill - 1] & 0xFF) < 255 || lacing[lacingFill - 1] == 0x400)) {
            firstPage = false;
            while (segment < segments) {
                int value = header[h + 27 + segment] & 0xFF;
                segment++;
                bodyStart += value;
                bodySize -= value;
                if (value < 255)
                    break;
            }
        }

        if (bodySize > 0) {
            // The body array grows to exactly what is needed plus 1024 spare bytes.
            if (bodyFill + bodySize > body.length)
                body = java.util.Arrays.copyOf(body, bodyFill + bodySize + 1024);
            System.arraycopy(page.payload, bodyStart, body, bodyFill, bodySize);
            bodyFill += bodySize;
        }

        int lastComplete = -1;
        while (segment < segments) {
            int value = header[h + 27 + segment] & 0xFF;
            lacing[lacingFill] = value;
            granules[lacingFill] = -1;
            if (firstPage) {
                lacing[lacingFill] |= 0x100;
                firstPage = false;
            }
            // A segment under 255 ends a packet. For example, lacing 255, 255, 10 forms one packet
            // of 520 bytes, and a 0 ends a packet whose size is a multiple of 255.
            if (value < 255)
                lastComplete = lacingFill;
            lacingFill++;
            segment++;
            if (value < 255)
                lacingPacket = lacingFill;
        }
        // the page's granule position belongs to the last packet that ends on it
        if (lastComplete != -1)
            granules[lastComplete] = granule;

        // The stream-end flag goes on the final segment of the last page.
        if (lastPage && lacingFill > 0)
            lacing[lacingFill - 1] |= 0x200;
        // The next page must carry number + 1, or it is treated as following a hole.
        pageNumber = number + 1;
        return 0;
    }

    /** Gives the next whole packet; 1 when there is one, 0 when more pages are needed, -1 for a hole. */
    final int packetout(AudioBuffer packet) {
        int index = lacingReturned;
        // Nothing is returned until a whole packet is present; the caller then needs another page.
        if (lacingPacket <= index)
            return 0;
        if ((lacing[index] & 0x400) != 0) {
            lacingReturned++;
            packetNumber++;
            return -1;
        }
        int size = lacing[index] & 0xFF;
        int bytes = size;
        int last = lacing[index] & 0x200;
        int first = lacing[index] & 0x100;
        // This sums the segments up to the first one under 255. The packet's last segment gives
        // the 0x200 flag and the granule.
        while (size == 255) {
            int value = lacing[++index];
            size = value & 0xFF;
            if ((value & 0x200) != 0)
                last = 0x200;
            bytes += size;
        }
        // The fields describe the packet's position in the body array: samples is that array
        // itself (not a copy), frameCount the start offset, channels the length, bitsPerSample the
        // 0x100 flag, sampleSize the 0x200 flag, timestamp the granule (otherwise -1), and
        // duration the packet number. The bytes stay valid only until the next pagein compacts the
        // array.
        packet.samples = body;
        packet.frameCount = bodyReturned;
        packet.channels = bytes;
        packet.bitsPerSample = first;
        packet.sampleSize = last;
        packet.timestamp = granules[index];
        packet.duration = packetNumber;
        bodyReturned += bytes;
        lacingReturned = index + 1;
        packetNumber++;
        return 1;
    }
}
