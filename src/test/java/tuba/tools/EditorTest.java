/*
 * Opens files in the editor and checks its behaviour through the views. The cases are how the
 * toolbar picks a file, and how the hex table fits its width, selects, scrolls and zooms. They
 * also cover how the value panel shows and parses numbers in each format and byte order, and what
 * survives a recreation of the activity. Edits are read back through the file provider and, in one
 * case, compared with the bytes still on disk.
 */
package tuba.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import tuba.tools.ui.HexTable;

public class EditorTest extends AppCase
{
	static String text(HexActivity editor, int id)
	{
		return ((TextView) editor.findViewById(id)).getText().toString();
	}

	static void press(HexActivity editor, int id)
	{
		editor.findViewById(id).performClick();
	}

	/**
	 * Reads through the provider, so the result includes typed changes that have not reached the
	 * file.
	 */
	static byte[] bytes(HexActivity editor, int count) throws Exception
	{
		byte[] result = new byte[count];
		editor.getFileProvider().read(0, result);
		return result;
	}

	@Test
	public void toolbarPicksAFileWhichIsCreatedWhenMissing()
	{
		// The toolbar asks for a file with request code 1. The reply, with result code 1, names a
		// file that does not exist yet, and the editor must create it, show its name as the title
		// and open it.
		HexActivity editor = startEditor().get();
		editor.getToolbar().performClick();
		ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		assertEquals(HexFileBrowseActivity.class.getName(), request.intent.getComponent().getClassName());
		File file = new File(folder.getRoot(), "new.bin");
		shadowOf(editor).receiveResult(request.intent, 1, new Intent().putExtra("file_name", file.getPath()));
		assertTrue(file.exists());
		assertEquals("new.bin", editor.getSupportActionBar().getTitle());
		assertEquals(file.getPath(), editor.getFileProvider().getFileName());
	}

	@Test
	public void tableFitsItsRowsSelectsScrollsAndZooms() throws Exception
	{
		HexActivity editor = open(file("t.bin", new int[4096]));
		HexTable table = editor.getSessionController().getTable();
		// size and column repeat HexTable's text size and character width, so that the touches
		// below can hit chosen cells.
		float size = 14 * editor.getResources().getDisplayMetrics().scaledDensity, column = size * 0.6f;
		// The most columns whose rows fit: six on the default screen, a byte taking four characters.
		assertTrue(rowsEnd(table) <= table.getWidth() && rowsEnd(table) + 4 * column > table.getWidth());
		// The third byte of the second row.
		touch(table, MotionEvent.ACTION_DOWN, 16.5f * column, 2 * size);
		touch(table, MotionEvent.ACTION_UP, 16.5f * column, 2 * size);
		// With 6 columns, x lands in column (16.5 − 10) / 3 = 2.17, truncated to 2, and y in row 2
		// / 1.4 = 1.43, truncated to 1. The offset is therefore 1 × 6 + 2 = 8.
		assertEquals(8, table.getSelection());
		// The address field shows the selected offset as eight hex digits.
		assertEquals("00000008", text(editor, R.id.address_text_view));

		long[] scrolled = { 0 };
		table.setOnScrollListener(offset -> scrolled[0] = offset);
		touch(table, MotionEvent.ACTION_DOWN, 100, 500);
		touch(table, MotionEvent.ACTION_MOVE, 100, 300);
		touch(table, MotionEvent.ACTION_UP, 100, 300);
		// The 200 px upward drag scrolls by whole rows only, and the listener reports the new top
		// row times the 6 columns.
		assertEquals(6 * (int) (200 / (size * 1.4f)), scrolled[0]);

		int[] columns = { 0 };
		table.setOnZoomListener(count -> columns[0] = count);
		touch(table, MotionEvent.ACTION_DOWN, 100, 100);
		touch(table, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 100, 400);
		touch(table, MotionEvent.ACTION_MOVE, 100, 100, 100, 700);
		touch(table, MotionEvent.ACTION_MOVE, 100, 100, 100, 1300);
		// The second finger moves from 700 to 1300 px, which doubles the span between the fingers
		// from 600 to 1200 px. That zoom of 2 turns 6 columns into round(6 / 2) = 3.
		assertEquals(3, columns[0]);
	}

	@Test
	public void panelShowsTheValueInEachFormatAndOrder() throws Exception
	{
		// The bytes are 12 34 56 78 41 42. Big-endian hex shows the first byte alone, and Int
		// widens the selection to offsets 0 through 3.
		HexActivity editor = open(file("v.bin", 0x12, 0x34, 0x56, 0x78, 0x41, 0x42));
		press(editor, R.id.button_hex);
		press(editor, R.id.button_be);
		assertEquals("12", text(editor, R.id.edit_edit));
		press(editor, R.id.button_int);
		assertEquals("12345678", text(editor, R.id.edit_edit));
		assertEquals("00000003", text(editor, R.id.select_to));
		press(editor, R.id.button_le);
		assertEquals("78563412", text(editor, R.id.edit_edit));
		press(editor, R.id.button_dec);
		// Little-endian reads 0x78563412, which is 2018915346 in decimal. Big-endian reads
		// 0x12345678, which is 305419896.
		assertEquals("2018915346", text(editor, R.id.edit_edit));
		press(editor, R.id.button_be);
		assertEquals("305419896", text(editor, R.id.edit_edit));

		for (int i = 0; i < 5; i++)
			press(editor, R.id.forwardByteButton);
		// Five steps forward and one back leave the selection at offset 4. As Short in ASCII,
		// offsets 4 and 5 give the 0x41 0x42 pair, "AB".
		press(editor, R.id.backByteButton);
		press(editor, R.id.button_short);
		press(editor, R.id.button_ascii);
		assertEquals("00000004", text(editor, R.id.select_from));
		assertEquals("AB", text(editor, R.id.edit_edit));

		ViewPager pager = (ViewPager) editor.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());
		// The indicator has one child for each of the pager's two pages. The wrap button hides the
		// edit block, and a second press shows it again.
		assertEquals(2, ((ViewGroup) editor.findViewById(R.id.pager_indicator)).getChildCount());
		press(editor, R.id.wrap_button);
		assertEquals(View.GONE, editor.findViewById(R.id.edit_block).getVisibility());
		press(editor, R.id.wrap_button);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.edit_block).getVisibility());
	}

	@Test
	public void typedValueChangesTheBytesAndBadTextNothing() throws Exception
	{
		File file = file("e.bin", 1, 2, 3);
		HexActivity editor = open(file);
		press(editor, R.id.button_hex);
		press(editor, R.id.button_short);
		TextView value = (TextView) editor.findViewById(R.id.edit_edit);
		value.setText("zz");
		// Text that is not hex, and five digits that are too many for a Short, must leave the
		// bytes as they are. "ff0a" then writes FF 0A over the first two bytes.
		value.setText("12345");
		assertArrayEquals(new byte[] { 1, 2, 3 }, bytes(editor, 3));
		value.setText("ff0a");
		assertArrayEquals(new byte[] { -1, 10, 3 }, bytes(editor, 3));
		// An Int at the last byte does not fit.
		press(editor, R.id.button_int);
		// Two steps forward put the selection at offset 2, where an Int would need bytes past the
		// end of the 3-byte file.
		press(editor, R.id.forwardByteButton);
		press(editor, R.id.forwardByteButton);
		value.setText("CAFEBABE");
		assertArrayEquals(new byte[] { -1, 10, 3 }, bytes(editor, 3));
		// The file on disk still holds 1, 2, 3, so the changes checked above live only in the
		// provider.
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void hintOrOpenFileAndChangesSurviveRecreation() throws Exception
	{
		File file = file("r.bin", 1, 2);
		ActivityController<HexActivity> controller = startEditor();
		// A recreation before any file is open keeps the hint title. After a file is opened and
		// byte 1 is changed to 7, a second recreation must keep both the file's title and the
		// unsaved change.
		controller.recreate();
		idle();
		assertEquals("Tap here to open a file", controller.get().getSupportActionBar().getTitle());
		controller.get().openFile(file.getPath());
		controller.get().getFileProvider().change(1, new byte[] { 7 });
		controller.recreate();
		idle();
		assertEquals("r.bin", controller.get().getSupportActionBar().getTitle());
		assertArrayEquals(new byte[] { 1, 7 }, bytes(controller.get(), 2));
	}
}
