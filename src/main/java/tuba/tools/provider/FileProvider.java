package tuba.tools.provider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import tuba.tools.core.ProviderException;
import tuba.tools.core.provider.ProgressListener;

/**
 * The bytes of one file with the changes made to them, which are kept until the file is saved.
 */
public class FileProvider implements Serializable
{
	private final File file;
	private final TreeMap<Long, Byte> changes = new TreeMap<Long, Byte>();
	private transient ProgressListener progressListener;
	private transient volatile boolean cancelled;

	public FileProvider(File file)
	{
		this.file = file;
	}

	public String getFileName()
	{
		return file.getAbsolutePath();
	}

	public long length()
	{
		return file.length();
	}

	/**
	 * Reads the bytes from the offset into the buffer, changes included. Returns how many were read.
	 */
	public int read(long offset, byte[] buffer) throws IOException
	{
		int count = (int) Math.max(0, Math.min(buffer.length, length() - offset));
		RandomAccessFile in = new RandomAccessFile(file, "r");
		try
		{
			in.seek(offset);
			in.readFully(buffer, 0, count);
		}
		finally
		{
			in.close();
		}
		// Changes are read here on the UI thread while a save writes them on another one.
		synchronized (changes)
		{
			for (Map.Entry<Long, Byte> change : changes.subMap(offset, offset + count).entrySet())
				buffer[(int) (change.getKey() - offset)] = change.getValue();
		}
		return count;
	}

	/**
	 * Changes the bytes from the offset on, within the file's length.
	 */
	public void change(long offset, byte[] bytes)
	{
		synchronized (changes)
		{
			for (int i = 0; i < bytes.length && offset + i < length(); i++)
				changes.put(offset + i, bytes[i]);
		}
	}

	/**
	 * Marks a byte for the table: 0 for none, else a colour.
	 */
	public int getMarkColor(long offset)
	{
		return 0;
	}

	public void setProgressListener(ProgressListener progressListener)
	{
		this.progressListener = progressListener;
	}

	public void cancel()
	{
		cancelled = true;
	}

	/**
	 * Writes the changes into the file itself.
	 */
	public void save() throws ProviderException
	{
		cancelled = false;
		int done = 0, total = changes.size();
		try
		{
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			try
			{
				while (!changes.isEmpty())
				{
					checkCancelled();
					synchronized (changes)
					{
						Map.Entry<Long, Byte> change = changes.firstEntry();
						out.seek(change.getKey());
						out.write(change.getValue());
						changes.remove(change.getKey());
					}
					progress(++done, total);
				}
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			throw new ProviderException(e.getMessage());
		}
	}

	/**
	 * Writes a copy of the file, changes included, beside the target, and puts it in the target's
	 * place once it is whole. This file keeps its changes.
	 */
	public void saveAs(File target) throws ProviderException
	{
		cancelled = false;
		File temp = null;
		try
		{
			temp = File.createTempFile(".save", null, target.getAbsoluteFile().getParentFile());
			OutputStream out = new FileOutputStream(temp);
			try
			{
				byte[] buffer = new byte[65536];
				long total = length();
				for (long offset = 0; offset < total; offset += buffer.length)
				{
					checkCancelled();
					out.write(buffer, 0, read(offset, buffer));
					progress(offset + buffer.length, total);
				}
			}
			finally
			{
				out.close();
			}
			if (!temp.renameTo(target))
				throw new IOException("Cannot replace " + target);
		}
		catch (IOException e)
		{
			throw new ProviderException(e.getMessage());
		}
		finally
		{
			if (temp != null)
				temp.delete();
		}
	}

	private void checkCancelled() throws IOException
	{
		if (cancelled || Thread.currentThread().isInterrupted())
			throw new IOException("Cancelled");
	}

	private void progress(long done, long total)
	{
		if (progressListener != null)
			progressListener.onProgress((int) (Math.min(done, total) * 100 / total));
	}

	public void close()
	{
		changes.clear();
	}
}
