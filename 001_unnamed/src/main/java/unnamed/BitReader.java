/*
 * Reads bit fields least-significant bit first from a byte-array region set by setSource, tracking
 * a byte position plus a 0–7 bit offset within the current byte. peekBits reads without moving,
 * read and readBit read and advance, skipBits only advances, and readBytes builds bytes from 8-bit
 * reads. Running past the region returns -1, and read and readBit still advance the cursor.
 */
package unnamed;

/**
 * bit/byte manipulation functions
 **/
public final class BitReader
{

    /**
     * MASKS[n] has the low n bits set for n from 0 to 32, for example MASKS[5] = 31 and MASKS[32]
     * = -1.
     */
    private static final int[] MASKS;
    static
    {
        MASKS = new int[] { 0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143,
        524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823,
        Integer.MAX_VALUE, -1 };
    }
    private int position;
    private byte[] buffer;
    private int bitOffset;
    private int limit;
    /**
     * Bytes advanced since setSource; limit is compared with this count, not with position.
     */
    private int consumed;

    public BitReader()
    {
        this.position = 0;
        this.buffer = null;
        this.bitOffset = 0;
        this.limit = 0;
        this.consumed = 0;
    }

    public final void readBytes(byte[] buffer, int count)
    {
        int offset = 0;
        while (count-- != 0)
        {
            buffer[offset++] = (byte) read(8);
        }
    }

    public final void setSource(byte[] data, int offset, int limit)
    {
        this.position = offset;
        this.buffer = data;
        this.consumed = 0;
        this.bitOffset = 0;
        this.limit = limit;
    }

    public final int peekBits(int numberOfBits)
    {
        int mask = BitReader.MASKS[numberOfBits];
        int rightNeeded = numberOfBits + this.bitOffset;
        // Fails only when near the end and the last byte needed is past limit. Example: limit 10,
        // consumed 8, bitOffset 3, 6 bits gives rightNeeded 9 and 8 + 1 = 9 < 10, so bytes 8 and 9
        // are read.
        if (this.consumed + 4 >= this.limit && this.consumed + (rightNeeded - 1) / 8 >= this.limit)
        {
            return -1;
        }
        int value = (this.buffer[this.position] & 255) >>> this.bitOffset;
        if (rightNeeded > 8)
        {
            // The shift amount is 8 - bitOffset, because subtraction binds tighter than the shift.
            value |= (this.buffer[this.position + 1] & 255) << 8 - this.bitOffset;
            if (rightNeeded > 16)
            {
                value |= (this.buffer[this.position + 2] & 255) << 16 - this.bitOffset;
                if (rightNeeded > 24)
                {
                    value |= (this.buffer[this.position + 3] & 255) << 24 - this.bitOffset;
                    if (rightNeeded > 32 && this.bitOffset != 0)
                    {
                        value |= (this.buffer[this.position + 4] & 255) << 32 - this.bitOffset;
                    }
                }
            }
        }
        value &= mask;
        return value;
    }

    public final void skipBits(int numberOfBits)
    {
        // Example: bitOffset 5, skip 12 gives 17, so position moves 2 bytes and bitOffset becomes
        // 1.
        int newBitOffset = numberOfBits + this.bitOffset;
        this.position += newBitOffset / 8;
        this.consumed += newBitOffset / 8;
        this.bitOffset = newBitOffset & 7;
    }

    public final int read(int numberOfBits)
    {
        int mask = BitReader.MASKS[numberOfBits];
        int rightNeeded = numberOfBits + this.bitOffset;
        if (this.consumed + 4 >= this.limit && this.consumed + (rightNeeded - 1) / 8 >= this.limit)
        {
            this.position += rightNeeded / 8;
            this.consumed += rightNeeded / 8;
            this.bitOffset = rightNeeded & 7;
            return -1;
        }
        int value = (this.buffer[this.position] & 255) >>> this.bitOffset;
        if (rightNeeded > 8)
        {
            value |= (this.buffer[this.position + 1] & 255) << 8 - this.bitOffset;
            if (rightNeeded > 16)
            {
                value |= (this.buffer[this.position + 2] & 255) << 16 - this.bitOffset;
                if (rightNeeded > 24)
                {
                    value |= (this.buffer[this.position + 3] & 255) << 24 - this.bitOffset;
                    if (rightNeeded > 32 && this.bitOffset != 0)
                    {
                        value |= (this.buffer[this.position + 4] & 255) << 32 - this.bitOffset;
                    }
                }
            }
        }
        value &= mask;
        this.position += rightNeeded / 8;
        this.consumed += rightNeeded / 8;
        this.bitOffset = rightNeeded & 7;
        return value;
    }

    public final int readBit()
    {
        int bit;
        if (this.consumed >= this.limit)
        {
            ++this.bitOffset;
            if (this.bitOffset > 7)
            {
                this.bitOffset = 0;
                ++this.position;
                ++this.consumed;
            }
            return -1;
        }
        else
        {
            // The shift happens before the mask, so sign extension of the byte cannot leak into
            // the bit.
            bit = this.buffer[this.position] >> this.bitOffset & 1;
            ++this.bitOffset;
            if (this.bitOffset > 7)
            {
                this.bitOffset = 0;
                ++this.position;
                ++this.consumed;
            }
        }
        return bit;
    }
}
