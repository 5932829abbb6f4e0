/*
 * Dismisses the file chooser's long-press popup on any touch and clears the fragment's reference
 * to it. Returning true consumes the event.
 */
package tuba.tools.fragments;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final FileLongClickListener parent;

    PopupTouchListener(FileLongClickListener parent) {this.parent = parent;}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(parent.fragment.popupWindow != null){
            parent.fragment.popupWindow.dismiss();
            parent.fragment.popupWindow = null;
        }
        return true;
    }
}
