package com.dalnedor.android.ui.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Cursor adapter that maps columns to views like SimpleCursorAdapter, with one layout per view
 * type. The ViewBinder picks the type of each row (an index into the layouts) and binds the
 * views; when it returns false for a view, the column text is set on a TextView, or the value is
 * used as a resource id or URI for an ImageView. The type parameter names the cursor type a caller
 * works with; most callers use the raw type.
 */
public class AltCursorAdapter<C extends Cursor> extends CursorAdapter {

    /**
     * Binds one view of a row and tells which layout a row uses.
     */
    public interface ViewBinder {
        /**
         * Returns true when the view was bound here, so the default binding is skipped.
         */
        boolean setViewValue(View view, Cursor cursor, int columnIndex);

        /**
         * Index into the layouts given to the adapter.
         */
        int getItemViewType(Cursor cursor, int position);
    }

    private final int[] mLayouts;
    private final String[] mOriginalFrom;
    private final int[] mTo;
    private int[] mFrom;
    private ViewBinder mViewBinder;
    private final LayoutInflater mInflater;

    public AltCursorAdapter(Context context, int[] layouts, Cursor c, String[] from, int[] to) {
        super(context, c, 0);
        mLayouts = layouts;
        mOriginalFrom = from;
        mTo = to;
        mInflater = LayoutInflater.from(context);
        findColumns(c);
    }

    public ViewBinder getViewBinder() {
        return mViewBinder;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // Columns are looked up before the swap notifies the list, so the new rows bind with them.
        findColumns(newCursor);
        return super.swapCursor(newCursor);
    }

    private void findColumns(Cursor c) {
        if (c != null && mOriginalFrom != null) {
            int count = mOriginalFrom.length;
            if (mFrom == null || mFrom.length != count) {
                mFrom = new int[count];
            }
            for (int i = 0; i < count; i++) {
                mFrom[i] = c.getColumnIndexOrThrow(mOriginalFrom[i]);
            }
        } else {
            mFrom = null;
        }
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, mLayouts.length);
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = getCursor();
        if (mViewBinder == null || cursor == null || !cursor.moveToPosition(position)) {
            return 0;
        }
        int type = mViewBinder.getItemViewType(cursor, position);
        return (type >= 0 && type < mLayouts.length) ? type : 0;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(mLayouts[getItemViewType(cursor.getPosition())], parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (mFrom == null) {
            return;
        }
        final int count = Math.min(mTo.length, mFrom.length);
        for (int i = 0; i < count; i++) {
            final View v = view.findViewById(mTo[i]);
            if (v == null) {
                continue;
            }
            boolean bound = false;
            if (mViewBinder != null) {
                bound = mViewBinder.setViewValue(v, cursor, mFrom[i]);
            }
            if (!bound) {
                String text = cursor.getString(mFrom[i]);
                if (text == null) {
                    text = "";
                }
                if (v instanceof TextView) {
                    ((TextView) v).setText(text);
                } else if (v instanceof ImageView) {
                    setViewImage((ImageView) v, text);
                }
            }
        }
    }

    private void setViewImage(ImageView v, String value) {
        try {
            v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException nfe) {
            v.setImageURI(Uri.parse(value));
        }
    }
}
