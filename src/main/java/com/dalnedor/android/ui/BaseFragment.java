/*
 * Base class for fragments that talk to their host activity. Title and label changes go to the
 * activity, and when a view is created inside MainActivity the fragment calls
 * isNvigateToHome(false). Every activity call checks the host first, so these methods do nothing
 * when the fragment is detached or hosted by another activity.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // instanceof is false for a null activity, so a detached fragment skips the call.
        if(getActivity() instanceof MainActivity){
            MainActivity mainActivity = ((MainActivity) getActivity());
            mainActivity.isNvigateToHome(false);
        }
    }

    public void setLabel(CharSequence title) {
        if(getActivity() instanceof MainActivity){
            MainActivity mainActivity = ((MainActivity) getActivity());
            mainActivity.setLabel(title);
        }
    }

    public void setTitle(CharSequence title) {
        if(getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void setTitle(int titleId) {
        if(getActivity() != null) {
            getActivity().setTitle(titleId);
        }
    }

    public void removeAllFragments(){
        // getChildFragmentManager throws when the fragment is not attached, so a null host returns
        // early.
        if(getHost() == null) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        for (Fragment f : manager.getFragments()) {
            // Each child is removed in its own transaction. commitAllowingStateLoss lets this run
            // even after state has been saved, but the removal may then be lost when state is
            // restored.
            manager.beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    /**
     * One Intent per fragment instance, created along with the fragment and returned by every
     * getIntent call.
     */
    Intent intent = new Intent();

    public Intent getIntent() {
        if(getArguments() != null) {
            // The arguments are copied into the same Intent on every call. Extras from earlier
            // calls remain, and matching keys take the newer values; with no arguments, the Intent
            // stays as it was.
            intent.putExtras(getArguments());
        }
        return intent;
    }

    public Fragment getFragment() {
        return this;
    }
}
