/*
 * Builds the Plus client for GoogleApiClient: the client settings and Plus options become a
 * PlusSession holding the account name, the requested scopes as one string and the visible
 * activity types, and PlusClientImpl gets that session with the callbacks and listener.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.util.ScopeUtil;
import com.google.android.gms.plus.internal.PlusClientImpl;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

/**
 * Package-private, so only code in this package builds clients with it.
 */
final class PlusClientBuilder extends Api.AbstractClientBuilder<PlusClientImpl, Plus.PlusOptions>
{
  @Override
  public final PlusClientImpl buildClient(Context context, Looper looper, ClientSettings settings, Plus.PlusOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
  {
    // settings must carry an account, since its name is read for the session below without a
    // check.
    Plus.PlusOptions provide = options;
    // Null options fall back to a default instance, so the client below always gets a non-null
    // value to read scopes from.
    if (options == null)
      provide = new Plus.PlusOptions();
    // Both package-name arguments take the calling context's package.
    return new PlusClientImpl(context, looper, settings, new PlusSession(settings.getAccount().name, ScopeUtil.toScopeString(settings.getAllRequestedScopes()), provide.visibleActivities.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), new PlusCommonExtras()), callbacks, listener);
  }
}
