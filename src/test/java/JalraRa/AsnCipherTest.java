/*
 * Tests the DER element classes and the string cipher against keys the JDK generates. Helpers make
 * key pairs, turning checked failures into IllegalStateException, parse hex, encode any AsnElement
 * through a fresh DerWriter and return the code of an expected AsnException. Several tests decode
 * bytes, check the decoded fields, then re-encode and compare with the input to prove a round
 * trip, while truncated inputs check that decoded stays false without an exception.
 */
package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Arrays;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class AsnCipherTest {
   /**
    * One RSA pair is generated when the class loads and shared by the tests that need it.
    */
   static final KeyPair RSA = pair("RSA");

   static KeyPair pair(String algorithm) {
      try {
         return KeyPairGenerator.getInstance(algorithm).generateKeyPair();
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
   }

   static byte[] hex(String text) {
      return HexFormat.of().parseHex(text);
   }

   static byte[] der(AsnElement element) {
      DerWriter out = new DerWriter();
      element.encode(out);
      return out.toByteArray();
   }

   static int code(Runnable call) {
      // Fails the test unless the call throws AsnException, and returns that exception's code for
      // comparison.
      return assertThrows(AsnException.class, call::run).code;
   }

   @Test
   void publicKeyInfoDecodesJdkRsaKeyAndEncodesItBack() {
      byte[] encoded = RSA.getPublic().getEncoded();
      PublicKeyInfoDecoder info = new PublicKeyInfoDecoder();
      // decode returns the number of bytes it consumed, here the whole encoding.
      assertEquals(encoded.length, info.decode(encoded, 0));
      assertTrue(info.decoded);
      assertEquals(RSA.getPublic(), ((RsaPublicKeyData) info.key).publicKey);
      assertArrayEquals(encoded, der(info));
      PublicKeyInfoDecoder cut = new PublicKeyInfoDecoder();
      // Only the first 40 bytes are given, so the key cannot be read completely and decoded stays
      // false.
      cut.decode(Arrays.copyOf(encoded, 40), 0);
      assertFalse(cut.decoded);
      KeyPair dsa = pair("DSA");
      PublicKeyInfoDecoder dsaInfo = new PublicKeyInfoDecoder();
      dsaInfo.decode(dsa.getPublic().getEncoded(), 0);
      // For a DSA key, the key element's content read as a big integer equals the public value y.
      assertEquals(((DSAPublicKey) dsa.getPublic()).getY(), new BigInteger(dsaInfo.key.content));
      PublicKeyInfoDecoder ecInfo = new PublicKeyInfoDecoder();
      ecInfo.decode(pair("EC").getPublic().getEncoded(), 0);
      // For an EC key, byte 1 of the bit string content, the first after the unused-bits byte,
      // must be 4.
      assertEquals(4, ((BitStringElement) ecInfo.key).content[1]);
   }

   @Test
   void edDsaKeyEncodesAsTheJdkDoesAndPublicKeyInfoRefusesOthers() {
      byte[] encoded = pair("Ed25519").getPublic().getEncoded();
      PublicKeyInfoDecoder info = new PublicKeyInfoDecoder();
      info.decode(encoded, 0);
      // Drops the leading unused-bits byte of the bit string content to get the raw key bytes.
      byte[] raw = Arrays.copyOfRange(info.key.content, 1, info.key.content.length);
      EdDsaPublicKey key = new EdDsaPublicKey(raw, new EdDsaCurve("Ed25519"));
      assertArrayEquals(encoded, key.getEncoded());
      // Equality and hash depend on the raw bytes alone: a copy with a null curve is equal, and a
      // different 32-byte array is not.
      assertEquals(key, new EdDsaPublicKey(raw.clone(), null));
      assertEquals(key.hashCode(), new EdDsaPublicKey(raw.clone(), null).hashCode());
      assertNotEquals(key, new EdDsaPublicKey(new byte[32], null));
      byte[] badStart = encoded.clone();
      // Changing byte 11 of a valid encoding must make decode fail with code 225.
      badStart[11] = 1;
      assertEquals(225, code(() -> new PublicKeyInfoDecoder().decode(badStart, 0)));
      byte[] unknownOid = encoded.clone();
      // Altering byte 8, the unknownOid case, must fail with the same code 225.
      unknownOid[8] = 0x7F;
      assertEquals(225, code(() -> new PublicKeyInfoDecoder().decode(unknownOid, 0)));
   }

   @Test
   void rc2ParametersRoundTripForTheirKeySizesOnly() {
      // Each listed key size survives an encode and decode together with the eight content bytes,
      // while 56 bits is refused with code 223.
      for (int bits : new int[] {40, 64, 128}) {
         Rc2Cipher params = new Rc2Cipher();
         params.setKeySize(bits);
         params.cipher.content = hex("0102030405060708");
         Rc2Cipher back = new Rc2Cipher();
         back.decode(der(params), 0);
         assertEquals(bits, back.getKeySize());
         assertArrayEquals(params.cipher.content, back.cipher.content);
      }
      assertEquals(223, code(() -> new Rc2Cipher().setKeySize(56)));
   }

   @Test
   void attributeSetRoundTripsAndRefusesNonAttributesWritingNothing() {
      AttributeSetNode set = new AttributeSetNode();
      Pkcs12Attribute attribute = new Pkcs12Attribute();
      attribute.id.oid = "1.2.840.113549.1.9.20";
      attribute.values.elements.add(new OctetStringElement());
      set.elements.add(attribute);
      byte[] encoded = der(set);
      AttributeSetNode back = new AttributeSetNode();
      assertEquals(encoded.length, back.decode(encoded, 0));
      assertEquals("1.2.840.113549.1.9.20", ((Pkcs12Attribute) back.elements.get(0)).id.oid);
      assertArrayEquals(encoded, der(back));
      // A plain octet string in the set is not an attribute, so encoding fails with code 222 and
      // the writer is left empty.
      set.elements.add(new OctetStringElement());
      DerWriter out = new DerWriter();
      assertEquals(222, code(() -> set.encode(out)));
      assertEquals(0, out.toByteArray().length);
   }

   @Test
   void chainedFilterDecodesWithAndWithoutItsOptionalElement() {
      // The longer text, over 20 hex digits, holds the optional element and the shorter lacks it;
      // both end in the aabb suffix that is checked below.
      for (String text : new String[] {"300c020105a1030401070402aabb", "30070201050402aabb"}) {
         byte[] data = hex(text);
         ChainedFilter filter = new ChainedFilter();
         assertEquals(data.length, filter.decode(data, 0));
         assertTrue(filter.decoded);
         assertEquals(text.length() > 20, filter.optional.isPresent());
         assertArrayEquals(hex("aabb"), filter.suffix.content);
         assertArrayEquals(data, der(filter));
         ChainedFilter cut = new ChainedFilter();
         // Dropping the last byte leaves the element incomplete, so decoded stays false.
         cut.decode(Arrays.copyOf(data, data.length - 1), 0);
         assertFalse(cut.decoded);
      }
   }

   @Test
   void rawBytesWriterReemitsAndSkipDecoderSkips() {
      byte[] data = hex("a2053003020101");
      RawBytesWriter raw = new RawBytesWriter();
      raw.decode(data, 0);
      // RawBytesWriter re-emits exactly the bytes it read.
      assertArrayEquals(data, der(raw));
      SkipDecoder skip = new SkipDecoder();
      // SkipDecoder consumes one whole element, 5 of the 6 bytes, and leaves the trailing byte.
      assertEquals(5, skip.decode(hex("0403010203ff"), 0));
      assertTrue(skip.decoded);
   }

   @Test
   void rsaKeyDataNeedsModulusAndFillsCrtValues() {
      RSAPrivateCrtKey jdk = (RSAPrivateCrtKey) RSA.getPrivate();
      RsaPublicKeyData key = new RsaPublicKeyData();
      // Without a modulus, generateKeys fails with code 280.
      assertEquals(280, code(() -> key.generateKeys(null)));
      key.modulus = jdk.getModulus();
      key.publicExponent = jdk.getPublicExponent();
      key.privateExponent = jdk.getPrivateExponent();
      key.prime1 = jdk.getPrimeP();
      key.prime2 = jdk.getPrimeQ();
      // Given the modulus, both exponents and both primes, generateKeys fills the CRT exponents
      // and coefficient and builds keys equal to the JDK's.
      key.generateKeys(null);
      assertEquals(jdk.getPrimeExponentP(), key.exponent1);
      assertEquals(jdk.getPrimeExponentQ(), key.exponent2);
      assertEquals(jdk.getCrtCoefficient(), key.crtCoefficient);
      assertEquals(jdk, key.privateKey);
      assertEquals(RSA.getPublic(), key.publicKey);
   }

   @Test
   void aes256RoundTripsKeepingLengthAndRepeatsItsOutput() throws Exception {
      Aes256Cipher cipher = Aes256Cipher.fromPassphrase("secret");
      for (int size : new int[] {0, 6, 32, 64, 70}) {
         // Each é is two UTF-8 bytes, so the text is size bytes long (70 gives 35 é and one x),
         // and the decoded ciphertext must have the same byte count.
         String text = "é".repeat(size / 2) + "x".repeat(size % 2);
         String sealed = cipher.encrypt(text);
         assertEquals(size, StringHelpers.fromBase64(sealed).length);
         assertEquals(text, cipher.decrypt(sealed));
         // The output repeats for the same text and passphrase, even from a new cipher; a
         // different passphrase changes it for all but the empty text.
         assertEquals(sealed, cipher.encrypt(text));
         assertEquals(sealed, Aes256Cipher.fromPassphrase("secret").encrypt(text));
         assertEquals(size > 0, !sealed.equals(Aes256Cipher.fromPassphrase("other").encrypt(text)));
      }
   }
}
