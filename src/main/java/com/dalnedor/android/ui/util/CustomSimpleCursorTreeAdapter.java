/*
 * Feeds an expandable list whose groups are city rows and whose children are loaded elsewhere.
 * When a group's children are needed, the adapter reads that row's position and the integer id
 * column named at construction and passes both to a ChildrenCursorQuery callback. Each group row
 * shows the city_name column and shows or hides an expand indicator according to
 * city_has_children. The group cursor is null at construction, so no groups appear until the
 * caller sets one.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;

public class CustomSimpleCursorTreeAdapter extends SimpleCursorTreeAdapter
{
    private final String LOG_TAG = getClass().getSimpleName().toString();
    ChildrenCursorQuery mChildrenCursorQuery;
    String id;

    public interface ChildrenCursorQuery
    {
        /**
         * Receives the group's row position in the group cursor and the value of the id column for
         * that row.
         */
        void onQuery(int groupPosition, int parentId);
    }

    public CustomSimpleCursorTreeAdapter(Context context, int groupLayout, int childLayout, String[] groupFrom,
            int[] groupTo, String[] childrenFrom, int[] childrenTo, ChildrenCursorQuery mChildrenCursorQuery, String id)
    {
        // The group cursor starts as null, so the list is empty until the caller supplies one.
        super(context, null, groupLayout, groupFrom, groupTo, childLayout, childrenFrom, childrenTo);
        this.mChildrenCursorQuery = mChildrenCursorQuery;
        this.id = id;
    }

    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor)
    {
        int groupPos = groupCursor.getPosition();
        // The column named by id is read as an int, so its values must fit in an int.
        int groupId = groupCursor.getInt(groupCursor.getColumnIndex(id));
        mChildrenCursorQuery.onQuery(groupPos, groupId);

        // Return null as the
        // ChildrenCursorQuery.onQuery will set
        // the child cursor on this adapter
        // once queried.
        return null;
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean b)
    {
        super.bindGroupView(view, context, cursor, b);

        TextView lblListHeader = (TextView) view.findViewById(R.id.city_name);
        String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
        lblListHeader.setText(cityName);


        View category_expand = view.findViewById(R.id.category_expand);
        int cityHasChildrenCursor = cursor.getInt(cursor.getColumnIndex("city_has_children"));

        // Only the value 1 shows the expand indicator; 0 or any other number hides it with GONE,
        // so it takes no space.
        if(cityHasChildrenCursor == 1){
            category_expand.setVisibility(View.VISIBLE);
        }else{
            category_expand.setVisibility(View.GONE);
        }

    }


}
