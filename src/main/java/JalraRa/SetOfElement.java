package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * SET OF: the elements in a; decoding makes each one with b() until the content ends.
 */
abstract class SetOfElement extends AsnElement {
   List<AsnElement> a = new ArrayList<>();

   SetOfElement() {
      this.tag = 0x31;
   }

   protected abstract AsnElement b();

   @Override
   public void encode(DerWriter out) {
      encodeParts(out, this.a.toArray(new AsnElement[0]));
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      int end = offset + this.length;
      while (offset < end) {
         AsnElement item = b();
         offset = item.decode(data, offset);
         if (!item.decoded) {
            return offset;
         }
         this.a.add(item);
      }
      return completeDecode(data, offset);
   }
}
