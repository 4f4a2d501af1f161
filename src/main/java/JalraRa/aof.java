package JalraRa;

import java.util.Locale;

/**
 * Cipher engines by algorithm name.
 */
final class aof {

   private aof() {
   }

   static thf a(String name) {
      return new thf(name.toUpperCase(Locale.ROOT));
   }
}
