package JalraRa;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;

/**
 * One direction of a cipher: update(...) transforms a part, doFinal(...) the last part and starts
 * over.
 */
class CipherTransform {
   private final Cipher cipher;

   CipherTransform(Cipher cipher) {
      this.cipher = cipher;
   }

   int update(byte[] input, int inputOffset, int length, byte[] output, int outputOffset)
         throws GeneralSecurityException {
      return this.cipher.update(input, inputOffset, length, output, outputOffset);
   }

   byte[] doFinal(byte[] input, int offset, int length) throws GeneralSecurityException {
      return this.cipher.doFinal(input, offset, length);
   }
}
