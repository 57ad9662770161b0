/*
 * Maintenance dialog for the intro flow. Retry forwards the stored loader id to a listener, and
 * cancelling restarts the app through IntroActivity with a FROM_MAINTENANCE flag. The shared
 * instance from getInstance can be dropped with resetMaintenanceDialog, and a listener taken from
 * the activity is kept after detach.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.IntroActivity;

public class MaintenanceDialogFragmentIntro extends DialogFragment{
	
	private static MaintenanceDialogFragmentIntro mdf;
	private OnMaintenanceDialogListener mListener;
	private int loaderKey;
	
	public static MaintenanceDialogFragmentIntro getInstance(){
		if(mdf==null)
			mdf = new MaintenanceDialogFragmentIntro();
		
		return mdf;
	}

	/**
	 * Only the static field is cleared, so the next getInstance builds a new dialog; references
	 * already held elsewhere are unaffected.
	 */
	public static void resetMaintenanceDialog(){
		mdf = null;
	}
	
	public MaintenanceDialogFragmentIntro() {
		super();
	}
	
	public void setLoader(int key){
		this.loaderKey = key;
	}
	
	public void setListener(OnMaintenanceDialogListener listener){
		this.mListener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Falls back to the host activity, which must implement the interface, or attaching fails
		// with a ClassCastException.
		if(mListener==null){
			try{
				mListener = (OnMaintenanceDialogListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() +" must implement OnMaintenanceDialogListener");
			}
		}
	}
	
	public interface OnMaintenanceDialogListener{
		void onRetryMaintenance(int loadeKey);
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		// restartApp receives this bundle to mark that the restart came from the maintenance
		// dialog.
		Bundle b = new Bundle();
		b.putBoolean("com.dalnedor.android.ui.IntroActivity.FROM_MAINTENANCE", true);
		IntroActivity.restartApp(getActivity(), b);

		super.onCancel(dialog);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.maintenance, container, false);
		
	    final Button button = (Button) view.findViewById(R.id.retry_button);
	    
	    getDialog().setTitle(getResources().getString(R.string.maintenance_mode_title));
	    // Only taps outside the dialog are ignored; Back still cancels it and triggers the restart
	    // in onCancel.
	    getDialog().setCanceledOnTouchOutside(false);
	    button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mListener.onRetryMaintenance(loaderKey);
			}
		});
	    return view;
	}
	
}
