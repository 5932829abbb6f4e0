/*
 * Background work shown by a ProgressDialogFragment from onPreExecute to onPostExecute. Each
 * progress update sets the dialog's progress.
 */
package tuba.tools.core;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import tuba.tools.fragments.ProgressDialogFragment;

/**
 * A background task shown by a ProgressDialogFragment. Dismissing the dialog cancels the task.
 */
public abstract class ProgressTask extends AsyncTask<Object, Integer, Object> implements DialogInterface.OnDismissListener
{
	protected final FragmentActivity context;
	private final ProgressDialogFragment dialog;

	public ProgressTask(FragmentActivity activity, String title, boolean isProgress)
	{
		context = activity;
		dialog = ProgressDialogFragment.newInstance(title, isProgress);
		dialog.setDismissListener(this);
	}

	@Override
	protected void onPreExecute()
	{
		dialog.show(context.getSupportFragmentManager(), ProgressDialogFragment.TAG);
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		// Only the first published value is shown.
		dialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// Dismissing while state loss is allowed avoids a failure when the task ends after the
		// activity has saved its state. The dismissal then calls onDismiss, whose cancel has no
		// effect on a finished task.
		dialog.dismissAllowingStateLoss();
	}

	@Override
	public void onDismiss(DialogInterface dlg)
	{
		// cancel(true) interrupts the worker thread, which FileProvider's save loops check between
		// steps.
		cancel(true);
	}
}
