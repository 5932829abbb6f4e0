/*
 * Tests the editor's byte search. search() opens the dialog, types the hex text, sets wrap-around,
 * confirms and returns the latest toast. A hit moves the table's selection, and the next search
 * starts from there, so repeated calls step through the hits.
 */
package tuba.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import tuba.tools.ui.HexTable;

public class SearchTest extends AppCase
{
	/**
	 * The latest toast may come from an earlier call if this one shows none; the refused-input
	 * test ignores the result for that reason.
	 */
	static String search(HexActivity editor, String bytes, boolean wrapAround)
	{
		shadowOf(editor).clickMenuItem(R.id.menu_search);
		((EditText) dialog().findViewById(R.id.search_bytes)).setText(bytes);
		((CheckBox) dialog().findViewById(R.id.wrap_around)).setChecked(wrapAround);
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void findsFromTheSelectionThenTheNextHitThenWrapsAround() throws Exception
	{
		int[] bytes = new int[4096];
		// Within 4096 zero bytes, CA FE sits at offset 0 and at offset 0x800.
		bytes[0] = bytes[0x800] = 0xCA;
		bytes[1] = bytes[0x801] = 0xFE;
		HexActivity editor = open(file("f.bin", bytes));
		// Case and spaces do not matter. From the start the hit at 0 is found, and repeating the
		// search skips that selected hit and lands on 0x800.
		assertEquals("Found at : (#0)", search(editor, "ca fe", false));
		assertEquals("Found at : (#800)", search(editor, "CAFE", false));
		HexTable table = editor.getSessionController().getTable();
		assertEquals(0x800, table.getSelection());
		// No hit follows 0x800, so without wrap the search fails; with wrap it restarts at the
		// beginning and finds 0.
		assertEquals("Not found", search(editor, "CAFE", false));
		assertEquals("Found at : (#0)", search(editor, "CAFE", true));

		// A tap on the byte at 0x800, in the top row once scrolled there.
		int columns = ReflectionHelpers.getField(table, "columns");
		// The x position is taken from the column of 0x800 (0x800 % columns), and y = 1 is in the
		// top row once the table is scrolled to 0x800.
		float x = (10.5f + 3 * (0x800 % columns)) * 14 * editor.getResources().getDisplayMetrics().scaledDensity * 0.6f;
		table.scrollTo(0x800);
		touch(table, MotionEvent.ACTION_DOWN, x, 1);
		touch(table, MotionEvent.ACTION_UP, x, 1);
		// A tapped byte counts itself: after the tap on 0x800, the same search that gave Not found
		// after the hit at 0x800 now finds it.
		assertEquals("Found at : (#800)", search(editor, "CAFE", false));
	}

	@Test
	public void inputThatIsNotHexBytesIsRefused() throws Exception
	{
		HexActivity editor = open(file("f.bin", 1, 2));
		search(editor, "ABC", false);
		// ABC is three hex digits, not whole bytes, so the dialog stays open with an error on the
		// field instead of searching.
		assertTrue(dialog().isShowing());
		assertNotNull(((EditText) dialog().findViewById(R.id.search_bytes)).getError());
	}
}
