/*
 * Maps the endian radio group onto the static HexBaseFragment.byteOrder, which every instance
 * shares: 0 for big endian and 1 for little endian. The fragment then redraws its values.
 */
package tuba.tools.fragments;

import android.widget.RadioGroup;

import tuba.tools.R;

class EndianListener implements RadioGroup.OnCheckedChangeListener {
    final HexBaseFragment fragment;

    EndianListener(HexBaseFragment fragment) {this.fragment = fragment;}

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId==R.id.button_be) {
            HexBaseFragment.byteOrder = 0;
        }
        else if (checkedId==R.id.button_le) {
            HexBaseFragment.byteOrder = 1;
        }
        // Also runs for any other checked id, in which case byteOrder is left unchanged.
        fragment.refreshValues();
    }
}
