/*
 * Groups are read by position from the list, while children are found through the group's category
 * id in the sparse array, so every child call first resolves the group and then looks up its list.
 * Replacing the map entries and calling notifyDataSetChanged is enough to change the children,
 * because nothing is cached between calls.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalnedor.model.Category;

import java.util.List;

/**
 * Expandable list of categories: the groups are the top categories, and a group's children are
 * the categories listed under its id in the sub-category map, which the caller may fill later and
 * then call notifyDataSetChanged.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater mInflater;
    private final List<Category> mGroups;
    private final SparseArray<List<Category>> mChildren;

    public ExpandableListAdapter(Context context, List<Category> groups, SparseArray<List<Category>> children) {
        mInflater = LayoutInflater.from(context);
        mGroups = groups;
        mChildren = children;
    }

    private List<Category> childrenOf(int groupPosition) {
        if (mChildren == null) {
            return null;
        }
        // The group's id is the key; a group with no entry yet gets null, which getChildrenCount
        // turns into zero children.
        return mChildren.get(mGroups.get(groupPosition).getId());
    }

    @Override
    public int getGroupCount() {
        // A null group list gives an empty adapter, so no group position is ever asked for.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Category> children = childrenOf(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only for child positions below getChildrenCount of that group, as a group without
        // an entry has no list here.
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return mGroups.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        // The ids are category ids, but false tells the list not to rely on them to match rows
        // across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(fromHtml(mGroups.get(groupPosition).getName()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Children use the platform two-line row, of which only text1 is filled.
            convertView = mInflater.inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(fromHtml(childrenOf(groupPosition).get(childPosition).getName()));
        return convertView;
    }

    private static CharSequence fromHtml(String name) {
        // Names may hold HTML entities or tags, which are rendered; a null name shows as empty
        // text.
        return name == null ? "" : Html.fromHtml(name);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
