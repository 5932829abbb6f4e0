package tuba.tools.core.provider;

/**
 * A found section of a file: its offset and length.
 */
public class SearchResult
{
	private final long offset;
	private final int length;

	public SearchResult(long offset, int length)
	{
		this.offset = offset;
		this.length = length;
	}

	public long getOffset()
	{
		return offset;
	}

	public int getLength()
	{
		return length;
	}
}
