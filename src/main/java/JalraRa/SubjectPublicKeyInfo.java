/*
 * Encodes a DER SEQUENCE (tag 0x30) of the algorithm followed by keyBytes wrapped as a BIT STRING.
 * toByteArray runs encode into a fresh DerWriter and returns its bytes.
 */
package JalraRa;

/**
 * SubjectPublicKeyInfo: SEQUENCE { algorithm identifier, BIT STRING of the keyBytes }.
 */
class SubjectPublicKeyInfo extends AsnElement {
   AlgorithmIdentifier algorithm;
   byte[] keyBytes;

   SubjectPublicKeyInfo() {
      this.tag = 0x30;
   }

   @Override
   public void encode(DerWriter out) {
      encodeParts(out, this.algorithm, new BitStringElement(this.keyBytes));
   }

   byte[] toByteArray() {
      DerWriter out = new DerWriter();
      encode(out);
      return out.toByteArray();
   }
}
