/*
 * Encodes and decodes a PKCS#12 attribute as a DER SEQUENCE made of an object identifier and then
 * a SET OF values, in that order.
 */
package JalraRa;

/**
 * PKCS#12 attribute: SEQUENCE { id OBJECT IDENTIFIER, values SET OF any }.
 */
class Pkcs12Attribute extends AsnElement {
   OidElement id = new OidElement();
   /**
    * Each value decodes as a plain AsnElement, whatever its type.
    */
   SetOfElement values = new SetOfElement() {
      @Override
      protected AsnElement createElement() {
         return new AsnElement();
      }
   };

   Pkcs12Attribute() {
      this.tag = 0x30;
   }

   @Override
   public void encode(DerWriter out) {
      encodeParts(out, this.id, this.values);
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      return decodeParts(data, offset, this.id, this.values);
   }
}
