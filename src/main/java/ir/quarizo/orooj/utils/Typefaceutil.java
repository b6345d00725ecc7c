package ir.quarizo.orooj.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Swaps one of Typeface's static fields (e.g. "SERIF") for a font from the assets.
 */
public class Typefaceutil {

    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetPath) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
            Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, customFontTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
