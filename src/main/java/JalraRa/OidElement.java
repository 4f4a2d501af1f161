package JalraRa;

import java.io.ByteArrayOutputStream;

/**
 * OBJECT IDENTIFIER; oid is its dotted text. The first two arcs share one value, 40 * first +
 * second; every value is written in base 128, high bit set on all bytes but the last.
 */
class OidElement extends AsnElement {
   String oid = "";

   OidElement() {
      this.tag = 6;
   }

   @Override
   public void encode(DerWriter out) {
      String[] arcs = this.oid.split("\\.");
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      for (int index = 1; index < arcs.length; index++) {
         long value = Long.parseLong(arcs[index]) + (index == 1 ? 40 * Long.parseLong(arcs[0]) : 0);
         for (int shift = (63 - Long.numberOfLeadingZeros(value | 1)) / 7 * 7; shift > 0; shift -= 7) {
            bytes.write((int) (value >>> shift) & 0x7F | 0x80);
         }
         bytes.write((int) value & 0x7F);
      }
      out.writeElement(bytes.toByteArray(), this.tag);
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      int position = super.decodeContent(data, offset);
      StringBuilder text = new StringBuilder();
      long value = 0;
      for (byte part : this.content) {
         value = value << 7 | (part & 0x7F);
         if (part >= 0) {
            if (text.length() == 0) {
               long first = Math.min(value / 40, 2);
               text.append(first).append('.').append(value - 40 * first);
            } else {
               text.append('.').append(value);
            }
            value = 0;
         }
      }
      this.oid = text.toString();
      return position;
   }
}
