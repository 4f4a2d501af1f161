package JalraRa;

/**
 * Implementation for {@code AES256} algorithm.
 *
 * <p>An instance represents an encryptor/decryptor pair derived from a single
 * passphrase, so both encryptor and decryptor share the same key.</p>
 */
class Aes256Cipher extends StringCipher {

  /**
   * Name for this cipher algorithm.
   */
  public static final String ALGORITHM = "AES256";

  private final byte[] key;
  private final byte[] iv;

  private final BlockCipher cipher;
  private CipherTransform encryptor;
  private CipherTransform decryptor;

  private Aes256Cipher(byte[] key, byte[] iv)
      throws Exception {
    cipher = CipherEngines.forName("aes");
    cipher.setMode(3);
    cipher.setPadding(4);
    this.key = key;
    this.iv = iv;
  }

  /**
   * Creates a reversible cipher object with a given passphrase.
   *
   * @param passphrase The passphrase to use.
   * @return A new instance of this class.
   * @throws Exception If the key and IV cannot be initialized.
   */
  public static Aes256Cipher fromPassphrase(String passphrase) throws Exception {
    // The 48-byte seed is split: bytes 0 to 31 form the key and bytes 32 to 47 the IV.
    byte[] seed = StringCipher.deriveBytes(passphrase, 48);
    byte[] key = new byte[32];
    byte[] iv = new byte[16];
    System.arraycopy(seed, 0, key, 0, 32);
    System.arraycopy(seed, 32, iv, 0, 16);
    return new Aes256Cipher(key, iv);
  }

  @Override
  public String getName() {
    return ALGORITHM;
  }

  @Override
  public String encrypt(String plaintext) throws Exception {
    byte[] plainBytes = StringHelpers.getBytes(plaintext, "utf-8");
    // Each transform is created on first use and reused by later calls on this instance.
    if (encryptor == null) {
      encryptor = cipher.createEncryptor(key, iv);
    }
    return StringHelpers.toBase64(processBlocks(plainBytes, encryptor));
  }

  @Override
  public String decrypt(String cryptext) throws Exception {
    byte[] cipherBytes = StringHelpers.fromBase64(cryptext);
    if (decryptor == null) {
      decryptor = cipher.createDecryptor(key, iv);
    }
    return StringHelpers.fromBytes(processBlocks(cipherBytes, decryptor), "utf-8");
  }

  @Override
  public void release() {
    // Nothing to do.
  }

  /**
   * Data goes in 32-byte chunks while more than 32 bytes remain, and the rest, up to 32 bytes,
   * goes to the final call. Example: 70 bytes give two chunks and a final 6; 64 bytes give one
   * chunk and a final 32. Output is as long as the input.
   */
  private byte[] processBlocks(byte[] data, CipherTransform transform) throws Exception{
    int blockSize = 32;
    byte[] buffer = new byte[data.length];
    int read = data.length;
    int inOffset = 0;
    int outOffset = 0;
    while (read > blockSize) {
      int written = transform.update(data, inOffset, blockSize, buffer, outOffset);
      read -= blockSize;
      inOffset += blockSize;
      outOffset += written;
    }
    byte[] finalBytes = transform.doFinal(data, inOffset, read);
    System.arraycopy(finalBytes, 0, buffer, outOffset, read);
    return buffer;
  }
}
