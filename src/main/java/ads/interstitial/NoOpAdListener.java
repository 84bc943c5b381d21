package ads.interstitial;

/**
 * Status listener that ignores the reported status entirely.
 */
public final class NoOpAdListener implements i4.c_2 {
    @Override
    public void a(i4.b_2 status) {
    }
}
