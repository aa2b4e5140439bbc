package unnamed;

/**
 * A list entry for an image that is not there: it takes no room.
 */
final class NullImageSize implements Range
{
	/**
	 * Start and end are both 0, so ScrollableList gives this entry no height.
	 */
	public int getStart()
	{
		return 0;
	}

	public int getEnd()
	{
		return 0;
	}
}
