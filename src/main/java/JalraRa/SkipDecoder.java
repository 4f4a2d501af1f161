package JalraRa;

class SkipDecoder extends AsnElement
{
	
	public SkipDecoder()
	{
		tag = 0x04;
	}
	
	/**
	 * Marks the item decoded and advances length bytes without reading them.
	 */
	protected int decodeContent(byte[] buffer, int offset)
	{
		//just skip over the appropriate number of bytes...
		
		decoded = true;
		
		offset += length;
		return offset;
	}
}
