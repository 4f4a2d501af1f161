package JalraRa;

/**
 * Conversions between text and values, as the operations read their inputs.
 */
public final class TextUtil {

   private TextUtil() {
   }

   public static boolean isNullOrEmpty(String text) {
      return text == null || text.length() == 0;
   }

   public static String toText(int value) {
      return Integer.toString(value);
   }

   public static String toText(long value) {
      return Long.toString(value);
   }

   public static String toText(boolean value) {
      return value ? "true" : "false";
   }

   /**
    * "true" and "false" in any case; anything else gives the fallback.
    */
   public static boolean parseBoolean(String text, boolean fallback) {
      if (text != null && text.trim().equalsIgnoreCase("true")) {
         return true;
      } else if (text != null && text.trim().equalsIgnoreCase("false")) {
         return false;
      }
      return fallback;
   }

   public static int parseInt(String text, int fallback) {
      try {
         return Integer.parseInt(text.trim());
      } catch (RuntimeException e) {
         return fallback;
      }
   }

   /**
    * Case-insensitive; a null text equals nothing.
    */
   public static boolean textEquals(String text, String other) {
      return text != null && text.equalsIgnoreCase(other);
   }

   public static String orDefault(String text, String fallback) {
      return text == null ? fallback : text;
   }
}
