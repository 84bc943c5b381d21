/*
 * Contract between an API client and whatever manages its connection: connect and disconnect, a
 * connected check, execute for API calls, and a debug dump.
 */
package api.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * What an API client asks of its connection manager.
 */
public interface ConnectionController {
    void connect();

    void disconnect();

    boolean isConnected();

    <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T apiMethodImpl);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
