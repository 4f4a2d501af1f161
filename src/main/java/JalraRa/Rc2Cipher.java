/*
 * An ASN.1 SEQUENCE of an integer parameter and an octet string, encoded and decoded in that
 * order.
 */
package JalraRa;

class Rc2Cipher extends AsnElement
{
	IntegerElement params;
	OctetStringElement cipher;

	public Rc2Cipher()
	{
		params = new IntegerElement();
		cipher = new OctetStringElement();
		tag = 0x30;
	}

	/**
	 * Only 40, 64 and 128 are accepted; each maps to a fixed params.value that getKeySize maps
	 * back.
	 */
	public void setKeySize(int s) throws AsnException
	{
		switch(s)
		{
		case 40:
			params.value = 160;
			break;
		case 64:
			params.value = 120;
			break;
		case 128:
			params.value = 58;
			break;
		default:
			throw new AsnException(223, "Unsupported key size for RC2.");
		}
	}

	public int getKeySize() throws AsnException
	{
		// The inverse of setKeySize: 58 gives 128, 120 gives 64 and 160 gives 40. Any other value,
		// such as a decoded parameter not written by setKeySize, throws.
		switch (params.value)
		{
		case 58:
			return 128;
		case 120:
			return  64;
		case 160:
			return  40;
		default:
			throw new AsnException(223, "Unsupported key size for RC2.");
		}
	}

	public void encode(DerWriter target) throws AsnException
	{
		DerWriter inner = new DerWriter();
		params.encode(inner);
		cipher.encode(inner);
		inner.wrap(tag);
		target.write(inner.toByteArray());
	}

	protected int decodeContent(byte[] data, int pos)
	{
		// Returns the current position when either element fails to decode; completeDecode runs
		// only after both succeed.
		pos = params.decode(data, pos);
		if(!params.decoded)
			return pos;
		pos = cipher.decode(data, pos);
		if(!cipher.decoded)
			return pos;
		return completeDecode(data, pos);
	}
}
