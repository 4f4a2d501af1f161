package JalraRa;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * String cipher: getName(), encrypt(text), decrypt(text), and release() to let it go.
 */
abstract class StringCipher {

   public abstract String getName();

   public abstract String encrypt(String plaintext) throws Exception;

   public abstract String decrypt(String cryptext) throws Exception;

   public abstract void release();

   /**
    * n bytes from the passphrase (UTF-8): SHA-256 blocks, each one the digest of the block before
    * it followed by the passphrase.
    */
   static byte[] deriveBytes(String passphrase, int n) throws GeneralSecurityException {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] result = new byte[n];
      byte[] block = new byte[0];
      for (int done = 0; done < n; done += block.length) {
         digest.update(block);
         block = digest.digest(passphrase.getBytes(StandardCharsets.UTF_8));
         System.arraycopy(block, 0, result, done, Math.min(block.length, n - done));
      }
      return result;
   }
}
