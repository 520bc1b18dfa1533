/*
 * Runs a Cocos2d-x game activity and connects its native code to the MyEPay payment SDK and to
 * TalkingData game analytics. Native code asks for a purchase through withGold, which queues the
 * purchase id on the handler. The handler case makes a fresh serial, records a charge request,
 * stores the id in user_pruchase_id and aduser_pur, and calls defray to start the payment. The
 * payment listener then reads user_pruchase_id to decide what to report, so the id must be stored
 * before defray runs. The level and prop methods log mission and item events, and the lifecycle
 * overrides forward pause and resume to TalkingData.
 */
package com.zd.bubblebear;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.zywx.myepay.MyEPay;
import com.zywx.myepay.MyEPayInitListener;
import com.zywx.myepay.MyEPayPayListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Registered in onCreate as the back-key listener of the shared Cocos2dxGLSurfaceView, so a back
 * press arrives at onKeyBackTap.
 */
public class  BubbleRotateDeline extends Cocos2dxActivity implements Cocos2dxGLSurfaceView.onKeyBackTapInterface{
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getName();
    /**
     * Exit confirmation dialog. initDialog builds it once, and it stays null until onCreate has
     * run.
     */
    private AlertDialog m_alert;
    /**
     * Assigned from MyEPay.getInstance() in onCreate and used again by onKeyBackTap to leave the
     * game through the SDK.
     */
    private static MyEPay myepayInstance;
    private boolean mShowResult;
    private boolean mUsePhoneFee;
    /**
     * Assigned to this activity in onCreate.
     */
    private Context context;
    /**
     * Static copy of the last requested purchase id, returned by returnuserprop_afterad. It holds
     * the int default of 0 until the handler stores an id in the range 2 to 13.
     */
    private static int aduser_pur;
    /**
     * Implemented in the cocos2dcpp native library loaded by the static block. onKeyBackTap calls
     * it on a back press.
     */
    public native void exitgame();
    /**
     * The init listener passes 1 when the SDK reports its music flag as false and 0 when the flag
     * is true.
     */
    public native void openmusic(int musicstate);
    /**
     * Called only on a successful payment, with the handler id of the purchase, such as 2 to 13.
     */
    public native void purchasecomplete(int purchseid);
    private String orderserial;
    /**
     * Eight-digit serial from getSerial, refreshed for each purchase request. The same value goes
     * to onChargeRequest and to the SDK's "serial" parameter.
     */
    private String randserial;
    /**
     * Set to -1 in onCreate and to 2 through 13 by the handler before defray. The payment callback
     * reads the field when it fires, so it sees the id of the latest request, not the id captured
     * when startPay was called.
     */
    private int user_pruchase_id;



    /**
     * Starts a payment with MyEPay for one purchase. propID, name and price arrive as strings,
     * such as "00", "超值礼包" and "10" for id 2. randserial must already be set because it is put in
     * the request. The anonymous listener reports the outcome to native code and to TalkingData.
     */
    void defray(String billindex,String propID,String name,String price)
    {
        final MyEPay myEPay = MyEPay.getInstance();

        final Map<String, Object> params = new HashMap<String, Object>();

        // The activity goes in both the parameter map and the first argument of startPay.
        params.put("activity", this);

        params.put("propID", propID);

        params.put("serial", randserial);

        // The SDK receives orientation 1 and phone-fee billing as fixed values on every call.
        params.put("screenOrientation", 1);

        params.put("usePhoneFee", true);

        params.put("propName", name);

        params.put("propPrice", price);

        // Result code 0 counts as success. Code 210 skips both branches, so nothing is reported.
        // Any other code goes to the failure branch.
        myEPay.startPay(this, params, new MyEPayPayListener() {
            @Override
            public void onPayFinished(int resultCode, String serial, int payStyle) {
                if (resultCode == 0) {

                    // The native grant comes before any analytics. For an id outside 2 to 13, such
                    // as -1, the grant still fires but no branch below matches, so no event is
                    // sent.
                    purchasecomplete(user_pruchase_id);
                    if(user_pruchase_id==2)
                    {
                        // Each success branch sends the same payload shape: amount, billing-point
                        // name, the SDK's order serial, a two-digit billing code and the device id
                        // as user id. The code equals the purchase id minus 2, so id 2 maps to
                        // "00" and id 13 maps to "11".
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","超值礼包");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "00");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        // Logs the custom billing-success event and then marks the charge as paid,
                        // keyed by the serial the SDK returned rather than randserial.
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==3)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        // Id 3 maps to amount 8, with code "01" as 3 minus 2.
                        pageflow.put("计费点金额", 8);
                        pageflow.put("计费点名字","幸运礼包");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "01");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==4)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","皇家特权");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "02");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==5)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","无限体力");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "03");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==6)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        // Id 6 maps to amount 6, with code "04".
                        pageflow.put("计费点金额", 6);
                        pageflow.put("计费点名字","立即复活");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "04");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==7)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","全部抽取");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "05");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==8)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","十连抽");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "06");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==9)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        // Id 9 maps to amount 2, with code "07".
                        pageflow.put("计费点金额", 2);
                        pageflow.put("计费点名字","体力 补给");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "07");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==10)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 2);
                        pageflow.put("计费点名字","商店2元");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "08");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }else if(user_pruchase_id==11)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        // Ids 10 to 13 are the shop tiers. Their amounts of 2, 4, 8 and 10 match
                        // the number in each name.
                        pageflow.put("计费点金额", 4);
                        pageflow.put("计费点名字","商店4元");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "09");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }else if(user_pruchase_id==12)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 8);
                        pageflow.put("计费点名字","商店8元");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "10");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }else if(user_pruchase_id==13)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","商店10元");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "11");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费成功", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    // 用户支付成功，CP在此完成加载道具的工作
                } else if (resultCode != 210) {
                    // every other non-success code except 210 is reported as a failure
                    if(user_pruchase_id==2)
                    {
                        // The failure branches mirror the success table id for id, with the same
                        // amount, name and code, but send the billing-failure event. No native
                        // call is made here, so the game grants nothing on failure.
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","超值礼包");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "00");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==3)
                    {
                        // Id 3 failure reports amount 8 with code "01", matching the success
                        // branch.
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 8);
                        pageflow.put("计费点名字","幸运礼包");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "01");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==4)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","皇家特权");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "02");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==5)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","无限体力");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "03");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==6)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 6);
                        pageflow.put("计费点名字","立即复活");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "04");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==7)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","全部抽取");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "05");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==8)
                    {
                        // Id 8 failure reports amount 10 with code "06".
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","十连抽");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "06");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==9)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 2);
                        pageflow.put("计费点名字","体力 补给");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "07");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }
                    else if(user_pruchase_id==10)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 2);
                        pageflow.put("计费点名字","商店2元");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "08");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }else if(user_pruchase_id==11)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 4);
                        pageflow.put("计费点名字","商店4元");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "09");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }else if(user_pruchase_id==12)
                    {
                        // Id 12 failure reports amount 8 with code "10".
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 8);
                        pageflow.put("计费点名字","商店8元");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "10");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }else if(user_pruchase_id==13)
                    {
                        Map<String, Object> pageflow = new HashMap<String, Object>();
                        pageflow.put("计费点金额", 10);
                        pageflow.put("计费点名字","商店10元");
                        pageflow.put("订单号", serial);
                        pageflow.put("计费点编号", "11");
                        pageflow.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
                        TalkingDataGA.onEvent("计费失败", pageflow);
                        TDGAVirtualCurrency.onChargeSuccess(serial);
                    }//购买失败事件
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The parent onCreate runs first. The surface view lookup further down depends on the
        // Cocos2d-x setup it performs.
        super.onCreate(savedInstanceState);
        context = this;
        mShowResult = true;
        mUsePhoneFee = true;
        // With -1 stored, a payment callback that arrives before any handler request matches none
        // of the analytics branches.
        user_pruchase_id=-1;
        // Repeats the assignment made a few lines earlier and has no further effect.
        context = this;
        //初始化计费代理
        myepayInstance = MyEPay.getInstance();
        // Initialization is asynchronous. Results arrive on the listener, and only the music
        // callback changes game state.
        myepayInstance.init(this, new MyEPayInitListener() {
            @Override
            public void onInitFinished(int result) {
                // The init result code is only logged. Purchases are not gated on it.
                Log.e(TAG,"初始化返回结果"+result);
            }
            @Override
            public void onInitFinishedMusic(boolean musicFlag) {
                // Example: the SDK reports musicFlag false, so native openmusic receives 1. A true
                // flag sends 0.
                if (!musicFlag) {
                    Log.e(TAG,"关闭====================");
                    openmusic(1);
                } else {
                    Log.e(TAG,"开++++++++++++++++++++++");
                    openmusic(0);
                }

            }
        });

        // Routes the view's back-key events to onKeyBackTap on this activity.
        Cocos2dxGLSurfaceView.getInstance().addKeyBackTapEventListener(this);
        // Builds the exit dialog now so that later show and dismiss calls find a non-null m_alert.
        initDialog();
    }


    /**
     * Builds a string of eight random decimal digits, such as "04719283". Leading zeros survive
     * because the digits are appended as text. A new Random is created on each call, and only 10^8
     * values exist, so two requests can produce the same serial.
     */
    private String getSerial()
    {
        Random rand = new Random();
        StringBuffer buf = new StringBuffer();
        for(int i=0;i<8;i++){
            int num=rand.nextInt(10);
            buf.append(num);
        }
        return buf.toString();
    }

    /**
     * Runs when the handler receives message 30. It initializes TalkingData with an app id and the
     * channel "bubblebear". It then sets an anonymous account keyed by device id and logs the
     * enter-game event with that id.
     */
    private void initsdkinfo()
    {
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID","bubblebear");
        TDGAAccount account=TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        Map<String, Object> pageflow = new HashMap<String, Object>();
        pageflow.put("用户ID", TalkingDataGA.getDeviceId(this));
        TalkingDataGA.onEvent("进入游戏", pageflow);
    }
    /**
     * The null check makes the method build the dialog only once, so repeated calls reuse the same
     * instance.
     */
    private void initDialog() {
        if (m_alert == null) {
            m_alert = new AlertDialog.Builder(this)
                    .setTitle("提醒")
                    .setMessage("您是否确定退出？")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // finish closes the activity, and System.exit(0) then ends the
                                    // whole process, native game state included.
                                    BubbleRotateDeline.this.finish();
                                    System.exit(0);//退出游戏
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel dismisses through the helper, which does nothing if
                                    // the dialog is not showing.
                                    BubbleRotateDeline.this.dissmissRetryDialog();
                                    //点击取消继续游戏
                                }
                            }).create();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser asks for 5/6/5 red/green/blue bits, no alpha channel and a 16-bit depth
        // buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // request an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    /**
     * Tells the native game it is exiting and then hands exit handling to the payment SDK, using
     * the shared instance set in onCreate.
     */
    @Override
    public void onKeyBackTap() {
        //此处实现回退事件
        exitgame();
        myepayInstance.exitGame(this);
    }

    /**
     * Dismisses only when the dialog exists and is visible, so repeated calls are harmless.
     */
    private void dissmissRetryDialog() {
        if (m_alert != null && m_alert.isShowing()) {
            m_alert.dismiss();
        }
    }

    /**
     * Shows only when the dialog exists and is hidden, so the dialog is never shown twice.
     */
    private void showRetryDialog() {
        if (m_alert != null && !m_alert.isShowing()) {
            m_alert.show();
        }
    }
    // 获取Context
    public static Object getInstance()
    {
        // Returns the context from the static getContext inherited from Cocos2dxActivity, typed as
        // Object.
        return BubbleRotateDeline.getContext();
    }
    private void showchaping()
    {

    }
    /**
     * A Handler built without a Looper argument binds to the thread that constructs the activity,
     * which for an Android activity is the main thread. Purchases and analytics start there
     * whatever thread called withGold. Messages 2 to 13 start purchases, 30 initializes analytics,
     * 40 calls showchaping, and any other value is ignored.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {

                // Every purchase case follows the same order: new serial, charge request, both id
                // fields set, then defray. defray's billindex is the id plus 1 padded to three
                // digits, and propID is the id minus 2 padded to two. For id 2 that gives "003"
                // and "00", and for id 13 it gives "014" and "11".
                case 2:
                {
                    randserial=getSerial();
                    // Records the pending charge under the new serial with amount 10, currency
                    // CNY, virtual currency 1 and payment type "MyEpay".
                    TDGAVirtualCurrency.onChargeRequest(randserial, "超值礼包", 10, "CNY", 1, "MyEpay");
                    user_pruchase_id=2;
                    aduser_pur=2;
                    defray("003","00","超值礼包","10");
                    break;
                }
                case 3:
                {
                    // Id 3 requests 8 CNY, with billindex "004" and propID "01".
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "幸运礼包", 8, "CNY", 1, "MyEpay");
                    aduser_pur=3;
                    user_pruchase_id=3;
                    defray("004","01","幸运礼包","8");
                    break;
                }
                case 4:
                {
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "皇家特权", 10, "CNY", 1, "MyEpay");
                    user_pruchase_id=4;
                    aduser_pur=4;
                    defray("005","02","皇家特权","10");
                    break;
                }
                case 5:
                {
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "无限体力", 10, "CNY", 1, "MyEpay");
                    user_pruchase_id=5;
                    aduser_pur=5;
                    defray("006","03","无限体力","10");
                    break;
                }
                case 6:
                {
                    // Id 6 requests 6 CNY, with billindex "007" and propID "04".
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "立即复活", 6, "CNY", 1, "MyEpay");
                    user_pruchase_id=6;
                    aduser_pur=6;
                    defray("007","04","立即复活","6");
                    break;
                }
                case 7:
                {
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "抽奖", 10, "CNY", 1, "MyEpay");
                    user_pruchase_id=7;
                    aduser_pur=7;
                    defray("008","05","抽奖","10");
                    break;
                }
                case 8:
                {
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "十连抽", 10, "CNY", 1, "MyEpay");
                    user_pruchase_id=8;
                    aduser_pur=8;
                    defray("009","06","十连抽","10");
                    break;
                }
                case 9:
                {
                    // Id 9 requests 2 CNY, with billindex "010" and propID "07".
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "体力补给", 2, "CNY", 1, "MyEpay");
                    user_pruchase_id=9;
                    aduser_pur=9;
                    defray("010","07","体力补给","2");
                    break;
                }
                case 10:
                {
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "商店2元", 2, "CNY", 1, "MyEpay");
                    user_pruchase_id=10;
                    aduser_pur=10;
                    defray("011","08","商店2元","2");
                    break;
                }
                case 11:
                {
                    // Id 11 requests 4 CNY, with billindex "012" and propID "09".
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "商店4元", 4, "CNY", 1, "MyEpay");
                    user_pruchase_id=11;
                    aduser_pur=11;
                    defray("012","09","商店4元","4");
                    break;
                }
                case 12:
                {
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "商店8元", 8, "CNY", 1, "MyEpay");
                    user_pruchase_id=12;
                    aduser_pur=12;
                    defray("013","10","商店8元","8");
                    break;
                }
                case 13:
                {
                    // Id 13 requests 10 CNY, with billindex "014" and propID "11".
                    randserial=getSerial();
                    TDGAVirtualCurrency.onChargeRequest(randserial, "商店10元", 10, "CNY", 1, "MyEpay");
                    user_pruchase_id=13;
                    aduser_pur=13;
                    defray("014","11","商店10元","10");
                    break;
                }
                case 30:
                {
                    // Message 30 is the only path in this class that calls initsdkinfo.
                    initsdkinfo();
                    break;
                }
                case 40:
                {
                    showchaping();
                     break;
                }

                default:
                    break;
            }

        }
    };

    /**
     * Queues the id in Message.what and returns at once. The payment starts later when the handler
     * processes the message. For example, withGold(5, x) starts the 10 CNY purchase with propID
     * "03", and the second argument is ignored.
     */
    public void withGold(int gold, int _test) {
        android.os.Message msg = new android.os.Message();
        msg.what = gold;
        handler.sendMessage(msg);
    }

    /**
     * Builds the mission id from the level, so level 3 begins "Enter_Lvl_3". winLvl and loseLvl
     * use their own prefixes, so they close "Win_Lvl_3" or "Lose_Lvl_3".
     */
    public void enterLvl(int lvl, int _test) {
        String missionId = String.format("Enter_Lvl_%d", lvl);
        TDGAMission.onBegin(missionId);
    }
    /**
     * Marks the "Win_Lvl_<lvl>" mission complete. For level 7 the id is "Win_Lvl_7".
     */
    public void winLvl(int lvl, int _test) {
        String missionId = String.format("Win_Lvl_%d", lvl);
        TDGAMission.onCompleted(missionId);
    }
    /**
     * Marks the "Lose_Lvl_<lvl>" mission failed with the fixed reason "losegame".
     */
    public void loseLvl(int lvl, int _test) {
        String missionId = String.format("Lose_Lvl_%d", lvl);
        TDGAMission.onFailed(missionId, "losegame");//关卡失败
    }
    /**
     * Logs use of one item with id "UsePropPregame_<type>", such as "UsePropPregame_2" for type 2.
     */
    public void usePropPregame(int type, int _test) {
        String itemId = String.format("UsePropPregame_%d", type);
        TDGAItem.onUse(itemId, 1);//使用 1个
    }
    /**
     * Same as usePropPregame, but the "UsePropIngame_" prefix keeps in-level use counted
     * separately.
     */
    public void usePropIngame(int type, int _test) {
        String itemId = String.format("UsePropIngame_%d", type);
        TDGAItem.onUse(itemId, 1);//使用 1个
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to TalkingData so it can track the session alongside the activity
        // lifecycle.
        TalkingDataGA.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call so TalkingData sees the activity leave the foreground.
        TalkingDataGA.onPause(this);
    }

    // Returns the id of the most recently requested purchase.
    public static int returnuserprop_afterad()
    {
        // Returns 0 until the first purchase request, then the last id stored by the handler,
        // whether or not that payment succeeded.
        return aduser_pur;
    }
    static {
        // Loads libcocos2dcpp when the class is initialized, which happens before any instance can
        // call the native methods above.
        System.loadLibrary("cocos2dcpp");
    }
}
