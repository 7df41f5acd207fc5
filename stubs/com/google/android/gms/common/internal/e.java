// Stand-in for Play services' client settings (not served here): the account and the scopes.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

public final class e {
    private final Account account;
    public final Set<String> c;

    public e(Account account, Set<String> scopes) {
        this.account = account;
        c = scopes;
    }

    public Account a() {
        return account;
    }
}
