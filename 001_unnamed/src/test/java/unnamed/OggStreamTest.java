/*
 * Builds Ogg pages in memory and feeds them to BitReader2 through init, pagein and packetout. It
 * checks how lacing values cut a page body into packets, how a packet runs on across pages, what a
 * missing page number does, and that a page with another serial number is refused. The asserts
 * read AudioBuffer's channels as the packet length, samples and frameCount as its data and start
 * offset, and timestamp as the granule.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class OggStreamTest {

    // a page of stream 7: flags (1 continued, 2 first, 4 last), granule, page number, lacing values, body
    private static Crc32Record page(int flags, long granule, int number, int[] segments, int bodyByte) {
        int bodySize = 0;
        for (int s : segments)
            bodySize += s;
        // The page is a 27-byte header, one lacing byte per segment, then the body. Each lacing
        // value is a segment length, and 255 means the packet goes on into the next segment.
        byte[] data = new byte[27 + segments.length + bodySize];
        data[0] = 'O'; data[1] = 'g'; data[2] = 'g'; data[3] = 'S';
        data[5] = (byte) flags;
        for (int i = 0; i < 8; i++)
            data[6 + i] = (byte) (granule >>> 8 * i);
        // The serial number goes into byte 14, the low byte of its little-endian field; the page
        // number in byte 18 is likewise the low byte of its field.
        data[14] = 7;
        data[18] = (byte) number;
        data[26] = (byte) segments.length;
        for (int i = 0; i < segments.length; i++)
            data[27 + i] = (byte) segments[i];
        java.util.Arrays.fill(data, 27 + segments.length, data.length, (byte) bodyByte);
        Crc32Record page = new Crc32Record();
        page.data = data;
        page.header = 0;
        // Header and body share one array: the header starts at 0 and runs 27 bytes plus the
        // lacing bytes, and the body follows at once.
        page.length = 27 + segments.length;
        page.payload = data;
        page.payloadOffset = 27 + segments.length;
        page.payloadLength = bodySize;
        return page;
    }

    @Test
    void packetsAreCutByLacingAndJoinedAcrossPages() {
        BitReader2 stream = new BitReader2();
        stream.init(7);
        // Page 0 has lacing values 3 and 255. The 3 closes a packet, while the 255 leaves the
        // second packet open, so only one packet is complete after this page.
        assertEquals(0, stream.pagein(page(2, 0, 0, new int[]{3, 255}, 1)));
        // Flag 1 marks this page as a continuation and flag 4 as the last page. Its 5-byte segment
        // closes the open packet at 255 + 5 = 260 bytes.
        assertEquals(0, stream.pagein(page(1 | 4, 100, 1, new int[]{5}, 2)));

        AudioBuffer packet = new AudioBuffer();
        assertEquals(1, stream.packetout(packet));
        assertEquals(3, packet.channels);
        assertNotEquals(0, packet.bitsPerSample); // first packet of the stream
        // The first packet ends on page 0, whose granule is 0.
        assertEquals(0, packet.timestamp);

        assertEquals(1, stream.packetout(packet));
        assertEquals(260, packet.channels);       // 255 bytes from page 0, 5 from page 1
        // The packet starts at offset frameCount. Its first byte comes from page 0's body of 1s,
        // and its last byte, at offset 259, from page 1's body of 2s.
        assertEquals(1, packet.samples[packet.frameCount]);
        assertEquals(2, packet.samples[packet.frameCount + 259]);
        assertNotEquals(0, packet.sampleSize);    // last packet of the stream
        assertEquals(100, packet.timestamp);
        assertEquals(1, packet.duration);         // packet number

        // No complete packet is left, so the result is 0.
        assertEquals(0, stream.packetout(packet));
    }

    @Test
    void lostPageLeavesAHoleAndOtherStreamsAreRefused() {
        BitReader2 stream = new BitReader2();
        stream.init(7);
        assertEquals(0, stream.pagein(page(2, 0, 0, new int[]{4}, 1)));
        // Page number 2 follows page 0, so page 1 is missing.
        assertEquals(0, stream.pagein(page(0, 0, 2, new int[]{6}, 3)));
        AudioBuffer packet = new AudioBuffer();
        assertEquals(1, stream.packetout(packet));
        // The gap is reported once, as -1, between the packet of page 0 and the packet of page 2.
        assertEquals(-1, stream.packetout(packet));
        assertEquals(1, stream.packetout(packet));
        assertEquals(6, packet.channels);

        stream.init(8);
        // After init with serial 8, a page of serial 7 is refused with -1.
        assertEquals(-1, stream.pagein(page(2, 0, 0, new int[]{4}, 1)));
    }
}
