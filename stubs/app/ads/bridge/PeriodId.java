// Stand-in for the Mobile Ads SDK's internal PeriodId: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's id of a period: its uid. */
public final class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }

    public PeriodId withPeriodUid(Object newPeriodUid) {
        return periodUid.equals(newPeriodUid) ? this : new PeriodId(newPeriodUid);
    }
}
