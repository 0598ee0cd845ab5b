/*
 * Builds the FanRen activity under Robolectric before every test, takes the user system that
 * UserSystemManager holds after that launch, and calls it as the native game would.
 * YMGameSDKManager posts its answers to the main looper, so tests run idle() before checking what
 * those answers caused. The shadow below collects what would have reached native code. The SDK
 * singleton, the shadow's list and UserSystem's static flags outlive a test, so launch resets
 * them. The SDK's user, payCode and antiAddictionStatus are not reset, and each test sets them
 * before use.
 */
package com.velvatra.zxj.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig.USAction;
import com.veltevio.jni.usersystem.UserSystemConfig.USStatusCode;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.implement.UserSystem;

import net.ymfx.android.YMGameSDKManager;
import net.ymfx.android.base.model.YMGameRoleInfo;
import net.ymfx.android.base.model.YMPayInfo;
import net.ymfx.android.base.model.YMUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Drives the game's Java side as the native game does, from the user system that FanRen loads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FanRenTest.ShadowUserSystemCallback.class)
public class FanRenTest {
    /** Records what reaches the native game. */
    @Implements(UserSystemCallback.class)
    public static class ShadowUserSystemCallback {
        /**
         * Static so tests read it without reaching the shadow instance; it keeps each callback as
         * "action code message" in call order.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Replaces the native method, so the callback needs no native library during the tests.
         */
        @Implementation
        protected void nativeCallback(USAction action, USStatusCode code, String msg) {
            calls.add(action + " " + code + " " + msg);
        }
    }

    private final YMGameSDKManager sdk = YMGameSDKManager.getInstance();
    private ActivityController<FanRen> controller;
    private FanRen fanRen;
    private UserSystem userSystem;

    /**
     * setup() takes FanRen through create, start and resume; the start test shows that create has
     * already loaded the user system with this activity.
     */
    @Before
    public void launch() {
        UserSystem.isInit = false;
        UserSystem.isLoging = false;
        sdk.given.clear();
        ShadowUserSystemCallback.calls.clear();
        controller = Robolectric.buildActivity(FanRen.class).setup();
        fanRen = controller.get();
        userSystem = (UserSystem) UserSystemManager.sharedInstance().getUserSystem();
    }

    /**
     * purchase turns debug mode on, so each test ends by turning it off.
     */
    @After
    public void leaveDebugMode() {
        userSystem.setDebugMode(false);
    }

    /**
     * Runs every task already posted to the main looper, such as the SDK's answers and
     * UpdateManager's toasts and dialog.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been recorded.
     */
    private static String lastNative() {
        List<String> calls = ShadowUserSystemCallback.calls;
        return calls.get(calls.size() - 1);
    }

    /**
     * Two rounds are needed because, as the login test shows, the first login only completes SDK
     * initialisation and sends nothing to the game. The second signs in with the given user, or
     * fails for null.
     */
    private void login(YMUser user) {
        sdk.user = user;
        userSystem.login();
        idle();
        userSystem.login();
        idle();
    }

    /**
     * Polls for work started on background threads that ends on the main looper: up to 200 rounds
     * of idle plus a 25 ms sleep, about 5 seconds, returning the first non-null result.
     */
    private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Creating the activity hands FanRen to the user system, sets the crash report channel to
     * "ouwan2" and forwards onCreate to the SDK.
     */
    @Test
    public void start() {
        assertSame(fanRen, userSystem.getActivity());
        assertEquals("ouwan2", CrashReport.getAppChannel());
        assertSame(fanRen, sdk.given.get("onCreate")[0]);
    }

    /**
     * Pausing and stopping hides the toolbar without showing it, and showToolBar is expected only
     * after restart and resume. The loop checks that every lifecycle step reached the SDK with
     * this activity, using the call name as the failure message.
     */
    @Test
    public void lifecycle() {
        controller.pause().stop();
        assertSame(fanRen, sdk.given.get("hideToolBar")[0]);
        assertNull(sdk.given.get("showToolBar"));
        controller.restart().resume();
        controller.newIntent(new Intent());
        controller.pause().stop().destroy();
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "showToolBar", "onNewIntent", "onDestroy"}) {
            assertSame(call, fanRen, sdk.given.get(call)[0]);
        }
    }

    /**
     * Before sign-in, the application's onKeyDown does not take the back key. After a failed
     * sign-in the activity takes it and, once posted tasks run, shows a dialog with both buttons.
     * The negative button closes it and keeps the game; the positive one closes it and finishes
     * the activity.
     */
    @Test
    public void backKey() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(FRApplication.sharedApplication().onKeyDown(KeyEvent.KEYCODE_BACK, back));
        login(null);
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertTrue(fanRen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
            assertFalse(fanRen.isFinishing());
            dialog.getButton(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        assertTrue(fanRen.isFinishing());
    }

    /**
     * The first login only initialises: isInit is set and nothing is sent to the game. The second
     * sets isLoging until the SDK's answer is delivered. A null user gives a failure whose message
     * holds us_type only. A named user adds its name, stores it in roleId and shows the toolbar.
     * With no active network, login shows the no-network toast at once, before any idle.
     */
    @Test
    public void login() {
        sdk.user = null;
        userSystem.login();
        idle();
        assertTrue(UserSystem.isInit);
        assertTrue(ShadowUserSystemCallback.calls.isEmpty());
        userSystem.login();
        assertTrue(UserSystem.isLoging);
        idle();
        assertFalse(UserSystem.isLoging);
        assertEquals("kActionLogin kStatusFail {\"us_type\":\"ouwan2\"}", lastNative());

        sdk.user = new YMUser("zhangsan");
        userSystem.login();
        idle();
        assertEquals("kActionLogin kStatusSuccess {\"us_type\":\"ouwan2\",\"name\":\"zhangsan\"}", lastNative());
        assertEquals("zhangsan", UserSystem.roleId);
        assertTrue(sdk.given.containsKey("showToolBar"));

        ConnectivityManager manager = (ConnectivityManager) fanRen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        userSystem.login();
        assertEquals(fanRen.getString(R.string.guangyv_login_no_network), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Status 11 makes the game warn once play reaches 180 minutes. Nothing shows at 179, and at
     * 180 the earnings-halved toast shows together with a real-name registration request. With
     * status 12, a later check within 30 more minutes shows the adult toast, the second toast in
     * all.
     */
    @Test
    public void antiAddiction() {
        sdk.antiAddictionStatus = 11;
        login(new YMUser("zhangsan"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(179));
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("未实名认证,已累计游戏时间超过3小时,游戏收益减半,请注意休息!", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.given.containsKey("doRealNameRegister"));
        sdk.antiAddictionStatus = 12;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("已成年,不作游戏收益限制", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logout reaches the SDK, and its posted answer sends a logout success with message "logout"
     * and hides the toolbar. Of the two logouts that follow, with no idle between them, the first
     * does not reach the SDK and the second does.
     */
    @Test
    public void logout() {
        login(new YMUser("zhangsan"));
        userSystem.logout();
        assertTrue(sdk.given.containsKey("logout"));
        idle();
        assertEquals("kActionLogout kStatusSuccess logout", lastNative());
        assertTrue(sdk.given.containsKey("hideToolBar"));
        sdk.given.clear();
        userSystem.logout();
        assertFalse(sdk.given.containsKey("logout"));
        userSystem.logout();
        assertTrue(sdk.given.containsKey("logout"));
    }

    @Test
    public void userCenter() {
        assertTrue(userSystem.hasUserCenter());
        userSystem.openUserCenter();
        assertSame(fanRen, sdk.given.get("enterUserCenter")[0]);
    }

    /**
     * Amount 6 yuan becomes price 600 and coinCount 60, and extInfo joins orderID and the
     * signed-in role id as "order9_zhangsan". Pay code 1 reports failure with result 1, while
     * codes 0 and 2 both report success with result 0. In debug mode the price is 100 whatever the
     * amount.
     */
    @Test
    public void purchase() {
        login(new YMUser("zhangsan"));
        ProductInfo product = new ProductInfo();
        product.itemInfo.amount = 6;
        product.itemInfo.orderID = "order9";
        product.itemInfo.description = "60元宝";
        sdk.payCode = 1;
        userSystem.purchase(product, null);
        YMPayInfo payInfo = (YMPayInfo) sdk.given.get("pay")[0];
        assertEquals(600, payInfo.price);
        assertEquals(60, payInfo.coinCount);
        assertEquals("order9_zhangsan", payInfo.extInfo);
        assertEquals("60元宝", payInfo.description);
        idle();
        assertEquals("kActionPurchase kStatusFail {\"result\":1}", lastNative());

        for (int code : new int[] {0, 2}) {
            sdk.payCode = code;
            userSystem.purchase(product, null);
            idle();
            assertEquals("kActionPurchase kStatusSuccess {\"result\":0}", lastNative());
        }
        userSystem.setDebugMode(true);
        userSystem.purchase(product, null);
        assertEquals(100, ((YMPayInfo) sdk.given.get("pay")[0]).price);
    }

    /**
     * extraAPI flags 2015, 442 and 444 map to setExtData types 1, 2 and 3, and the numeric
     * rolelevel arrives as the text "9". Flag 2015 also sets the crash report user id to rolename
     * and serverid joined by " # ". JSON without rolelevel makes no setExtData call.
     */
    @Test
    public void roleData() {
        String role = "{\"rolename\":\"张三\",\"serverid\":\"s3\",\"servername\":\"三区\",\"roleid\":\"r7\",\"rolelevel\":";
        userSystem.extraAPI(2015, role + "9}");
        assertEquals("张三 # s3", CrashReport.getUserId());
        assertEquals(1, sdk.given.get("setExtData")[0]);
        YMGameRoleInfo info = (YMGameRoleInfo) sdk.given.get("setExtData")[1];
        assertEquals("r7 张三 9 s3 三区", info.roleId + " " + info.roleName + " " + info.roleLevel + " " + info.serverId + " " + info.serverName);
        userSystem.extraAPI(442, role + "10}");
        assertEquals(2, sdk.given.get("setExtData")[0]);
        userSystem.extraAPI(444, role + "1}");
        assertEquals(3, sdk.given.get("setExtData")[0]);
        sdk.given.clear();
        userSystem.extraAPI(442, "{\"rolename\":\"张三\",\"serverid\":\"s3\",\"servername\":\"三区\",\"roleid\":\"r7\"}");
        assertNull(sdk.given.get("setExtData"));
    }

    /**
     * Serves the apk body for any path ending in .apk and the config for any other path, on a free
     * port obtained by binding port 0. The config's versionCode 2 must exceed the installed one
     * for the dialog to appear. Confirming starts the download on a new thread, so waitFor polls
     * for the dialog and then for the install intent, whose file must hold the served bytes. With
     * storage unmounted, update stops before any request, so it needs no server, and its toast
     * arrives through the main looper.
     */
    @Test
    public void update() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] apk = "apk of version 2".getBytes("UTF-8");
        byte[] config = ("{\"versionCode\": 2, \"url\": \"" + base + "/game.apk\"}").getBytes("UTF-8");
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".apk") ? apk : config;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            userSystem.update(base + "/update.json");
            waitFor(ShadowAlertDialog::getLatestAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent install = waitFor(() -> shadowOf(fanRen).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("apk of version 2", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), "UTF-8"));
        } finally {
            server.stop(0);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        userSystem.update(base + "/update.json");
        idle();
        assertEquals(fanRen.getString(R.string.guangyv_no_storage), ShadowToast.getTextOfLatestToast());
    }

    /**
     * gameEnd finishes the activity directly, with no dialog and no idle.
     */
    @Test
    public void gameEnd() {
        userSystem.gameEnd();
        assertTrue(fanRen.isFinishing());
    }
}
