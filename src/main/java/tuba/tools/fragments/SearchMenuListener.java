/*
 * Ties the file chooser's search action view to list filtering. Expanding attaches the fragment's
 * searchWatcher to the action view's EditText, focuses it and forces the keyboard open. Collapsing
 * detaches the watcher, clears the text, resets the adapter filter to an empty string and hides
 * the keyboard. Both methods return true so the item actually expands or collapses.
 */
package tuba.tools.fragments;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import tuba.tools.common.FileListAdapter;

class SearchMenuListener implements MenuItemCompat.OnActionExpandListener {
    final FileChooserFragment fragment;

    SearchMenuListener(FileChooserFragment fragment) {this.fragment = fragment;}

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        EditText textView = (EditText) MenuItemCompat.getActionView(item);
        textView.addTextChangedListener(fragment.searchWatcher);
        textView.requestFocus();
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        EditText textView = (EditText) MenuItemCompat.getActionView(item);
        textView.removeTextChangedListener(fragment.searchWatcher);
        // The text is cleared after the watcher is removed, so the explicit empty filter below
        // performs the reset.
        textView.setText(null);
        // There is no adapter before the first directory load.
        if(fragment.getListAdapter()!=null){
            ((FileListAdapter)fragment.getListAdapter()).getFilter().filter("");
        }
        textView.clearFocus();
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);
        return true;
    }
}
