// Stand-in for the Android support library's RoundedBitmapDrawable: draws a bitmap over its bounds, or, when
// circular, centre-cropped into the largest circle that fits.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The support library's RoundedBitmapDrawable is abstract and made through
 * RoundedBitmapDrawableFactory, while this stub is a concrete class.
 */
public class RoundedBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    private final int targetDensity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private boolean circular;

    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.targetDensity = res != null ? res.getDisplayMetrics().densityDpi : Bitmap.DENSITY_NONE;
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bitmap == null || bounds.isEmpty()) {
            return;
        }
        if (circular) {
            float size = Math.min(bounds.width(), bounds.height());
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate(bounds.exactCenterX() - bitmap.getWidth() * scale / 2f,
                    bounds.exactCenterY() - bitmap.getHeight() * scale / 2f);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), size / 2f, paint);
        } else {
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(bounds),
                    Matrix.ScaleToFit.FILL);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getScaledWidth(targetDensity);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getScaledHeight(targetDensity);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent in this stub; the library's version reports opaque when a
        // non-circular, unrounded drawable shows an opaque bitmap at full alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
