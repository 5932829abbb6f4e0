/*
 * Passes each keystroke of the chooser's search field to the adapter's filter. That filter matches
 * the FileItem labels, "..", or a file's name.
 */
package tuba.tools.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import tuba.tools.common.FileListAdapter;

/**
 * Filters the chooser's listing by the typed text.
 */
class SearchTextWatcher implements TextWatcher {
    final FileChooserFragment fragment;

    SearchTextWatcher(FileChooserFragment fragment) {this.fragment = fragment;}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter stays null until the first directory listing arrives, so text typed before
        // then filters nothing.
        if (fragment.getListAdapter() != null) {
            ((FileListAdapter) fragment.getListAdapter()).getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
