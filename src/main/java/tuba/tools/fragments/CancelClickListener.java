/*
 * A dialog button listener that only dismisses the dialog it belongs to.
 */
package tuba.tools.fragments;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FileChooserFragment fragment;

    CancelClickListener(FileChooserFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
