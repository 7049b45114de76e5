/*
 * Drives one whole session under Robolectric: after one second of main-looper time the splash has
 * started the entry activity, and building that activity runs the SDK's init. Only then do login,
 * the role report, pay and exit go through the game-facing interface, in that order. The listener
 * and account are set first because init and login already report through them.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import channel.sdk.CabbageClientSDK;
import channel.sdk.HDSplash;
import jedi.cabbagesdk.module.interfacecabbage.BaseCabbageSDKInterface;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;
import jedi.cabbagesdk.module.view.IntentToAvtivity;

/**
 * The game's part, under Robolectric (see README): start the app, sign in, report the role, pay
 * and exit, printing every callback. Not a test: `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class CabbageExample {

    @Test
    public void play() {
        CabbageClientSDK.getInstance().setCabbageSDKListener(
                (action, bundle) -> System.out.println("callback " + action + " " + bundle));
        // With no account set, User.login cancels the sign-in and the listener gets LOGIN_FAIL
        // instead.
        User.getInstance().setAccount(new UserInfo("player1", "token1"));

        HDSplash splash = Robolectric.buildActivity(HDSplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(IntentToAvtivity.class, shadowOf(splash).getNextStartedActivity())
                .setup();

        BaseCabbageSDKInterface sdk = CabbageClientSDK.getInstance();
        sdk.login();

        CabbageSDKACHV achv = new CabbageSDKACHV();
        // Type 1 reports a new role; the tests show that only this type turns on the channel's
        // create-role flag.
        achv.setEventType("1");
        achv.setRegisterTime("1700000000");
        achv.setServerId("s1");
        achv.setServerName("Server 1");
        achv.setRoleName("hero");
        achv.setRoleId("r1");
        achv.setVip("0");
        achv.setRoleLevel("1");
        achv.setYuanbao(0);
        sdk.submitACHV(achv);

        Bundle order = new Bundle();
        order.putString("pay_params", "{\"goods_id\":\"g6\",\"goods_name\":\"60 gems\","
                + "\"role_id\":\"r1\",\"role_level\":\"1\",\"role_name\":\"hero\",\"server_id\":\"s1\","
                + "\"server_name\":\"Server 1\",\"amount\":\"6.00\"}");
        order.putString("jh_trade_no", "T0001");
        order.putInt("yuanbao", 60);
        order.putInt("balance", 60);
        // Nothing called Payment.payNextOrder, so this order goes unpaid and prints PAY_FAIL with
        // result -2 and transNo T0001.
        sdk.pay(order);

        sdk.exitApp();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button click is handled through a message posted to the main looper, so EXIT_SUCCESS
        // prints only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
