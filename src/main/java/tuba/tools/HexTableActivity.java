/*
 * An abstract editor activity that shows one file in a hex table fragment and routes the menu's
 * actions to dialogs and background tasks. onCreate creates or reattaches the fragment and
 * restores ProviderManager's state, while the open path is kept in the saved bundle and reopened
 * in onStart once the table exists. openFile puts a provider from ProviderManager into the table.
 * Subclasses start the file browser through openFileBrowser, and onActivityResult opens or saves
 * the path it returns. Search and save both work on the table's current provider, so they are
 * offered only when one is set.
 */
package tuba.tools;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import tuba.tools.fragments.HexBaseFragment;
import tuba.tools.fragments.HexTableFragment_;
import tuba.tools.provider.FileProvider;
import tuba.tools.provider.ProviderManager;
import tuba.tools.ui.BaseActivity;

/**
 * The editor: a hex table of the open file with the menu to save, search and diff it. The toolbar
 * opens the file browser.
 */
public abstract class HexTableActivity extends BaseActivity
{
	/**
	 * The fragment in R.id.table_container. Its table holds the open provider, which
	 * getFileProvider reads.
	 */
	HexBaseFragment tableFragment;
	/**
	 * The last path that opened without an exception, or null until one does. It is saved under
	 * "file_name" so that a recreated editor can reopen it.
	 */
	private String fileName;

	protected abstract void openFileBrowser(int requestCode, String fileName);

	abstract SessionController getSessionController();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ProviderManager.getInstance().restoreState(savedInstanceState);
		setContentView(R.layout.hex_activity);
		setSupportActionBar(getToolbar());
		getToolbar().setOnClickListener(new ToolbarClickListener(this));
		// The hint stays until a file is opened, after recreation too.
		getSupportActionBar().setTitle(R.string.open_file);
		// Only a first start adds the fragment. After recreation the fragment manager has already
		// put it back, so adding it again would stack a second table in the container.
		if (savedInstanceState == null)
		{
			tableFragment = HexTableFragment_.builder().build();
			getSupportFragmentManager().beginTransaction().add(R.id.table_container, tableFragment).commit();
		}
		else
		{
			tableFragment = (HexBaseFragment) getSupportFragmentManager().findFragmentById(R.id.table_container);
			// This stays null when no file was open before recreation.
			fileName = savedInstanceState.getString("file_name");
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The table's view exists from here on. After recreation it shows the open file again.
		if (fileName != null && getFileProvider() == null)
			openFile(fileName);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// ProviderManager saves into the same bundle that onCreate later hands to restoreState.
		ProviderManager.getInstance().saveState(outState);
		outState.putString("file_name", fileName);
	}

	public FileProvider getFileProvider()
	{
		// onStart and the menu treat a null result as no open file.
		return tableFragment.getTable().getProvider();
	}

	public void openFile(String path)
	{
		try
		{
			// If getting or setting the provider throws, fileName and the title keep their earlier
			// values. The exception's message shows in a long toast and is passed to
			// HexApp.sendException.
			tableFragment.getTable().setProvider(ProviderManager.getInstance().getProvider(path));
			fileName = path;
			getSupportActionBar().setTitle(new File(path).getName());
		}
		catch (Exception e)
		{
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			HexApp.sendException(e);
		}
	}

	/**
	 * The browser answers with the request code as its result code: 1 opens the file, 3 and 4 save
	 * as the chosen path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A browser that returns no intent, or no path in it, changes nothing.
		String path = data == null ? null : data.getStringExtra("file_name");
		if (path == null)
			return;
		if (resultCode == 1)
			openFile(path);
		else if (resultCode == 3 || resultCode == 4)
			new SaveFileTask(this).execute(new String[] { path });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.hex_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// Diff, settings and about open with or without a file. The items tested after the
		// provider check need one.
		if (id == R.id.menu_diff)
			startActivity(new Intent(this, HexDiffActivity.class));
		else if (id == R.id.menu_settings)
			startActivity(new Intent(this, SettingsActivity.class));
		else if (id == R.id.menu_about)
			startActivity(new Intent(this, About.class));
		// Saving and searching need an open file.
		else if (getFileProvider() == null)
			return super.onOptionsItemSelected(item);
		else if (id == R.id.menu_search)
			showSearchDialog();
		else if (id == R.id.menu_save || id == R.id.menu_save_as)
			showSaveDialog(id == R.id.menu_save);
		else
			return super.onOptionsItemSelected(item);
		return true;
	}

	/**
	 * Both variants fill the dialog with the open file's absolute path. Save uses
	 * SaveConfirmListener and ExtraActionListener, while save-as uses SaveClickListener and
	 * MenuActionListener, and each browse listener is given that path.
	 */
	private void showSaveDialog(boolean inPlace)
	{
		String path = getFileProvider().getFileName();
		SaveFileDialog dialog = new SaveFileDialog();
		Bundle args = new Bundle();
		args.putString("SelectFileDialog.file_name", path);
		dialog.setArguments(args);
		if (inPlace)
		{
			dialog.setPositiveListener(new SaveConfirmListener(this, dialog));
			dialog.setBrowseListener(new ExtraActionListener(this, path));
		}
		else
		{
			dialog.setPositiveListener(new SaveClickListener(this, dialog));
			dialog.setBrowseListener(new MenuActionListener(this, path));
		}
		dialog.show(getSupportFragmentManager(), "save");
	}

	private void showSearchDialog()
	{
		final View view = LayoutInflater.from(this).inflate(R.layout.search_dialog, null);
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.search)
				.setView(view)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, null)
				.create();
		// The dialog's buttons exist only after show, so OK's listener can be replaced only from
		// here.
		dialog.show();
		// OK is taken over, so that input which is not hex bytes keeps the dialog open.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText text = (EditText) view.findViewById(R.id.search_bytes);
				// Removing all whitespace lets "0a 1B" be read as "0a1B".
				String hex = text.getText().toString().replaceAll("\\s", "");
				// Only a non-empty, even run of hex digits passes, which is one or more whole
				// bytes.
				if (!hex.matches("([0-9a-fA-F]{2})+"))
				{
					text.setError(getString(R.string.search_hint));
					return;
				}
				// Each digit pair becomes one byte. For example "0a1B" gives {0x0A, 0x1B}, and
				// "FF" parses as 255, which the cast turns into -1.
				byte[] pattern = new byte[hex.length() / 2];
				for (int i = 0; i < pattern.length; i++)
					pattern[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
				dialog.dismiss();
				boolean wrapAround = ((CheckBox) view.findViewById(R.id.wrap_around)).isChecked();
				// The pattern is SearchTask's only argument, and the wrap-around box is read once
				// the dialog has closed.
				new SearchTask(HexTableActivity.this, wrapAround).execute(new byte[][] { pattern });
			}
		});
	}
}
