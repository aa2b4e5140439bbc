/*
 * Element subclass whose text lives in a StringBuffer that subclasses write and getText reads.
 */
package unnamed;

public abstract class TextElement extends Element
{
	protected StringBuffer buffer;
	
	public TextElement(int cacheSize)
	{
		super(cacheSize);
		buffer = new StringBuffer("");
	}
	
	public final String getText()
	{
		return buffer.toString();
	}
}
