/*
 * Shows a list of payment method names read from a string array resource, marks the one matching
 * the stored selection, and records a new choice when a row is tapped. onCreate sets the layout
 * and calls initUi, which attaches PaymentAdapter and the click listener. For each row, getView
 * compares the row's name, ignoring case, with PaymentChinaUtil.getPaymentChinaName to pick its
 * icon. A tap writes a numeric code under "latestSelectedPayment" in the default shared
 * preferences, then finishes with RESULT_OK.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.paymentchina.PaymentChinaUtil;

public class PaymentMethodChinaActivity extends BaseActivity {
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_china);
        initUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initUi() {
        mListView = (ListView) findViewById(R.id.lvCards);
        // Rows follow the order of the payments_china array, one row per entry, so the positions
        // the click handler tests depend on that order.
        PaymentAdapter mAdapter = new PaymentAdapter(this, getResources().getStringArray(R.array.payments_china));
        mListView.setAdapter(mAdapter);
        if (mAdapter.equals(mListView.getAdapter())) {
            mAdapter.notifyDataSetChanged();
        } else {
            mListView.setAdapter(mAdapter);
        }
        mListView.setItemsCanFocus(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int type;
                // Only row index 1 maps to 39; every other row maps to 201, including index 0 and
                // any rows added later. For example, tapping the third row stores 201.
                if ((position == 1)) {
                    type = 39;
                } else {
                    type = 201;
                }
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(PaymentMethodChinaActivity.this.getApplication());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("latestSelectedPayment", type);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the value is readable as soon as this activity finishes.
                editor.apply();
                // No data intent is attached, so the caller must read the choice from preferences.
                setResult(RESULT_OK);
                finish();
            }

        });
    }

    public class PaymentAdapter extends ArrayAdapter<String> {
        public PaymentAdapter(Context context, String[] users) {
            // Resource id 0 is passed because getView inflates its own row layout instead of using
            // the adapter's default view.
            super(context, 0, users);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String name = getItem(position);
            // Recycled rows keep their old content, so both the text and the icon must be set on
            // every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.payments_china_item_list, parent, false);
            }

            TextView txtPaymentMethodName = (TextView) convertView.findViewById(R.id.txtPaymentMethodName);
            txtPaymentMethodName.setText(name);
            ImageView imgSelected = (ImageView) convertView.findViewById(R.id.imgSelected);

            String selectedName = PaymentChinaUtil.getPaymentChinaName(getContext());
            // The stored name is looked up again for every row that is bound. A null item never
            // matches, so it shows the checkmark icon.
            if (name != null && name.equalsIgnoreCase(selectedName)) {
                imgSelected.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_cc_selected));
            } else {
                imgSelected.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_checkmark));
            }
            return convertView;
        }
    }
}
