/*
 * A list-based file browser that loads directories with DirectoryLoadTask and returns the chosen
 * path either to a target fragment or as the activity result. On first creation it reads the start
 * directory from the current_path preference, starts the RootHelper terminal if none is running,
 * and loads that directory. List clicks, navigateUp and the create dialog trigger later loads.
 * Helper listeners in this package read and write its package-private fields, such as currentPath,
 * items, popupWindow and searchWatcher. The instance is retained, so its adapter and paths survive
 * activity recreation.
 */
package tuba.tools.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.MenuItemCompat;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import tuba.tools.R;
import tuba.tools.common.FileItem;
import tuba.tools.common.FileListAdapter;
import tuba.tools.shell.RootHelper;

public class FileChooserFragment extends ListFragment {
    public static final String TAG = FileChooserFragment.class.getSimpleName(); //$NON-NLS-1$

    /**
     * Broadcast from onViewCreated so that receivers learn the chooser's view now exists.
     */
    public static final String VIEW_CREATED_ACTION = FileChooserFragment.TAG + ".onViewCreated";

    /**
     * The most recently started load, checked so that two loads never run at once.
     */
    private DirectoryLoadTask loadTask;

    /**
     * The popup shown on a long press. FileLongClickListener and PopupTouchListener dismiss it and
     * set this field to null.
     */
    PopupWindow popupWindow;

    /**
     * Raw FileItem entries of the loaded directory. navigateUp scans them for the parent entry.
     */
    ArrayList items = null;
    TextView pathView;
    /**
     * The directory currently shown. It stays "/" until onActivityCreated reads the preference.
     */
    String currentPath = "/";
    /**
     * This instance's start directory, which navigateUp treats as the top.
     */
    private String loadedPath;

    SharedPreferences prefs;


    private Menu optionsMenu;

    /**
     * A static handler shared by all instances. returnResult posts target results to it as
     * messages instead of calling the target directly.
     */
    private static final Handler resultHandler = new ResultHandler();

    /**
     * Attached to the search field only while the search action view is expanded.
     */
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.file_choiser, container, false);
        // The ListFragment's standard list view is nested inside the container of the file_choiser
        // layout.
        View v2 = super.onCreateView(inflater, container, savedInstanceState);

        if (v != null) {
            ViewGroup c = (ViewGroup) v.findViewById(R.id.container);
            c.addView(v2);
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = new Intent();
        intent.setAction(VIEW_CREATED_ACTION);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        currentPath = prefs.getString("current_path", "/");

        try {
            // A failure to start the terminal is only logged, and the directory load still goes
            // ahead.
            if (!RootHelper.getInstance().isHasTerminal()) {
                // The root_access preference decides whether a root shell is requested.
                RootHelper.getInstance().startTerminal(getActivity(), prefs.getBoolean("root_access", false));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        getListView().setOnItemLongClickListener(new FileLongClickListener(this));
        setEmptyText(getString(R.string.no_data));
        View view = getView();
        pathView = (TextView) view.findViewById(R.id.path);
        pathView.setText(" > " + currentPath);
        // A retained instance keeps its adapter, so the start directory is recorded and loaded
        // only on first creation. navigateUp treats it as the top and stops there.
        if (getListAdapter() == null) {
            loadedPath = currentPath;
            loadDirectory(currentPath);
        }
    }

    final void loadDirectory(String path) {
        // A request made while a load is running is dropped, not queued. For example, tapping two
        // folders quickly loads only the first.
        if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            loadTask = new DirectoryLoadTask(this);
            loadTask.execute(path);
        }
    }

    public boolean navigateUp() {
        FileListAdapter adapter = (FileListAdapter) getListAdapter();
        // Returns false at the start directory or before anything has loaded, meaning nothing was
        // done.
        if (adapter == null || currentPath.equals(loadedPath)) {
            return false;
        }
        // Loads the entry flagged isParent. If no such entry exists, nothing loads but true is
        // still returned.
        for (FileItem item : (ArrayList<FileItem>) items) {
            if (item.isParent()) {
                loadDirectory(item.getFile().getAbsolutePath());
                break;
            }
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.selectfilemenu, menu);
        // SearchMenuListener handles expanding and collapsing the search item, attaching and
        // detaching searchWatcher.
        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.search_file_item), new SearchMenuListener(this));

        // Kept so that onPause and item clicks can collapse the search view.
        optionsMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_item) {
            // The create dialog is offered only after a directory has loaded.
            if (getListAdapter() != null) {
                showCreateDialog();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        if (optionsMenu != null) {
            // Collapsing runs SearchMenuListener's collapse handler, which clears the filter.
            MenuItemCompat.collapseActionView(optionsMenu.findItem(R.id.search_file_item));
        }
        super.onPause();
    }


    @Override
    public void onListItemClick(ListView parent, View view, int position, long id) {
        // position indexes the adapter, which may be filtered, so the item is read from the
        // adapter and not from items.
        File f = ((FileItem) getListAdapter().getItem(position)).getFile();
        if (optionsMenu != null) {
            // Collapsing the search before navigating also resets the filter.
            MenuItemCompat.collapseActionView(optionsMenu.findItem(R.id.search_file_item));
        }
        if (f.isDirectory())
            loadDirectory(f.getAbsolutePath());
        else {
            returnResult(f.getAbsolutePath());
        }
    }


    final void returnResult(String result) {

        // There are two delivery paths. A target implementing FileSelectionTarget receives the
        // path through the handler, with its request code in arg1, and this fragment is popped.
        // Otherwise the path goes into an intent set as the activity result, and the activity
        // finishes.
        Fragment fragment = getTargetFragment();
        if (fragment != null && (fragment instanceof FileSelectionTarget)) {
            Message msg = resultHandler.obtainMessage();
            msg.obj = fragment;
            msg.arg1 = getTargetRequestCode();
            Bundle bundle = new Bundle();
            bundle.putString("file_name", result);
            msg.setData(bundle);
            resultHandler.sendMessage(msg);
            getFragmentManager().popBackStack();
        } else {
            Intent i = new Intent();
            i.putExtra("file_name", result);
            if (getActivity().getIntent().getExtras() != null) {
                // req_id becomes the result code, and getInt returns 0 when the key is absent.
                // Without launch extras no result is set, but the activity still finishes.
                int reqId = getActivity().getIntent().getExtras().getInt("req_id");
                getActivity().setResult(reqId, i);
            }
            getActivity().finish();
        }
    }


    private void showCreateDialog() {

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View v = mInflater.inflate(R.layout.create_new_file, null);
        // Prefills the name field from the file_name argument, so the fragment must have been
        // given arguments.
        String title = getArguments().getString("file_name");
        EditText text = (EditText) v.findViewById(R.id.file_name);
        text.setText(title);

        new AlertDialog.Builder(getActivity()).setView(v).setTitle(R.string.create)
                .setPositiveButton(android.R.string.ok, new CreateDialogListener(this,v))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this)).create().show();
    }

}
