package JalraRa;

/**
 * An error that carries an HTTP status code, such as 400 for a bad request.
 */
public class HttpErrors extends ProviderException {
   private final int code;

   private HttpErrors(int code, String message) {
      super(message);
      this.code = code;
   }

   public static HttpErrors create(int code, String message) {
      return new HttpErrors(code, message);
   }

   public int getCode() {
      return this.code;
   }
}
