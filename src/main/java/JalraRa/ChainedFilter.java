/*
 * Encodes and decodes a constructed element of a prefix, an optional element carrying context tag
 * 1, and a suffix, in that order. decodeContent returns early while the prefix or suffix is not
 * fully decoded, and optionalChecked records that the presence test was made so later calls skip
 * it.
 */
package JalraRa;

class ChainedFilter extends AsnElement {
   PrefixElement prefix = new PrefixElement();
   AsnElement optional = new AsnElement();
   SuffixElement suffix = new SuffixElement();
   private boolean optionalChecked = false;

   public ChainedFilter() {
      tag = 48;
      this.optional.setContextTag(1);
   }

   @Override
   public void encode(DerWriter out) throws AsnException {
      // The parts are encoded into a separate buffer first so wrap can enclose them with this
      // element's tag.
      DerWriter content = new DerWriter();
      this.prefix.encode(content);
      if (this.optional.isPresent()) {
         this.optional.encode(content);
      }

      this.suffix.encode(content);
      content.wrap(tag);
      out.write(content.toByteArray());
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      int position = this.prefix.decode(data, offset);
      if (!this.prefix.decoded) {
         return position;
      } else {
         if (!this.optionalChecked) {
            // If the data ends right after the prefix, the presence test is put off instead of
            // reading past the end.
            if (position >= data.length) {
               return position;
            }

            this.readOptionalFlag(data, position);
         }

         if (this.optional.isPresent()) {
            position = this.optional.decode(data, position);
         }

         position = this.suffix.decode(data, position);
         // Only once the suffix is decoded does completeDecode finish the element.
         return !this.suffix.decoded ? position : super.completeDecode(data, position);
      }
   }

   // The optional element is present when the next tag number is 1.
   private void readOptionalFlag(byte[] data, int position) {
      if (super.peekTag(data, position) == 1) {
         this.optional.setPresent(true);
      } else {
         this.optional.setPresent(false);
      }

      this.optionalChecked = true;
   }
}
