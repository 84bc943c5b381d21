// Stand-in for the ACProgressFlower library (cc.cloudist.acplibrary): its constants, as called here.
package cc.cloudist.acplibrary;

public class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 100;
}
