package JalraRa;

import java.util.Locale;

/**
 * Cipher engines by algorithm name.
 */
final class CipherEngines {

   private CipherEngines() {
   }

   static BlockCipher forName(String name) {
      return new BlockCipher(name.toUpperCase(Locale.ROOT));
   }
}
