package PrisaNo;

/**
 * Keccak sponge over a 5x5 state of 64-bit lanes. The input block is rateBytes long. Only one
 * block is squeezed, so hashSizeBits / 8 must not exceed rateBytes.
 */
public class KeccakSponge extends DigestBase
{

    public KeccakSponge()
    {
        // Defaults are 512-bit output and a 72-byte rate. Here 72 + 2 * 64 = 200 bytes, the full
        // 1600-bit state.
        super();
        hashSizeBits = 512;
        rateBytes = 72;
        sha3Mode = false;
        // reset() allocates the state and buffer, which copyStateTo and update rely on.
        reset();
    }

    // The Keccak round constants RC.
    public static final long[] ROUND_CONSTANTS = new long[]{ 0x0000000000000001L, 0x0000000000008082L, 0x800000000000808aL, 0x8000000080008000L, 0x000000000000808bL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L, 0x000000000000008aL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000aL, 0x000000008000808bL, 0x800000000000008bL, 0x8000000000008089L, 0x8000000000008003L, 0x8000000000008002L, 0x8000000000000080L, 0x000000000000800aL, 0x800000008000000aL, 0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L };

    // The Keccak rotation offsets r[x][y].
    public static final long[][] ROTATION_OFFSETS = {{ 0, 36, 3, 41, 18 },
                                                    {  1, 44, 10, 45, 2 },
                                                    {  62, 6, 43, 15, 61 },
                                                    {  28, 55, 25, 21, 56 },
                                                    {  27, 20, 39, 8, 14 }};

    // The state array A[x,y]; the lane A[x,y] is held in state[x][y].
    protected long[][] state = (long[][])null;

    // Keep a buffer for incomplete blocks being written.
    protected byte[] buffer = null;

    /**
     * Number of pending bytes in buffer. This stays below rateBytes between calls to update.
     */
    protected int bufferLength = 0;

    //
    // The rate r of the sponge, in bytes (72 bytes for a 512-bit output).
    //
    protected int rateBytes ;

    //
    // If true, the padding starts with 0x06 (SHA-3); otherwise with 0x01 (original Keccak).
    //
    protected boolean sha3Mode;

    /**
     * This only sets the first padding byte, and it takes effect at the next digest(). Buffered
     * input and state are kept.
     */
    public void setSha3Mode(boolean sha3Mode)
    {
        this.sha3Mode = sha3Mode ;
    }

    /**
     * Copy the state, buffer and settings of this sponge into another instance.
     *
     * @param newState the instance that receives the copy.
     */
    protected void copyStateTo(KeccakSponge newState)
    {

        // The target's arrays must already be allocated, as reset() does. The buffer must be at
        // least this.buffer.length bytes.
        for(int i = 0; i < 5; i++)
        {
            for(int j = 0; j < 5; j++)
            {
                newState.state[ i ][ j ] = this.state[ i ][ j ];
            }
        }

        System.arraycopy(this.buffer, 0, newState.buffer, 0, this.buffer.length);
        newState.bufferLength = this.bufferLength;
        newState.rateBytes = this.rateBytes;
        newState.hashSizeBits = this.hashSizeBits;
        newState.sha3Mode = this.sha3Mode;
    }

    /**
     * Clone this Keccak hash function so that it can be used multiple times.
     *
     * @return A clone of this hash function.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // The constructor's defaults are overwritten by copyStateTo, so a non-default rate or size
        // carries over.
        KeccakSponge newFunc = new KeccakSponge();
        this.copyStateTo(newFunc);
        return newFunc;
    }

    /**
     * Pad and absorb the buffered input, then squeeze out the hash.
     *
     * @return The internal hash.
     */
    @Override
    protected byte[] digest()
    {
        // Pad the message.
        byte[] padded = pad(buffer, bufferLength);

        // Absorb the message.
        absorbBlocks(padded, rateBytes);

        // Output the hash as bytes.
        hashValue = new byte[(hashSizeBits / 8)];
        // Lanes are emitted in order y-major then x, little-endian. At rate 72 (9 lanes), 64
        // output bytes use the first 8 lanes.
        int i = 0;
        for(int y = 0;y < 5;++y)
        {
            for(int x = 0;x < 5;++x)
            {
                if(x + 5 * y < rateBytes / 8)
                {
                    long l = state[ x ][ y ];
                    for(int j = 0;j < 8 && i < hashSizeBits / 8;++j)
                    {
                        hashValue[ i++ ] = (byte)l;
                        l >>= 8;
                    }
                }
            }
        }

        return hashValue;

    }

    /**
     * Update the digest with input data - here update the buffer, performing the hash
     * when the buffer has been filled.
     *
     * @param input  array of data to process.
     * @param offSet offset in the array to start processing.
     * @param len    the number of bytes to read in the array.
     */
    @Override
    protected void update(byte[] input, int offSet, int len)
    {
        if(input == null)
            throw new NullArgumentException("data");

        // The test is strict, so input that exactly fills the block goes to the else branch and is
        // absorbed now.
        if(len < (rateBytes - bufferLength))
        {
            System.arraycopy(input, offSet, buffer, bufferLength, len);
            bufferLength += len;
        }
        else
        {

            // Process the buffer first, if present.
            int processed = 0;
            if(bufferLength > 0)
            {
                // Example: rate 72, 10 bytes pending, len 200. Then 62 bytes fill the block, one
                // 72-byte block is absorbed, and the last 66 are buffered.
                processed = rateBytes - bufferLength;
                System.arraycopy(input, offSet, buffer, bufferLength, processed);
                absorbBlocks(buffer, rateBytes);
            }

            // Process as many complete blocks as we can.
            if(len - processed >= rateBytes)
            {
                // Rounds down to whole blocks. The remainder below is taken from the end of input.
                byte b[] = new byte[ (len - processed) - ((len - processed) % rateBytes) ];
                System.arraycopy(input, offSet + processed, b, 0, b.length);
                absorbBlocks(b, b.length);
            }

            // The remainder goes into the buffer.
            bufferLength = (len - processed) % rateBytes;
            if(bufferLength > 0)
            {
                System.arraycopy(input, offSet + len - bufferLength, buffer, 0, bufferLength);
            }
        }
    }

    /**
     * Reset the digest back to its initial state.
     */
    @Override
    public void reset()
    {
        // A 5x5 state of 64-bit lanes and a buffer for pending input.
        bufferLength = 0;
        state = new long[ 5 ][];
        for(int i = 0;i < state.length;i++)
        {
            state[ i ] = new long[ 5 ];
        }

        // 144 bytes fits any rate up to 144, not only the default 72.
        buffer = new byte[ 144 ];
    }

    /*
     * Pad the message to a whole block using multi-rate padding:
     * a first byte of 0x06 in SHA-3 mode (0x01 otherwise) and a last byte of 0x80,
     * merged into one byte when only one byte of the block is left.
     */
    private byte[] pad(byte[] buffer, int bufferLength)
    {
        // bufferLength is always below rateBytes here, so len is exactly one block.
        int len = bufferLength + rateBytes - (bufferLength % rateBytes);
        byte[] temp = new byte[ len ];
        System.arraycopy(buffer, 0, temp, 0, bufferLength);
        // True only when one byte is left, e.g. 71 of 72. Both pad bits then share that byte.
        if(bufferLength % rateBytes > rateBytes - 2)
            temp[ bufferLength ] = sha3Mode ? (byte)0x86 : (byte)0x81;
        else
        {
            if(sha3Mode)
                temp[ bufferLength ] = (byte)0x06;
            else
                temp[ bufferLength ] = (byte)0x01;
            temp[ len - 1 ] = (byte)0x80;
        }
        return temp;
    }

    /**
     * XOR whole blocks of data into the state, applying the permutation after each block.
     * Throws if the number of bytes supplied is not a multiple of the block size.
     *
     * @param data         data to process. Must be a multiple of the block size.
     * @param msgSizeBytes the number of bytes to process.
     */
    protected void absorbBlocks(byte[] data, int msgSizeBytes)
    {
        // Partial blocks must be padded or buffered by the caller first.
        if(msgSizeBytes % rateBytes != 0)
            throw new InvalidArgumentException("The message size must be an integral multiple of the block size.");

        int words = rateBytes / 8;
        for(int msgSoFar = 0;msgSoFar < msgSizeBytes / rateBytes;msgSoFar++)
        {
            for(int y = 0;y < 5;++y)
            {
                for(int x = 0;x < 5;++x)
                {
                    if(x + 5 * y < words)
                    {
                        // The byte offset is block start plus lane index times 8. Lane index x +
                        // 5y counts only lanes inside the rate.
                        state[ x ][ y ] ^= readLane(data, (x + msgSoFar * words + 5 * y) * 8);
                    }
                }
            }

            keccakF(state);
        }
    }

    // Reads a little-endian 64-bit lane.
    private static long readLane(byte[] data, int offset)
    {
        // The byte at offset is the least significant, matching the little-endian lane order used
        // in digest().
        return  (((long)(data[offset+7]&0xff)) << 56) |
                (((long)(data[offset+6]&0xff)) << 48) |
                (((long)(data[offset+5]&0xff)) << 40) |
                (((long)(data[offset+4]&0xff)) << 32) |
                (((long)(data[offset+3]&0xff)) << 24) |
                (((long)(data[offset+2]&0xff)) << 16) |
                (((long)(data[offset+1]&0xff)) <<  8) |
                (((long)(data[offset  ]&0xff))      );
    }

    // The Keccak-f[1600] permutation: 24 rounds.
    private static void keccakF(long[][] A)
    {
        for(int i = 0;i < 24;++i)
            keccakRound(A, ROUND_CONSTANTS[ i ]);
    }

    /**
     * One Keccak-f round, applied to A in place. B is separate because chi reads lanes that pi has
     * already moved.
     */
    private static void keccakRound(long[][] A, long RC)
    {

        // Theta step mapping.
        long[] C = new long[ 5 ];
        long[] D = new long[ 5 ];
        long[][] B = new long[ 5 ][];
        for(int i = 0;i < 5;i++)
            B[ i ] = new long[ 5 ];

        for(int x = 0;x < 5;x++)
            C[ x ] = A[ x ][ 0 ] ^ A[ x ][ 1 ] ^ A[ x ][ 2 ] ^ A[ x ][ 3 ] ^ A[ x ][ 4 ];

        // (x + 4) % 5 is x - 1 without going negative.
        for(int x = 0;x < 5;++x)
            D[ x ] = C[ (x + 4) % 5 ] ^ ((C[ (x + 1) % 5 ] << 1) | (C[ (x + 1) % 5 ] >>> 63));

        for(int x = 0;x < 5;++x)
            for(int y = 0;y < 5;++y)
                A[ x ][ y ] = A[ x ][ y ] ^ D[ x ];

        // Rho and pi steps.
        for(int x = 0;x < 5;++x)
            for(int y = 0;y < 5;++y)
                B[ y ][ mod((2 * x + 3 * y), 5) ] = (A[ x ][ y ] << ((int)ROTATION_OFFSETS[ x ][ y ])) | (A[ x ][ y ] >>> (64 - (int)ROTATION_OFFSETS[ x ][ y ]));

        // Chi step.
        for(int x = 0;x < 5;++x)
            for(int y = 0;y < 5;++y)
                A[ x ][ y ] = B[ x ][ y ] ^ ((~B[ mod(x + 1, 5) ][ y ]) & B[ mod(x + 2, 5) ][ y ]);

        // Iota step.
        A[ 0 ][ 0 ] = A[ 0 ][ 0 ] ^ RC;
    }


    // Non-negative remainder of a divided by n.
    private static int mod(int a, int n)
    {
        // Negative n is handled by negating both operands. The callers here always pass 5.
        if(n < 0)
            return mod(-a, -n);

        // Java's % keeps the sign of a, so -1 % 5 is -1, and it is corrected to 4.
        int result = a % n;
        if(result < 0)
            result += n;
        return result;
    }
}
