// Replacement for the CustomScale layout library, which can't be had: it scales the fixed sizes
// inside a layout by the ratio of the screen to the size the app's layouts are written for.
package com.example.customscallib;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomScale {
    /** The screen size, in dp, that the project's layouts are written for. */
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;

    public static void scaleContents(View root, int screenHeight, int screenWidth) {
        float density = root.getResources().getDisplayMetrics().density;
        float scaleX = screenWidth / (DESIGN_WIDTH_DP * density);
        float scaleY = screenHeight / (DESIGN_HEIGHT_DP * density);
        scale(root, scaleX, scaleY, Math.min(scaleX, scaleY));
    }

    private static void scale(View view, float scaleX, float scaleY, float scaleText) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
            if (params.width > 0) params.width = Math.round(params.width * scaleX);
            if (params.height > 0) params.height = Math.round(params.height * scaleY);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(Math.round(margins.leftMargin * scaleX), Math.round(margins.topMargin * scaleY),
                        Math.round(margins.rightMargin * scaleX), Math.round(margins.bottomMargin * scaleY));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scaleX), Math.round(view.getPaddingTop() * scaleY),
                Math.round(view.getPaddingRight() * scaleX), Math.round(view.getPaddingBottom() * scaleY));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scaleText);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), scaleX, scaleY, scaleText);
            }
        }
    }
}
