package ads.interstitial;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * Image load listener that swaps in a fallback ad when the image fails.
 */
public class ImageLoadListener implements u3.e_2 {

    public final AdConfig owner;
    public final ViewGroup container;
    public final String adUnitId;
    public final String placement;

    public ImageLoadListener(AdConfig owner, ViewGroup container, String adUnitId, String placement) {
        this.owner = owner;
        this.container = container;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    @Override
    public boolean a(Object resource, Object model, v3.h_2 target, b3.a dataSource, boolean first) {

        Drawable drawable = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(e3.r_2 exception, Object model, v3.h_2 target, boolean first) {
        container.removeAllViews();
        owner.showFallbackAd(container, adUnitId, placement);
        // Returning false leaves normal failure handling to the image library.
        return false;
    }
}
