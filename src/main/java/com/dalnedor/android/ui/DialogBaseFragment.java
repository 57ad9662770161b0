/*
 * Gives a dialog fragment an activity-like getIntent whose extras are copied from the fragment
 * arguments on every call.
 */
package com.dalnedor.android.ui;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

public class DialogBaseFragment extends DialogFragment {
	Intent intent = new Intent();

	public Intent getIntent() {
		if (getArguments() != null) {
			intent.putExtras(getArguments());
		}
		return intent;
	}

	public DialogFragment getFragment(){
		return this;
	}
}
