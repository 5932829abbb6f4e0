package tuba.tools.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists FileItems by label; its filter matches labels.
 */
public class FileListAdapter extends ArrayAdapter<FileItem>
{
	public FileListAdapter(Context context, List<FileItem> items)
	{
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
