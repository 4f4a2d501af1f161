package JalraRa;

/**
 * OCTET STRING, kept as its content.
 */
class OctetStringElement extends AsnElement {

   OctetStringElement() {
      this.tag = 4;
   }
}
