/*
 * Robolectric tests of saving in the editor, built on helpers inherited from AppCase (file, open,
 * folder, dialog, click, idle). Most tests go through edited(), which opens a temp file, changes
 * its first byte to FF through the file provider and picks Save or Save as. They then fill the
 * path dialog with saveTo() or the positive button, and check the bytes on disk and the latest
 * toast. One test calls FileProvider.saveAs directly, with a progress listener that cancels, to
 * check what a cancelled save leaves on disk.
 */
package tuba.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import tuba.tools.core.ProviderException;
import tuba.tools.fragments.ProgressDialogFragment;
import tuba.tools.provider.FileProvider;

public class SaveTest extends AppCase
{
	static byte[] bytes(File file) throws Exception
	{
		return Files.readAllBytes(file.toPath());
	}

	/** Opens the file with its first byte changed to FF and picks the menu item. */
	HexActivity edited(File file, int menuItem)
	{
		HexActivity editor = open(file);
		// A byte of -1 is 0xFF, so a file of 01 02 03 becomes FF 02 03 in the provider but not yet
		// on disk.
		editor.getFileProvider().change(0, new byte[] { -1 });
		shadowOf(editor).clickMenuItem(menuItem);
		idle();
		return editor;
	}

	/**
	 * Expects a save dialog with a file_path field to be showing; it replaces the suggested path
	 * and confirms.
	 */
	static void saveTo(String path)
	{
		((EditText) dialog().findViewById(R.id.file_path)).setText(path);
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void saveWritesTheChangesInPlace() throws Exception
	{
		File file = file("s.bin", 1, 2, 3);
		edited(file, R.id.menu_save);
		// Save suggests the open file's own path, so confirming it unchanged overwrites the file.
		assertEquals(file.getPath(), ((EditText) dialog().findViewById(R.id.file_path)).getText().toString());
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new byte[] { -1, 2, 3 }, bytes(file));
		assertEquals("File saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveAsWritesACopyAndOpensItAndTheSamePathSavesInPlace() throws Exception
	{
		File file = file("s.bin", 1, 2, 3), copy = new File(folder.getRoot(), "copy.bin");
		HexActivity editor = edited(file, R.id.menu_save_as);
		saveTo(copy.getPath());
		assertArrayEquals(new byte[] { -1, 2, 3 }, bytes(copy));
		// The source keeps 01 02 03, so Save as writes only the new path.
		assertArrayEquals(new byte[] { 1, 2, 3 }, bytes(file));
		assertEquals("File saved:\n" + copy.getPath(), ShadowToast.getTextOfLatestToast());
		// After Save as the provider is bound to the copy, so the next edit and save go there.
		assertEquals(copy.getPath(), editor.getFileProvider().getFileName());

		// Second round: byte 2 becomes 9, and saving as the path the provider already holds writes
		// in place, so the copy ends up as FF 02 09 and keeps the first edit.
		editor.getFileProvider().change(2, new byte[] { 9 });
		shadowOf(editor).clickMenuItem(R.id.menu_save_as);
		idle();
		saveTo(copy.getPath());
		assertArrayEquals(new byte[] { -1, 2, 9 }, bytes(copy));
	}

	@Test
	public void browseButtonsPickTheTarget() throws Exception
	{
		File file = file("s.bin", 1, 2, 3);
		HexActivity editor = edited(file, R.id.menu_save);
		// Request code 4 comes from the browse button of the Save dialog and 3 from the Save as
		// dialog; the end of each pass opens Save as for the next pass.
		for (int code : new int[] { 4, 3 })
		{
			dialog().findViewById(R.id.browse_button).performClick();
			ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
			assertEquals(code, request.requestCode);
			// The browser is offered only the bare name of the current file, without its folder.
			assertEquals(new File(editor.getFileProvider().getFileName()).getName(), request.intent.getStringExtra("file_name"));
			File target = new File(folder.getRoot(), "picked" + code);
			// Answering the browse request with a path writes the edited bytes there with no
			// further confirmation.
			shadowOf(editor).receiveResult(request.intent, code, new Intent().putExtra("file_name", target.getPath()));
			idle();
			assertArrayEquals(new byte[] { -1, 2, 3 }, bytes(target));
			shadowOf(editor).clickMenuItem(R.id.menu_save_as);
			idle();
		}
	}

	@Test
	public void dismissingTheProgressCancelsTheSave() throws Exception
	{
		File file = file("s.bin", 1, 2, 3);
		HexActivity editor = edited(file, R.id.menu_save);
		// The save waits for a thread that never comes, while the user backs out.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		ProgressDialogFragment progress = (ProgressDialogFragment) editor.getSupportFragmentManager()
				.findFragmentByTag(ProgressDialogFragment.TAG);
		// Cancelling the progress dialog, as Back would, must stop the pending save: the toast
		// reports it and the file keeps 01 02 03.
		progress.getDialog().cancel();
		idle();
		assertEquals("Save cancelled", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new byte[] { 1, 2, 3 }, bytes(file));
	}

	@Test
	public void cancelledSaveAsLeavesNoFileAndTheTargetAsItWas() throws Exception
	{
		// 200000 zero bytes, so saveAs reports progress before it finishes, and the listener
		// cancels on the first report.
		FileProvider provider = new FileProvider(file("big.bin", new int[200000]));
		provider.setProgressListener(percent -> provider.cancel());
		File fresh = new File(folder.getRoot(), "fresh.bin"), existing = file("old.bin", 1, 2, 3);
		// The same cancelling provider is tried on a path that does not exist and on one that
		// does; each attempt must throw ProviderException.
		for (File target : new File[] { fresh, existing })
		{
			try
			{
				provider.saveAs(target);
				fail();
			}
			catch (ProviderException expected)
			{
			}
		}
		assertFalse(fresh.exists());
		assertArrayEquals(new byte[] { 1, 2, 3 }, bytes(existing));
		// Only big.bin and old.bin remain, so a cancelled save leaves no partial or temporary file
		// behind.
		assertEquals(2, folder.getRoot().list().length);
	}

	@Test
	public void saveIntoAMissingDirectoryFails() throws Exception
	{
		edited(file("s.bin", 1, 2, 3), R.id.menu_save_as);
		// The parent folder missing does not exist, so the save fails and the toast starts with
		// the failure text.
		saveTo(folder.getRoot() + "/missing/copy.bin");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File not saved:\n"));
	}
}
