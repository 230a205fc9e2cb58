/*
 * Declares a LinearLayout subclass that only passes its context to the parent.
 */
package com.example.xywy.view;

import android.content.Context;
import android.widget.LinearLayout;

public class PhotoView extends LinearLayout {
    public PhotoView(Context context) {
        super(context);
    }
}
