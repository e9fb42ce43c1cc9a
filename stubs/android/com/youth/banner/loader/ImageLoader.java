// Stand-in for the Youth Banner library's ImageLoader: the app tells the Banner how to put an image into a view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
