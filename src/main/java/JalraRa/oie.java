package JalraRa;

/**
 * SubjectPublicKeyInfo: SEQUENCE { algorithm identifier a, BIT STRING of the key bytes b }.
 */
class oie extends AsnElement {
   iv a;
   byte[] b;

   oie() {
      this.tag = 0x30;
   }

   @Override
   public void encode(DerWriter out) {
      encodeParts(out, this.a, new lx(this.b));
   }

   byte[] d() {
      DerWriter out = new DerWriter();
      encode(out);
      return out.toByteArray();
   }
}
