/*
 * Declares the operations of a byte stream, with capability queries (canRead, canSeek, canWrite,
 * canTimeout, hasLength) next to the read, write, positioning and length calls that an
 * implementation may or may not offer.
 */
package JalraRa;

import java.io.IOException;

/**
 * A stream of bytes that may be read, written and positioned, as its capabilities say.
 */
public interface DataStream {
   boolean canRead();

   boolean canSeek();

   boolean canWrite();

   boolean canTimeout();

   boolean hasLength();

   /**
    * Takes an offset together with a SeekOrigin, while setPosition takes a single position with no
    * origin; neither of the two declares IOException.
    */
   void seek(long offset, SeekOrigin origin);

   int read(byte[] data) throws IOException;

   int read(byte[] data, int offset, int length) throws IOException;

   void write(byte[] data) throws IOException;

   void write(byte[] data, int offset, int length) throws IOException;

   void setLength(long length) throws IOException;

   void setPosition(long position);

   void writeByte(int value) throws IOException;

   void flush() throws IOException;

   void close() throws IOException;

   void dispose() throws IOException;

   long getLength() throws IOException;
}
