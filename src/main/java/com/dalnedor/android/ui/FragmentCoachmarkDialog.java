/*
 * Coach-mark overlay shown either for deal details or, when built with isFromCalendar true, for
 * the calendar, where it also renders rate details as HTML and caps its scrolling content at half
 * the screen height. A tap anywhere on the overlay records a per-mode "seen" flag in the default
 * shared preferences and dismisses it. The overridden dismissAllowingStateLoss restores the host
 * activity's toolbar elevation and rate-details background before closing. In calendar mode the
 * parent resolved in onAttach is then notified through OnDialogDismissListener.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ViewUtils;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.FragmentUtils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows a coach mark dialog for deal details or the calendar
 */

public class FragmentCoachmarkDialog extends DialogFragment {
    public static final String TAG = "FragmentCoachmarkDialog";
    /**
     * Argument key for the mode flag; it is written only when calendar mode is requested.
     */
    public static final String KEY_IS_FROM_CALENDAR = "is_from_calendar";
    private static final String KEY_RATES_AND_DATES = "KEY_RATES_AND_DATES";

    /**
     * Resolved in onAttach only while null, so a listener found once is kept across later
     * attaches.
     */
    private OnDialogDismissListener listener;
    private boolean isFromCalendar;

    private String rateDetails;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (listener == null) {
            try {
                // A ClassCastException from the lookup is rethrown with a message naming the
                // activity.
                listener = FragmentUtils.getParent(this, FragmentCoachmarkDialog.OnDialogDismissListener.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnDialogDismissListener");
            }
        }
    }

    public static FragmentCoachmarkDialog newInstance() {
        return new FragmentCoachmarkDialog();
    }

    /**
     * When isFromCalendar is false no arguments are set and rateDetails is discarded, which gives
     * the same result as the no-argument factory.
     */
    public static FragmentCoachmarkDialog newInstance(boolean isFromCalendar, String rateDetails) {
        FragmentCoachmarkDialog fragment = new FragmentCoachmarkDialog();
        if (isFromCalendar) {
            Bundle args = new Bundle();
            args.putBoolean(KEY_IS_FROM_CALENDAR, true);
            args.putString(KEY_RATES_AND_DATES, rateDetails);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromCalendar = getArguments().getBoolean(KEY_IS_FROM_CALENDAR, false);
            // Missing rate details read as an empty string, which handleRateDetails treats as
            // nothing to show.
            rateDetails = getArguments().getString(KEY_RATES_AND_DATES, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        /* if the coach mark dialog is from calendar activity then the layout is changed */
        if (isFromCalendar) {
            view = inflater.inflate(R.layout.calendar_coachmark, container, false);
            final HtmlTextView finePrint = (HtmlTextView) view.findViewById(R.id.txtFinePrintCoachmark);
            handleRateDetails(rateDetails, finePrint);
            final ScrollView slCoachmarkContent = (ScrollView) view.findViewById(R.id.slCoachmarkContent);
            // Runs after each layout pass until the content is taller than half the screen; with a
            // screen height of 1920 and content of 1200 it sets the height to 960 and removes
            // itself, while content that fits leaves the listener registered.
            slCoachmarkContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(FragmentCoachmarkDialog.this.getContext() != null) {
                        int halfScreenHeight = ViewUtils.getScreenHeight(FragmentCoachmarkDialog.this.getContext())/2;
                        if (halfScreenHeight > 0 && slCoachmarkContent.getHeight() > halfScreenHeight) {
                            ViewUtils.setHeight(slCoachmarkContent, halfScreenHeight);
                            slCoachmarkContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        } else
            view = inflater.inflate(R.layout.deal_details_coachmark, container, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = sp.edit();
                // Each mode has its own flag key, so seeing one coach mark does not mark the other
                // as seen.
                if (isFromCalendar) {
                    editor.remove("hasUserSeenCoachmarkCalendar");
                    editor.putBoolean("hasUserSeenCoachmarkCalendar", true);
                } else {
                    editor.remove("hasUserSeenCoachmark");
                    editor.putBoolean("hasUserSeenCoachmark", true);
                }
                // apply writes asynchronously, so the flag may not yet be on disk when the dialog
                // closes.
                editor.apply();
                dismissAllowingStateLoss();
                // In the calendar case the listener is notified once the user taps to dismiss.
                if (isFromCalendar && listener != null) {
                    listener.onDialogDismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Must be called while the fragment is attached, since the host activity and context are
        // read here without null checks.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The elevation of 2dp is converted to pixels before it is applied.
            toolbar.setElevation(ConfigurationUtils.convertDpToPixel(2f));
        }

        View rlRateDetailsContainer = getActivity().findViewById(R.id.rlRateDetailsContainer);
        if(rlRateDetailsContainer != null){
            rlRateDetailsContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.local_deal_background));
        }
        super.dismissAllowingStateLoss();
    }

    private void handleRateDetails(String details, HtmlTextView textView) {
        // Null or empty details hide the fine-print view instead of showing blank HTML.
        if (!TextUtils.isEmpty(details)) {
            textView.setVisibility(View.VISIBLE);
            textView.setHtml(details);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so it can be shown after the host has saved
     * its state, at the cost of the add being lost if that state is restored.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Implemented by the parent found in onAttach and called only in calendar mode.
     */
    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }

}
