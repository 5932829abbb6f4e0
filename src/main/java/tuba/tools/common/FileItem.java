package tuba.tools.common;

import java.io.File;

/**
 * An entry of the file chooser: a file, a directory or the parent directory ("..").
 */
public class FileItem
{
	private final File file;
	private final boolean parent;

	public FileItem(File file, boolean parent)
	{
		this.file = file;
		this.parent = parent;
	}

	public File getFile()
	{
		return file;
	}

	public boolean isParent()
	{
		return parent;
	}

	public String getLabel()
	{
		return parent ? ".." : file.getName();
	}

	@Override
	public String toString()
	{
		return getLabel();
	}
}
