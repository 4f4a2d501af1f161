package JalraRa;

/**
 * The text of an error for a log or a message.
 */
public final class ErrorText {

   private ErrorText() {
   }

   /**
    * The message, after the code of the call or the HTTP status that failed when there is one.
    */
   public static String describe(Exception error) {
      String code = error instanceof DataProviderException ? ((DataProviderException)error).code : null;
      return Strings.isNullOrEmpty(code) ? Strings.errorMessage(error) : code + ": " + Strings.errorMessage(error);
   }
}
