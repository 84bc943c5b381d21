package api.internal;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * Placeholder client: most methods return empty values, the connection methods throw.
 */
public final class StubApiClient implements ServiceConnection, x4.a.f_2 {

    @Override
    public final boolean b() {
        // throw null raises a NullPointerException; reading the current thread has no effect on
        // it.
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void i(@RecentlyNonNull String reason) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean l() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void q(@RecentlyNonNull z4.b_2.c_2 callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void r() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void c(@RecentlyNonNull z4.b_2.e_2 callbacks) {
    }

    /**
     * The non-throwing members report nothing: no scopes, no features, zero, null or an empty
     * Intent.
     */
    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final Set<Scope> f() {
        return Collections.emptySet();
    }

    @Override
    public final void g(z4.i_2 accessor, Set<Scope> scopes) {
    }

    @Override
    public final void h(@RecentlyNonNull String prefix,
                        FileDescriptor fd,
                        @RecentlyNonNull PrintWriter printWriter,
                        String[] args) {
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final int k() {
        return 0;
    }

    @RecentlyNonNull
    @Override
    public final w4.d_2[] m() {
        return new w4.d_2[0];
    }

    @RecentlyNonNull
    @Override
    public final String n() {
        // Declared non-null, so it throws instead of returning null as o() does.
        throw null;
    }

    @RecentlyNullable
    @Override
    public final String o() {
        return null;
    }

    /**
     * Binding this object to a service throws on the first callback.
     */
    @Override
    public final void onServiceConnected(@RecentlyNonNull ComponentName name, @RecentlyNonNull IBinder service) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@RecentlyNonNull ComponentName name) {
        throw null;
    }

    @RecentlyNonNull
    @Override
    public final Intent s() {
        return new Intent();
    }

    @Override
    public final boolean t() {
        return false;
    }
}
