/*
 * Maps the value-format radio group onto the static HexBaseFragment.valueFormat, which every
 * instance shares: 1 for hex, 2 for decimal and 3 for ASCII. The fragment then refreshes its
 * displayed values.
 */
package tuba.tools.fragments;

import android.widget.RadioGroup;

import tuba.tools.R;

class HexModeListener implements RadioGroup.OnCheckedChangeListener {
    final HexBaseFragment fragment;

    HexModeListener(HexBaseFragment fragment) {this.fragment = fragment;}

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId==R.id.button_hex) {
            HexBaseFragment.valueFormat = 1;
        }
        else if (checkedId==R.id.button_dec) {
            HexBaseFragment.valueFormat = 2;
        }
        else if (checkedId==R.id.button_ascii) {
            HexBaseFragment.valueFormat = 3;
        }
        fragment.refreshValues();
    }
}
