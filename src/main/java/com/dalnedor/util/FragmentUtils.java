/*
 * Returns a fragment's parent fragment if it is of the given type, otherwise its activity if that
 * is, otherwise null.
 */
package com.dalnedor.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentUtils {
	
	@SuppressWarnings("unchecked")
	public static <T> T getParent(Fragment frag,Class<T> parent)
	{
		Object callback=frag.getParentFragment();
		if(callback==null||!parent.isInstance(callback))
		{
			callback=frag.getActivity();
			if(callback==null||!parent.isInstance(callback))
			callback=null;
		}
		return((T)callback);
	}

}
