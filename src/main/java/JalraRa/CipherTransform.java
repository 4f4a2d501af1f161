package JalraRa;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;

/**
 * One direction of a cipher: a(...) transforms a part, a_(...) the last part and starts over.
 */
class CipherTransform {
   private final Cipher cipher;

   CipherTransform(Cipher cipher) {
      this.cipher = cipher;
   }

   int a(byte[] input, int inputOffset, int length, byte[] output, int outputOffset)
         throws GeneralSecurityException {
      return this.cipher.update(input, inputOffset, length, output, outputOffset);
   }

   byte[] a_(byte[] input, int offset, int length) throws GeneralSecurityException {
      return this.cipher.doFinal(input, offset, length);
   }
}
