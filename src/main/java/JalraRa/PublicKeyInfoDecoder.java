package JalraRa;

class PublicKeyInfoDecoder extends rt {

	iv ai = new iv();
	lx pk = new lx();
	rt key = null;

	public PublicKeyInfoDecoder() {
		b = 0x30;  // SEQUENCE tag
	}

	public void a(iea target) throws tga
	{
		iea sequence = new iea();
		ai.a(sequence);
		pk.a(sequence);
		sequence.d(b);
		target.a(sequence.z());
	}

	/**
	 * Decoding stops early and returns the position reached when either part is incomplete.
	 */
	protected int b(byte[] buffer, int offset)
	{
		offset = ai.a(buffer, offset);
		if (ai.k == false) {
			return offset;
		}
		offset = pk.a(buffer, offset);
		if (pk.k == false) {
			return offset;
		}

		byte[] keydata = pk.c;
		// The key data must start with a zero byte, which is dropped before the key object is
		// built.
		if (keydata[0] != 0) {
			throw new tga(225, "Unrecognized public key format.");
		}

		byte[] rawkey = new byte[keydata.length - 1];
		System.arraycopy(keydata, 1, rawkey, 0, rawkey.length);

		//create an appropriate key object
		if (ai.a.n.equals("1.2.840.113549.1.1.1")) {
			key = new av();
			key.a(rawkey, 0);
		}
		else if (ai.a.n.equals("1.2.840.10040.4.1")) {
			key = new gt();
			key.a(rawkey, 0);
		}
		else if (ai.a.n.equals("1.2.840.10045.2.1")) {
			key = new lx(rawkey);
		}
		else if (ai.a.n.equals("1.3.101.112") || ai.a.n.equals("1.3.101.113")) {
			key = new lx(rawkey);
		}
		else {
			// Unknown algorithm identifiers fail with the same error as a bad leading byte.
			throw new tga(225, "Unrecognized public key format.");
		}

		return e(buffer, offset);
	}
}
