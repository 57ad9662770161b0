/*
 * Shows a hotel's cancellation policy as HTML text. It extends MLHListFragment but keeps the
 * inherited list in the hierarchy, hidden. newInstance nests the navigation data under the
 * mlhSearchData key, and initUI reads the cancellationPolicy string from the inherited
 * mlhSearchData.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.util.ApiLevel24;

public class MLHCancellationPolicyFragment extends MLHListFragment {

    /**
     * Tag name offered for callers that add this fragment.
     */
    public static String FRAGMENT_TAG = "FRAGMENT_CANCELLATION_POLICY";

    public static MLHCancellationPolicyFragment newInstance(Bundle navigationData) {
        Bundle init = new Bundle();
        // The navigation data is nested under the key read by the list fragment base.
        init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", navigationData);
        MLHCancellationPolicyFragment frag = new MLHCancellationPolicyFragment();
        frag.setArguments(init);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.mlh_cancellation_policy_fragment,container, false);
        // The base class's list view is built as usual, then wrapped.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout rlListHolder = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        rlListHolder.setLayoutParams(lp);
        rlListHolder.addView(v);
        // The wrapper is GONE, so the list takes no space, but the base class can still find it.
        rlListHolder.setVisibility(View.GONE);
        parent.addView(rlListHolder);
        return parent;
    }

    @Override
    protected void initUI() {


        TextView txtCancellationPolicy = (TextView) getView().findViewById(R.id.txtCancellationPolicy);
        // The policy HTML comes from the search data under the cancellationPolicy key and is
        // rendered with ApiLevel24.fromHtml.
        txtCancellationPolicy.setText(ApiLevel24.fromHtml(mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.cancellationPolicy")));

    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false while no list view exists; otherwise it asks the hidden list.
        return getListView() != null && getListView().canScrollVertically(direction);
    }
}
