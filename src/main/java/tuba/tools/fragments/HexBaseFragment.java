/*
 * A fragment with a HexTable and a panel for the selected offset, the range a value covers and
 * that value, in the chosen width, format and byte order. Selection changes come in through
 * onOffsetChanged and refresh the panel. Edits go back through writeValue, which records them as
 * provider changes and redraws the table. Format and byte order are static, so every instance
 * shares them. afterViews has to run after the views are bound, because it attaches the listeners
 * to them.
 */
package tuba.tools.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.IOException;
import java.nio.charset.Charset;

import me.relex.circleindicator.CircleIndicator;

import tuba.tools.R;
import tuba.tools.provider.FileProvider;
import tuba.tools.ui.HexTable;
import tuba.tools.ui.HexView;
import tuba.tools.ui.OffsetListener;

/**
 * The hex table with its panel: the selected offset, the range it covers and its value, which can
 * be edited. HexTableFragment_ binds the views.
 */
public class HexBaseFragment extends Fragment implements OffsetListener {
    /**
     * ISO-8859-1 maps each byte 0–255 to one character and back, so a value of n bytes is exactly
     * n characters.
     */
    private static final Charset ASCII = Charset.forName("ISO-8859-1");

    /** 0 big-endian, 1 little-endian. */
    static int byteOrder = 0;
    /** 1 hex, 2 decimal, 3 ascii. */
    static int valueFormat = 1;

    RadioButton shortButton, beButton, hexButton, leButton, decButton, byteButton, asciiButton, intButton;
    RadioGroup capacityModeSelector, editModeSelector, endianModeSelector;
    EditText selectFromText, selectToText, addressText, editText;
    HexView hexView;
    View editBlock, selectionBasement, wrapButton;
    ImageView backByteButton, forwardByteButton;
    HexTable hexTable;
    ViewPager pager;
    CircleIndicator pagerIndicator;

    // Set while the panel shows values, so that the value's watcher writes nothing back.
    private boolean refreshing;

    public HexTable getTable() {
        return hexTable;
    }

    public HexTable getTableView() {
        return hexTable;
    }

    void afterViews() {
        pager.setAdapter(new HexPagerAdapter(this));
        pagerIndicator.setViewPager(pager);
        // The format and the byte order are shared by every table, so a new panel shows them.
        editModeSelector.check(valueFormat == 2 ? R.id.button_dec : valueFormat == 3 ? R.id.button_ascii : R.id.button_hex);
        endianModeSelector.check(byteOrder == 1 ? R.id.button_le : R.id.button_be);
        endianModeSelector.setOnCheckedChangeListener(new EndianListener(this));
        HexModeListener modeListener = new HexModeListener(this);
        editModeSelector.setOnCheckedChangeListener(modeListener);
        capacityModeSelector.setOnCheckedChangeListener(modeListener);
        hexTable.setOnSelectListener(this);
    }

    @Override
    public void onOffsetChanged(long offset) {
        refreshValues();
    }

    /**
     * The int button gives 4 bytes, short gives 2, and any other choice gives 1.
     */
    private int getCapacity() {
        int id = capacityModeSelector.getCheckedRadioButtonId();
        return id == R.id.button_int ? 4 : id == R.id.button_short ? 2 : 1;
    }

    public void refreshValues() {
        FileProvider provider = hexTable.getProvider();
        if (provider == null) {
            return;
        }
        long offset = hexTable.getSelection();
        byte[] bytes = new byte[getCapacity()];
        int count;
        try {
            // Near the end of the file, count can be smaller than the width.
            count = provider.read(offset, bytes);
        } catch (IOException e) {
            return;
        }
        refreshing = true;
        addressText.setText(String.format("%08X", offset));
        selectFromText.setText(String.format("%08X", offset));
        // For example, offset 0x10 with the int width and 4 bytes read shows 00000010 to 00000013.
        // When nothing is read, Math.max still keeps the range at one byte.
        selectToText.setText(String.format("%08X", offset + Math.max(count, 1) - 1));
        // A value cut short by the end of the file shows as empty rather than as a partial number.
        editText.setText(count < bytes.length ? "" : formatValue(bytes));
        refreshing = false;
    }

    private static String formatValue(byte[] bytes) {
        if (valueFormat == 3) {
            return new String(bytes, ASCII);
        }
        long value = 0;
        for (int i = 0; i < bytes.length; i++) {
            // The 0xFF mask stops sign extension. For bytes {0x12, 0x34}, big-endian shifts the
            // first byte by 8 and gives 0x1234, while little-endian gives 0x3412.
            value |= (long) (bytes[i] & 0xFF) << 8 * (byteOrder == 0 ? bytes.length - 1 - i : i);
        }
        // Hex is padded to two digits per byte, so a single byte 0x0A shows as "0A".
        return valueFormat == 2 ? Long.toString(value) : String.format("%0" + 2 * bytes.length + "X", value);
    }

    /**
     * Writes an edited value into the selected bytes. Text that does not parse, or does not fit,
     * changes nothing.
     */
    void writeValue(String text) {
        FileProvider provider = hexTable.getProvider();
        byte[] bytes = new byte[getCapacity()];
        // A value that would run past the end of the file is not written, and neither is text that
        // refreshValues is setting.
        if (refreshing || provider == null || hexTable.getSelection() + bytes.length > provider.length()) {
            return;
        }
        if (valueFormat == 3) {
            // ASCII needs exactly one character per byte of the width.
            if (text.length() != bytes.length) {
                return;
            }
            bytes = text.getBytes(ASCII);
        } else {
            long value;
            try {
                value = Long.parseLong(text.trim(), valueFormat == 2 ? 10 : 16);
            } catch (NumberFormatException e) {
                return;
            }
            // This rejects values that need more bytes than the width. With 2 bytes, 0x1FFFF >> 16
            // is 1 and is refused, while 0xFFFF passes.
            if (value < 0 || value >> 8 * bytes.length != 0) {
                return;
            }
            for (int i = 0; i < bytes.length; i++) {
                // This reverses formatValue, since i counts from the least significant byte. For
                // example, 0x1234 in big-endian gives {0x12, 0x34}.
                bytes[byteOrder == 0 ? bytes.length - 1 - i : i] = (byte) (value >> 8 * i);
            }
        }
        // change also clips the bytes to the file's length.
        provider.change(hexTable.getSelection(), bytes);
        hexTable.refresh();
    }

    void onByteButtonClick(View view) {
        // The back button moves one byte toward the start, and any other view moves one byte
        // forward.
        hexTable.setSelection(hexTable.getSelection() + (view == backByteButton ? -1 : 1));
    }
}
