/*
 * BaseAdapter that shows one row per activity in the given list, in list order. Each row's icon
 * and label come from the package manager. Recycled rows keep their binding in the view's tag.
 */
package com.dalnedor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnedor.android.databinding.LayoutShareAppBinding;

import java.util.List;

/**
 * Rows of the share screen: each app's icon and name.
 */
public class MyShareAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final PackageManager packageManager;
    /**
     * The caller's list is kept as given, so the row count and order follow it.
     */
    private final List<ResolveInfo> activities;

    public MyShareAdapter(Context context, List<ResolveInfo> activities) {
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an app if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutShareAppBinding binding;
        // A new row stores its binding in the root view's tag. A recycled convertView gives that
        // binding back, so the row's views are not looked up again.
        if (convertView == null) {
            binding = LayoutShareAppBinding.inflate(inflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (LayoutShareAppBinding) convertView.getTag();
        }
        ResolveInfo info = activities.get(position);
        // The icon and label are loaded again on every getView call, including for recycled rows.
        binding.ivLogo.setImageDrawable(info.loadIcon(packageManager));
        binding.tvAppName.setText(info.loadLabel(packageManager));
        return binding.getRoot();
    }
}
