/*
 * Holds a payload's bytes, empty at first; setData stores a clone of the array.
 */
package JalraRa;

abstract class BinaryPayload extends PayloadBase {
   protected byte[] data = new byte[0];

   public void setData(byte[] bytes) throws PayloadException {
      this.data = bytes.clone();
   }
}
