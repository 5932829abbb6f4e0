package tuba.tools.provider;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Compares two files byte by byte.
 */
public class DiffBuilder
{
	private final String original, modified;

	public DiffBuilder(String original, String modified)
	{
		this.original = original;
		this.modified = modified;
	}

	/**
	 * Returns the ranges where the files differ as {from, to} pairs, "to" exclusive. The longer
	 * file's tail is a difference too.
	 */
	public ArrayList<long[]> build() throws IOException
	{
		ArrayList<long[]> result = new ArrayList<long[]>();
		InputStream a = new BufferedInputStream(new FileInputStream(original));
		InputStream b = new BufferedInputStream(new FileInputStream(modified));
		try
		{
			long[] range = null;
			for (long offset = 0; ; offset++)
			{
				int x = a.read(), y = b.read();
				if (x == -1 && y == -1)
					break;
				if (x == y)
					range = null;
				else if (range != null)
					range[1] = offset + 1;
				else
					result.add(range = new long[] { offset, offset + 1 });
			}
		}
		finally
		{
			a.close();
			b.close();
		}
		return result;
	}
}
