/*
 * Gives a button a typeface loaded from the app's fonts/ asset folder. The file name comes either
 * from the first attribute of the AltTextView styleable in XML or from a later setFont call.
 * Loaded typefaces are kept in a class-wide map, so each asset file is read once for all
 * instances. If loading fails, the button falls back to Roboto-Regular.ttf and setFont reports
 * false.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import com.dalnedor.android.R;
import com.dalnedor.util.Utils;

import java.util.HashMap;

public class AltButton extends AppCompatButton {
    private static final String TAG = "AltButton";
    /**
     * Shared by every AltButton; keys are asset file names relative to fonts/.
     */
    private static HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();
    
    private String mFont = null;
    
    /**
     * No attributes are given here, so the system typeface stays until setFont is called.
     */
    public AltButton(Context context) {
        super(context);
    }
    
    public AltButton(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	setFont(context, attrs);
    }
    
    public AltButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont(context, attrs);
    }
    
    
    private void setFont(Context ctx, AttributeSet attrs) {
        TypedArray styled = ctx.obtainStyledAttributes(attrs, R.styleable.AltTextView);
        String font = styled.getString(0);
        setFont(ctx, font);
        styled.recycle();
    }
    
    
    public boolean setFont(Context ctx, String font) {
        // Skips the work when the same name is already applied; mFont only changes after a
        // successful load or after the fallback.
        if(mFont != null && mFont.equals(font)) { 
            return true; 
        }
        Typeface tf= null;
        try {
            tf = typefaces.get(font);
            if(tf == null) {
                tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + font);
                typefaces.put(font, tf);
            }
            mFont = font;
        }
        catch (Exception e) {
        	Utils.printLogInfo(TAG, "Could not get typeface: " +e.getMessage());
        	Typeface defaultFont = typefaces.get("Roboto-Regular.ttf");
            if(defaultFont == null) {
                defaultFont = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + "Roboto-Regular.ttf");
                typefaces.put("Roboto-Regular.ttf", defaultFont);
            }
            mFont = "Roboto-Regular.ttf";
            setTypeface(defaultFont);
            return false;
        }
        setTypeface(tf);
        
        return true;
    }

}
