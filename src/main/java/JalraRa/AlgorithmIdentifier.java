package JalraRa;

/**
 * AlgorithmIdentifier: SEQUENCE { algorithm a, parameters (any element, may be absent) }.
 */
class AlgorithmIdentifier extends AsnElement {
   OidElement a = new OidElement();
   AsnElement parameters;

   AlgorithmIdentifier() {
      this.tag = 0x30;
   }

   @Override
   public void encode(DerWriter out) {
      encodeParts(out, this.a, this.parameters);
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      int position = this.a.decode(data, offset);
      if (this.a.decoded && position < offset + this.length) {
         this.parameters = new AsnElement();
         return decodeParts(data, position, this.parameters);
      }
      return this.a.decoded ? completeDecode(data, position) : position;
   }
}
