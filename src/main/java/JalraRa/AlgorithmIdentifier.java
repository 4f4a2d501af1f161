/*
 * Reads and writes a DER SEQUENCE holding an object identifier and an optional element of any
 * type.
 */
package JalraRa;

/**
 * AlgorithmIdentifier: SEQUENCE { algorithm, parameters (any element, may be absent) }.
 */
class AlgorithmIdentifier extends AsnElement {
   OidElement algorithm = new OidElement();
   AsnElement parameters;

   AlgorithmIdentifier() {
      this.tag = 0x30;
   }

   @Override
   public void encode(DerWriter out) {
      encodeParts(out, this.algorithm, this.parameters);
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      int position = this.algorithm.decode(data, offset);
      // Parameters are decoded only when the identifier decoded and content bytes remain;
      // otherwise the sequence completes after the identifier, or stays undecoded if the
      // identifier ran out.
      if (this.algorithm.decoded && position < offset + this.length) {
         this.parameters = new AsnElement();
         return decodeParts(data, position, this.parameters);
      }
      return this.algorithm.decoded ? completeDecode(data, position) : position;
   }
}
