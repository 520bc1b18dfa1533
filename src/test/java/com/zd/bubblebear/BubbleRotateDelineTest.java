/*
 * Launches the manifest's launcher activity under Robolectric, drives its purchase, level and item
 * entry points, and checks what reached analytics by reading back the log lines the TalkingDataGA
 * stub writes under its tag. launch() runs before every test and leaves the built activity in the
 * fields. The MyEPay stub keeps its pay answer in a static, so unpaid() restores it after each
 * test to stop one test's answer reaching the next.
 */
package com.zd.bubblebear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TalkingDataGA;
import com.zywx.myepay.MyEPay;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.manifest.ActivityData;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.manifest.IntentFilterData;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BubbleRotateDelineTest {
    /**
     * Group 1 takes the eight-digit order serial and group 2 everything after it up to the closing
     * bracket, such as "幸运礼包, 8.0, CNY, 1.0, MyEpay".
     */
    private static final Pattern CHARGE_REQUEST = Pattern.compile("onChargeRequest \\[(\\d{8}), (.+)\\]");

    /**
     * Stays null if no filter has both MAIN and LAUNCHER; then Class.forName fails and every test
     * errors in setup.
     */
    private String launcher;
    private ActivityController<? extends Activity> controller;
    private BubbleRotateDeline activity;

    /** Starts the manifest's launcher activity, as the device's launcher would. */
    @Before
    public void launch() throws ClassNotFoundException {
        // Only the manifest is parsed here, so no resource or asset folders are given.
        AndroidManifest manifest = new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null);
        for (ActivityData data : manifest.getActivityDatas().values()) {
            for (IntentFilterData filter : data.getIntentFilters()) {
                if (filter.getActions().contains(Intent.ACTION_MAIN)
                        && filter.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
                    // If several activities qualify, the last one seen wins.
                    launcher = data.getName();
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() carries the activity through create, start and resume, so onResume is already
        // logged when a test begins.
        controller = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup();
        // The cast fails if the launcher is another class; the first test checks the name.
        activity = (BubbleRotateDeline) controller.get();
    }

    @After
    public void unpaid() {
        MyEPay.setPayResult(MyEPay.UNPAID);
    }

    private static List<String> analytics() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TalkingDataGA.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Returns the earliest matching line, so a repeated call is judged by its first record.
     */
    private static String line(String start) {
        for (String line : analytics()) {
            if (line.startsWith(start)) {
                return line;
            }
        }
        // Lists the whole log, which shows what was recorded instead.
        throw new AssertionError("no analytics line " + start + " in " + analytics());
    }

    /**
     * Matches anywhere in a line, so an event name is also found inside an onEvent record.
     */
    private static boolean logged(String part) {
        return analytics().stream().anyMatch(l -> l.contains(part));
    }

    /** Buys item n with the billing answer given; checks the charge request and gives its serial. */
    private String buy(int n, int payResult, String request) {
        MyEPay.setPayResult(payResult);
        activity.withGold(n, 0);
        // Runs the tasks queued on the main looper so the billing answer and its reports are
        // logged before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        Matcher m = CHARGE_REQUEST.matcher(line("onChargeRequest"));
        // matches() needs the whole line to fit, serial and closing bracket included.
        assertTrue(m.matches());
        assertEquals(request, m.group(2));
        // The activity must remember n as the last item asked for.
        assertEquals(n, BubbleRotateDeline.returnuserprop_afterad());
        return m.group(1);
    }

    private void assertPayEvent(String event, int amount, String name, String serial, String code) {
        String line = line("onEvent [" + event + ", ");
        // The map's fields are checked one by one with contains, so their order in the line does
        // not matter.
        for (String field : new String[] {"计费点金额=" + amount, "计费点名字=" + name, "订单号=" + serial,
                "计费点编号=" + code, "用户ID=" + TalkingDataGA.getDeviceId(activity)}) {
            assertTrue(line + " lacks " + field, line.contains(field));
        }
    }

    @Test
    public void startsInsideTheApplicationWithTheGlViewAsContent() {
        assertEquals(BubbleRotateDeline.class.getName(), launcher);
        assertTrue(activity.getApplication() instanceof CmgameApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        assertSame(activity, BubbleRotateDeline.getInstance());
    }

    @Test
    public void paidItemCompletesThePurchaseAndReportsIt() {
        String serial = buy(3, 0, "幸运礼包, 8.0, CNY, 1.0, MyEpay");
        // Item 3 answered 0 is the paid case: 8 yuan, item code "01".
        assertPayEvent("计费成功", 8, "幸运礼包", serial, "01");
        assertEquals("onChargeSuccess [" + serial + "]", line("onChargeSuccess"));
        assertFalse(logged("计费失败"));
    }

    @Test
    public void unpaidItemReportsAFailure() {
        // Item 12 answered UNPAID: the same 8 yuan price, code "10", and a failure event instead.
        String serial = buy(12, MyEPay.UNPAID, "商店8元, 8.0, CNY, 1.0, MyEpay");
        assertPayEvent("计费失败", 8, "商店8元", serial, "10");
        assertFalse(logged("计费成功"));
    }

    @Test
    public void payResult210ReportsNoEvent() {
        // The charge is still requested, but answer 210 must lead to neither event.
        buy(6, 210, "立即复活, 6.0, CNY, 1.0, MyEpay");
        assertFalse(logged("onEvent"));
    }

    @Test
    public void code30StartsAnalyticsUnderTheDeviceId() {
        activity.withGold(30, 0);
        shadowOf(Looper.getMainLooper()).idle();
        String deviceId = TalkingDataGA.getDeviceId(activity);
        assertEquals("init [YOUR_TALKINGDATA_APP_ID, bubblebear]", line("init"));
        // The trailing space keeps this prefix from matching the setAccountType line.
        assertEquals("setAccount [" + deviceId + "]", line("setAccount "));
        assertEquals("setAccountType [" + deviceId + ", ANONYMOUS]", line("setAccountType"));
        assertEquals("onEvent [进入游戏, {用户ID=" + deviceId + "}]", line("onEvent"));
    }

    @Test
    public void levelsAndItemUsesAreTracked() {
        activity.enterLvl(5, 0);
        activity.winLvl(5, 0);
        activity.loseLvl(6, 0);
        activity.usePropPregame(2, 0);
        activity.usePropIngame(3, 0);
        assertEquals("onBegin [Enter_Lvl_5]", line("onBegin"));
        assertEquals("onCompleted [Win_Lvl_5]", line("onCompleted"));
        assertEquals("onFailed [Lose_Lvl_6, losegame]", line("onFailed"));
        // The longer prefix tells the two onUse lines apart.
        assertEquals("onUse [UsePropPregame_2, 1]", line("onUse [UsePropPregame"));
        assertEquals("onUse [UsePropIngame_3, 1]", line("onUse [UsePropIngame"));
    }

    @Test
    public void resumeAndPauseReachAnalytics() {
        assertEquals("onResume [" + BubbleRotateDeline.class.getName() + "]", line("onResume"));
        // Setup resumes but never pauses, so no onPause may appear before controller.pause().
        assertFalse(logged("onPause"));
        controller.pause();
        assertEquals("onPause [" + BubbleRotateDeline.class.getName() + "]", line("onPause"));
    }

    @Test
    public void backKeyEndsTheGame() {
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codesWithNoItemRequestNothing() {
        int last = BubbleRotateDeline.returnuserprop_afterad();
        // Codes 1, 40 and 99 have no item: no charge, no event, and the remembered item must not
        // change.
        for (int code : new int[] {1, 40, 99}) {
            activity.withGold(code, 0);
        }
        // One idle after all three calls runs anything any of them queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("onCharge"));
        assertFalse(logged("onEvent"));
        assertEquals(last, BubbleRotateDeline.returnuserprop_afterad());
    }
}
