package JalraRa;

/**
 * A connection's user and the OAuth access token that its Drive calls send.
 */
public class ProviderSession {
   public final String user;
   public final String token;

   public ProviderSession(String user, String token) {
      this.user = user;
      this.token = token;
   }
}
