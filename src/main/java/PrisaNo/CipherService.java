package PrisaNo;

/**
 * Pluggable cipher service for encrypting, decrypting, signing and verifying data.
 */
public interface CipherService {

    /**
     * Sets the provider context for the cipher service.
     * @param context provider context
     * @throws cba on failure
     */
    public void setContext(pya context) throws cba;
    
    /**
     * Resets the cipher service.
     */
    public void reset();
    
    /**
     * @return the provider context of the cipher service.
     */
    public pya getContext();

    /**
     * Encrypts a data block.
     *
     * @param data  The data to be encrypted.
     * @param binary  Whether the data is binary.
     * @param userIV The IV of the current block, or null.
     * @param padType The padding method.
     * @param cipherAlgName The name of the block cipher algorithm.
     * @return The encrypted data.
     * @throws cba on failure
     */
    public byte[] encrypt(byte[] data, boolean binary, byte[] userIV,
            String padType, String cipherAlgName) throws cba;

    /**
     * Decrypts a data block.
     * @param data The data to be decrypted.
     * @param binary Whether the data is binary.
     * @param userIV The IV of the current block, or null.
     * @param padType The padding method.
     * @param cipherAlgName The name of the block cipher algorithm.
     * @return The decrypted data.
     * @throws cba on failure
     */
    public byte[] decrypt(byte[] data, boolean binary, byte[] userIV,
            String padType, String cipherAlgName) throws cba;

    /**
     * Calculates a digital signature.
     * 
     * @param data The data to sign.
     * @param hashAlg The hash algorithm.
     * @param binary Whether the data is binary.
     * @param privateKeyXml The private key XML string
     * @param keySize The key size
     * @return The signature value
     * @throws cba on failure
     */
    public byte[] sign(byte[] data, String hashAlg,
            boolean binary, String privateKeyXml, int keySize)
            throws cba;

    /**
     * Checks whether a data signature is valid.
     * @param originalData The unsigned data
     * @param signature The signature to check
     * @param hashAlg The hash algorithm.
     * @param ret64  Whether the data is a base64 string.
     * @param publicKeyXml The public key XML string
     * @param keySize The key size
     * @param signBinary Whether the signature is binary.
     * @return true if the signature is valid, otherwise false
     * @throws cba on failure
     */
    public boolean verify(byte[] originalData, byte[] signature,
            String hashAlg, boolean ret64, String publicKeyXml, int keySize, boolean signBinary)
            throws cba;
    
    

}
