/*
 * Lets the member edit their first name, last name and email and save them. Stored member info
 * arrives through MemberInfoViewModel's LiveData. It fills the three fields and records their
 * loaded values as a baseline. Each text watcher copies its field into profileData and turns the
 * Save menu item on or off by comparing the text with that baseline. Pressing Save runs the update
 * loader with profileData. On success a second loader fetches the member info again, and once that
 * succeeds the activity finishes. Failures show a toast, a maintenance dialog or an error dialog.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.db.entity.MemberInfoEntity;
import com.dalnedor.model.ProfileData;
import com.dalnedor.model.UpdateMemberInfo;
import com.dalnedor.presentation.MemberInfoViewModel;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;

import java.util.List;

public class MemberProfileActivity extends BaseActivity {

    EditText editTextFirstName,editTextLastName,editTextEmail;
    /**
     * Request body for the update loader. It is filled only by the text watchers, including the
     * ones that fire when handleUserInfo puts loaded values into the fields.
     */
    private ProfileData profileData;
    /**
     * Baselines taken from the stored member info. They stay null when the stored value is empty,
     * and String.equals(null) is false, so any text event in that field enables Save.
     */
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Read by onPrepareOptionsMenu to enable and colour Save. It is written by the watchers each
     * time their field changes.
     */
    private boolean isSaveEnabled=false;
    CenteredTitleToolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Non-paid users see the edit_profile title only where paid membership is offered in the
        // country. Paid members and users in other countries get edit_member_profile.
        if(CountryUtils.isPaidMembershipAvailable() && !UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus()))
            setTitle(R.string.edit_profile);
        else
        setTitle(R.string.edit_member_profile);
        // The layout must be set before the toolbar can be found and installed as the action bar.
        setContentView(R.layout.activity_member_profile);
        mToolbar = (CenteredTitleToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Save starts disabled until a watcher sees a field differ from its loaded value.
        isSaveEnabled = false;

        initUI();

    }






    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every resume, so returning to this screen counts as another view.
        FirebaseEventsUtil.firebaseEventScreenView("/account/member profile");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.member_profile, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.save:
                // The update runs when at least one of the three values is non-empty.
                // restartLoader discards any earlier loader with this id, so each press builds a
                // new loader over the current profileData.
                if(!TextUtils.isEmpty(profileData.getFirstName()) || !TextUtils.isEmpty(profileData.getLastName()) || !TextUtils.isEmpty(profileData.getEmail()))
                LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_UPDATE_PROFILE_DATA, null, loaderCallbacks);

                break;

                default:
                    return super.onOptionsItemSelected(item);

        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after every invalidateOptionsMenu call from the watchers. It rebuilds the title so
        // its colour matches the enabled state.
        MenuItem item = menu.findItem(R.id.save);
        SpannableString s = new SpannableString(item.getTitle());
        if(isSaveEnabled) {
            item.setEnabled(true);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.white)), 0, s.length(), 0);
            // The true flag makes 16 a dip size, so the title is 16dp in both states.
            s.setSpan(new AbsoluteSizeSpan(16, true), 0, s.length(), 0);
            item.setTitle(s);
        }else {
            item.setEnabled(false);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.save_disabled)), 0, s.length(), 0);
            s.setSpan(new AbsoluteSizeSpan(16, true), 0, s.length(), 0);
            item.setTitle(s);
        }

      return super.onPrepareOptionsMenu(menu);
    }

    private void initUI(){

        profileData = new ProfileData();

      editTextFirstName = findViewById(R.id.editTextFirstName);
      editTextLastName = findViewById(R.id.editTextLastName);
      editTextEmail = findViewById(R.id.editTextEmail);


      editTextFirstName.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

          }

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
             // Each watcher sets isSaveEnabled from its own field alone, so the flag follows the
             // field changed last. For example, editing the first name and then typing it back
             // disables Save even if the last name still differs.
             profileData.setFirstName(editTextFirstName.getText().toString());
              if(!editTextFirstName.getText().toString().equals(firstName)){
                  isSaveEnabled = true;
                  invalidateOptionsMenu();
              }else {
                  isSaveEnabled = false;
                  invalidateOptionsMenu();
              }

          }

          @Override
          public void afterTextChanged(Editable editable) {

          }
      });

      editTextLastName.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

          }

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
              profileData.setLastName(editTextLastName.getText().toString());
              if(!editTextLastName.getText().toString().equals(lastName)){
                  isSaveEnabled = true;
                  invalidateOptionsMenu();
              }else {
                  isSaveEnabled = false;
                  invalidateOptionsMenu();
              }
          }

          @Override
          public void afterTextChanged(Editable editable) {

          }
      });

        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                profileData.setEmail(editTextEmail.getText().toString());
                if(!editTextEmail.getText().toString().equals(email)){
                    isSaveEnabled = true;
                    invalidateOptionsMenu();
                }else {
                    isSaveEnabled = false;
                    invalidateOptionsMenu();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The factory receives the Application, and the ViewModel is scoped to this activity.
        final MemberInfoViewModel memberInfoViewModel = ViewModelProviders.of(this, new MemberInfoViewModel.Factory(
                getApplication())).get(MemberInfoViewModel.class);

        memberInfoViewModel.getmObservableMemberInfo().observe(this, new Observer<List<MemberInfoEntity>>() {
            @Override
            public void onChanged(List<MemberInfoEntity> memberInfoEntities) {
                // Null or empty lists are ignored, and only the first entity fills the form.
                if(memberInfoEntities != null && memberInfoEntities.size()>0) {
                    handleUserInfo(memberInfoEntities.get(0));
                }

            }
        });

    }

    private void handleUserInfo(MemberInfoEntity memberInfoEntity){
        // The baseline is assigned before setText, so the watcher fired by setText sees equal text
        // and keeps Save disabled. Reversing the two steps would enable Save as soon as the data
        // loads. Empty stored values leave both the field and the baseline untouched.
        if(!TextUtils.isEmpty(memberInfoEntity.first_name)){
            firstName = memberInfoEntity.first_name;
            editTextFirstName.setText(memberInfoEntity.first_name);
        }

        if(!TextUtils.isEmpty(memberInfoEntity.last_name)){
            lastName = memberInfoEntity.last_name;
            editTextLastName.setText(memberInfoEntity.last_name);
        }

        if(!TextUtils.isEmpty(memberInfoEntity.email)){
            email = memberInfoEntity.email;
            editTextEmail.setText(memberInfoEntity.email);
        }
    }


    // Loader 906 updates the profile, loader 907 reloads the member info afterwards
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // Maps the two loader ids to their loaders. The update loader receives the profileData
            // reference as it stands when the loader is created.
            switch (id){
                case LoaderIds.ASYNC_GET_PROFILE_DATA:
                    return new Loaders.AsynGetMemberInfo(getContext());

                case LoaderIds.ASYNC_UPDATE_PROFILE_DATA:
                    return new Loaders.AsyncUpdateProfileData(getContext(),profileData);
                default:
                    return null;
            }
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
            int id = loader.getId();
            switch(id) {


                case LoaderIds.ASYNC_UPDATE_PROFILE_DATA:
                    // Only a STATUS_OK payload holding an UpdateMemberInfo is read. Any other data
                    // with OK status shows nothing.
                    if(data.getStatus() == LoaderPayload.STATUS_OK) {
                        if (data.getData() != null && data.getData() instanceof UpdateMemberInfo) {
                            UpdateMemberInfo updateMemberInfo = (UpdateMemberInfo) data.getData();
                            // A successful update starts the reload. A failed one shows the
                            // server's message as a toast when an error object is present, and
                            // otherwise shows nothing.
                            if(updateMemberInfo.getSuc()){
                                LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_GET_PROFILE_DATA, null, loaderCallbacks);
                            }else {
                                if(updateMemberInfo.getErr() != null){
                                    Toast.makeText(MemberProfileActivity.this,updateMemberInfo.getErr().getMsg(),Toast.LENGTH_SHORT).show();
                                }


                            }
                        }
                   }else if(data.getStatus() == LoaderPayload.STATUS_MAINTENANCE){
                        // Posting to this thread's Looper delays showing the dialog until
                        // onLoadFinished has returned.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                MaintenanceDialogFragment dialogFragment = MaintenanceDialogFragment.getInstance();
                                dialogFragment.setLoader(905);
                                // show is skipped when the instance from getInstance is already
                                // visible.
                                if(!dialogFragment.isVisible())
                                    dialogFragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
                            }
                        });
                    }else if(data.getReason() != 0) {
                        (new Handler()).post(new Runnable() {
                            @Override
                            public void run() {

                                // The dialog argument depends on ConnectivityUtil.isOnline(). A
                                // non-zero reason uses the tag dialog_error_timeout, and any other
                                // failure uses dialog_error.
                                ErrorDialogFragment d = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 :0 );
                                d.show(getSupportFragmentManager(), "dialog_error_timeout");
                            }
                        });

                    } else {

                        (new Handler()).post(new Runnable() {
                            @Override
                            public void run() {

                                ErrorDialogFragment d = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 :0 );
                                d.show(getSupportFragmentManager(), "dialog_error");
                            }
                        });
                    }
                    break;

                case LoaderIds.ASYNC_GET_PROFILE_DATA:
                if(data.getStatus() == LoaderPayload.STATUS_OK) {
                    // The reload after a successful update closes the screen. The same error
                    // handling as the update branch applies otherwise.
                    finish();
                }else if(data.getStatus() == LoaderPayload.STATUS_MAINTENANCE){
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            MaintenanceDialogFragment dialogFragment = MaintenanceDialogFragment.getInstance();
                            dialogFragment.setLoader(905);
                            if(!dialogFragment.isVisible())
                                dialogFragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
                        }
                    });
                }else if(data.getReason() != 0) {
                    (new Handler()).post(new Runnable() {
                        @Override
                        public void run() {

                            ErrorDialogFragment d = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 :0 );
                            d.show(getSupportFragmentManager(), "dialog_error_timeout");
                        }
                    });

                } else {

                    (new Handler()).post(new Runnable() {
                        @Override
                        public void run() {

                            ErrorDialogFragment d = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 :0 );
                            d.show(getSupportFragmentManager(), "dialog_error");
                        }
                    });
                }
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
    };
}
