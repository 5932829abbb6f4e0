/*
 * A retained DialogFragment that shows a ProgressDialog with either a horizontal bar or a spinner,
 * chosen by the is_progress argument that newInstance stores along with the title. Callers move
 * the bar through setProgress, which is ignored while no dialog exists. A single dismiss listener
 * can be registered, and it runs after the fragment's own dismiss handling.
 */
package tuba.tools.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import tuba.tools.R;

public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = ProgressDialogFragment.class.getSimpleName();
    private boolean isProgress;

    /**
     * The arguments are the only input, and onCreateDialog reads them each time it builds a
     * dialog.
     */
    public static ProgressDialogFragment newInstance(String title, boolean isProgress) {

        Bundle args = new Bundle();
        args.putString("title",title);
        args.putBoolean("is_progress", isProgress);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so that the same instance, together with its dismissListener, survives
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog result = new ProgressDialog(getActivity());
        String title = getArguments().getString("title");
        // Falls back to the field's current value, which is false on the first build.
        isProgress = getArguments().getBoolean("is_progress", isProgress);
        // A null title falls back to the generic processing string.
        if (title != null) {
            result.setMessage(title);
        } else {
            result.setMessage(getString(R.string.processing));
        }
        if (isProgress) {
            result.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Values passed to setProgress use this 0 to 100 scale, e.g. 50 shows half.
            result.setMax(100);
        } else {
            result.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        // Being cancelable lets the user dismiss the dialog, and that dismissal reaches onDismiss
        // and the registered listener.
        result.setCancelable(true);

        return result;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, the dialog's dismiss listener is cleared before teardown. This
        // stops the destruction of the view from running onDismiss, which would remove the
        // fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    public ProgressDialog getProgressDialog() {
        // Null before onCreateDialog has run or after the dialog is gone.
        return (ProgressDialog) getDialog();
    }

    public void setProgress(int progress) {
        if (getProgressDialog() != null) {
            getProgressDialog().setProgress(progress);
        }
    }

    /**
     * Holds a single listener, and each call to the setter replaces the previous one.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
