/*
 * Single-method callback through which a result status is delivered.
 */
package app.ads.bridge;

public interface ResultCallback {
    void onResult(ResultStatus resultCode);
}
