package tuba.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppCase
{
	static String search(HexActivity editor, String bytes, boolean wrapAround)
	{
		shadowOf(editor).clickMenuItem(R.id.menu_search);
		((EditText) dialog().findViewById(R.id.search_bytes)).setText(bytes);
		((CheckBox) dialog().findViewById(R.id.wrap_around)).setChecked(wrapAround);
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void findsTheNextHitThenWrapsAround() throws Exception
	{
		int[] bytes = new int[32];
		bytes[4] = bytes[20] = 0xAB;
		bytes[5] = bytes[21] = 0xCD;
		HexActivity editor = open(file("f.bin", bytes));
		assertEquals("Found at : (#4)", search(editor, "ab cd", false));
		assertEquals(4, editor.getSessionController().getTable().getSelection());
		assertEquals("Found at : (#14)", search(editor, "ABCD", false));
		assertEquals("Not found", search(editor, "ABCD", false));
		assertEquals("Found at : (#4)", search(editor, "ABCD", true));
	}

	@Test
	public void inputThatIsNotHexBytesIsRefused() throws Exception
	{
		HexActivity editor = open(file("f.bin", 1, 2));
		search(editor, "ABC", false);
		assertTrue(dialog().isShowing());
		assertNotNull(((EditText) dialog().findViewById(R.id.search_bytes)).getError());
	}
}
