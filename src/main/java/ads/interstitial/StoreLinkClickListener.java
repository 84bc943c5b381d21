/*
 * On click, opens an ad item's link through the activity AdConfig holds at that moment. A link
 * containing "http" goes to UiHelper.openUrl; anything else is taken as a package name and opened
 * as its Play Store details page.
 */
package ads.interstitial;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.push.UiHelper;

public class StoreLinkClickListener implements View.OnClickListener {
    public final AdItem item;

    public StoreLinkClickListener( AdConfig owner, AdItem adapterItem) {
        this.item = adapterItem;
    }

    @Override
    public void onClick(View view) {
        String link = item.link;
        if(link.contains("http")){
            UiHelper.openUrl(AdConfig.currentActivity, link);
        }else {
            AdConfig.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
        }
    }
}
