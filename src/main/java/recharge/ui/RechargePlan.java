/*
 * Immutable record of seven strings kept exactly as received; PlanListAdapter shows all of them
 * except keywords.
 */
package recharge.ui;

/**
 * One recharge plan of the plans server's answer, as PlansLoadedListener reads it.
 */
public class RechargePlan {
    public final String category, detail, price, updated, validity, talktime, keywords;

    /**
     * Parameters follow the field order, so callers must pass detail before price.
     */
    public RechargePlan(String category, String detail, String price, String updated, String validity,
                        String talktime, String keywords) {
        this.category = category;
        this.detail = detail;
        this.price = price;
        this.updated = updated;
        this.validity = validity;
        this.talktime = talktime;
        this.keywords = keywords;
    }
}
