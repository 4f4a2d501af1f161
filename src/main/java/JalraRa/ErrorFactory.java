package JalraRa;

/**
 * Builds provider errors as "title: message", with {n} in the message taken from args.
 */
public final class ErrorFactory {

   private ErrorFactory() {
   }

   public static ProviderException create(String title, String message, Object[] args) {
      return new ProviderException(title + ": " + Messages.format(message, args));
   }
}
