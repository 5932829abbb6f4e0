/*
 * Handles the OK button of the file chooser's create dialog by reading the checked radio button
 * and the name field from the dialog layout. A file name is joined to the fragment's current path
 * and returned as the chooser's result without creating anything on disk. A directory name is
 * created through RootHelper, and the current directory is then reloaded. An IOException from the
 * helper is shown as a long toast.
 */
package tuba.tools.fragments;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import tuba.tools.R;
import tuba.tools.shell.RootHelper;

class CreateDialogListener implements DialogInterface.OnClickListener {
    final FileChooserFragment fragment;
    final View dialogLayout;

    CreateDialogListener(FileChooserFragment fragment, View dialogLayout) {
        this.fragment = fragment;
        this.dialogLayout = dialogLayout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RadioGroup group = (RadioGroup) dialogLayout.findViewById(R.id.create_group);
        try {
            RootHelper sh = RootHelper.getInstance();

            // When no radio button is checked, getCheckedRadioButtonId returns -1, neither case
            // runs, and the dialog closes with no effect.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.file_radio:
                    String name = ((TextView) dialogLayout.findViewById(R.id.file_name)).getText().toString();
                    // An empty name is ignored without feedback. For example, currentPath
                    // "/sdcard" and name "a.bin" give "/sdcard/a.bin".
                    if (!TextUtils.isEmpty(name) ){
                        name = fragment.currentPath + "/" + name;
                        fragment.returnResult(name);

                    }
                    break;
                case R.id.dir_radio:
                    String name2 = ((TextView) dialogLayout.findViewById(R.id.file_name)).getText().toString();
                    if (!TextUtils.isEmpty(name2)) {
                        sh.createNewDirectory(fragment.getActivity(), fragment.currentPath + "/" + name2);
                        // The list is reloaded so the new directory shows up in it.
                        fragment.loadDirectory(fragment.currentPath);
                    }
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
