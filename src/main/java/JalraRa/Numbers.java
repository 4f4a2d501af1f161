package JalraRa;

/**
 * Number conversions of input texts.
 */
public final class Numbers {

   private Numbers() {
   }

   /**
    * Absent or unreadable text gives 0.
    */
   public static int toInt(String text) {
      return TextUtil.parseInt(text, 0);
   }
}
