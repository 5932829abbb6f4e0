package tuba.tools.fragments;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import tuba.tools.common.FileItem;
import tuba.tools.common.FileListAdapter;

/**
 * Lists a directory off the UI thread: the parent entry first, then directories, then files, each
 * by name. The result replaces the chooser's listing and becomes its current path.
 */
class DirectoryLoadTask extends AsyncTask<String, Void, ArrayList<FileItem>> {
    final FileChooserFragment fragment;
    private File directory;

    DirectoryLoadTask(FileChooserFragment fragment) {this.fragment = fragment;}

    @Override
    protected ArrayList<FileItem> doInBackground(String... paths) {
        directory = new File(paths[0]);
        ArrayList<FileItem> result = new ArrayList<FileItem>();
        if (directory.getParentFile() != null) {
            result.add(new FileItem(directory.getParentFile(), true));
        }
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File f : files) {
                result.add(new FileItem(f, false));
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<FileItem> result) {
        // The retained chooser may have lost its activity while the listing ran.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.items = result;
        fragment.setListAdapter(new FileListAdapter(fragment.getActivity(), result));
        fragment.currentPath = directory.getAbsolutePath();
        fragment.pathView.setText(" > " + fragment.currentPath);
        fragment.prefs.edit().putString("current_path", fragment.currentPath).commit();
    }
}
