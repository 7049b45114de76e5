/*
 * Checks the callbacks the game receives when the QuickSDK classes answer in each possible way.
 * The listener records every action and bundle in two parallel lists. start() creates the entry
 * activity so that init has run. Each test then calls the SDK, or fires a notifier directly, and
 * compares the lists. The QuickSDK classes are singletons, so setUp resets their switches before
 * every test.
 */
package channel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jedi.cabbagesdk.module.interfacecabbage.BaseCabbageSDKInterface;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;
import jedi.cabbagesdk.module.view.IntentToAvtivity;

/** Plays the game: sets the listener, starts the entry activity and calls the SDK's interface. */
@RunWith(RobolectricTestRunner.class)
public class CabbageClientSDKTest {

    /**
     * The lists are parallel: the bundle at index i came with the action at index i.
     */
    private final List<String> actions = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private final BaseCabbageSDKInterface sdk = CabbageClientSDK.getInstance();

    @Before
    public void setUp() {
        CabbageClientSDK.getInstance().setCabbageSDKListener((action, bundle) -> {
            actions.add(action);
            bundles.add(bundle);
        });
        // Clears the sign-in account, the answer to function 105 and the exit-dialog flag, which
        // would otherwise carry over from earlier tests in the singletons.
        User.getInstance().setAccount(null);
        Extend.getInstance().setFunctionAnswer(105, null);
        QuickSDK.getInstance().setShowExitDialog(false);
    }

    /** Starts the entry activity as the splash does, then forgets what init reported. */
    private ActivityController<IntentToAvtivity> start() {
        ActivityController<IntentToAvtivity> controller =
                Robolectric.buildActivity(IntentToAvtivity.class).setup();
        // Drops the INIT_SUCCESS reported during creation, so the asserts see only the test's own
        // calls.
        actions.clear();
        bundles.clear();
        return controller;
    }

    private Bundle last() {
        // Throws when nothing was recorded, which fails the test.
        return bundles.get(bundles.size() - 1);
    }

    @Test
    public void splashOpensEntryActivityAndFinishes() {
        HDSplash splash = Robolectric.buildActivity(HDSplash.class).setup().get();
        // One second of looper time lets the splash finish its delay and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntentToAvtivity.class.getName(),
                next.resolveActivityInfo(splash.getPackageManager(), 0).name);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initUsesManifestMetaDataLessPrefix() {
        Robolectric.buildActivity(IntentToAvtivity.class).setup();
        assertEquals("REPLACE_WITH_PRODUCT_CODE", Sdk.getInstance().getProductCode());
        assertEquals("REPLACE_WITH_PRODUCT_KEY", Sdk.getInstance().getProductKey());
        assertEquals(Arrays.asList("INIT_SUCCESS"), actions);
    }

    @Test
    public void initWithoutMetaDataFails() {
        Context app = RuntimeEnvironment.getApplication();
        // With the manifest meta-data removed, init passes an empty code and key, and Sdk.init
        // reports failure instead of success.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = null;
        Robolectric.buildActivity(IntentToAvtivity.class).setup();
        // These are empty strings, not null: Sdk.init calls isEmpty on both values and would throw
        // on null.
        assertEquals("", Sdk.getInstance().getProductCode());
        assertEquals("", Sdk.getInstance().getProductKey());
        assertFalse(actions.contains("INIT_SUCCESS"));
    }

    @Test
    public void entryActivityLifecycleReachesSdk() {
        ActivityController<IntentToAvtivity> controller = start();
        // Request code 7 answered with RESULT_OK (-1) is expected in the log as "onActivityResult
        // 7 -1".
        controller.get().startActivityForResult(new Intent(), 7);
        shadowOf(controller.get()).receiveResult(new Intent(), Activity.RESULT_OK, null);
        // restart() runs onRestart and then onStart, which is why onStart appears twice in the
        // expected list.
        controller.newIntent(new Intent("next")).pause().stop().restart().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sdk")) {
            calls.add(item.msg);
        }
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onActivityResult 7 -1",
                "onNewIntent next", "onPause", "onStop", "onRestart", "onStart", "onDestroy"), calls);
    }

    @Test
    public void loginGivesTokenOpenidAndChannelType() {
        start();
        User.getInstance().setAccount(new UserInfo("u1", "t1"));
        sdk.login();
        assertEquals(Arrays.asList("LOGIN_SUCCESS"), actions);
        assertEquals("t1", last().getString("access_token"));
        assertEquals("u1", last().getString("openid"));
        // Channel type 1 from Extend arrives as the string "1".
        assertEquals("" + Extend.getInstance().getChannelType(), last().getString("extend_1"));
    }

    @Test
    public void loginCancelAndFailure() {
        start();
        // No account was set, so User.login cancels, giving LOGIN_FAIL with result -2.
        sdk.login();
        assertEquals("LOGIN_FAIL", actions.get(0));
        assertEquals("-2", last().getString("result"));
        // A channel failure gives result -1, and error_tips holds the code "1001", not the
        // message.
        QuickSDK.getInstance().getLoginNotifier().onFailed("1001", "bad password");
        assertEquals("LOGIN_FAIL", actions.get(1));
        assertEquals("-1", last().getString("result"));
        assertEquals("1001", last().getString("error_tips"));
    }

    @Test
    public void logout() {
        start();
        sdk.logout();
        assertEquals(Arrays.asList("LOGOUT_SUCCESS"), actions);
    }

    @Test
    public void switchAccountLogsOutThenInAsNewUser() {
        start();
        // An account switch reaches the game as a logout followed by a login of the new account
        // u2.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        assertEquals(Arrays.asList("LOGOUT_SUCCESS", "LOGIN_SUCCESS"), actions);
        assertEquals("u2", last().getString("openid"));
    }

    /**
     * Sets only the type, role id, create time, vip 3 and yuanbao 50; the server and role names
     * stay absent.
     */
    private CabbageSDKACHV role(String eventType, String roleId) {
        CabbageSDKACHV achv = new CabbageSDKACHV();
        achv.setEventType(eventType);
        achv.setRoleId(roleId);
        achv.setRegisterTime("1700000000");
        achv.setVip("3");
        achv.setYuanbao(50);
        return achv;
    }

    @Test
    public void roleReportCreatesOnlyForEventTypeOne() {
        start();
        // Type 1 sets the create flag and gives yuanbao 50 as balance "50". Types 2 and 3 replace
        // the role with the flag off. Type 4 leaves role r3 in place. None of them calls the
        // listener.
        sdk.submitACHV(role("1", "r1"));
        assertTrue(User.getInstance().isCreateRole());
        assertEquals("50", User.getInstance().getGameRoleInfo().getGameBalance());
        sdk.submitACHV(role("2", "r2"));
        assertFalse(User.getInstance().isCreateRole());
        sdk.submitACHV(role("3", "r3"));
        assertEquals("r3", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertFalse(User.getInstance().isCreateRole());
        sdk.submitACHV(role("4", "r4"));
        assertEquals("r3", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertTrue(actions.isEmpty());
    }

    /**
     * Yuanbao 60 and balance 160 differ so the test can tell which one becomes the role's balance.
     */
    private Bundle order(String payParams) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_params", payParams);
        bundle.putString("jh_trade_no", "T100");
        bundle.putInt("yuanbao", 60);
        bundle.putInt("balance", 160);
        return bundle;
    }

    /**
     * The names are unquoted and the amount is the quoted "6.00", which the order carries as 6.0.
     */
    private static final String PAY_PARAMS = "{goods_id:g6, goods_name:gems, role_id:r1,"
            + " role_level:9, role_name:hero, server_id:s1, server_name:one, amount:'6.00'}";

    @Test
    public void unpaidOrderFailsWithTradeNo() {
        start();
        // pay sends the last reported role, so this report supplies the vip level and create time
        // checked below.
        sdk.submitACHV(role("2", "r1"));
        sdk.pay(order(PAY_PARAMS));
        assertEquals("T100", Payment.getInstance().getOrderInfo().getCpOrderID());
        // The trade number T100 fills both the order id and the extras.
        assertEquals("T100", Payment.getInstance().getOrderInfo().getExtrasParams());
        assertEquals("g6", Payment.getInstance().getOrderInfo().getGoodsID());
        assertEquals(6.0, Payment.getInstance().getOrderInfo().getAmount(), 0);
        assertEquals("3", Payment.getInstance().getGameRoleInfo().getVipLevel());
        assertEquals("1700000000", Payment.getInstance().getGameRoleInfo().getRoleCreateTime());
        // The balance comes from the order's balance 160, not from the role's yuanbao 50 or the
        // order's yuanbao 60.
        assertEquals("160", Payment.getInstance().getGameRoleInfo().getGameBalance());
        assertEquals(Arrays.asList("PAY_FAIL"), actions);
        // Orders go unpaid by default, so this one fails with result -2 and carries the trade
        // number as transNo.
        assertEquals("-2", last().getString("result"));
        assertEquals("T100", last().getString("transNo"));
    }

    @Test
    public void paidCancelledAndBadOrders() {
        start();
        // Pays only the next order; Payment clears the switch after one pay.
        Payment.getInstance().payNextOrder();
        sdk.pay(order(PAY_PARAMS));
        assertEquals(Arrays.asList("PAY_SUCCESS"), actions);
        // A cancel from the channel gives PAY_FAIL with result -1.
        QuickSDK.getInstance().getPayNotifier().onCancel("T100");
        assertEquals("PAY_FAIL", actions.get(1));
        assertEquals("-1", last().getString("result"));
        // pay_params holding goods_id alone, and a bundle with no pay_params at all, each give no
        // callback and one "pay error" log under xcc_quick.
        sdk.pay(order("{goods_id:g6}"));
        sdk.pay(new Bundle());
        assertEquals(2, actions.size());
        assertEquals(2, ShadowLog.getLogsForTag("xcc_quick").stream()
                .filter(item -> item.msg.startsWith("pay error")).count());
    }

    @Test
    public void exitDialogConfirmExitsAndCancelDoesNothing() {
        start();
        sdk.exitApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling reports nothing. The looper is idled so any posted click handling has run
        // before the check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(actions.isEmpty());
        sdk.exitApp();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming ends with EXIT_SUCCESS carrying exit_existed "0".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EXIT_SUCCESS", actions.get(actions.size() - 1));
        assertEquals("0", last().getString("exit_existed"));
    }

    @Test
    public void exitThroughChannelDialog() {
        start();
        // With the channel's own dialog switched on, no AlertDialog is shown, and the
        // ExitNotifier's immediate onSuccess from Sdk.exit gives EXIT_SUCCESS.
        QuickSDK.getInstance().setShowExitDialog(true);
        sdk.exitApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("EXIT_SUCCESS"), actions);
        assertEquals("0", last().getString("exit_existed"));
    }

    @Test
    public void verifyLogsRealNameAnswerOnlyWhenChannelHasOne() throws Exception {
        Activity activity = start().get();
        // Function 105 has no answer yet, so nothing is logged under "json".
        sdk.verify(activity);
        assertTrue(ShadowLog.getLogsForTag("json").isEmpty());
        JSONObject answer = new JSONObject("{uid:u1, age:20, realName:true, resumeGame:true, other:''}");
        Extend.getInstance().setFunctionAnswer(105, answer);
        sdk.verify(activity);
        // Once an answer is set, the SDK logs the answer's JSON text under "json" after a fixed
        // prefix.
        assertEquals("==========" + answer, ShadowLog.getLogsForTag("json").get(0).msg);
    }
}
