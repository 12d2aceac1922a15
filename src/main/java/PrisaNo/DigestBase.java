package PrisaNo;

/** A message digest: update with input, then digest. */
public abstract class DigestBase implements Cloneable {
    protected int hashSizeBits;
    protected byte[] hashValue;

    protected abstract void update(byte[] input, int offSet, int len);

    protected abstract byte[] digest();

    public abstract void reset();
}
