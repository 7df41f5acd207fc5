// Stand-in for the Plus API's client (not served here): a Play services client that keeps its session;
// the Plus service it would connect to isn't here, so it names none.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class PlusClientImpl extends GmsClient<IInterface> {
    public final PlusSession session;

    public PlusClientImpl(Context context, Looper looper, ClientSettings settings, PlusSession session,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 0, settings, callbacks, listener);
        this.session = session;
    }

    @Override
    protected String getStartServiceAction() {
        // These return null here; the real client names the Plus service's start action and
        // descriptor and builds its interface from the binder.
        return null;
    }

    @Override
    protected String getServiceDescriptor() {
        return null;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return null;
    }
}
