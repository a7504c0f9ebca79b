/*
 * Reads little-endian fields at fixed offsets from header in data, and computes a CRC over
 * data[header..header+length) followed by payload[payloadOffset..payloadOffset+payloadLength) as
 * one running value, writing it back into data. The lookup table is shared and built once at class
 * load.
 */
package unnamed;

public final class Crc32Record
{
	public byte[] data;
	
	public int header;
	public int length;
	
	public int payloadLength;
	public byte[] payload;
	public int payloadOffset;
	
	public final int hasExtraFlag()
	{
		// Returns the masked bit itself, 0 or 4, not a boolean.
		return data[header + 5] & 0x04;
	}
	public final long readLong()
	{
		return (long) (data[header + 6] & 0xFF) | ((long) (data[header + 7] & 0xFF) << 8) | ((long) (data[header + 8] & 0xFF) << 16) | ((long) (data[header + 9] & 0xFF) << 24) | ((long) (data[header + 10] & 0xFF) << 32) | ((long) (data[header + 11] & 0xFF) << 40) | ((long) (data[header + 12] & 0xFF) << 48) | ((long) (data[header + 13] & 0xFF) << 56);
    }
	public final int readInt()
	{
		return data[header + 14] & 0xFF | ((data[header + 15] & 0xFF) << 8) | ((data[header + 16] & 0xFF) << 16) | ((data[header + 17] & 0xFF) << 24);
	}	
	private static int[] crcTable;
	
	final void updateCrc()
    {
		// Starts at zero with no final inversion, so an empty record and payload give 0.
		int crc = 0;
		
        for (int i = 0; i < this.length; ++i)
        {
            crc = crc << 8 ^ crcTable[crc >>> 24 ^ (this.data[this.header + i] & 255)];
        }
        
        for (int i = 0; i < this.payloadLength; ++i)
        {
            crc = crc << 8 ^ crcTable[crc >>> 24 ^ (this.payload[this.payloadOffset + i] & 255)];
        }
        
        // Stores the result low byte first at offsets 22 to 25.
        this.data[header + 22] = (byte) (crc);
    	this.data[header + 23] = (byte) (crc >>> 8);
        this.data[header + 24] = (byte) (crc >>> 16);
        this.data[header + 25] = (byte) (crc >> 24);
    }
	static
    {
        crcTable = new int[256];

		for (int j = 0; j < crcTable.length; ++j)
        {
            // Example: j = 1 starts as 0x01000000; seven shifts carry the bit to the top, and the
            // eighth XORs in the polynomial, so the entry is 0x04C11DB7.
            int k = j << 24;
                    
            for (int i = 0; i < 8; ++i)
            {
                if ((k & 0x80000000) != 0)
                {
                    k = (k << 1) ^ 0x4c11db7;
                }
                else
                {
                    k <<= 1;
                }                        
            }
                        
            crcTable[j] = k;
        }
    }

}
