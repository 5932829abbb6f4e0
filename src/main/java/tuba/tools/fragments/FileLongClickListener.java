/*
 * Shows a small popup with an entry's label when a file entry is long-pressed. Any popup already
 * open is dismissed first, so at most one exists at a time. The fragment's popupWindow field is
 * the shared handle that PopupTouchListener also clears. The popup is anchored below the pressed
 * row, offset 16 dp to the right and 70 dp up, with both offsets converted to pixels by
 * MarketLauncher.dpToPx.
 */
package tuba.tools.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import tuba.tools.R;
import tuba.tools.common.FileItem;
import tuba.tools.common.MarketLauncher;

class FileLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileChooserFragment fragment;

    FileLongClickListener(FileChooserFragment fragment) {this.fragment = fragment;}

    @Override
    public boolean onItemLongClick(AdapterView p, View v, int pos, long id) {
        if(fragment.popupWindow != null){ fragment.popupWindow.dismiss(); fragment.popupWindow = null;}
        View layout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popup, null);
        final FileItem f = (FileItem) fragment.getListAdapter().getItem(pos);
        ((TextView)layout.findViewById(R.id.popupText)).setText(f.getLabel());
        fragment.popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        fragment.popupWindow.setOutsideTouchable(true);
        fragment.popupWindow.setTouchable(true);
        // A background drawable is set so that the popup reacts to outside touches.
        fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        fragment.popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        fragment.popupWindow.showAsDropDown(v,(int) MarketLauncher.dpToPx(16.0F,fragment.getActivity()),(int)MarketLauncher.dpToPx(-70.0F,fragment.getActivity()));

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
