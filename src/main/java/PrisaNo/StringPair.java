/*
 * Text node holding a key and value fixed at construction; getText and toString return the value,
 * never the key.
 */
package PrisaNo;

class StringPair extends TextNode
{
	private String key;
	private String value;
	
	public StringPair(String gKey, String gValue)
	{
		key = gKey;
		value = gValue;
	}
	
	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}

	@Override
	public String getText()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return value;
	}		
}
