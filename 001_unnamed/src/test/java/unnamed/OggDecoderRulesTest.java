/*
 * Checks two low-level parts of the Ogg decoding: the page checksum that Crc32Record.updateCrc
 * computes, and the bit order in which BitReader hands out bits.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class OggDecoderRulesTest {

    @Test
    void pageChecksumIsCrc32WithOggParameters() {
        // poly 0x04C11DB7, initial value 0, no reflection, no final xor: "123456789" gives 0x89A1897F
        Crc32Record page = new Crc32Record();
        // The header length is 0, so only the nine payload bytes enter the sum; the 27-byte array
        // only receives the result.
        page.data = new byte[27];
        page.header = 0;
        page.length = 0;
        page.payload = "123456789".getBytes(StandardCharsets.US_ASCII);
        page.payloadOffset = 0;
        page.payloadLength = 9;
        page.updateCrc();
        // stored little-endian in header bytes 22..25
        assertEquals(0x7F, page.data[22] & 0xFF);
        assertEquals(0x89, page.data[23] & 0xFF);
        assertEquals(0xA1, page.data[24] & 0xFF);
        assertEquals(0x89, page.data[25] & 0xFF);
    }

    @Test
    void bitsAreReadLeastSignificantFirstAcrossBytes() {
        BitReader reader = new BitReader();
        reader.setSource(new byte[]{(byte) 0b1010_1101, (byte) 0b0000_0011, 0, 0, 0, 0}, 0, 6);
        // Bits are taken from the low end of 0b10101101, so the first three are 101.
        assertEquals(0b101, reader.peekBits(3));
        assertEquals(0b101, reader.read(3));    // peek did not advance
        assertEquals(1, reader.readBit());
        // The bits 1010 remain in byte 0, and the low two bits of byte 1 (11) go above them,
        // giving 0b111010.
        assertEquals(0b11_1010, reader.read(6)); // 4 bits of byte 0, then 2 of byte 1
    }

    @Test
    void readingPastTheEndGivesMinusOne() {
        BitReader reader = new BitReader();
        reader.setSource(new byte[]{(byte) 0xFF}, 0, 1);
        // A request longer than what remains gives -1 rather than the bits that are there.
        assertEquals(-1, reader.read(16));
        assertEquals(-1, reader.readBit());
    }
}
