package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.util.r;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.zzn;

final class f extends com.google.android.gms.common.api.a_2.a_3
{
  @Override
  public final com.google.android.gms.common.api.a_2.f a(Context context, Looper looper, com.google.android.gms.common.internal.e settings, Object options, com.google.android.gms.common.api.f.a_2 callbacks, com.google.android.gms.common.api.f.b listener)
  {
    c.a_2 requested = (c.a_2)options;
    c.a_2 provide = requested;
    // Null options fall back to a default instance, so the client below always gets a non-null
    // value to read scopes from.
    if (requested == null)
      provide = new c.a_2((byte)0);
    // Both package-name arguments take the calling context's package.
    return new com.google.android.gms.plus.internal.f(context, looper, settings, new zzn(settings.a().name, r.a(settings.c), provide.a.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), new PlusCommonExtras()), callbacks, listener);
  }
}
