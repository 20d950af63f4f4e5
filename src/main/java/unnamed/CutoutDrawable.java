/*
 * Draws a gradient shape with a rectangular hole erased from it, with the hole set through
 * setCutoutBounds. Erasing uses DST_OUT, which removes pixels already drawn, so draw first
 * isolates its output: on a hardware layer of the host view when the callback is a View, otherwise
 * in a canvas layer that is restored afterwards.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public class CutoutDrawable extends GradientDrawable {
    public final Paint clearPaint;
    public final RectF cutoutRect;
    public int savedLayerId;

    public CutoutDrawable() {
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.clearPaint.setColor(Color.WHITE);
        // DST_OUT with an opaque white fill removes destination pixels wherever the rectangle
        // covers them, leaving the hole transparent.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.cutoutRect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable.Callback callback = this.getCallback();
        // A View callback gets a hardware layer; any other callback gets a canvas-sized layer, so
        // the cleared rectangle erases only this drawable's own pixels and not what lies beneath
        // it.
        if(this.isHostView(callback)) {
            ((View)callback).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.savedLayerId = canvas.saveLayer(0f, 0f, canvas.getWidth(), canvas.getHeight(), null);
        }
        else {
            this.savedLayerId = canvas.saveLayer(0f, 0f, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }

        super.draw(canvas);
        canvas.drawRect(this.cutoutRect, this.clearPaint);
        if(!this.isHostView(this.getCallback())) {
            // The canvas layer is merged back only when one was saved; with a View callback the
            // hardware layer stays set on the view.
            canvas.restoreToCount(this.savedLayerId);
        }
    }

    public final boolean isHostView(Drawable.Callback callback) {
        return callback instanceof View;
    }

    public void setCutoutBounds(float left, float top, float right, float bottom) {
        // A redraw is requested only when an edge actually changes; equal bounds do nothing.
        if(left != this.cutoutRect.left || top != this.cutoutRect.top || right != this.cutoutRect.right || bottom != this.cutoutRect.bottom) {
            this.cutoutRect.set(left, top, right, bottom);
            this.invalidateSelf();
        }
    }

    public void setCutoutBoundsFromRect(RectF rect) {
        this.setCutoutBounds(rect.left, rect.top, rect.right, rect.bottom);
    }
}
