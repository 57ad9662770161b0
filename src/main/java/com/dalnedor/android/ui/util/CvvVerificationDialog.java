/*
 * Dialog that asks for a card CVV before going on to VoucherReceiversActivity. Each onStart opens
 * a Flurry session and logs a page view. onCreateView inflates the layout, sets the title and
 * wires the two buttons through initUI. Submit accepts input of 3 or 4 characters, keeps it in
 * mCVV and starts the next activity for a result. Any other length shows a toast, and cancel just
 * dismisses.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.VoucherReceiversActivity;
import com.dalnedor.util.Utils;

public class CvvVerificationDialog extends DialogFragment {

        public static final String EXTRA_CALLER = "com.dalnedor.android.ui.SignInDialog.CALLER";

        /**
         * Holds the last accepted CVV; it is set only when submit passes the length check.
         */
        String mCVV;

        /**
         * Returns a new dialog with no arguments bundle.
         */
        public static DialogFragment newInstance() {
                CvvVerificationDialog sf = new CvvVerificationDialog();
                return sf;
        }

        @Override
    	public void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);

    	}
        
        @Override
        public void onStart(){
        	super.onStart();
        	// Any exception from the Flurry calls is caught and dropped, so the dialog still
        	// starts.
        	try {
				// The Flurry session is kept alive for 20000 ms (20 s) across a brief pause.
				FlurryAgent.setContinueSessionMillis(20000L);
				FlurryAgent.onStartSession(getActivity(), Utils.FLURRY_ANALYTICS);
				FlurryAgent.onPageView();
			} catch (Exception e) {}
        }
        
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {

                View v = inflater.inflate(R.layout.enter_cvv_dialog, container, false);

                getDialog().setTitle(getString(R.string.hongkong_verify_cvv_dialog_title));

                initUI(v);

                return v;
        }
        
        @Override
    	public void onAttach(Activity activity) {
    		super.onAttach(activity);
    	}

        private void initUI(View view) {

                final EditText cvv_edittext_dialog = (EditText) view.findViewById(R.id.cvv_edittext_dialog);

                Button cancel_button_dialog = (Button) view.findViewById(R.id.cancel_button_dialog);
                cancel_button_dialog.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                                dismiss();
                        }
                });

                Button submit_button_login = (Button) view.findViewById(R.id.submit_button_login);
                submit_button_login.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                                String cvv = cvv_edittext_dialog.getText().toString();
                                // Only the length is checked in this code, so "123" and "1234"
                                // pass while "12" or "12345" get the toast.
                                if (cvv.length() == 3 || cvv.length() == 4) {
                                        mCVV = cvv;

                                        Intent iVoucherReceivers = new Intent(getActivity().getApplication(), VoucherReceiversActivity.class);
                    					iVoucherReceivers.setAction("app.activity.action.BACK");
                    					// The activity starts from the fragment with request code
                    					// CONFIRM_PAYMENT (123) and the action
                    					// "app.activity.action.BACK".
                    					startActivityForResult(iVoucherReceivers, CONFIRM_PAYMENT);

                                } else {

                                        Toast.makeText(getActivity(), R.string.hongkong_verify_cvv_toast, Toast.LENGTH_LONG)
                                                        .show();

                                }

                        }
                });

        }
        
        /**
         * Request code used when starting VoucherReceiversActivity from submit.
         */
        public static final int CONFIRM_PAYMENT = 123;

        /**
         * Callback with a single no-argument method for reporting that a card was selected.
         */
        public interface OnCardSelectedListener {
                public void onCardSelected();
        }


}
