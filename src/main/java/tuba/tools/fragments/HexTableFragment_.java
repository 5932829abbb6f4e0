/*
 * A concrete HexBaseFragment that supplies its own layout and fills the base class's view fields
 * once the view exists. onCreate makes this fragment's notifier current while registering itself
 * as the listener, then restores the previous notifier. onViewCreated fires that notifier, which
 * calls onViewChanged to look up each widget by id, attach the byte-step, wrap and edit-text
 * listeners, and finally call afterViews. findViewById searches the root view held between
 * onCreateView and onDestroyView, and builder() returns a HexTableFragmentBuilder for creating
 * instances with arguments.
 */
package tuba.tools.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.relex.circleindicator.CircleIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tuba.tools.R;
import tuba.tools.ui.HexTable;
import tuba.tools.ui.HexView;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 *
 */
public final class HexTableFragment_
    extends HexBaseFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The root of the current view hierarchy. It is null before onCreateView and after
     * onDestroyView.
     */
    private View rootView_;

    /**
     * A per-instance notifier that holds this fragment as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectViews registers with whichever notifier is current, so this fragment's notifier is
        // swapped in first. The previous notifier is restored afterwards for any code that
        // registers later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, lookups return null instead of
        // throwing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view from the base class if it provides one, and otherwise inflates
        // hex_table_fragment.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.hex_table_fragment, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById stops reaching the destroyed hierarchy.
        rootView_ = null;
        super.onDestroyView();
    }

    private void injectViews(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the HasViews, so every lookup goes through
        // the findViewById above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HexTableFragmentBuilder builder() {
        return new HexTableFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. The fields are assigned
        // regardless, and only the three buttons below are null-checked before listeners are
        // attached.
        shortButton = (RadioButton) hasViews.findViewById(R.id.button_short);
        capacityModeSelector = (RadioGroup) hasViews.findViewById(R.id.capacity_mode_selector);
        selectFromText = (EditText) hasViews.findViewById(R.id.select_from);
        hexView = (HexView) hasViews.findViewById(R.id.hex_view);
        editBlock = hasViews.findViewById(R.id.edit_block);
        editModeSelector = (RadioGroup) hasViews.findViewById(R.id.edit_mode_selector);
        selectionBasement = hasViews.findViewById(R.id.selection_basement);
        backByteButton = (ImageView) hasViews.findViewById(R.id.backByteButton);
        beButton = (RadioButton) hasViews.findViewById(R.id.button_be);
        forwardByteButton = (ImageView) hasViews.findViewById(R.id.forwardByteButton);
        selectToText = (EditText) hasViews.findViewById(R.id.select_to);
        wrapButton = hasViews.findViewById(R.id.wrap_button);
        endianModeSelector = (RadioGroup) hasViews.findViewById(R.id.endian_mode_selector);
        hexButton = (RadioButton) hasViews.findViewById(R.id.button_hex);
        leButton = (RadioButton) hasViews.findViewById(R.id.button_le);
        addressText = (EditText) hasViews.findViewById(R.id.address_text_view);
        decButton = (RadioButton) hasViews.findViewById(R.id.button_dec);
        hexTable = (HexTable) hasViews.findViewById(R.id.hex_table);
        byteButton = (RadioButton) hasViews.findViewById(R.id.button_byte);
        pager = (ViewPager) hasViews.findViewById(R.id.pager);
        pagerIndicator = (CircleIndicator) hasViews.findViewById(R.id.pager_indicator);
        asciiButton = (RadioButton) hasViews.findViewById(R.id.button_ascii);
        intButton = (RadioButton) hasViews.findViewById(R.id.button_int);
        editText = (EditText) hasViews.findViewById(R.id.edit_edit);

        if (backByteButton != null) {
            backByteButton.setOnClickListener(
                    new BackByteListener(this));
        }
        if (forwardByteButton != null) {
            forwardByteButton.setOnClickListener(
                    new ForwardByteListener(this));
        }
        if (wrapButton != null) {
            wrapButton.setOnClickListener(
                    new WrapButtonListener(this));
        }
        // edit_edit is looked up again as a TextView, the same widget stored in editText, so an
        // EditTextWatcher can be attached to it.
        TextView editView = (TextView) hasViews.findViewById(R.id.edit_edit);
        if (editView != null) {
            editView.addTextChangedListener(new EditTextWatcher(this,editView));
        }

        // afterViews runs last, once every field and listener is in place.
        afterViews();
    }

}
