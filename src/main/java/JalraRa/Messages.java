package JalraRa;

/**
 * Message texts with {0}, {1}... placeholders.
 */
public final class Messages {

   private Messages() {
   }

   /**
    * Each {n} becomes the text of argument n; a placeholder without an argument stays as written.
    */
   public static String format(String pattern, Object... args) {
      String result = pattern;
      for (int index = 0; args != null && index < args.length; index++) {
         result = result.replace("{" + index + "}", String.valueOf(args[index]));
      }
      return result;
   }
}
