/*
 * Exercises four pieces of the app under Robolectric, each in its own test with no state shared
 * between them. The tests cover an asset bitmap loader decoding a sampled and a full-size image, a
 * key-value store whose bundle is copied into a second store, and a circular-reveal helper driven
 * through a small host view. A fourth test checks every constant of ColorRes against the app's
 * resources. The Robolectric application supplies the context, assets and resources for all four.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * Smallest host the reveal helper accepts: superDraw runs FrameLayout's own draw, and nothing
     * else is added.
     */
    static class RevealView extends FrameLayout implements CircularRevealHelper.CircularRevealHost {
        RevealView(Context context) {
            super(context);
        }

        @Override
        public void superDraw(Canvas canvas) {
            super.draw(canvas);
        }
    }

    @Test
    public void assetLoaderDecodesAnAssetSampledDownToTheTarget() throws Exception {
        // Only the context is given; the other five arguments are null, so load must get by
        // without them for this test to pass.
        AssetBitmapLoader loader = new AssetBitmapLoader(RuntimeEnvironment.getApplication(), null, null, null, null, null);
        assertEquals(Picasso.LoadedFrom.DISK, loader.getLoadSource());

        // With a 16 by 16 target, the 64-pixel-wide asset (see the 0 by 0 case below) comes back
        // 16 wide, sampled down by four, and its pixel at (3, 3) must still hold the expected
        // colour.
        loader.request = new LoadRequest(Uri.parse("file:///android_asset/square.png"), 16, 16);
        Bitmap sampled = loader.load(loader.request);
        assertEquals(16, sampled.getWidth());
        assertEquals(0xFFFF9800, sampled.getPixel(3, 3));

        // A 0 by 0 target asks for no sampling, so the asset's full width of 64 comes back.
        loader.request = new LoadRequest(Uri.parse("file:///android_asset/square.png"), 0, 0);
        assertEquals(64, loader.load(loader.request).getWidth());
    }

    @Test
    public void bundleStorageRoundTripsItsValues() {
        BundleStorage storage = new BundleStorage();
        storage.putLong("size", 42L);
        storage.putString("name", "clip");

        BundleStorage copy = new BundleStorage();
        // The values reach copy only through a fresh Bundle built from the first store's bundle,
        // so this checks the bundle really holds them.
        copy.setBundle(new Bundle((Bundle) storage.getBundle()));
        assertEquals(Long.valueOf(42L), copy.getLong("size"));
        assertEquals("clip", copy.getString("name"));
        assertTrue(copy.containsKey("name"));
        // Missing keys: getInt gives a boxed 0, getBoolean the default passed in, and getString
        // null.
        assertEquals(Integer.valueOf(0), copy.getInt("missing"));
        assertFalse(copy.getBoolean("missing", false));
        assertNull(copy.getString("missing"));
    }

    @Test
    public void revealSnapsANearFullRadiusToFullAndCopiesItBackFinite() {
        RevealView view = new RevealView(RuntimeEnvironment.getApplication());
        // Lays the view out at 100 by 200, so its full reveal radius is hypot(100, 200), about
        // 223.6068.
        view.layout(0, 0, 100, 200);
        CircularRevealHelper helper = new CircularRevealHelper(view);

        // 223.6067 is just under that full radius: the helper stores it as Float.MAX_VALUE and
        // draws no circle, and the copy reports the finite diagonal instead.
        helper.setRevealInfo(new Reveal.RevealInfo(0f, 0f, 223.6067f));
        assertEquals(Float.MAX_VALUE, helper.revealInfo.radius, 0f);
        assertFalse(helper.shouldDrawCircularReveal());
        assertEquals(Math.hypot(100, 200), helper.getRevealInfoCopy().radius, 0.001);

        // 60 from (50, 100) is far below full, so it is kept as given and a circle must be drawn.
        helper.setRevealInfo(new Reveal.RevealInfo(50f, 100f, 60f));
        assertEquals(60f, helper.getRevealInfoCopy().radius, 0f);
        assertEquals(50f, helper.revealInfo.centerX, 0f);
        assertTrue(helper.shouldDrawCircularReveal());
    }

    @Test
    public void eachColorResNumberIsTheColourOfItsName() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Each public static field of ColorRes must be the id of a color resource with the field's
        // own name; getColorStateList throws when an id can't be resolved.
        for (Field field : ColorRes.class.getFields()) {
            int id = field.getInt(null);
            assertEquals(field.getName(), resources.getResourceEntryName(id));
            assertEquals("color", resources.getResourceTypeName(id));
            resources.getColorStateList(id, null);
        }
    }
}
