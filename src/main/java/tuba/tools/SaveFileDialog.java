/*
 * Dialog fragment that asks for a file path. It shows an editable path prefilled from the
 * "SelectFileDialog.file_name" argument, plus a browse button and OK and cancel buttons, and
 * passes each button to a listener the caller sets. The button classes read the listener fields
 * directly, and getFilePath reads the current text back from the live dialog.
 */
package tuba.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class SaveFileDialog extends DialogFragment {

	// *** **** ***** Instance *********** **** *** //	
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener browseListener;
	
	// *** **** ***** Configuration *********** **** *** //
	String filePath;
	
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		if (getArguments() != null) {
			filePath = getArguments().getString("SelectFileDialog.file_name");
		}
		
		// Retaining the instance keeps filePath and the listener fields across activity
		// recreation; listeners cannot be stored in the arguments bundle.
		setRetainInstance(true);
	}
	
	// *** **** ***** Dialog Selections *********** **** *** //
	@Override
	public Dialog onCreateDialog(Bundle state) {
		
		View v = LayoutInflater.from(getActivity())
				.inflate(R.layout.save_file_dilaog, null);
		
		v.findViewById(R.id.browse_button)
		.setOnClickListener(new BrowseClickListener(this));
		
		EditText editPath = (EditText) v.findViewById(R.id.file_path);
		// The argument path is shown each time the dialog is built; a null filePath leaves the
		// field empty.
		editPath.setText(filePath);
		
		HexApp.sendScreen("SelectFileDialog");
		
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.select_file)
				.setView(v)
				.setPositiveButton(android.R.string.ok, 
						new OkClickListener(this))
				.setNegativeButton(android.R.string.cancel, 
						new CancelClickListener(this))
				.create();	
	}
	
	public void setPositiveListener(DialogInterface.OnClickListener l) {
		positiveListener = l;
	}
	
	public void setBrowseListener(DialogInterface.OnClickListener l) {
		browseListener = l;
	}
	
	public String getFilePath() {
		// Returns null before the dialog is created or after it is gone, so callers must read the
		// path while the dialog exists.
		if (getDialog() != null) {
			EditText editPath = (EditText) getDialog()
					.findViewById(R.id.file_path);
			return editPath.getText().toString();
		}
		
		return null;
	}
	
}
