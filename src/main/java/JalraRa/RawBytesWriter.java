package JalraRa;

import java.util.Arrays;

/**
 * Writer class which allows setting the data to
 * simply be written raw, without encoding any header information
 * (ie, it's data that's already encoded)
 */
class RawBytesWriter extends AsnElement {

	byte[] rawBytes;
	
	public RawBytesWriter()
	{
		rawBytes = null;
	}
	
	public void encode(DerWriter encoder) throws AsnException
	{
		if (rawBytes != null)
			encoder.writeElement(rawBytes, tag);
		else
			super.encode(encoder);
	}
	
	/**
	 * rawBytes is captured only when length is positive; otherwise encoding falls back to the
	 * superclass.
	 */
	protected int decodeContent(byte[] buffer, int offset)
	{
		if (length > 0)
			rawBytes = Arrays.copyOfRange(buffer, offset, offset + length);
		return super.decodeContent(buffer, offset);
	}
	
	
}
