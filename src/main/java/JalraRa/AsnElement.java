package JalraRa;

import java.util.Arrays;

/**
 * One DER element. decode reads the tag and the definite length, then hands the content to
 * decodeContent; an element whose data runs out stays not decoded and returns the position
 * reached. This base keeps its content bytes and encodes them back.
 */
class AsnElement {
   int tag;
   boolean decoded;
   /** Content length, read by decode. */
   int length;
   byte[] content = new byte[0];
   private boolean present = true;

   public void encode(DerWriter out) throws AsnException {
      out.writeElement(this.content, this.tag);
   }

   /**
    * The tag comes from the data, so an element re-encodes with the tag it decoded.
    */
   public int decode(byte[] data, int offset) {
      if (offset + 2 > data.length) {
         return offset;
      }
      int position = offset + 2;
      int size = data[offset + 1] & 0xFF;
      if (size > 0x7F) {
         int end = position + (size & 0x7F);
         if (end > data.length) {
            return offset;
         }
         for (size = 0; position < end; position++) {
            size = (size << 8) | (data[position] & 0xFF);
         }
      }
      this.tag = data[offset] & 0xFF;
      this.length = size;
      return decodeContent(data, position);
   }

   protected int decodeContent(byte[] data, int offset) {
      if (offset + this.length > data.length) {
         return offset;
      }
      this.content = Arrays.copyOfRange(data, offset, offset + this.length);
      return completeDecode(data, offset + this.length);
   }

   protected int completeDecode(byte[] data, int position) {
      this.decoded = true;
      return position;
   }

   boolean isPresent() {
      return this.present;
   }

   void setPresent(boolean present) {
      this.present = present;
   }

   /** Tag of a constructed, context-specific element [number]. */
   void setContextTag(int number) {
      this.tag = 0xA0 | number;
   }

   /** Tag number (low five bits) of the element at position. */
   int peekTag(byte[] data, int position) {
      return data[position] & 0x1F;
   }

   /** Writes the parts that are not null, in order, as the content of this element. */
   protected void encodeParts(DerWriter out, AsnElement... parts) {
      DerWriter inner = new DerWriter();
      for (AsnElement part : parts) {
         if (part != null) {
            part.encode(inner);
         }
      }
      inner.wrap(this.tag);
      out.write(inner.toByteArray());
   }

   /** Decodes the parts in order; completes only when every part decoded. */
   protected int decodeParts(byte[] data, int offset, AsnElement... parts) {
      for (AsnElement part : parts) {
         offset = part.decode(data, offset);
         if (!part.decoded) {
            return offset;
         }
      }
      return completeDecode(data, offset);
   }
}
