// Stand-in for the car maker's account SDK record (com.gxa.service.account.data).
package com.gxa.service.account.data;

/** Login status "1" means signed in. */
public class AccountData {
    private final String loginStatus;

    public AccountData(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getLoginStatus() {
        return loginStatus;
    }
}
