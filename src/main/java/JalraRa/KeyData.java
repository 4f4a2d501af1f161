package JalraRa;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Key data: its keyType (1 RSA), the JDK publicKey and privateKey it builds.
 */
abstract class KeyData extends AsnElement {
   int keyType;
   PublicKey publicKey;
   PrivateKey privateKey;

   /** The KeyFactory of the named provider, or the default one when no provider is named. */
   protected KeyFactory getKeyFactory(String algorithm, String provider) throws GeneralSecurityException {
      return TextUtil.isNullOrEmpty(provider) ? KeyFactory.getInstance(algorithm)
            : KeyFactory.getInstance(algorithm, provider);
   }
}
