package tuba.tools.provider;

import java.io.File;
import java.util.ArrayList;

/**
 * A file of a diff, whose differing bytes the table marks: red in the original, green in the
 * modified file.
 */
public class DiffProvider extends FileProvider
{
	private final ArrayList<long[]> ranges;
	private final boolean original;

	public DiffProvider(File file, ArrayList ranges, boolean original)
	{
		super(file);
		this.ranges = ranges;
		this.original = original;
	}

	@Override
	public int getMarkColor(long offset)
	{
		for (long[] range : ranges)
		{
			if (offset < range[0])
				break;
			if (offset < range[1])
				return original ? 0x60FF0000 : 0x6000C000;
		}
		return 0;
	}
}
