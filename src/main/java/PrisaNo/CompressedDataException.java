/*
 * Signals corrupt compressed data with a fixed message and no cause.
 */
package PrisaNo;

public class CompressedDataException
    extends CompressionException
{
    public CompressedDataException()
    {
        super("Compressed data is corrupt");
    }
}
