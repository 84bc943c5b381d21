package api.internal;

/**
 * API method built from a {@link ApiMethod.MethodBuilder}. Passes the builder's value to the
 * client's service and completes the task with null.
 */
public final class ServiceRegisterTask extends ApiMethod {

    public final ApiMethod.MethodBuilder holder;

    public ServiceRegisterTask(
            ApiMethod.MethodBuilder holder,
            w4.d_2[] requiredFeatures,
            boolean autoResolve, int featureCount) {
        super(requiredFeatures, autoResolve, featureCount);
        this.holder = holder;
    }

    @Override
    public final void execute(x4.a.b_2 client, a6.i_2 taskSource) {
        // Passes the builder runner's field a to the client's service, then completes the task
        // with null. The client must be a b5.e_2 whose B() is a b5.b_2.
        z4.p_2 account = holder.runner.a;
        ((b5.b_2) ((b5.e_2) client).B()).b3(account);
        taskSource.a_4.n(null);
    }
}
