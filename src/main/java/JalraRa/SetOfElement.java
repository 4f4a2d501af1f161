/*
 * Holds a DER SET OF (tag 0x31) whose members a subclass creates through createElement. Encoding
 * writes the list in order, and decoding adds members until the content length is used up.
 */
package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * SET OF: the elements in elements; decoding makes each one with createElement() until the content ends.
 */
abstract class SetOfElement extends AsnElement {
   List<AsnElement> elements = new ArrayList<>();

   SetOfElement() {
      this.tag = 0x31;
   }

   protected abstract AsnElement createElement();

   @Override
   public void encode(DerWriter out) {
      encodeParts(out, this.elements.toArray(new AsnElement[0]));
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      int end = offset + this.length;
      while (offset < end) {
         AsnElement item = createElement();
         offset = item.decode(data, offset);
         // A member that fails to decode ends decoding at once, without calling completeDecode.
         if (!item.decoded) {
            return offset;
         }
         this.elements.add(item);
      }
      return completeDecode(data, offset);
   }
}
