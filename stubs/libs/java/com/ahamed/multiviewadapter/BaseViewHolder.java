/*
 * Stand-in for MultiViewAdapter's BaseViewHolder, written for this project: the holder type the
 * app's binders extend. Everything it does is in ItemViewHolder.
 */
package com.ahamed.multiviewadapter;

import android.view.View;

public class BaseViewHolder<M> extends ItemViewHolder<M> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
