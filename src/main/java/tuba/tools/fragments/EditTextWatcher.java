/*
 * Connects an edit field's text to HexBaseFragment, so that each change is tried as a new value
 * for the selected bytes.
 */
package tuba.tools.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Writes the edited value back into the selected bytes.
 */
class EditTextWatcher implements TextWatcher {
    final HexBaseFragment fragment;
    final TextView view;

    EditTextWatcher(HexBaseFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs for every change, including text that refreshValues sets. writeValue skips
        // that text through its refreshing flag and ignores text that does not yet parse, so
        // partial typing writes nothing.
        fragment.writeValue(s.toString());
    }
}
