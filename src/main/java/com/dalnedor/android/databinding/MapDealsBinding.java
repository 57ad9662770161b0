/*
 * Binds the map_deals layout, whose LinearLayout root must hold a MapWrapperLayout child with id
 * mapWrapperLayout. inflate creates the view tree and passes it to bind. bind finds the child and
 * builds the holder read through getRoot and mapWrapperLayout, or throws with the missing id's
 * resource name when the child is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.map.MapWrapperLayout;

public final class MapDealsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MapWrapperLayout mapWrapperLayout;

    private MapDealsBinding(@NonNull LinearLayout rootView,
            @NonNull MapWrapperLayout mapWrapperLayout) {
        this.rootView = rootView;
        this.mapWrapperLayout = mapWrapperLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapDealsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach: the root's layout attributes are not
        // resolved against any container, and the result stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapDealsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree itself. When attachToParent is true, parent.addView
        // does it below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.map_deals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapDealsBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the exception below.
        int id;
        missingId: {
            id = R.id.mapWrapperLayout;
            MapWrapperLayout mapWrapperLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapWrapperLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new MapDealsBinding((LinearLayout) rootView, mapWrapperLayout);
        }
        // id can only hold R.id.mapWrapperLayout here, the sole id tried, so the message names
        // that entry in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
