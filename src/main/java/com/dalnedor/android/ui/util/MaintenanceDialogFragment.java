/*
 * Dialog shown while the server is in maintenance. Its Retry button passes the stored loader id to
 * a listener, and cancelling it returns to MainActivity. getInstance keeps one shared instance in
 * a static field, so each caller reuses and reconfigures the same object. The listener comes from
 * setListener or the constructor, or else from the host activity in onAttach; only the one taken
 * from the activity is cleared on detach.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MainActivity;

public class MaintenanceDialogFragment extends DialogFragment {

	/**
	 * Never cleared in this class, so every getInstance call returns the same object.
	 */
	private static MaintenanceDialogFragment mdf;
	private OnMaintenanceDialogListener mListener;
	private boolean mListenerFromActivity;
	/**
	 * Id handed back on retry; stays 0 until setLoader is called.
	 */
	private int loaderKey;

	public static MaintenanceDialogFragment getInstance() {
		if (mdf == null)
			mdf = new MaintenanceDialogFragment();

		return mdf;
	}

	public void setLoader(int key){
		this.loaderKey = key;
	}
	
	public MaintenanceDialogFragment() {
		super();
	}

	public void setListener(OnMaintenanceDialogListener listener) {
		this.mListener = listener;
		// Marked as not coming from the activity, so onDetach keeps it.
		this.mListenerFromActivity = false;
	}

	public MaintenanceDialogFragment(OnMaintenanceDialogListener listener) {
		super();
		this.mListener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// With no listener set, the host activity must implement the interface, or attaching fails
		// with a ClassCastException that names the activity.
		if (mListener == null) {
			try {
				mListener = (OnMaintenanceDialogListener) activity;
				mListenerFromActivity = true;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() + " must implement OnMaintenanceDialogListener");
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops only a listener taken from the activity, so the detached fragment holds no
		// reference to that activity.
		if (mListenerFromActivity) {
			mListener = null;
			mListenerFromActivity = false;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Intent intent = new Intent(getActivity(), MainActivity.class);
		// CLEAR_TOP closes the activities above an existing MainActivity; the extra tells
		// MainActivity that the return came from maintenance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("com.dalnedor.android.ui.FROM_MAINTENANCE", true);
		startActivity(intent);

		super.onCancel(dialog);
	}

	public interface OnMaintenanceDialogListener {
		void onRetryMaintenance(int loaderKey);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.maintenance, container, false);

	final Button button = (Button) view.findViewById(R.id.retry_button);

			getDialog().setTitle(getResources().getString(R.string.maintenance_mode_title));
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mListener.onRetryMaintenance(loaderKey);
				}
			});
			return view;
	}

}
