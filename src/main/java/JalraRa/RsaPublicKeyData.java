package JalraRa;

import java.math.BigInteger;

/**
 * RSA public key: SEQUENCE { modulus INTEGER, publicExponent INTEGER }. Decoding builds the JDK
 * public key into publicKey.
 */
class RsaPublicKeyData extends RsaKeyData {

   RsaPublicKeyData() {
      this.tag = 0x30;
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      AsnElement n = new AsnElement();
      AsnElement x = new AsnElement();
      int position = decodeParts(data, offset, n, x);
      if (this.decoded) {
         this.modulus = new BigInteger(n.content);
         this.publicExponent = new BigInteger(x.content);
         generateKeys(null);
      }
      return position;
   }
}
