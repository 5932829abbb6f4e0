package tuba.tools;

import android.app.AlertDialog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import tuba.tools.core.provider.SearchResult;
import tuba.tools.provider.FileProvider;
import tuba.tools.ui.HexTable;

/**
 * Shared by the editors: the resumed editor, its table and search, and the ad-block check.
 */
class SessionController
{
	HexTableActivity activity;
	final AtomicBoolean adBlocked = new AtomicBoolean();
	ConnectionCheckTask checkTask;
	AlertDialog dialog;

	/**
	 * A new editor starts the ad-block check, unless one runs or a block was found.
	 */
	void setActivity(HexTableActivity activity)
	{
		this.activity = activity;
		if (activity != null && checkTask == null && !adBlocked.get())
		{
			checkTask = new ConnectionCheckTask(this);
			checkTask.execute();
		}
	}

	void showBlockedMessage()
	{
		dialog = new AlertDialog.Builder(activity)
				.setMessage(R.string.blocked_message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.show();
	}

	HexTable getTable()
	{
		return activity.tableFragment.getTable();
	}

	/**
	 * Finds the bytes from the selection, or past it when the last hit starts there, or else from
	 * the start when wrapping around.
	 */
	SearchResult find(byte[] pattern, boolean wrapAround)
	{
		FileProvider provider = activity.getFileProvider();
		SearchResult last = getTable().getMarkedSection();
		long from = getTable().getSelection();
		if (last != null && last.getOffset() == from)
			from++;
		try
		{
			long found = indexOf(provider, pattern, from, provider.length());
			if (found < 0 && wrapAround)
				found = indexOf(provider, pattern, 0, from);
			return found < 0 ? null : new SearchResult(found, pattern.length);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * The first offset from "from" and before "to" where the pattern starts, or -1.
	 */
	private static long indexOf(FileProvider provider, byte[] pattern, long from, long to) throws IOException
	{
		byte[] buffer = new byte[65536 + pattern.length];
		for (long offset = from; offset < to; offset += 65536)
		{
			int count = provider.read(offset, buffer);
			next: for (int i = 0; i < 65536 && offset + i < to && i + pattern.length <= count; i++)
			{
				for (int j = 0; j < pattern.length; j++)
					if (buffer[i + j] != pattern[j])
						continue next;
				return offset + i;
			}
		}
		return -1;
	}
}
