// Stand-in for com.polites.android.GestureImageView (not served by a registry): a plain ImageView.
package com.polites.android;

import android.content.Context;
import android.widget.ImageView;

/**
 * No pinch zoom or panning here, unlike the library's view.
 */
public class GestureImageView extends ImageView
{
    public GestureImageView(Context context)
    {
        super(context);
    }
}
