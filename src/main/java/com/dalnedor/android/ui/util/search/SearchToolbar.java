/*
 * A compound search bar that inflates one shared layout of field holders and, according to a show
 * type, makes some holders visible and wires their controls. The holders are free-text search
 * fields, a date field and a guest counter. Text edits, focus, date taps and guest changes are all
 * forwarded to a single Callback, tagged with a FIELD_* constant that is translated to and from
 * holder view ids by getIdViewFromType and getTypeFromViewId. The show type must be set before
 * setupViews runs, either from XML attributes in the constructor or through show(), which rebuilds
 * the holders. The guest count is kept in numberGuest and stays between min and max.
 */
package com.dalnedor.android.ui.util.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.WhatWhereActivity;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.OverlayUtils;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchToolbar extends LinearLayout {

    /**
     * When true in SHOW_WHAT mode, the what-holder shows only a static label, and tapping it opens
     * WhatWhereActivity instead of enabling text entry.
     */
    private boolean onlyLabel = false;

    /**
     * Layout modes read by setupViews; each one decides which holders are visible and which
     * listeners are attached.
     */
    public static final int SHOW_WHAT = 0;
    public static final int SHOW_WHATWHERE = 1;
    public static final int SHOW_DATEGUEST = 2;
    public static final int SHOW_HOTEL = 3;
    public static final int SHOW_AIRFARE = 4;
    public static final int SHOW_DATEGUEST_SHORT = 5;

    /**
     * Field identifiers passed to Callback methods and accepted by the public field accessors;
     * getIdViewFromType maps each to its holder view.
     */
    public static final int FIELD_WHAT = 0;
    public static final int FIELD_WHERE = 1;
    public static final int FIELD_DATE = 2;
    public static final int FIELD_GUEST = 3;
    public static final int FIELD_AIRFARE_FROM = 4;
    public static final int FIELD_AIRFARE_TO = 5;
    public static final int FIELD_DATE_GUEST = 6;

    /**
     * This default applies only to the code-only constructor; the XML constructor overwrites it
     * and uses 0 (SHOW_WHAT) when the attribute is absent.
     */
    private int showType = 1; // SHOW_WHATWHERE

    private String valueLabel = null;

    /**
     * Receiver for every user action in the bar; each method is called only when a callback has
     * been set.
     */
    public interface Callback {
        void onQuery(String query, int typeField);

        void onShowSearch(int typeField);

        void onGuestChanged(int nr);

        void showCalendar();

        void showGuestPicker();
    }

    /**
     * Stays null until setCallback is called, which is after construction, so anything setupViews
     * triggers during the constructor reaches no listener.
     */
    Callback callback;

    /**
     * Text watcher currently attached to each holder's edit text, keyed by holder id.
     */
    private final Map<Integer, TextWatcher> mTextWatchers = new HashMap<>();

    public SearchToolbar(Context context) {
        super(context);
        setup();
    }

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The indices 0, 1 and 2 are positions in the SearchToolbar styleable array; all three
        // values must be read before setup(), because setupViews branches on showType and
        // onlyLabel.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchToolbar, 0, 0);

        try {
            onlyLabel = a.getBoolean(0, false);
            showType = a.getInteger(1, 0);
            valueLabel = a.getString(2);
        } finally {
            a.recycle();
        }
        setup();
    }

    /**
     * Inflates the shared field layout into this LinearLayout and then configures it; if no
     * inflater is available, no child views exist, and the findViewById calls elsewhere return
     * null.
     */
    private void setup() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.search_fields, this, true);

            setupViews();
        }
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it finds an Activity, because a view's
     * context may be a themed wrapper; returns null when no Activity is in the chain.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Every case sets the visibility of the holders explicitly, so calling this again after a type
     * change through show() hides the holders of the previous mode.
     */
    private void setupViews() {
        switch (showType) {
            case SHOW_WHATWHERE: {
                showHideView(R.id.clWhatControlsHolder, true);
                showHideView(R.id.clWhereControlsHolder, true);
                showHideView(R.id.clTimeControlsHolder, false);
                showHideView(R.id.clGuestsNumberControlsHolder, false);
                showHideView(R.id.clAirfare_from, false);
                showHideView(R.id.clAirfare_to, false);
                showHideView(R.id.clclTimeGuestControlsHolder,false);

                initSearch(R.id.clWhatControlsHolder);
                initSearch(R.id.clWhereControlsHolder);

                hideShowCloseButton(true);
                break;
            }
            case SHOW_DATEGUEST:
                showHideView(R.id.clWhatControlsHolder, false);
                showHideView(R.id.clWhereControlsHolder, false);
                showHideView(R.id.clTimeControlsHolder, true);
                showHideView(R.id.clGuestsNumberControlsHolder, true);
                showHideView(R.id.clAirfare_from, false);
                showHideView(R.id.clAirfare_to, false);
                showHideView(R.id.clclTimeGuestControlsHolder,false);

                initCalendar(R.id.clTimeControlsHolder);
                initGuest();
                hideShowCloseButton(true);
                break;
            case SHOW_AIRFARE:
                showHideView(R.id.clWhatControlsHolder, true);
                showHideView(R.id.clAirfare_from, true);
                showHideView(R.id.clAirfare_to, true);
                showHideView(R.id.clWhereControlsHolder, false);
                showHideView(R.id.clTimeControlsHolder, false);
                showHideView(R.id.clGuestsNumberControlsHolder, false);
                showHideView(R.id.clclTimeGuestControlsHolder,false);

                initSearch(R.id.clAirfare_from);
                initSearch(R.id.clAirfare_to);
                initCalendar(R.id.clTimeControlsHolder);
                initGuest();
                hideShowCloseButton(true);
                break;
            case SHOW_HOTEL:
                showHideView(R.id.clWhatControlsHolder, true);
                showHideView(R.id.clWhereControlsHolder, true);
                showHideView(R.id.clTimeControlsHolder, true);
                showHideView(R.id.clGuestsNumberControlsHolder, true);
                showHideView(R.id.clAirfare_from, false);
                showHideView(R.id.clAirfare_to, false);
                showHideView(R.id.clclTimeGuestControlsHolder,false);

                initCalendar(R.id.clTimeControlsHolder);
                initGuest();
                hideShowCloseButton(true);
                break;
            case SHOW_DATEGUEST_SHORT:
            {
                showHideView(R.id.clWhatControlsHolder, false);
                showHideView(R.id.clWhereControlsHolder, false);
                showHideView(R.id.clTimeControlsHolder, false);
                showHideView(R.id.clclTimeGuestControlsHolder,true);
                showHideView(R.id.clGuestsNumberControlsHolder, false);
                showHideView(R.id.clAirfare_from, false);
                showHideView(R.id.clAirfare_to, false);
                initGuestPopup();

                hideShowCloseButton(true);
            }
            break;
            case SHOW_WHAT: {
                showHideView(R.id.clWhatControlsHolder, true);
                // Label-only mode: the holder acts as a button that launches a separate search
                // screen, so no text watcher is attached.
                if(onlyLabel){
                    showLabel(R.id.clWhatControlsHolder, valueLabel);

                    View v = findViewById(R.id.clWhatControlsHolder);
                    if (v != null) {
                        v.setOnClickListener(view -> {
                            if(getActivity() != null) {
                                // A failure in analytics is printed and swallowed so that it
                                // cannot block opening the search screen.
                                try {
                                    AnalyticsUtils.trackSendEvent(AnalyticsUtils.getCurrentCountryCode() + "/Search Results", "Search Bar Tap", "", 0L);
                                } catch (Exception e) {
                                    ConfigurationUtils.printStackTrace(e);
                                }
                                Intent intent = new Intent(getContext(), WhatWhereActivity.class);
                                // Started for result on the host Activity, so the answer arrives
                                // in that Activity's onActivityResult with REQUEST_SEARCH_CODE
                                // rather than in this view.
                                getActivity().startActivityForResult(intent, WhatWhereActivity.REQUEST_SEARCH_CODE);
                            }
                        });
                    }
                }else {
                    initSearch(R.id.clWhatControlsHolder);
                }
                showHideView(R.id.clWhereControlsHolder, false);
                showHideView(R.id.clTimeControlsHolder, false);
                showHideView(R.id.clGuestsNumberControlsHolder, false);
                showHideView(R.id.clAirfare_from, false);
                showHideView(R.id.clAirfare_to, false);
                showHideView(R.id.clclTimeGuestControlsHolder,false);

                hideShowCloseButton(false);
                break;
            }
            default:
                showHideView(R.id.clWhatControlsHolder, true);
                showHideView(R.id.clWhereControlsHolder, false);
                showHideView(R.id.clTimeControlsHolder, false);
                showHideView(R.id.clGuestsNumberControlsHolder, false);
                showHideView(R.id.clAirfare_from, false);
                showHideView(R.id.clAirfare_to, false);
                showHideView(R.id.clclTimeGuestControlsHolder,false);

                hideShowCloseButton(false);
        }

    }

    /**
     * Set the number of guest
     */
    public void setGuestNumber(int nr) {
        // numberGuest changes only for values from min to max; the text view below is updated with
        // nr in any case.
        if (nr >= min && nr <= max)
            numberGuest = nr;
        // SHOW_DATEGUEST_SHORT uses its own compact text view; every other mode uses the regular
        // guest text view.
        TextView numberOfGuestsTextView = (TextView) findViewById(showType == SHOW_DATEGUEST_SHORT ? R.id.txtGuestsNumberShort : R.id.txtGuestsNumber);
        if (numberOfGuestsTextView != null) {
            setGuestNumber(numberOfGuestsTextView, nr);
        }
    }

    /**
     * Short mode has no plus or minus buttons, so this only renders the current count.
     */
    private void initGuestPopup(){
        setGuestNumber(numberGuest);
    }

    /**
     * Current guest count, shared by both click handlers and both setGuestNumber overloads; read
     * externally through getGuestNumber.
     */
    int numberGuest = 2; // nr of guest by default is 2

    /**
     * Lower and upper bounds for the plus and minus buttons; max 5 keeps the count to one digit,
     * which the click handlers rely on when they read only the first character.
     */
    int min = 1;

    int max = 5;

    private void initGuest() {

        View minusButton = findViewById(R.id.btn_GuestsNumber_minus);
        OverlayUtils.addAlphaToView(minusButton, 0.6f);
        final TextView et = (TextView) findViewById(R.id.txtGuestsNumber);
        setGuestNumber(numberGuest);
        // Takes the count from the first character of the displayed text, falling back to
        // numberGuest when the text is empty, then decrements it only above min; for example, text
        // starting with "3" becomes 2, and at 1 nothing happens.
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int txtNumber = numberGuest;
                if(!et.getText().toString().equals("")){
                    txtNumber = Integer.parseInt(et.getText().toString().substring(0, 1));
                }
                if (txtNumber > min) {
                    numberGuest = txtNumber - 1;
                    setGuestNumber(et, numberGuest);
                }
            }
        });
        View addButton = findViewById(R.id.btn_GuestsNumber_plus);
        OverlayUtils.addAlphaToView(addButton, 0.6f);
        // Same parsing as the minus handler, but it increments only below max; for example, "4"
        // becomes 5, and at 5 the click is ignored.
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int txtNumber = numberGuest;
                if(!et.getText().toString().equals("")) {
                    txtNumber = Integer.parseInt(et.getText().toString().substring(0, 1));
                }
                if (txtNumber < max) {
                    numberGuest = txtNumber + 1;
                    setGuestNumber(numberGuest);
                }
            }
        });
    }

    /**
     * Short mode shows the bare digit and returns before the callback, so onGuestChanged fires
     * only for the formatted adults text.
     */
    private void setGuestNumber(TextView txtGuestsNumber, int nr) {
        if(showType == SHOW_DATEGUEST_SHORT){
            txtGuestsNumber.setText(Integer.toString(nr));
            return;
        }
        CharSequence text = Functions.getAdultsText(getContext(), nr);
        txtGuestsNumber.setText(text);

        if(callback != null){
            callback.onGuestChanged(nr);
        }
    }

    public int getGuestNumber(){
        return numberGuest;
    }

    /**
     * The date holder's first direct AppCompatTextView child becomes the tap target; the date
     * picker itself is left to the callback.
     */
    private void initCalendar(int idView) {
        ViewGroup parentView = findViewById(idView);
        // date and time
        TextView timeTxtView = (TextView) findView(AppCompatTextView.class, parentView);

        timeTxtView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (callback != null) {
                    callback.showCalendar();
                }
            }
        });
    }

    /**
     * Arms a text-search holder. Its label is hidden and taps on it reopen the search through
     * showSearch. Every text change reports the query for this field's type and shows the clear
     * button only while the text is non-empty.
     */
    public void initSearch(int id) {
        final int idView = id;
        final ViewGroup parentView = (ViewGroup) findViewById(id);
        final Button clearDestination = (Button) findView(AppCompatButton.class, parentView);
        final EditText mFilterText = (EditText) findView(AppCompatEditText.class, parentView);
        TextView label = (TextView) findView(AppCompatTextView.class, parentView);
        if (label != null) {
            label.setVisibility(View.GONE);
            label.setTag(parentView.getId());
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSearch(idView);
                }
            });
        }
        if (mFilterText != null) {
            // Removes the watcher from an earlier initSearch on the same holder, which happens
            // when show() re-runs setupViews, so that one edit does not report the query several
            // times.
            TextWatcher previousWatcher = mTextWatchers.get(idView);
            if (previousWatcher != null) {
                mFilterText.removeTextChangedListener(previousWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String query = mFilterText.getText().toString();

                    if (query.length() == 0) {
                        setQuery("", idView);
                        clearDestination.setVisibility(View.GONE);
                    } else if (query.length() > 0) {
                        setQuery(query, idView);
                        clearDestination.setVisibility(View.VISIBLE);
                    }
                }
            };
            mTextWatchers.put(idView, watcher);
            mFilterText.addTextChangedListener(watcher);
            // The holder id stored as the tag is what mOnFocusChangeListener reads back to learn
            // which field gained focus.
            mFilterText.setTag(idView);
            mFilterText.setOnFocusChangeListener(mOnFocusChangeListener);
            mFilterText.setVisibility(View.VISIBLE);
        }

        if (clearDestination != null) {
            // Clearing empties the edit text and explicitly reports an empty query for this field.
            clearDestination.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFilterText != null) {
                        mFilterText.setText("");
                    }
                    setQuery("", idView);
                }
            });
            clearDestination.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by all search edit texts; it relies on each one's tag being an Integer holder id set
     * in initSearch, and it reports only gaining focus, not losing it.
     */
    OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            int idViewParent = (int) view.getTag();
            if (hasFocus && callback != null) {
                callback.onShowSearch(getTypeFromViewId(idViewParent));
            }
        }
    };

    /**
     * Converts the holder id to its FIELD_* type before notifying, so callbacks never see raw view
     * ids.
     */
    private void setQuery(String mQuery, int idView) {
        if (callback != null) {
            callback.onQuery(mQuery , getTypeFromViewId(idView));
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds only on an actual change of type, so repeated calls with the current mode leave the
     * views and text untouched.
     */
    public void show(int type) {
        if (showType != type) {
            showType = type;
            setupViews();
        }
    }

    /**
     * Despite its parameter name, this takes a FIELD_* constant; it is true only when that field's
     * edit text is visible and holds at least one character.
     */
    public boolean isActiveEdit(int idView) {
        ViewGroup parentView = (ViewGroup) findViewById(getIdViewFromType(idView));
        EditText edit = (EditText) findView(AppCompatEditText.class, parentView);
        return (edit.getVisibility() == View.VISIBLE && edit.getText().length() > 0);
    }

    /**
     * Returns null when the field's holder has no AppCompatEditText child.
     */
    public String getTextOfField(int idField) {
        final ViewGroup parentView = (ViewGroup) findViewById(getIdViewFromType(idField));
        EditText edit = (EditText) findView(AppCompatEditText.class, parentView);
        if (edit != null) {
            return edit.getText().toString();
        }
        return null;
    }

    public void showHideView(int idView, boolean visible) {
        View view = findViewById(idView);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Switches a holder into label display: image and AppCompatTextView children are shown with
     * the given text, and all other children, such as the edit text and clear button, are hidden.
     */
    public void showLabel(int idView, CharSequence value) {
        ViewGroup parentView = (ViewGroup) findViewById(idView);
        if (parentView != null) {
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View view = parentView.getChildAt(i);
                if (view instanceof AppCompatImageView) {
                    view.setVisibility(View.VISIBLE);
                } else if (view instanceof AppCompatTextView) {
                    view.setVisibility(View.VISIBLE);
                    ((TextView) view).setText(value);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shorthand for labelling the what field.
     */
    public void setLabelValue(CharSequence value) {
        setLabelValue(FIELD_WHAT, value);
    }

    public void setLabelValue(int idField, CharSequence value) {
        int idView = getIdViewFromType(idField);
        showLabel(idView, value);
    }

    /**
     * Matches the exact runtime class rather than using instanceof, so a subclass does not match;
     * only direct children are searched, and the first match wins.
     */
    public View findView(Class s, ViewGroup parentView) {
        if (parentView != null) {
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View view = parentView.getChildAt(i);
                if (s == view.getClass()) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Reverses showLabel: it reveals and focuses an empty edit text and hides the label, and does
     * nothing if the edit text is already visible.
     */
    public void showSearch(int idView) {
        ViewGroup parent = (ViewGroup) findViewById(idView);
        EditText filterText = (EditText) findView(AppCompatEditText.class, parent);
        TextView label = (TextView) findView(AppCompatTextView.class, parent);
        if (filterText != null) {
            if (filterText.getVisibility() == View.VISIBLE)
                return;
            // The focus listener is swapped for a no-op while requestFocus runs, so
            // mOnFocusChangeListener does not fire; the single onShowSearch call below reports the
            // event instead.
            filterText.setOnFocusChangeListener((view, hasFocus) -> {
            });
            filterText.setText("");
            filterText.setVisibility(VISIBLE);
            filterText.requestFocus();
            filterText.setOnFocusChangeListener(mOnFocusChangeListener);
            if (label != null) {
                label.setText(null);
                label.setVisibility(View.GONE);
            }
            if (callback != null) {
                callback.onShowSearch(getTypeFromViewId(idView));
            }
        }
    }

    private void hideShowCloseButton(boolean showCloseButton) {
    }

    /**
     * Convert Type to idView
     */
    public int getIdViewFromType(int type) {
        // Unknown field types fall back to the what holder, the same default as the reverse
        // mapping.
        switch (type) {
            case FIELD_WHAT:
                return R.id.clWhatControlsHolder;
            case FIELD_WHERE:
                return R.id.clWhereControlsHolder;
            case FIELD_AIRFARE_FROM:
                return R.id.clAirfare_from;
            case FIELD_AIRFARE_TO:
                return R.id.clAirfare_to;
            case FIELD_DATE:
                return R.id.clTimeControlsHolder;
            case FIELD_DATE_GUEST:
                return R.id.clTimeGuestControlsHolder;
            case FIELD_GUEST:
                return R.id.clGuestsNumberControlsHolder;
            default:
                return R.id.clWhatControlsHolder;
        }

    }

    /**
     * get the field type from idView
     */
    public int getTypeFromViewId(int idView) {
        // Inverse of getIdViewFromType; for example, clAirfare_from maps to FIELD_AIRFARE_FROM
        // (4), and any unrecognised id maps to FIELD_WHAT.
        switch (idView){
            case R.id.clWhatControlsHolder:
                return FIELD_WHAT;
            case R.id.clWhereControlsHolder:
                return FIELD_WHERE;
            case R.id.clTimeControlsHolder:
                return FIELD_DATE;
            case R.id.clTimeGuestControlsHolder:
                return FIELD_DATE_GUEST;
            case R.id.clGuestsNumberControlsHolder:
                return FIELD_GUEST;
            case R.id.clAirfare_from:
                return FIELD_AIRFARE_FROM;
            case R.id.clAirfare_to:
                return FIELD_AIRFARE_TO;
            default:
                return FIELD_WHAT;
        }
    }
}
