/*
 * Drives the diff screen through its two file picks, then checks the changed ranges, which file
 * each table shows, the mark colours and the linked scrolling. A second test covers the pick being
 * cancelled and the second file not existing. In both of these cases the screen finishes.
 */
package tuba.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import tuba.tools.provider.DiffBuilder;
import tuba.tools.ui.HexTable;

public class DiffTest extends AppCase
{
	/**
	 * Answers the next pending request for a result, after checking its title extra. It always
	 * answers with RESULT_OK, and the data carries the path under "file_name" or is null when no
	 * file is given; idle then runs the screen's handling of the result.
	 */
	static void pick(HexDiffActivity diff, String title, File file)
	{
		ShadowActivity.IntentForResult request = shadowOf(diff).getNextStartedActivityForResult();
		assertEquals(title, request.intent.getStringExtra("title"));
		shadowOf(diff).receiveResult(request.intent, Activity.RESULT_OK,
				file == null ? null : new Intent().putExtra("file_name", file.getPath()));
		idle();
	}

	@Test
	public void diffsTwoPickedFilesAndScrollsThemTogether() throws Exception
	{
		// Both files are zeros. The second file has byte 1 set to 9 and two more bytes at the end,
		// so two ranges are expected: one for the changed byte 1 and one for the appended bytes
		// 1024 and 1025.
		int[] original = new int[1024], modified = new int[1026];
		modified[1] = 9;
		File a = file("a.bin", original), b = file("b.bin", modified);
		HexDiffActivity diff = Robolectric.buildActivity(HexDiffActivity.class).setup().get();
		pick(diff, "Select first file", a);
		pick(diff, "Select second file", b);

		ArrayList<long[]> ranges = new DiffBuilder(a.getPath(), b.getPath()).build();
		assertEquals(2, ranges.size());
		assertArrayEquals(new long[] { 1, 2 }, ranges.get(0));
		assertArrayEquals(new long[] { 1024, 1026 }, ranges.get(1));

		HexTable left = diff.originalTable.getTableView(), right = diff.modifiedTable.getTableView();
		// Each table must have fitted its columns to its own width, so no drawn row runs past the
		// edge.
		assertTrue(rowsEnd(left) <= left.getWidth() && rowsEnd(right) <= right.getWidth());
		assertEquals(a.getPath(), left.getProvider().getFileName());
		assertEquals(b.getPath(), right.getProvider().getFileName());
		// The unchanged byte 0 has no mark and the appended byte 1025 has one. The changed byte 1
		// gets a different mark in each file.
		assertEquals(0, right.getProvider().getMarkColor(0));
		assertNotEquals(0, right.getProvider().getMarkColor(1025));
		assertNotEquals(left.getProvider().getMarkColor(1), right.getProvider().getMarkColor(1));

		// Dragging the left table up by 400 px scrolls it. The right table must follow to the same
		// top row, and a nonzero top row proves that it moved.
		touch(left, MotionEvent.ACTION_DOWN, 100, 500);
		touch(left, MotionEvent.ACTION_MOVE, 100, 100);
		assertNotEquals(0L, (long) ReflectionHelpers.getField(right, "topRow"));
		assertEquals((long) ReflectionHelpers.getField(left, "topRow"), (long) ReflectionHelpers.getField(right, "topRow"));
	}

	@Test
	public void cancelledPickOrUnbuildableDiffCloses() throws Exception
	{
		HexDiffActivity diff = Robolectric.buildActivity(HexDiffActivity.class).setup().get();
		// A null result stands for a cancelled pick of the first file, which alone must close the
		// screen.
		pick(diff, "Select first file", null);
		assertTrue(diff.isFinishing());

		diff = Robolectric.buildActivity(HexDiffActivity.class).setup().get();
		pick(diff, "Select first file", file("a.bin", 1));
		// The second path names a file that was never written, so the diff cannot be built. A
		// toast explains this before the screen finishes.
		pick(diff, "Select second file", new File(folder.getRoot(), "missing.bin"));
		assertEquals("Cannot build the diff", ShadowToast.getTextOfLatestToast());
		assertTrue(diff.isFinishing());
	}
}
