package tuba.tools.fragments;

/**
 * A fragment that takes the chooser's result when it is the chooser's target fragment.
 */
public interface FileSelectionTarget {
    void onFileSelected(int requestCode, String path);
}
