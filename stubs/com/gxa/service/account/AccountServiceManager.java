// Stand-in for the car maker's account service SDK (com.gxa.service.account). Sign-in is not
// rebuilt: this car has no signed-in user and is not activated; login() cannot open a sign-in page.
package com.gxa.service.account;

import android.content.Context;
import android.util.Log;

import com.gxa.service.account.data.AccountData;

public class AccountServiceManager {
    private static final String TAG = "AccountServiceManager";
    private static final AccountServiceManager INSTANCE = new AccountServiceManager();

    public static AccountServiceManager getInstance(Context context) {
        return INSTANCE;
    }

    public void init() {
    }

    public String getCarOwnerId() {
        return "";
    }

    public String getLoginUserId() {
        return "";
    }

    public AccountData getCurrentAccount() {
        return new AccountData("0");
    }

    public boolean getActivationStatus() {
        return false;
    }

    public void login() {
        Log.w(TAG, "login: no account service on this machine");
    }
}
