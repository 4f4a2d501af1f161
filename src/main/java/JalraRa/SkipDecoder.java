package JalraRa;

class SkipDecoder extends rt
{
	
	public SkipDecoder()
	{
		b = 0x04;
	}
	
	/**
	 * Marks the item decoded and advances h bytes without reading them.
	 */
	protected int b(byte[] buffer, int offset)
	{
		//just skip over the appropriate number of bytes...
		
		k = true;
		
		offset += h;
		return offset;
	}
}
