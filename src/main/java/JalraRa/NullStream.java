/*
 * Write-only stream that keeps what is written in a text buffer. Reads always report end of
 * stream, and seeking, positioning and length changes do nothing. toString returns the buffered
 * text.
 */
package JalraRa;

import java.io.IOException;

public class NullStream implements DataStream {
   private TextBuffer buffer = new TextBuffer();

   @Override
   public boolean canRead() {
      return false;
   }

   @Override
   public boolean canSeek() {
      return false;
   }

   @Override
   public boolean canWrite() {
      return true;
   }

   @Override
   public boolean canTimeout() {
      return false;
   }

   @Override
   public boolean hasLength() {
      return false;
   }

   @Override
   public void seek(long offset, SeekOrigin origin) {
   }

   @Override
   public int read(byte[] data) throws IOException {
      // -1 signals end of stream at once, in line with canRead returning false.
      return -1;
   }

   @Override
   public int read(byte[] data, int offset, int length) throws IOException {
      return -1;
   }

   @Override
   public void write(byte[] data) throws IOException {
      try {
         this.buffer.append(data);
      } catch (ProviderException e) {
         // write errors are ignored
      }

   }

   @Override
   public void write(byte[] data, int offset, int length) throws IOException {
      try {
         this.buffer.append(data, offset, length);
      } catch (ProviderException e) {
         // write errors are ignored
      }

   }

   @Override
   public void setLength(long length) throws IOException {
   }

   @Override
   public void setPosition(long position) {
   }

   @Override
   public void writeByte(int value) throws IOException {
   }

   @Override
   public void flush() throws IOException {
      this.buffer.flush();
   }

   @Override
   public void close() throws IOException {
   }

   @Override
   public void dispose() throws IOException {
   }

   @Override
   public long getLength() throws IOException {
      // -1 stands for an unknown length, in line with hasLength returning false.
      return -1L;
   }

   @Override
   public String toString() {
      // Returns the text written so far.
      return this.buffer.toString();
   }
}
