package unnamed;

/**
 * Base of the text elements. The size argument is not stored.
 */
public abstract class Element
{
	public Element(int cacheSize)
	{
	}
}
