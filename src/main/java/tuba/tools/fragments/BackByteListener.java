/*
 * Forwards taps on the back-byte button to HexTableFragment_.onByteButtonClick, passing the tapped
 * view along unchanged.
 */
package tuba.tools.fragments;

import android.view.View;

class BackByteListener implements View.OnClickListener {
    final HexTableFragment_ fragment;

    BackByteListener(HexTableFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onByteButtonClick(view);
    }
}
