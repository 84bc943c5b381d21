/*
 * Single confirmed action, run by ConfirmClickListener when its button is pressed.
 */
package ads.interstitial;

/**
 * Work confirmed by the redirect dialog's YES.
 */
public interface ActionCallback {
    void execute();
}
