/*
 * Starts the Splash screen and checks both outcomes of its setup. On success, the shell terminal
 * is up, an executable busybox sits in the files directory and the editor is started. On failure,
 * a dialog names busybox, OK closes the splash and nothing else starts.
 */
package tuba.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tuba.tools.shell.RootHelper;

public class LaunchTest extends AppCase
{
	@Test
	public void setupStartsTheShellAndOpensTheEditor()
	{
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle();
		assertEquals(HexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The root helper must report a terminal, and the busybox copy in the files directory must
		// be executable.
		assertTrue(RootHelper.getInstance().isHasTerminal());
		assertTrue(new File(splash.getFilesDir(), "busybox").canExecute());
	}

	@Test
	public void failedSetupShowsWhyAndOkCloses() throws Exception
	{
		// Busybox cannot be installed where the files dir is a plain file.
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		// Delete succeeds here only while the files directory is empty. The test needs it to
		// succeed so that a plain file can take the directory's place.
		assertTrue(files.delete() && files.createNewFile());
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle();
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("busybox"));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(splash.isFinishing());
		// A failed setup must not go on to start the editor.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
