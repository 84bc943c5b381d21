/*
 * Glide listener for an ad image. Success leaves the drawable to Glide, while a failed load
 * empties the container and asks the owning AdConfig to show its fallback ad there with the same
 * unit id and placement.
 */
package ads.interstitial;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {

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
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean first) {
        // Returning false lets Glide set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean first) {
        container.removeAllViews();
        owner.showFallbackAd(container, adUnitId, placement);
        // False keeps Glide's normal failure handling on the target after the fallback has been
        // started.
        return false;
    }
}
