package tuba.tools.fragments;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a chosen path to the FileSelectionTarget that the message carries.
 */
class ResultHandler extends Handler {
    ResultHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        ((FileSelectionTarget) msg.obj).onFileSelected(msg.arg1, msg.getData().getString("file_name"));
    }
}
