// Stand-in for Facebook Audience Network (ads cannot be served here): only what Clocky calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdIconView extends ImageView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
