package JalraRa;

/**
 * Writer class which allows setting the data to
 * simply be written raw, without encoding any header information
 * (ie, it's data that's already encoded)
 */
class RawBytesWriter extends jde {

	byte[] rawBytes;
	
	public RawBytesWriter()
	{
		rawBytes = null;
	}
	
	public void a(enc encoder) throws tgd
	{
		if (rawBytes != null)
			encoder.b(rawBytes, k);
		else
			super.a(encoder);
	}
	
	/**
	 * rawBytes is captured only when q is positive; otherwise encoding falls back to the
	 * superclass.
	 */
	protected int a(byte[] buffer, int offset)
	{
		if (q > 0)
			rawBytes = tsc.a(buffer, offset, q);
		return super.a(buffer, offset);
	}
	
	
}
