package JalraRa;

/**
 * SubjectPublicKeyInfo: SEQUENCE { algorithm identifier a, BIT STRING of the key bytes b }.
 */
class SubjectPublicKeyInfo extends AsnElement {
   AlgorithmIdentifier a;
   byte[] b;

   SubjectPublicKeyInfo() {
      this.tag = 0x30;
   }

   @Override
   public void encode(DerWriter out) {
      encodeParts(out, this.a, new BitStringElement(this.b));
   }

   byte[] d() {
      DerWriter out = new DerWriter();
      encode(out);
      return out.toByteArray();
   }
}
