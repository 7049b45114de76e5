// Stand-in for QuickSDK's User: signs in the account a test or the example gave it, else the
// sign-in is cancelled; keeps the last role report.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();

    private UserInfo account;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() { return INSTANCE; }

    /** The account the next sign-in gives; null makes the user cancel it. */
    public void setAccount(UserInfo account) { this.account = account; }

    /**
     * Answers at once with no sign-in screen, unlike QuickSDK, where the channel's login screen
     * produces the result.
     */
    public void login(Activity activity) {
        if (account == null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        } else {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.createRole = createRole;
    }

    public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }

    public boolean isCreateRole() { return createRole; }
}
