package JalraRa;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.regex.Pattern;

/**
 * String helpers of the query builder and the cipher.
 */
public final class StringHelpers {

   private StringHelpers() {
   }

   public static boolean isNullOrEmpty(String text) {
      return TextUtil.isNullOrEmpty(text);
   }

   /**
    * Case-insensitive; null equals only null.
    */
   public static boolean isEqual(String text, String other) {
      return Strings.isEqual(text, other);
   }

   public static String toText(int value) {
      return TextUtil.toText(value);
   }

   /**
    * Every occurrence of find replaced; null stays null.
    */
   public static String replace(String text, String find, String replacement) {
      return text == null ? null : text.replace(find, replacement);
   }

   /**
    * Each {n} becomes args[n].
    */
   public static String format(String pattern, String[] args) {
      return Messages.format(pattern, (Object[]) args);
   }

   /**
    * Splits at every separator, keeping empty parts.
    */
   public static String[] split(String text, String separator) {
      return text.split(Pattern.quote(separator), -1);
   }

   public static boolean parseBoolean(String text, boolean fallback) {
      return TextUtil.parseBoolean(text, fallback);
   }

   public static byte[] getBytes(String text, String charset) {
      return text.getBytes(Charset.forName(charset));
   }

   public static String toBase64(byte[] bytes) {
      return Base64.getEncoder().encodeToString(bytes);
   }

   public static byte[] fromBase64(String base64) {
      return Base64.getDecoder().decode(base64);
   }

   public static String fromBytes(byte[] bytes, String charset) {
      return new String(bytes, Charset.forName(charset));
   }
}
