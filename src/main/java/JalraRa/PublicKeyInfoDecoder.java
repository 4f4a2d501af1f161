/*
 * Decodes an ASN.1 SEQUENCE holding an algorithm identifier and a bit string, then builds a key
 * element from the bit string according to the algorithm OID; encode writes the identifier and the
 * bit string back inside the SEQUENCE.
 */
package JalraRa;

class PublicKeyInfoDecoder extends AsnElement {

	AlgorithmIdentifier ai = new AlgorithmIdentifier();
	BitStringElement pk = new BitStringElement();
	AsnElement key = null;

	public PublicKeyInfoDecoder() {
		tag = 0x30;  // SEQUENCE tag
	}

	public void encode(DerWriter target) throws AsnException
	{
		DerWriter sequence = new DerWriter();
		ai.encode(sequence);
		pk.encode(sequence);
		sequence.wrap(tag);
		target.write(sequence.toByteArray());
	}

	protected int decodeContent(byte[] buffer, int offset)
	{
		offset = ai.decode(buffer, offset);
		// Each step returns the current offset early when its element did not decode, so no key is
		// built.
		if (ai.decoded == false) {
			return offset;
		}
		offset = pk.decode(buffer, offset);
		if (pk.decoded == false) {
			return offset;
		}

		byte[] keydata = pk.content;
		// A leading byte other than zero is rejected, and that byte is stripped before the key
		// bytes are used.
		if (keydata[0] != 0) {
			throw new AsnException(225, "Unrecognized public key format.");
		}

		byte[] rawkey = new byte[keydata.length - 1];
		System.arraycopy(keydata, 1, rawkey, 0, rawkey.length);

		//create an appropriate key object
		if (ai.algorithm.oid.equals("1.2.840.113549.1.1.1")) {
			key = new RsaPublicKeyData();
			key.decode(rawkey, 0);
		}
		else if (ai.algorithm.oid.equals("1.2.840.10040.4.1")) {
			key = new DsaPublicKeyElement();
			key.decode(rawkey, 0);
		}
		else if (ai.algorithm.oid.equals("1.2.840.10045.2.1")) {
			key = new BitStringElement(rawkey);
		}
		else if (ai.algorithm.oid.equals("1.3.101.112") || ai.algorithm.oid.equals("1.3.101.113")) {
			key = new BitStringElement(rawkey);
		}
		else {
			throw new AsnException(225, "Unrecognized public key format.");
		}

		return completeDecode(buffer, offset);
	}
}
