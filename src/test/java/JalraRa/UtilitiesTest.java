/*
 * Unit tests that pin the edge behaviour of small helper classes (out-of-range reads, growth,
 * case-insensitive lookup, defensive copying and empty implementations), each checked by
 * assertions on a fresh instance.
 */
package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class UtilitiesTest {

   @Test
   void stringListReadsOutOfRangeAsEmptyAndTruncates() {
      StringList list = new StringList();
      // The length argument keeps only the first three characters, so get(0) reads abc; setSize(3)
      // then pads the two-item list with one empty entry.
      list.add("abcdef", 3);
      list.add(7);
      list.setSize(3);
      assertEquals("abc", list.get(0));
      assertEquals(7, list.getInt(1));
      assertEquals("", list.get(2));
      assertEquals("", list.get(-1));
      assertEquals(0, list.getInt(5));
      // The last entry is the empty padding, so appending gives x; removing index 9 changes
      // nothing, and setSize(4) adds one more empty entry, which yields the four items in the
      // expected text.
      list.appendToLast("x");
      list.remove(9);
      list.setSize(4);
      assertEquals("[abc,7,x,]", list.toString());
   }

   @Test
   void nameStackGrowsPastSixteenKeepingCounters() {
      NameStack stack = new NameStack();
      // Forty pushes, well past sixteen, each setting the top counter to its push index; the
      // increment afterwards raises the top counter from 39 to 40 while index 16 keeps 16.
      for (int index = 0; index < 40; index++) {
         stack.push("n" + index);
         stack.setCounter(index);
      }
      stack.incrementCounter();
      assertEquals(40, stack.depth());
      assertEquals("n0", stack.nameAt(0));
      assertEquals(16, stack.counterAt(16));
      assertEquals(40, stack.counterAt(39));
      stack.pop();
      assertEquals("n38", stack.peek());
   }

   @Test
   void propertyKeyFindsTheLatestChild() {
      PropertyKey key = new PropertyKey("x", "y", "v");
      key.addChild("a", "1");
      key.addChild("a", "2");
      assertEquals("x:y", key.qualifiedName());
      assertEquals("2", key.findChild("a").value);
      assertNull(key.findChild("b"));
   }

   @Test
   void stringLengthCountsCodeUnits() throws Exception {
      StringLengthFunction length = new StringLengthFunction();
      assertEquals("0", length.apply(null, new String[0]));
      // The character between a and b is a surrogate pair of two UTF-16 units, so the expected
      // length is 4, not 3.
      assertEquals("4", length.apply("a\uD83D\uDE00b", new String[0]));
   }

   @Test
   void nullStreamKeepsWrittenBytesOnly() throws Exception {
      NullStream stream = new NullStream();
      // é takes two bytes in UTF-8, so data has six; the expected text is the whole array plus its
      // first byte, so neither the slice starting at 4 with length 9 nor writeByte adds anything.
      byte[] data = "héllo".getBytes(StandardCharsets.UTF_8);
      stream.write(data);
      stream.write(data, 0, 1);
      stream.write(data, 4, 9);
      stream.writeByte('z');
      stream.flush();
      assertEquals("hélloh", stream.toString());
      assertEquals(-1, stream.read(new byte[4]));
   }

   @Test
   void binaryPayloadStoresACopy() throws Exception {
      BinaryPayload payload = new BinaryPayload() { };
      byte[] bytes = {1, 2};
      payload.setData(bytes);
      // Changing the caller's array after setData must not reach payload.data.
      bytes[0] = 9;
      assertEquals(1, payload.data[0]);
   }

   @Test
   void converterCacheIgnoresCase() {
      ConverterCache cache = new ConverterCache();
      Expression converter = new Expression() { };
      cache.store(new TypeConversion("Text", "Int"), converter);
      // Lookup ignores case in both type names, but the direction counts: Int to Text finds
      // nothing.
      assertSame(converter, cache.lookup(new TypeConversion("TEXT", "int")));
      assertNull(cache.lookup(new TypeConversion("Int", "Text")));
      assertNull(cache.lookup(null));
      assertTrue(cache.hasEntries());
   }

   @Test
   void nullCodecCopiesAreNullCodecs() throws Exception {
      NullCodec codec = new NullCodec();
      assertTrue(codec.copy() instanceof NullCodec);
      assertFalse(codec.accepts(3));
      assertEquals(0, codec.count());
   }
}
