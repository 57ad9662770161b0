package com.dalnedor.android.ui.actionbar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dalnedor.android.databinding.ToolbarTitleLayoutBinding;

/**
 * Toolbar whose title is centred instead of placed after the navigation icon. The title can carry
 * a hotel's star rating, or be replaced by the app logo.
 */
public class CenteredTitleToolbar extends Toolbar {

    private ToolbarTitleLayoutBinding titleBinding;
    private CharSequence mTitle;
    private boolean mShowingLogo = false;

    public CenteredTitleToolbar(Context context) {
        super(context);
        init();
    }

    public CenteredTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenteredTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        titleBinding = ToolbarTitleLayoutBinding.inflate(LayoutInflater.from(getContext()), this, false);
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(titleBinding.getRoot(), lp);
        titleBinding.toolbarText.setGravity(Gravity.CENTER);
        titleBinding.icon.setVisibility(View.GONE);
        titleBinding.toolbarRating.setVisibility(View.GONE);
        titleBinding.toolbarRating.setIsIndicator(true);
        titleBinding.toolbarRating.setNumStars(5);
        titleBinding.toolbarRating.setStepSize(0.5f);
        // A title given in the layout was set by the super constructor before these views existed.
        if (mTitle != null) {
            titleBinding.toolbarText.setText(mTitle);
        }
    }

    /**
     * Shows the title centred; the logo and the rating are hidden. An empty title leaves a shown
     * logo in place, as the action bar clears the title when it hides it.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (titleBinding == null) {
            // Called by the super constructor, before the title views exist.
            return;
        }
        if (mShowingLogo && TextUtils.isEmpty(title)) {
            return;
        }
        mShowingLogo = false;
        titleBinding.icon.setVisibility(View.GONE);
        titleBinding.toolbarRating.setVisibility(View.GONE);
        titleBinding.toolbarText.setText(title);
        titleBinding.toolbarText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the title with a star rating under it; a rating of 0 or less shows no stars.
     */
    public void setTitle(CharSequence title, float starRating) {
        setTitle(title);
        if (starRating > 0) {
            titleBinding.toolbarRating.setRating(starRating);
            titleBinding.toolbarRating.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CharSequence getTitle() {
        return mTitle;
    }

    /**
     * One of the Typeface styles, e.g. Typeface.BOLD.
     */
    public void setTitleFontStyle(int style) {
        titleBinding.toolbarText.setTypeface(Typeface.create(titleBinding.toolbarText.getTypeface(), style));
    }

    /**
     * Shows the app logo in place of the title.
     */
    public void showLogo() {
        mShowingLogo = true;
        titleBinding.icon.setImageResource(getContext().getApplicationInfo().icon);
        titleBinding.icon.setVisibility(View.VISIBLE);
        titleBinding.toolbarRating.setVisibility(View.GONE);
        titleBinding.toolbarText.setVisibility(View.GONE);
    }
}
