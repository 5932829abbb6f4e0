/*
 * Forwards taps on the forward-byte button to HexTableFragment_.onByteButtonClick, the same
 * handler the back-byte button uses, passing the tapped view along.
 */
package tuba.tools.fragments;

import android.view.View;

class ForwardByteListener implements View.OnClickListener {
    final HexTableFragment_ fragment;

    ForwardByteListener(HexTableFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onByteButtonClick(view);
    }
}
