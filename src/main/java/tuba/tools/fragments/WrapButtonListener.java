/*
 * A click listener that toggles the fragment's edit block between shown and gone.
 */
package tuba.tools.fragments;

import android.view.View;

/**
 * Folds and unfolds the edit block.
 */
class WrapButtonListener implements View.OnClickListener {
    final HexBaseFragment fragment;

    WrapButtonListener(HexBaseFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        View block = fragment.editBlock;
        // GONE, unlike INVISIBLE, lets the folded block give up its space.
        block.setVisibility(block.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
