/*
 * Wires click and delete handling onto message-center list rows, and turns a tapped message into
 * one of four outcomes, judged by its dz and type strings: no action, D1 or image playback through
 * MsgPushTools, a live camera screen, or a push playback Intent. Deleting posts the message's uid,
 * day and second-resolution mark to the server. Only after a 200 answer does it remove the local
 * row and notify the caller on the main thread. Push playback intents are filled with video URLs
 * fetched by chained HTTP calls and are handed to a DvPlayerSelector rather than started here. The
 * cloud chain getLicenseKey, getDownLoadKey, getPlayUrl must run in that order, because the first
 * stores the region base URL in the static IP_AREA that the other two prefix to their request
 * paths.
 */
package com.mirobex.msg_center.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.content.DualauthenticationCom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mirobex.msg_center.MSG;
import com.mirobex.msg_center.bean.AiFaceBean;
import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.bean.PushBean;
import com.mirobex.msg_center.bean.PushFileidBean;
import com.mirobex.msg_center.common.Constant;
import com.mirobex.msg_center.common.UserInfo;
import com.mirobex.msg_center.insertdb.MsgDbHelper;
import com.mirobex.msg_center.itf.ActionCall2;
import com.mirobex.msg_center.itf.DvPlayerSelector;
import com.mirobex.msg_center.loader.D1MemoryCache;
import vstc.BDRD.mvp.helper.CTimeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vstc.device.smart.able.RxOnFinishListenner;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.FinalConstants;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.VscamApi;
import vstc2.net.okhttp.request_bean.RqAreaShow;
import vstc2.net.okhttp.request_bean.RqpushFileid;

/**
 * Only static members; the two static fields are shared by every screen that binds rows, so a
 * value set during one flow is what every other flow reads.
 */
public class MsgItemClickUtils {

    /**
     * Optional override for the selector from MSG, read again on each dispatch by
     * dvPlayerSelectorAction.
     */
    private static DvPlayerSelector mDvPlayerSelector;
    /**
     * Base URL taken from the "url" field of the area-show answer; it stays empty until
     * getLicenseKey succeeds, and a later call overwrites it for any chain still in flight.
     */
    private static String IP_AREA = "";

    /**
     * 普通点击
     */
    public static void setListenner(Context mContext, View mApcpicitem, final MsgInfo msgInfo, int group_position, int child_position, int tag_position) {
        // Each tap re-reads the message fields, so getDz and getType must be non-null or equals
        // throws. Messages that pass every filter go to sendLinkageMachineMsg, which at most opens
        // the live screen; the three positions are passed along unchanged.
        mApcpicitem.setOnClickListener(new View.OnClickListener() {
            final String uid = msgInfo.getUid();

            @Override
            public void onClick(View v) {
                MsgLog.print("======================" + msgInfo.toString());
                // The checks run top to bottom and the first match wins, leaving the tap with no
                // effect; for example type "SmokeAlarm" with dz "3" stops at the second test,
                // while type "SmokeAlarm" with dz "1" falls through to the final else.
                if ((msgInfo.getDz().equals("23") || msgInfo.getDz().equals("24")) && msgInfo.getType().equals("10")) {
                    //没有信息，不做操作
                } else if (msgInfo.getType().equals("SmokeAlarm") && (msgInfo.getDz().equals("3") || msgInfo.getDz().equals("2") || msgInfo.getDz().equals("10") || msgInfo.getDz().equals("11"))) {
                    //烟感异常则不跳转
                } else if ((msgInfo.getType().equals("DoorBell") && (msgInfo.getDz().equals("2") || msgInfo.getDz().equals("10") || msgInfo.getDz().equals("11")))) {
                    //异常则不跳转
                } else if (msgInfo.getDz().equals("25") || msgInfo.getDz().equals("32")) {
                    //删除用户消息不跳转
                } else if (msgInfo.getType().equals("DoorBell") && msgInfo.getDz().equals("2")) {
                    //离线消息
                } else {
                    sendLinkageMachineMsg(mContext, msgInfo, group_position, child_position, tag_position);
                }
            }
        });
    }

    /**
     * 有图的点击
     *
     * @param mContext
     * @param mApcpicitem
     * @param msgInfo
     */
    public static void setPicListenner(Context mContext, View mApcpicitem, final MsgInfo msgInfo, String pic, int group_position, int child_position, int tag_position) {
        // Used for rows that show a picture, whose path is forwarded as pic to
        // MsgPushTools.startD1 together with the message date, dz and type.
        mApcpicitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgLog.print("======================" + msgInfo.toString());
                // The type here is compared case-sensitively with "doorbell", so a message of type
                // "DoorBell" with dz "101" is not stopped by this test and is judged by the
                // branches below.
                if ((msgInfo.getDz().equals("104") || (msgInfo.getDz().equals("101") && msgInfo.getType().equals("doorbell")))) {
                    //不做操作
                } else if (msgInfo.getType().equals("D1") || msgInfo.getType().equals("3") || msgInfo.getType().equals("SmokeAlarm")) {//DB1门口机回放
                    // Any message of type "D1", "3" or "SmokeAlarm" not caught above opens D1
                    // playback regardless of its dz; of the "DoorBell" messages only dz "0" or "1"
                    // take the same call in the next branch.
                    MsgPushTools.startD1(mContext, msgInfo.getDate(), msgInfo.getDz(), pic, msgInfo.getType(), "", true);
                } else if ((msgInfo.getDz().equals("0") || msgInfo.getDz().equals("1")) && msgInfo.getType().equals("DoorBell")) {
                    //播放图片
                    MsgPushTools.startD1(mContext, msgInfo.getDate(), msgInfo.getDz(), pic, msgInfo.getType(), "", true);
                } else {
                    // Anything else, such as type "DoorBell" with dz "2", falls through to
                    // live-view routing.
                    sendLinkageMachineMsg(mContext, msgInfo, group_position, child_position, tag_position);
                }
            }
        });
    }

    /**
     * 删除消息
     * mContext
     * finishListenner
     */
    public static void setDeleteListenner(final Context mContext, final MsgInfo msgInfo, RelativeLayout mApcpicfill_delete, SwipeMenuLayout mApcpic_swipelayout, final RxOnFinishListenner<String> finishListenner) {
        // Swiping open the delete menu is allowed only when MsgPermissionUtils.isCanSlide holds
        // for this uid; the flag is set once when the row is bound, so a permission change only
        // shows after the row is bound again.
        mApcpic_swipelayout.setSwipeEnable(MsgPermissionUtils.isCanSlide(msgInfo.getUid()));
        mApcpicfill_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is server-first: on any code other than 200, or on a network failure,
                // the listener below never runs, the row stays in the local database and
                // finishListenner is never called.
                onMessageDeleteCallback(mContext, msgInfo, new RxOnFinishListenner<Boolean>() {
                    @Override
                    public void onFinish(Boolean result) {
                        // The local row is removed only after the server answered 200. This runs
                        // before finishListenner, so the caller is notified after the row is
                        // already gone; it is told on the main thread, which owns the list. The ""
                        // passed on carries no data.
                        new MsgDbHelper(mContext).msg_deleteSingle(msgInfo);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                finishListenner.onFinish("");
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * 访客录像点击
     *
     * @param mContext
     * @param cur_msginfo
     */
    public static void visitorAction(Context mContext, MsgInfo cur_msginfo, int group_position, int child_position, int tag_position) {
        // Skips the dz/type filters that setListenner and setPicListenner apply and goes straight
        // to live-view routing, so the caller decides which messages reach it.
        sendLinkageMachineMsg(mContext, cur_msginfo, group_position, child_position, tag_position);
    }

    /**
     * 播放监控
     *
     * @param mContext
     * @param msgInfo
     */
    private static void sendLinkageMachineMsg(Context mContext, MsgInfo msgInfo, int group_position, int child_position, int tag_position) {
        //断线消息不跳转播放监控界面
        if (msgInfo.getDz().equalsIgnoreCase("offline") || msgInfo.getDz().equalsIgnoreCase("online") || msgInfo.getDz().equals("lowPower") || (msgInfo.getType().equals("SmokeAlarm") && msgInfo.getDz().equals("2"))) {
        } else if ((msgInfo.getDz().equalsIgnoreCase("46") && msgInfo.getType().equalsIgnoreCase("10"))
                || (msgInfo.getDz().equalsIgnoreCase("18") && msgInfo.getType().equalsIgnoreCase("10"))
                || (msgInfo.getDz().equals("39"))
                || (msgInfo.getDz().equals("45"))
                || (msgInfo.getDz().equals("37"))
                || (msgInfo.getDz().equals("43"))
                || (msgInfo.getDz().equals("41"))) {
            // Offline, online, lowPower and SmokeAlarm-with-dz-"2" messages do nothing. This
            // listed set and every other message both open the same live screen through
            // goPlayActivity, so only that first test changes the outcome.
            goPlayActivity(mContext, msgInfo.getUid());
        } else {
            goPlayActivity(mContext, msgInfo.getUid());
        }

    }


    /**
     * Fuller routing. Offline, online, lowPower and SmokeAlarm-dz-2 messages do nothing. The
     * listed dz set builds a PushPlayAcitvity intent, fetching cloud video URLs first for DV
     * devices with dz "46" or "41". Dz "5" or "6" opens the live screen through normalClick, and
     * dz "44" starts the license-key cloud chain. Every other message fetches visitor video URLs
     * when it has a fileid and a login, and otherwise opens playback with no URLs.
     */
    private static void sendLinkageMachineMsgXXX(Context mContext, MsgInfo msgInfo, int group_position, int child_position, int tag_position) {
        MsgLog.print("======================" + msgInfo.toString());
        MsgLog.print("remove msg itemt sendLinkageMachineMsg group:" + group_position + "____child:" + child_position + "____tag:" + tag_position);
        //断线消息不跳转播放监控界面
        D1MemoryCache d1Cache = D1MemoryCache.getInstance();
        if (msgInfo.getDz().equalsIgnoreCase("offline") || msgInfo.getDz().equalsIgnoreCase("online") || msgInfo.getDz().equals("lowPower") || (msgInfo.getType().equals("SmokeAlarm") && msgInfo.getDz().equals("2"))) {
        } else if ((msgInfo.getDz().equalsIgnoreCase("46") && msgInfo.getType().equalsIgnoreCase("10"))
                || (msgInfo.getDz().equalsIgnoreCase("18") && msgInfo.getType().equalsIgnoreCase("10"))
                || (msgInfo.getDz().equals("39"))
                || (msgInfo.getDz().equals("45"))
                || (msgInfo.getDz().equals("37"))
                || (msgInfo.getDz().equals("43"))
                || (msgInfo.getDz().equals("41"))) {
            //DV设备的消息
            if (DualauthenticationCom.isDvDevice(msgInfo.getUid())) {
                //如果是访客人脸或者云存储，需要多一个操作;其他情况直接跳转
                if (msgInfo.getDz().equalsIgnoreCase("46") || msgInfo.getDz().equalsIgnoreCase("41")) {
                    MsgLog.print("跳往DV1云存储播放界面:" + msgInfo.toString());
                    // The fileid may carry a "d009***" or "d013***" marker, and both are stripped,
                    // so "d013***abc" is sent as "abc". The request type comes from onNewType:
                    // "D004" only for dz "46" whose cnum has class "D013", and "D013" otherwise.
                    String fileid = msgInfo.getFileid();
                    String type = onNewType(msgInfo.getDz(), msgInfo.getCnum(), "D013");
                    if (fileid.contains("d009***") || fileid.contains("d013***")) {
                        fileid = fileid.replace("d009***", "").replace("d013***", "");
                    }
                    MsgLog.print("跳往DV1云存储播放界面type:" + type);
                    Gson gson = new Gson();
                    // The body is the Gson JSON of RqpushFileid built from the stored user id, the
                    // current login authkey, the stripped fileid and the chosen type.
                    String resultString = gson.toJson(new RqpushFileid(UserInfo.getUserInfo().getUserid(),
                            LoginData.LOGIN_SUCESS_AUTHKEY_NEW, fileid, type));
                    VscamApi.L().runPost(HttpConstants.Dpush_fileid, resultString, new ApiCallBack() {
                        @Override
                        public void onResponse(int code, String json) {
                            MsgLog.print("跳往DV1云存储播放界面json:" + json);
                            Intent mIntent = null;
                            // On 200 the body must be a JSON array of PushFileidBean; only entries
                            // whose file type is exactly "video" contribute their file name, and
                            // that list is de-duplicated before it goes into push_messsage_url.
                            if (code == 200) {
                                ArrayList<String> upTemArray = new ArrayList<>();
                                List<PushFileidBean> server_datas = new Gson().fromJson(json, new TypeToken<List<PushFileidBean>>() {
                                }.getType());
                                for (int i = 0; i < server_datas.size(); i++) {
                                    if (server_datas.get(i).getFile_Type().equals("video")) {
                                        String url = server_datas.get(i).getFile_name();
                                        MsgLog.print("下载地址：" + url);
                                        upTemArray.add(url);
                                    }
                                }
                                // PushBean carries the message date, tfcard, the text
                                // MsgDzUtils.getDZ returns for this dz and type, and the uid.
                                PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                                mIntent = new Intent();
                                // The target activity is named only by this string, so renaming or
                                // moving that class breaks every such intent at run time rather
                                // than at compile time.
                                String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                                mIntent.setClassName(mContext, className);
                                mIntent.putExtra("pushBean", pushBean);
                                mIntent.putExtra("where_push", 3);
                                mIntent.putExtra("push_dz", msgInfo.getDz());
                                mIntent.putExtra("group_position", group_position);
                                mIntent.putExtra("child_position", child_position);
                                mIntent.putExtra("tag_position", tag_position);
                                mIntent.putExtra("doorbell", msgInfo.getType());
                                mIntent.putExtra("FROM_MSG_TYPE", true);
                                mIntent.putExtra("push_messsage_url", duplicateFilter(upTemArray).toArray(new String[0]));
                                // isFreeMsg may add TAG_FREE_MSG. The intent then goes to the
                                // selector rather than being started, so nothing opens when no
                                // selector is available.
                                mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                                dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);
                            } else {
                                MsgLog.print("跳往DV1云存储播放界面json:fail");
                                PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                                mIntent = new Intent();
                                String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                                mIntent.setClassName(mContext, className);
                                mIntent.putExtra("pushBean", pushBean);
                                mIntent.putExtra("push_dz", msgInfo.getDz());
                                mIntent.putExtra("where_push", 3);
                                mIntent.putExtra("doorbell", msgInfo.getType());
                                mIntent.putExtra("push_messsage_url", new String[0]);
                                mIntent.putExtra("FROM_MSG_TYPE", true);
                                MsgLog.print("传递信息：" + pushBean.toString());
                                mIntent.putExtra("FROM_MSG_TYPE", true);
                                mIntent.putExtra("group_position", group_position);
                                mIntent.putExtra("child_position", child_position);
                                mIntent.putExtra("tag_position", tag_position);
                                mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                                dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);
                            }
                        }

                        @Override
                        public void onFailure(String exception) {
                            MsgLog.print("跳往DV1云存储播放界面json:fail");
                            PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                            Intent mIntent = new Intent();
                            String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                            mIntent.setClassName(mContext, className);
                            mIntent.putExtra("pushBean", pushBean);
                            mIntent.putExtra("push_dz", msgInfo.getDz());
                            mIntent.putExtra("where_push", 3);
                            mIntent.putExtra("doorbell", msgInfo.getType());
                            mIntent.putExtra("push_messsage_url", new String[0]);
                            mIntent.putExtra("FROM_MSG_TYPE", true);
                            MsgLog.print("传递信息：" + pushBean.toString());
                            mIntent.putExtra("FROM_MSG_TYPE", true);
                            mIntent.putExtra("group_position", group_position);
                            mIntent.putExtra("child_position", child_position);
                            mIntent.putExtra("tag_position", tag_position);
                            mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                            dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);
                        }
                    });
                } else {
                    // DV messages in this set other than dz "46" and "41" skip the network call
                    // and open playback with no URLs.
                    PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                    Intent mIntent = new Intent();
                    String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                    mIntent.setClassName(mContext, className);
                    mIntent.putExtra("pushBean", pushBean);
                    mIntent.putExtra("where_push", 3);
                    mIntent.putExtra("push_dz", msgInfo.getDz());
                    mIntent.putExtra("doorbell", msgInfo.getType());
                    mIntent.putExtra("FROM_MSG_TYPE", true);
                    mIntent.putExtra("push_messsage_url", new String[0]);
                    mIntent.putExtra("group_position", group_position);
                    mIntent.putExtra("child_position", child_position);
                    mIntent.putExtra("tag_position", tag_position);
                    mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                    dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);
                }
            } else {
                // Non-DV devices in this set also open playback directly with an empty URL array.
                PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                Intent mIntent = new Intent();
                String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                mIntent.setClassName(mContext, className);
                mIntent.putExtra("pushBean", pushBean);
                mIntent.putExtra("where_push", 3);
                mIntent.putExtra("push_dz", msgInfo.getDz());
                mIntent.putExtra("doorbell", msgInfo.getType());
                mIntent.putExtra("FROM_MSG_TYPE", true);
                mIntent.putExtra("push_messsage_url", new String[0]);
                mIntent.putExtra("group_position", group_position);
                mIntent.putExtra("child_position", child_position);
                mIntent.putExtra("tag_position", tag_position);
                mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);
            }
        } else if (msgInfo.getDz().equalsIgnoreCase("5") || msgInfo.getDz().equalsIgnoreCase("6")) {
            // Dz "5" and "6" go to the plain camera screen via normalClick, which sets fewer
            // extras than goPlayActivity.
            normalClick(mContext, msgInfo.getUid());
        } else if (msgInfo.getDz().equals("43") || msgInfo.getDz().equals("44")) {
            // Dz "43" is already taken by the earlier branch, so dz "44" is the value that reaches
            // this call. It starts the cloud chain getLicenseKey, getDownLoadKey, getPlayUrl, and
            // the ActionCall2 passed here does nothing.
            getLicenseKey(mContext, msgInfo, UserInfo.getUserInfo().getUserid(), UserInfo.getUserInfo().getAuthkey(), new ActionCall2<Boolean, String>() {
                @Override
                public void call(Boolean arg0, String arg1) {
                }
            }, group_position, child_position, tag_position);
        } else {
            //db1的访客消息
            if (!msgInfo.getFileid().equals("0") && UserInfo.getUserInfo().getUserid() != null && !LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1")) {
                MsgLog.print("跳往db1云存储播放界面:" + msgInfo.toString());
                String fileid = msgInfo.getFileid();
                //D005和D009的访客消息
                String type = "D005";
                // The type defaults to "D005"; a "d009***" marker switches it to "D009" and is
                // removed, so "d009***xyz" is sent as "xyz" with type "D009".
                if (fileid.contains("d009***")) {
                    fileid = fileid.replace("d009***", "");
                    type = "D009";
                }
                MsgLog.print("跳往db1云存储播放界面type:" + type);
                Gson gson = new Gson();
                String resultString = gson.toJson(new RqpushFileid(UserInfo.getUserInfo().getUserid(),
                        LoginData.LOGIN_SUCESS_AUTHKEY_NEW, fileid, type));
                VscamApi.L().runPost(HttpConstants.Dpush_fileid, resultString, new ApiCallBack() {
                    @Override
                    public void onResponse(int code, String json) {
                        // Only on 200 does the body become URLs, using the same "video" filter and
                        // de-duplication as the DV branch.
                        if (code == 200) {
                            Intent mIntent = null;
                            ArrayList<String> upTemArray = new ArrayList<>();
                            List<PushFileidBean> server_datas = new Gson().fromJson(json, new TypeToken<List<PushFileidBean>>() {
                            }.getType());
                            for (int i = 0; i < server_datas.size(); i++) {
                                if (server_datas.get(i).getFile_Type().equals("video")) {
                                    String url = server_datas.get(i).getFile_name();
                                    MsgLog.print("下载地址：" + url);
                                    upTemArray.add(url);
                                }
                            }
                            PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                            mIntent = new Intent();
                            String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                            mIntent.setClassName(mContext, className);
                            mIntent.putExtra("pushBean", pushBean);
                            mIntent.putExtra("where_push", 3);
                            mIntent.putExtra("push_dz", msgInfo.getDz());
                            mIntent.putExtra("group_position", group_position);
                            mIntent.putExtra("child_position", child_position);
                            mIntent.putExtra("tag_position", tag_position);
                            mIntent.putExtra("doorbell", msgInfo.getType());
                            mIntent.putExtra("FROM_MSG_TYPE", true);
                            mIntent.putExtra("push_messsage_url", duplicateFilter(upTemArray).toArray(new String[0]));
                            mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                            dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);
                        }
                    }

                    @Override
                    public void onFailure(String exception) {
                        // A network failure opens playback anyway, with an empty URL array.
                        PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                        Intent mIntent = new Intent();
                        String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                        mIntent.setClassName(mContext, className);
                        mIntent.putExtra("pushBean", pushBean);
                        mIntent.putExtra("push_dz", msgInfo.getDz());
                        mIntent.putExtra("where_push", 3);
                        mIntent.putExtra("doorbell", msgInfo.getType());
                        mIntent.putExtra("push_messsage_url", new String[0]);
                        mIntent.putExtra("FROM_MSG_TYPE", true);
                        MsgLog.print("传递信息：" + pushBean.toString());
                        mIntent.putExtra("FROM_MSG_TYPE", true);
                        mIntent.putExtra("group_position", group_position);
                        mIntent.putExtra("child_position", child_position);
                        mIntent.putExtra("tag_position", tag_position);
                        mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                        dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);

                    }
                });
            } else {
                PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                Intent mIntent = new Intent();
                String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                mIntent.setClassName(mContext, className);
                mIntent.putExtra("pushBean", pushBean);
                mIntent.putExtra("where_push", 3);
                mIntent.putExtra("push_dz", msgInfo.getDz());
                mIntent.putExtra("doorbell", msgInfo.getType());
                mIntent.putExtra("push_messsage_url", new String[0]);
                mIntent.putExtra("FROM_MSG_TYPE", true);
                mIntent.putExtra("group_position", group_position);
                mIntent.putExtra("child_position", child_position);
                mIntent.putExtra("tag_position", tag_position);
                MsgLog.print("没有视频地址传递信息：" + pushBean.toString());
                mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);
            }
        }
    }


    //轻量设备点击
    private static void normalClick(Context mCon, String uid) {
        // Starts CameraPlayActivity once for each entry in LocalCameraData.listItems whose
        // cameraid equals uid, so duplicate entries start it more than once and no match does
        // nothing. pppp_status must be stored as an Integer, since the cast unboxes it and a
        // missing value throws; the whole list goes along as listobj.
        for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
            Map<String, Object> xxx = LocalCameraData.listItems.get(i);
            String cameraid = (String) xxx.get("cameraid");
            if (uid.equals(cameraid)) {
                int pppp_status = (int) xxx.get("pppp_status");
                String camera_name = (String) xxx.get("camera_name");
                String camera_user = (String) xxx.get("camera_user");
                String camera_pwd = (String) xxx.get("camera_pwd");
                String camera_type_link = (String) xxx.get("camera_type_link");
                Intent mIntent = new Intent();
                mIntent.setClassName(mCon, "vstc.BDRD.mk.cameraplay.CameraPlayActivity");
                mIntent.putExtra("camera_name", camera_name);
                mIntent.putExtra("pppp_status", pppp_status);
                mIntent.putExtra("cameraid", cameraid);
                mIntent.putExtra("camera_pwd", camera_pwd);
                mIntent.putExtra("camera_user", camera_user);
                mIntent.putExtra("listobj", LocalCameraData.listItems);
                // FinalConstants.doSdFlag is a shared static and is set to false before each
                // start.
                FinalConstants.doSdFlag = false;
                mCon.startActivity(mIntent);
            }
        }
    }

    /**
     * 跳转播放界面
     *
     * @param mCon
     * @param uid
     */
    private static void goPlayActivity(Context mCon, String uid) {
        // Same lookup as normalClick, but camera_type and camera_type_zoom must also be stored as
        // Integers, since both are unboxed. It picks DvPlayActivity when
        // DualauthenticationCom.isDvDevice(uid) holds, otherwise CameraPlayActivity.
        for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
            Map<String, Object> xxx = LocalCameraData.listItems.get(i);
            String cameraid = (String) xxx.get("cameraid");
            if (uid.equals(cameraid)) {
                int pppp_status = (int) xxx.get("pppp_status");
                String camera_name = (String) xxx.get("camera_name");
                String camera_user = (String) xxx.get("camera_user");
                String camera_pwd = (String) xxx.get("camera_pwd");
                String camera_type_link = (String) xxx.get("camera_type_link");
                int camera_type = (int) xxx.get("camera_type");
                int zoomType = (int) xxx.get("camera_type_zoom");
                int klogPppType = 1;
                if (LocalCameraData.LowerPowerDevices.containsKey(cameraid)) {
                    klogPppType = LocalCameraData.LowerPowerDevices.get(cameraid);
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("orientation", false);
                // orientation false is put before the class choice and again for DV, so both
                // targets receive it; only DvPlayActivity also gets type_muil false.
                if (DualauthenticationCom.isDvDevice(uid)) {
                    mIntent.setClassName(mCon, "vstc.BDRD.mk.dvdoor.play.DvPlayActivity");
                    mIntent.putExtra("orientation", false);
                    mIntent.putExtra("type_muil", false);
                } else {
                    mIntent.setClassName(mCon, "vstc.BDRD.mk.cameraplay.CameraPlayActivity");
                }
                mIntent.putExtra("camera_name", camera_name);
                mIntent.putExtra("pppp_status", pppp_status);
                mIntent.putExtra("cameraid", cameraid);
                mIntent.putExtra("camera_pwd", camera_pwd);
                mIntent.putExtra("camera_user", camera_user);
                mIntent.putExtra("listobj", LocalCameraData.listItems);
                FinalConstants.doSdFlag = false;
                mIntent.putExtra("camera_type", camera_type);
                // WeakPwdNoCheck false, isAlarm 0 and enterFlag "play" are the same on every tap,
                // whatever the message was.
                mIntent.putExtra("WeakPwdNoCheck", false);
                mIntent.putExtra("isAlarm", 0);
                mIntent.putExtra("enterFlag", "play");
                mIntent.putExtra("type_zoom", zoomType);
                mCon.startActivity(mIntent);
            }
        }

    }

    /**
     * 删除单条数据的服务器接口回调
     *
     * @param context               上下文
     * @param msgInfo               要删除的信息
     * @param onSuccessListenner 服务器删除回调监听
     */
    private static void onMessageDeleteCallback(final Context context, final MsgInfo msgInfo, final RxOnFinishListenner<Boolean> onSuccessListenner) {
        // The user id comes from shared preferences and falls back to "" when none is stored; the
        // authkey is read from LoginData.
        String userid = MySharedPreferenceUtil.getString(context, "userid", "");
        String resultString = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String mark = msgInfo.getDate();
        // time2string turns the message date into a millisecond value. mark sends it in whole
        // seconds, so 1234567890123 becomes "1234567890", and date sends the same instant as
        // yyyyMMdd in the device's default time zone.
        long marktime = MsgTimeUtils.time2string(mark);
        String markh = marktime / 1000 + "";
        String date = format.format(new Date(MsgTimeUtils.time2string(msgInfo.getDate())));
        JSONObject object = new JSONObject();
        try {
            object.put("userid", userid);
            object.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
            object.put("uid", msgInfo.getUid());
            object.put("date", date);
            // mark is a JSON array holding the single second value of this message.
            JSONArray array = new JSONArray();
            array.put(markh);
            object.put("mark", array);
            resultString = object.toString();
        } catch (JSONException e) {
            // On a JSONException the body stays "" and is still posted.
            e.printStackTrace();
        }
        MsgLog.print("delete msg resultString=" + resultString);
        VscamApi.L().runPost("https://api.cloud-push.example/push/log/delete", resultString, new ApiCallBack() {
            @Override
            public void onResponse(int code, String jsonResult) {
                MsgLog.print("delete msg onResponse code=" + code + ", json=" + jsonResult);
                // Only 200 reports success, with true; other codes and onFailure only log, so the
                // listener is never called with false.
                if (code == 200) {
                    onSuccessListenner.onFinish(true);
                }
            }

            @Override
            public void onFailure(String exception) {
                MsgLog.print("delete msg onFailure!!!!!!!!");
            }
        });
    }

    /**
     * Broadcasts on Constant.ADAPTER_RECIVER_ACTION with type 4 and the three positions. The first
     * int argument, pos_item, is sent as tag_position, so callers must pass item, group, child in
     * that order.
     */
    public static void sendDeleteBrocast(Context context, int pos_item, int pos_group, int pos_child) {
        Intent intent = new Intent();
        intent.setAction(Constant.ADAPTER_RECIVER_ACTION);
        intent.putExtra("type", 4);
        intent.putExtra("group_position", pos_group);
        intent.putExtra("child_position", pos_child);
        intent.putExtra("tag_position", pos_item);
        context.sendBroadcast(intent);
    }

    /**
     * First link of the cloud chain: posts RqAreaShow(authkey, uid, userid). On a 200 answer
     * containing "licenseKey" it stores the "url" field in IP_AREA before calling getDownLoadKey,
     * which builds its address from it. Failures, other codes or a malformed body end the chain
     * without playback.
     */
    private static void getLicenseKey(Context mContext, MsgInfo msgInfo, String userid, String authkey, ActionCall2<Boolean, String> callBack, int group_position, int child_position, int tag_position) {
        String resultString = new Gson().toJson(new RqAreaShow(authkey, msgInfo.getUid(), userid));
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, resultString, new ApiCallBack() {
            @Override
            public void onResponse(int code, String json) {
                if (code == 200) {
                    // contains is a substring test on the raw text; both keys must still exist as
                    // string fields, or getString throws and is caught, ending the chain.
                    if (json.contains("licenseKey")) {
                        try {
                            JSONObject object = new JSONObject(json);
                            IP_AREA = object.getString("url");
                            getDownLoadKey(mContext, msgInfo, object.getString("licenseKey"), group_position, child_position, tag_position);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        });
    }




    /**
     * Posts licenseKey, the device's time-zone ID, the message day and the uid to IP_AREA plus
     * "/D004/group/show", so IP_AREA must already hold the base URL.
     */
    private static void getDownLoadKey(Context mContext, MsgInfo msgInfo, String licenseKey, int group_position, int child_position, int tag_position) {
        String regionBuffer = IP_AREA+ "/D004/group/show";
        JSONObject content = new JSONObject();
        try {
            content.put("licenseKey", licenseKey);
            content.put("timeZone", TimeZone.getDefault().getID());


            String mark = msgInfo.getDate();
            // The day is the text before the first space of the message date, so a date with no
            // space is sent whole.
            String date = mark.split(" ")[0];
            content.put("date", date);

            content.put("uid", msgInfo.getUid());

            // The request is issued inside the try, so a JSONException while building the body
            // means no request is sent.
            VscamApi.L().runPost(regionBuffer, content.toString(), new ApiCallBack() {
                @Override
                public void onResponse(int code, String json) {
                    if (code == 200) {

                        try {
                            // The message's fileid must itself be a JSON object with a string
                            // "fileid"; otherwise the JSONException skips playback entirely, and
                            // so does any malformed record below.
                            JSONObject tempJsonObject = new JSONObject(msgInfo.getFileid());
                            String eventMarkLetter = tempJsonObject.getString("fileid");
                            MsgLog.print("eventMark=====:fileid:" + eventMarkLetter);
                            JSONArray jsonobjs = new JSONArray(json);
                            List<String> list = new ArrayList<String>();
                            List<String> list2 = new ArrayList<String>();
                            // Every record under each group's "original" array is checked. A
                            // record whose eventMark contains the message's fileid is an exact
                            // match and its key goes to list; any other key goes to list2 when
                            // getRealTime places it shortly after the message time.
                            for (int i = 0; i < jsonobjs.length(); i++) {
                                JSONObject jsonobj = (JSONObject) jsonobjs.getJSONObject(i);
                                JSONArray jsonobjsd = jsonobj.getJSONArray("original");
                                for (int j = 0; j < jsonobjsd.length(); j++) {
                                    JSONObject jsonobjd = (JSONObject) jsonobjsd.getJSONObject(j);
                                    if (jsonobjd.getString("eventMark").contains(eventMarkLetter)) {
                                        MsgLog.print("eventMark=====:" + jsonobjd.getString("eventMark"));
                                        list.add(jsonobjd.getString("key"));
                                    } else {
                                        if (getRealTime(jsonobjd.getString("key"),msgInfo.getDate())) {
                                            list2.add(jsonobjd.getString("key"));
                                            MsgLog.print("getRealTime=" + jsonobjd.getString("key") + "   2");
                                        }
                                    }
                                }
                            }
                            // Exact matches win; list2 is used only when no eventMark matched, and
                            // with both empty nothing happens. For example, two exact matches and
                            // five time matches send only the two exact keys to getPlayUrl.
                            if (list.size() > 0 || list2.size() > 0) {
                                if (list.size() == 0) {
                                    list.addAll(list2);
                                }
                                MsgLog.print("123456list.size()=   " + list.size());
                                getPlayUrl(mContext, msgInfo, licenseKey, list, group_position, child_position, tag_position);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (code == 550) {
                        // Code 550 is reported as a broadcast with HTTP_EXCEPTION_ACTION, error
                        // 1002 and the uid, and no playback starts.
                        Intent intent = new Intent();
                        intent.setAction("HTTP_EXCEPTION_ACTION");
                        intent.putExtra("HTTP_EXCEPTION_CODE", 1002);
                        intent.putExtra("uid", msgInfo.getUid());
                        mContext.sendBroadcast(intent);
                    }
                }

                @Override
                public void onFailure(String exception) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the chosen keys to IP_AREA plus CLOUD_STORAGE_GETADDRESS through runPostWithNoHeader.
     * The "time" field carries the keys as the string form of a JSON array, for example the text
     * ["k1","k2"], not as a nested array.
     */
    private static void getPlayUrl(Context mContext, MsgInfo msgInfo, String licenseKey, List<String> timeArray, int group_position, int child_position, int tag_position) {
        String regionBuffer = IP_AREA + HttpConstants.CLOUD_STORAGE_GETADDRESS;
        JSONObject content = new JSONObject();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        JSONArray jsonarr = new JSONArray();
        for (int i = 0; i < timeArray.size(); i++) {
            stringBuilder.append("\"");
            stringBuilder.append(timeArray.get(i));
            stringBuilder.append("\"");
            if (i < timeArray.size() - 1) {
                stringBuilder.append(",");
            }
            jsonarr.put(timeArray.get(i));
        }
        stringBuilder.append("]");
        String[] timeList = timeArray.toArray(new String[timeArray.size()]);
        try {
            content.put("time", jsonarr.toString());
            content.put("licenseKey", licenseKey);
            content.put("uid", msgInfo.getUid());

            MsgLog.print("AiFaceBean result===" + regionBuffer);
            MsgLog.print("AiFaceBean result===" + content.toString());

            VscamApi.L().runPostWithNoHeader(regionBuffer, content.toString(), new ApiCallBack() {
                @Override
                public void onResponse(int code, String json) {

                    // A 200 body is a JSON array of AiFaceBean. The first three entries with a
                    // non-empty url are kept in server order and later ones are ignored, so
                    // duplicates among those three leave fewer than three URLs after
                    // de-duplication.
                    if (code == 200) {
                        MsgLog.print("AiFaceBean result===" + json);
                        ArrayList<String> upTemArray = new ArrayList<>();

                        String jsonString = json;
                        List<AiFaceBean> server_datas = new Gson().fromJson(jsonString, new TypeToken<List<AiFaceBean>>() {
                        }.getType());

                        for (int i = 0; i < server_datas.size(); i++) {
                            AiFaceBean aiFaceBean = server_datas.get(i);
                            if (aiFaceBean.getUrl() != null && !aiFaceBean.getUrl().equals("") && upTemArray.size() < 3) {
                                String url = server_datas.get(i).getUrl();
                                MsgLog.print("下载地址：" + url);
                                upTemArray.add(url);
                            }
                        }
                        Intent mIntent = null;

                        PushBean pushBean = new PushBean(msgInfo.getDate(), msgInfo.getTfcard(), MsgDzUtils.getDZ(mContext, msgInfo.getDz(), msgInfo.getType()), msgInfo.getUid());
                        mIntent = new Intent();
                        String className = "vstc.BDRD.mk.cameraplay.PushPlayAcitvity";
                        mIntent.setClassName(mContext, className);
                        mIntent.putExtra("pushBean", pushBean);
                        mIntent.putExtra("where_push", 3);
                        mIntent.putExtra("push_dz", msgInfo.getDz());
                        mIntent.putExtra("group_position", group_position);
                        mIntent.putExtra("child_position", child_position);
                        mIntent.putExtra("tag_position", tag_position);
                        mIntent.putExtra("doorbell", msgInfo.getType());
                        mIntent.putExtra("FROM_MSG_TYPE", true);
                        mIntent.putExtra("push_messsage_url", duplicateFilter(upTemArray).toArray(new String[0]));
                        mIntent = isFreeMsg(msgInfo.getDz(), msgInfo.getCnum(), mIntent);
                        dvPlayerSelectorAction(mContext, msgInfo.getUid(), mIntent);
                    }
                }

                @Override
                public void onFailure(String exception) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first occurrence of each URL in its original order; for example ["a","b","a","c"]
     * gives ["a","b","c"]. Each contains check scans the result so far.
     */
    private static ArrayList<String> duplicateFilter(ArrayList<String> upTemArray) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < upTemArray.size(); i++) {
            if (!strings.contains(upTemArray.get(i))) {
                strings.add(upTemArray.get(i));
            }
        }
        return strings;
    }


    /**
     * Parses a key of the form A:B_C_D into "A B:C:D", converts it with MsgTimeUtils.time2string
     * and adds CTimeHelper.GreemTime. That shared static is first refreshed from GreemknTime() as
     * a side effect. A key without a colon, or with fewer than three underscore parts after it,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static boolean getRealTime(String key, String markDate) {
        CTimeHelper.GreemTime = CTimeHelper.GreemknTime();
        String[] tempStrings = key.split(":");
        String[] tempStrings2 = tempStrings[1].split("_");

        String reals = tempStrings[0] + " " + tempStrings2[0] + ":" + tempStrings2[1] + ":" + tempStrings2[2];
        long vMsg = MsgTimeUtils.time2string(markDate);
        long vParams = MsgTimeUtils.time2string(reals) + CTimeHelper.GreemTime;
        MsgLog.print("123456vMsg=" + vMsg + "   " + markDate);
        MsgLog.print("123456vParams=" + vParams + "   " + reals);
        // Returns true only when the key time is later than the message time by less than 70000.
        // For example, with vMsg 1000000: vParams 1050000 gives a gap of 50000 and returns true;
        // 1080000 gives 80000 and returns false; 990000 or 1000000 fails this first test and
        // returns false.
        if (vMsg < vParams) {
            if (vParams - vMsg < 70000) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Stored in a static field shared by every caller. Until it is set, or after it is set to
     * null, dvPlayerSelectorAction uses the selector the app gave MSG, and with none it drops the
     * built intent without starting anything.
     */
    public static void setmDvPlayerSelector(DvPlayerSelector dvPlayerSelector) {
        mDvPlayerSelector = dvPlayerSelector;
    }

    /**
     * Every PushPlayAcitvity intent built in this class ends here instead of in startActivity,
     * while goPlayActivity and normalClick start their screens themselves; the selector receives
     * the uid along with the intent.
     */
    private static void dvPlayerSelectorAction(Context context, String uid, Intent intent){
        DvPlayerSelector selector = mDvPlayerSelector != null ? mDvPlayerSelector : MSG.l().getDvPlayerSelector();
        if(selector!=null){
            selector.pushReCall(context, uid, intent);
        }
    }

    /**
     * Adds TAG_FREE_MSG true only for dz "46" whose cnum is JSON with "class" equal to "D013". For
     * example, cnum {"class":"D013"} sets the flag, while {"class":"D009"} or a null or empty cnum
     * leaves the intent unchanged. It returns the same intent object it received.
     */
    private static Intent isFreeMsg(String dz, String cnum, Intent intent) {

        if (dz.equals("46")) {
            if (cnum != null && !cnum.equals("")) {
                if (cnum.contains("class")) {
                    try {
                        JSONObject jsonObject = new JSONObject(cnum);
                        String msgTag = jsonObject.getString("class");
                        if (msgTag.equals("D013")) {
                            intent.putExtra("TAG_FREE_MSG", true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return intent;
    }

    /**
     * Chooses the request type for dz "46": a cnum whose "class" is "D013" yields "D004". Any
     * other class, an empty or null cnum, a parse failure or any other dz returns oldType
     * unchanged, so with oldType "D013" a dz "41" message asks for "D013".
     */
    private static String onNewType(String dz, String cnum, String oldType) {

        if (dz.equals("46")) {
            if (cnum != null && !cnum.equals("")) {
                if (cnum.contains("class")) {
                    try {
                        JSONObject jsonObject = new JSONObject(cnum);
                        String msgTag = jsonObject.getString("class");
                        if (msgTag.equals("D013")) {
                            return "D004";
                        } else {
                            return oldType;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return oldType;
            }
        }
        return oldType;
    }
}
