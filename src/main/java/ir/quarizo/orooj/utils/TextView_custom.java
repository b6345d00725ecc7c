/*
 * A TextView that sets its typeface from a font file name given in XML. The two- and
 * three-argument constructors read index 0 of the CustomTextView styleable and load font/<name>
 * from assets.
 */
package ir.quarizo.orooj.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.quarizo.orooj.R;

@SuppressLint("AppCompatCustomView")
public class TextView_custom extends TextView {

    private static final String TAG = "CustomTextView";


    /**
     * When the view is built from code there are no attributes, so the default typeface stays.
     */
    public TextView_custom(Context context) {
        super(context);
    }

    public TextView_custom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }


    public TextView_custom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * Recycles the TypedArray after reading so the framework can reuse it.
     */
    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        String font_name = a.getString(0);
        setCustomFont(context, font_name);
        a.recycle();
    }

    /**
     * Returns false and keeps the current typeface when loading throws. For example, a missing
     * attribute makes font_name null, so the path becomes font/null and loading fails.
     */
    public boolean setCustomFont(Context context, String font_name) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), "font/" + font_name);
        } catch (Exception e) {

            return false;
        }
        setTypeface(tf);
        return true;
    }

}
