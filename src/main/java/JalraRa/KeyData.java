package JalraRa;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Key data: its type f (1 RSA), the JDK public key e and private key d it builds.
 */
abstract class KeyData extends AsnElement {
   int f;
   PublicKey e;
   PrivateKey d;

   /** The KeyFactory of the named provider, or the default one when no provider is named. */
   protected KeyFactory a(String algorithm, String provider) throws GeneralSecurityException {
      return TextUtil.isNullOrEmpty(provider) ? KeyFactory.getInstance(algorithm)
            : KeyFactory.getInstance(algorithm, provider);
   }
}
