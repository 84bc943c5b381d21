/*
 * A plain holder whose only state is a public, mutable name.
 */
package app.ussd.simlist;

/**
 * One mobile operator shown in the USSD operator list.
 */
public class Operator {
    public String name;

    public Operator(String name) {
        this.name = name;
    }
}
