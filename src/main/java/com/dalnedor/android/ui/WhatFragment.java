/*
 * Builds the category picker out of child CategorySelectorFragments stacked in one container, a
 * recent-searches section and a categories section. Each emission of the category LiveData from
 * the activity-scoped WhatWhereViewModel calls setup, which removes the existing children and adds
 * both sections again. Clicks from the children arrive through onDealItemClick and go on to the
 * WhatWhereCallbacks parent found in onAttach.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.callbacks.WhatWhereCallbacks;
import com.dalnedor.model.search.SearchItem;
import com.dalnedor.presentation.WhatWhereViewModel;
import com.dalnedor.util.FragmentUtils;
import com.dalnedor.util.SearchCategoryUtils;

import java.util.ArrayList;

public class WhatFragment extends BaseFragment implements CategorySelectorFragment.OnCategoryClickListener {

    public static final String TAG = "WhatFragment";
    private WhatWhereCallbacks onWhatClickListener;

    public static WhatFragment newInstance() {
        WhatFragment f = new WhatFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Scoping the ViewModel to the activity shares the category data with other fragments
            // of that activity; observing with the view lifecycle owner stops updates once this
            // view is destroyed.
            ViewModelProviders.of(getActivity()).get(WhatWhereViewModel.class).getCategoryLiveData()
                    .observe(getViewLifecycleOwner(), this::setup);
        }
    }

    private void setup(ArrayList<? extends SearchItem> categories) {

        // Removal comes first, so every emission rebuilds the sections rather than adding more of
        // them.
        removeAllFragments();
        ArrayList<? extends SearchItem> selectedSearchItems = SearchCategoryUtils.getSelectedSearchItems(true);
        // The recent section is added before the categories section, in this order, on each
        // emission.
        addCategories(getString(R.string.recently_searched), selectedSearchItems, true);
        addCategories(getString(R.string.title_categories), categories);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_what, container, false);
    }

    @Override
    public void onDealItemClick(SearchItem category) {
        saveSearchItemToRecent(category);

        if (onWhatClickListener != null) {
            // The listener is null only when onAttach found no parent, and the click is then
            // dropped.
            onWhatClickListener.onWhatItemClick(category, true);
        }
    }

    private void saveSearchItemToRecent(SearchItem category) {
    }

    public void addCategories(String title, ArrayList<? extends SearchItem> catList) {
        addCategories(title, catList, false);
    }

    public void addCategories(String title, ArrayList<? extends SearchItem> catList, boolean isRecent) {
        // A null or empty title adds nothing at all, because the title also serves as the fragment
        // tag.
        if (!TextUtils.isEmpty(title)) {
            FragmentManager fm = getChildFragmentManager();
            // For the recent section the selector gets an empty title, while the transaction tag
            // below still uses the real title.
            CategorySelectorFragment frag = CategorySelectorFragment.newInstance(isRecent ? "" : title, catList);
            if (frag != null) {
                // commitAllowingStateLoss lets this commit run even after state was saved, at the
                // cost of the change possibly not being restored.
                fm.beginTransaction().add(R.id.placeholder_categories_fragments, frag, title).commitAllowingStateLoss();
            }
        }

    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);


        // The parent is looked up only once per fragment instance, and a ClassCastException is
        // rethrown with the activity's name in its message.
        if (onWhatClickListener == null) {
            try {
                onWhatClickListener = FragmentUtils.getParent(this, WhatWhereCallbacks.class);

            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnCategoryClickListener");
            }
        }
    }

}
