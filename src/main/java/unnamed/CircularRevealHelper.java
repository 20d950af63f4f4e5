/*
 * Draws a host view clipped to a circle, using one of three drawing strategies chosen once from
 * the SDK level. The host moves the circle with setRevealInfo and sends its drawing through draw,
 * which calls superDraw back for the normal content. Below Jelly Bean MR2 the content must first
 * be captured with buildCache and is then painted as a bitmap-filled circle. A radius of
 * Float.MAX_VALUE marks a fully revealed view and turns clipping off; an optional foreground
 * drawable is centred on the reveal point.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class CircularRevealHelper {
    
    public interface CircularRevealHost {
        void superDraw(Canvas canvas);

        boolean isOpaque();
    }

    /**
     * 0 paints a cached bitmap through a shader, 1 clips the canvas to revealPath, and 2 lets the
     * host draw unclipped; draw throws for any other value.
     */
    public static int strategy;

    static {
        int v = Build.VERSION.SDK_INT;
        if (v >= Build.VERSION_CODES.LOLLIPOP) {
            CircularRevealHelper.strategy = 2;
        } else if (v >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            CircularRevealHelper.strategy = 1;
        } else {
            CircularRevealHelper.strategy = 0;
        }
    }

    public final Paint bitmapPaint;
    public boolean isBuildingCache;
    public boolean isCacheBuilt;
    public Drawable foreground;
    public final Paint scrimPaint;
    public final Path revealPath;
    public final CircularRevealHost host;
    public Reveal.RevealInfo revealInfo;
    public final View view;

    public CircularRevealHelper(CircularRevealHost host) {
        this.host = host;
        // The host must itself be a View, or this cast throws ClassCastException;
        // setWillNotDraw(false) keeps the view from skipping its draw pass.
        this.view = (View) host;
        this.view.setWillNotDraw(false);
        this.revealPath = new Path();
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.scrimPaint.setColor(Color.TRANSPARENT);
    }

    public void buildCache() {
        if(CircularRevealHelper.strategy == 0) {
            // isCacheBuilt is cleared first so that, while view.draw below runs,
            // shouldDrawCircularReveal is false and the full content is captured; isBuildingCache
            // also keeps the scrim and foreground out of the bitmap.
            this.isBuildingCache = true;
            this.isCacheBuilt = false;
            this.view.buildDrawingCache();
            Bitmap drawingCache = this.view.getDrawingCache();
            // If the platform drawing cache is unavailable, the view is rendered into a new bitmap
            // of its own size; with zero width or height no bitmap is made and bitmapPaint keeps
            // whatever shader it had.
            if(drawingCache == null && (this.view.getWidth() != 0) && (this.view.getHeight() != 0)) {
                drawingCache = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawingCache);
                this.view.draw(canvas);
            }

            if(drawingCache != null) {
                this.bitmapPaint.setShader(new BitmapShader(drawingCache, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }

            this.isBuildingCache = false;
            this.isCacheBuilt = true;
        }
    }

    public void destroyCache() {
        if(CircularRevealHelper.strategy == 0) {
            this.isCacheBuilt = false;
            // Only strategy 0 holds a bitmap; invalidate forces a redraw without it.
            this.view.destroyDrawingCache();
            this.bitmapPaint.setShader(null);
            this.view.invalidate();
        }
    }

    public int getScrimColor() {
        return this.scrimPaint.getColor();
    }

    public Reveal.RevealInfo getRevealInfoCopy() {
        if(this.revealInfo == null) {
            return null;
        }
        boolean fullRadius = this.revealInfo.radius == Float.MAX_VALUE;
        Reveal.RevealInfo revealInfo = new Reveal.RevealInfo(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius);
        if(fullRadius) {
            // The stored sentinel is replaced by the real furthest-corner distance, so callers get
            // a usable number.
            revealInfo.radius = this.calculateMaxRadius(revealInfo);
        }

        return revealInfo;
    }

    public boolean isOpaque() {
        // Pixels outside the circle stay unpainted, so the view is opaque only when the host is
        // opaque and no clipping is in effect.
        return this.host.isOpaque() && !this.shouldDrawCircularReveal();
    }

    public final boolean shouldDrawCircularReveal() {
        // Null info or the sentinel radius means there is nothing to clip; strategy 0 also needs a
        // built cache.
        boolean revealEmpty = this.revealInfo == null || this.revealInfo.radius == Float.MAX_VALUE;

        if(CircularRevealHelper.strategy == 0) {
            return !revealEmpty && this.isCacheBuilt;
        }
        return !revealEmpty;
    }

    public final boolean shouldDrawScrim() {
        // With the initial transparent colour this stays false until scrimPaint is given a colour
        // with non-zero alpha.
        return !this.isBuildingCache && (Color.alpha(this.scrimPaint.getColor()) != 0);
    }

    public void setRevealInfo(Reveal.RevealInfo revealInfo) {
        if(revealInfo == null) {
            this.revealInfo = null;
        }
        else {
            if(this.revealInfo == null) {
                this.revealInfo = new Reveal.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
            }
            else {
                this.revealInfo.set(revealInfo);
            }

            // A radius within 0.0001 of the maximum snaps to the sentinel: with a maximum of 100,
            // a radius of 99.99995 gives 100.00005, which is at least 100, so the view counts as
            // fully revealed.
            if(revealInfo.radius + 0.0001f >= this.calculateMaxRadius(revealInfo)) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }

        if (CircularRevealHelper.strategy == 1) {
            // Only strategy 1 reads revealPath, so it is rebuilt only then; rewind drops the old
            // circle, and a null reveal leaves the path empty.
            this.revealPath.rewind();
            if (this.revealInfo != null) {
                this.revealPath.addCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, Path.Direction.CW);
            }
        }

        this.view.invalidate();
    }

    public final float calculateMaxRadius(Reveal.RevealInfo revealInfo) {
        return NetworkUtil.distanceToFurthestCorner(revealInfo.centerX, revealInfo.centerY, 0f, 0f, this.view.getWidth(), this.view.getHeight());
    }

    public void draw(Canvas canvas) {
        if(this.shouldDrawCircularReveal()) {
            switch(CircularRevealHelper.strategy) {
                case 0: {
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, bitmapPaint);
                    if(this.shouldDrawScrim()) {
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, scrimPaint);
                    }

                    break;
                }
                case 1: {
                    // Saving before clipPath and restoring to that count keeps the clip out of the
                    // foreground and later drawing; the scrim rectangle is clipped to the circle
                    // as well.
                    int checkpoint = canvas.save();
                    canvas.clipPath(this.revealPath);
                    this.host.superDraw(canvas);
                    if(this.shouldDrawScrim()) {
                        canvas.drawRect(0f, 0f, this.view.getWidth(), this.view.getHeight(), this.scrimPaint);
                    }

                    canvas.restoreToCount(checkpoint);
                    break;
                }
                case 2: {
                    this.host.superDraw(canvas);
                    if(this.shouldDrawScrim()) {
                        canvas.drawRect(0f, 0f, this.view.getWidth(), this.view.getHeight(), this.scrimPaint);
                    }

                    break;
                }
                default: {
                    throw new IllegalStateException("Unsupported strategy " + CircularRevealHelper.strategy);
                }
            }
        }
        else {
            this.host.superDraw(canvas);
            if (this.shouldDrawScrim()) {
                canvas.drawRect(0f, 0f, this.view.getWidth(), this.view.getHeight(), this.scrimPaint);
            }
        }

        if(!this.isBuildingCache && this.foreground != null && this.revealInfo != null) {
            Rect bounds = this.foreground.getBounds();
            // Centres the foreground on the reveal point: for 40×40 bounds at the origin and a
            // centre of (100, 60), the canvas moves by (80, 40); the second translate undoes the
            // move.
            float translateX = this.revealInfo.centerX - (bounds.width() / 2f);
            float translateY = this.revealInfo.centerY - (bounds.height() / 2f);
            canvas.translate(translateX, translateY);
            this.foreground.draw(canvas);
            canvas.translate(-translateX, -translateY);
        }
    }
}
