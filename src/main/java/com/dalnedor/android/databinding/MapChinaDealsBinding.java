/*
 * Gives typed access to the map_china_deals layout, a LinearLayout root holding one WebView with
 * id mybrowser. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * the WebView and stores it beside the root, or throws a NullPointerException naming the id if it
 * is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MapChinaDealsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView mybrowser;

    /**
     * Private, so each instance comes from bind, which has already checked mybrowser for null.
     */
    private MapChinaDealsBinding(@NonNull LinearLayout rootView,
            @NonNull WebView mybrowser) {
        this.rootView = rootView;
        this.mybrowser = mybrowser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapChinaDealsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapChinaDealsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent. Attaching happens below only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.map_china_deals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapChinaDealsBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the exception below.
        int id;
        missingId: {
            id = R.id.mybrowser;
            WebView mybrowser = ViewBindings.findChildViewById(rootView, id);
            if (mybrowser == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new MapChinaDealsBinding((LinearLayout) rootView, mybrowser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
