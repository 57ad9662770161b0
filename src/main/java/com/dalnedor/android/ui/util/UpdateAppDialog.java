/*
 * A dialog fragment telling the user that a new app version is available, and recording the answer
 * in the default shared preferences. Each of its three buttons marks the update as acknowledged
 * for UserUtils.currentVersionWS. OK also opens a store or download page. Cancel just dismisses.
 * Remind later also stores a timestamp, so the reminder can be timed from when it was chosen.
 */
package com.dalnedor.android.ui.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.UserUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class UpdateAppDialog extends DialogFragment
{

	public int getTheme()
	{
		return R.style.UpdateAppDialogTheme;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.update_app, container, false);
		Button okButton = (Button)view.findViewById(R.id.ok_button);
		Button cancelButton = (Button)view.findViewById(R.id.cancel_button);
		Button remindLaterButton = (Button)view.findViewById(R.id.remind_later_button);
		// The title is the localized prefix followed directly by the new version string.
		getDialog().setTitle(getResources().getString(R.string.update_app_title) + UserUtils.currentVersionWS);
		TextView updateText = (TextView)view.findViewById(R.id.update_app);
		updateText.setText(R.string.update_app_text);
		okButton.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v)
			{
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(UpdateAppDialog.this.getActivity()).edit();
				editor.putBoolean("hasAcknowledgeUpdate", true);
				editor.putBoolean("remindLaterUpdate", false);
				editor.putString("acknowledgeUpdateVersion", UserUtils.currentVersionWS);
				// apply writes in the background, so the activity started below does not wait for
				// the disk.
				editor.apply();
				// The flag chooses a web download page when Google Play services are not active,
				// and the Play Store market URI otherwise.
				String url = ConfigurationUtils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE ? "http://www.appvendor.example/cn/androidapp"
						: "market://details?id=com.dalnedor.android";
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(url));
				// This button opens the page without dismissing the dialog.
				UpdateAppDialog.this.startActivity(intent);

			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(UpdateAppDialog.this.getActivity()).edit();
				editor.putBoolean("hasAcknowledgeUpdate", true);
				editor.putBoolean("remindLaterUpdate", false);
				editor.putString("acknowledgeUpdateVersion", UserUtils.currentVersionWS);
				editor.apply();
				UpdateAppDialog.this.dismiss();
			}
		});
		remindLaterButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(UpdateAppDialog.this.getActivity()).edit();
				editor.putBoolean("hasAcknowledgeUpdate", true);
				editor.putBoolean("remindLaterUpdate", true);
				// getTimeInMillis is epoch milliseconds, so the GMT zone does not change the
				// stored value.
				editor.putLong("remindLaterDate", Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis());
				editor.putString("acknowledgeUpdateVersion", UserUtils.currentVersionWS);
				editor.apply();
				UpdateAppDialog.this.dismiss();
			}
		});
		return view;
	}
}
