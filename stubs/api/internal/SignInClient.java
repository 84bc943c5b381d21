package api.internal;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the Play services sign-in client built by a connection manager's builder.
 */
public interface SignInClient extends Api.Client {
}
