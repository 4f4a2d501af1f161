/*
 * Builds javax.crypto ciphers from an algorithm name and the mode and padding numbers set
 * beforehand, and wraps each cipher in a CipherTransform for one direction. setMode and setPadding
 * must run before createEncryptor or createDecryptor, since the transformation string is built
 * each time a cipher is made.
 */
package JalraRa;

import java.security.GeneralSecurityException;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Block cipher engine over javax.crypto. Mode numbers: 2 CBC, 3 CFB (a stream mode: output as long
 * as input). Padding numbers: 1 PKCS5Padding, 4 none.
 */
class BlockCipher {
   private static final Map<Integer, String> MODES = Map.of(2, "CBC", 3, "CFB");
   private static final Map<Integer, String> PADDINGS = Map.of(1, "PKCS5Padding", 4, "NoPadding");
   private final String algorithm;
   private String mode;
   private String padding;

   BlockCipher(String algorithm) {
      this.algorithm = algorithm;
   }

   void setMode(int mode) {
      this.mode = MODES.get(mode);
   }

   void setPadding(int padding) {
      this.padding = PADDINGS.get(padding);
   }

   CipherTransform createEncryptor(byte[] key, byte[] iv) throws GeneralSecurityException {
      return new CipherTransform(cipher(Cipher.ENCRYPT_MODE, key, iv));
   }

   CipherTransform createDecryptor(byte[] key, byte[] iv) throws GeneralSecurityException {
      return new CipherTransform(cipher(Cipher.DECRYPT_MODE, key, iv));
   }

   private Cipher cipher(int operation, byte[] key, byte[] iv) throws GeneralSecurityException {
      // For example, algorithm AES with mode 2 and padding 1 gives the transformation
      // AES/CBC/PKCS5Padding. The same name labels the key bytes, and an IV is always passed.
      Cipher cipher = Cipher.getInstance(this.algorithm + "/" + this.mode + "/" + this.padding);
      cipher.init(operation, new SecretKeySpec(key, this.algorithm), new IvParameterSpec(iv));
      return cipher;
   }
}
