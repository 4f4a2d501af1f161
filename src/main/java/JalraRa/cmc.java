package JalraRa;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * String helpers.
 */
final class cmc {

   private cmc() {
   }

   static byte[] w(String text, String charset) {
      return text.getBytes(Charset.forName(charset));
   }

   static String e(byte[] bytes) {
      return Base64.getEncoder().encodeToString(bytes);
   }

   static byte[] am(String base64) {
      return Base64.getDecoder().decode(base64);
   }

   static String a(byte[] bytes, String charset) {
      return new String(bytes, Charset.forName(charset));
   }
}
