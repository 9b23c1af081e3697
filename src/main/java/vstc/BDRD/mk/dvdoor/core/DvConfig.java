/*
 * Shared constants and static helpers for the door-device screens. These include keys and codes
 * for access entries, CGI command numbers with indexed parameter-name patterns, and video and tile
 * sizes computed from the screen width or from fixed dp heights. They also include intent builders
 * that route door devices, detected by DualauthenticationCom.isDvDevice, to their own play
 * activities and other cameras to the generic ones. Layout helpers that take no width read the
 * application context from BaseApplication.
 */
package vstc.BDRD.mk.dvdoor.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.common.R;
import com.common.content.DualauthenticationCom;
import com.common.data.LocalCameraData;
import com.mirobex.msg_center.bean.PushBean;

import java.util.ArrayList;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.mk.cameraplay.CameraPlayActivity;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.mk.dvdoor.bean.DvAccessAddBean;
import vstc.BDRD.mk.dvdoor.play.DvPlayActivity;
import vstc.BDRD.mk.dvdoor.view.DvPushPlayAcitvity;
import vstc.BDRD.utils.ScreenUtils;

public class DvConfig {

    public static final String  DV_ACCESS_PARAM1 = "dv_access_param1";//房间号
    public static final String  DV_ACCESS_PARAM2 = "dv_access_param2";//单元号
    public static final String  DV_ACCESS_PARAM3 = "dv_access_param3";//期号


    /**
     * Keys naming the stored attributes of one access entry.
     */
    public static final String DV_ACCESS_ID = "dv_access_id";

    public static final String DV_ACCESS_TYPE = "dv_access_type";
    /**
     * -1 lies outside the three type codes 0 to 2 that follow.
     */
    public static final int DV_ACCESS_TYPE_DEFAULT = -1;
    public static final int DV_ACCESS_TYPE_DOOR = 0;//门口机（默认），0-7
    public static final int DV_ACCESS_TYPE_CTL = 1;//网关，255
    public static final int DV_ACCESS_TYPE_SIREN = 2;//警报器

    public static final String DV_ACCESS_LINKAGE = "dv_access_linkage";//是否联动
    public static final int DV_ACCESS_LINKAGE_TRUE = 1;
    public static final int DV_ACCESS_LINKAGE_FALSE = 0;

    public static final String DV_ACCESS_STATUS = "dv_access_status";//单个门开关状态，
    public static final int DV_ACCESS_STATUS_CLOSE = 0;//关
    public static final int DV_ACCESS_STATUS_OPEN = 1;//开
    public static final int DV_ACCESS_STATUS_WEAK_ALARM = 2;//弱告警开
    public static final int DV_ACCESS_STATUS_NORMAL_ALARM = 3;//通用告警开
    public static final int DV_ACCESS_STATUS_STRONG_ALARM = 4;//强告警开

    public static final String DV_ACCESS_ADDRESS = "dv_access_address";
    public static final String DV_ACCESS_NAME = "dv_access_name";

    public static final String DV_ACCESS_DEFAULT_ANGUAGE = "dv_access_defaultlanguage";
    public static final String DV_ACCESS_DEFAULT_DATA = "dv_access_defaultdata";

    public static final String DV_ACCESS_ADD_TIME = "dv_access_add_time";//数据添加的时间
    public static final String DV_ACCESS_VIEW = "dv_access_view";
    public static final String DV_ACCESS_VIEW_LAND = "dv_access_view_land";//landscape横屏、竖屏（portraitative）使用同一条数据，外加status表示状态。
    public static final String DV_ACCESS_VIEW_STATE = "dv_access_view_state";



    /**
     * Reads the clock on every call, so each call gives a new epoch-millisecond value.
     */
    public static long getDvAccessAddTime(){
        return System.currentTimeMillis();
    }

    /**
     * The video takes 220 of 375 units of width; the 360 by 640 defaults keep the same 9:16 shape
     * used below.
     */
    public static final int VIDEO_WIDTH_UI = 220;
    public static final int SCREEN_WIDTH_UI = 375;
    public static final int VIDEO_WIDTH_DEFAULT = 360;
    public static final int VIDEO_HEIGHT_DEFAULT = 640;

    /**
     * video width and height
     * @param defaultWidth
     * @return
     */
    public static int[] getVideoWH(int defaultWidth){
        //compute the ratio
        float widthTemp = defaultWidth * ((float)VIDEO_WIDTH_UI/SCREEN_WIDTH_UI);
        // Scales the width by 220/375 and sets height to width times 16/9: an input of 750 gives a
        // width of 440 and a height of 782 (782.2 truncated).
        int[] temp = new int[2];
        temp[0] = (int)widthTemp;
        temp[1] = (int)(widthTemp / ((float)9/16));
        return temp;
    }

    /**
     * init
     * @param width
     * @return
     */
    public static int[] getVideoWH(int width,int i,int j){
        //compute the ratio
        float widthTemp = width * ((float)VIDEO_WIDTH_UI/SCREEN_WIDTH_UI);
        // i and j are not read, so the result matches the one-argument overload.
        int[] temp = new int[2];
        temp[0] = (int)widthTemp;
        temp[1] = (int)(widthTemp / ((float)9/16));
        return temp;
    }

    public static int[] getVideoWHAutoPlay(){
        // Fixes the height at 250 dp in pixels and derives a 9:16 width, truncated: a height of
        // 500 px gives a width of 281.
        int height = ScreenUtils.dipConvertPx(BaseApplication.getContext(),250);
        //compute the ratio
        int widthTemp = (int)(height * ((float)9/16));
        int[] temp = new int[2];
        temp[0] = widthTemp;
        temp[1] = height;
        return temp;
    }
    public static int[] getVideoWHSetPlay(){
        // Same as the auto-play size, but with a 200 dp height.
        int height = ScreenUtils.dipConvertPx(BaseApplication.getContext(),200);
        //compute the ratio
        int widthTemp = (int)(height * ((float)9/16));
        int[] temp = new int[2];
        temp[0] = widthTemp;
        temp[1] = height;
        return temp;
    }

    /**
     * Returns {tile width, left padding, gap between tiles} for numPlay tiles across widthPlay
     * pixels; a numPlay of 0 or less gives all zeros.
     */
    public static int[] getAccessLayoutPlay(int widthPlay,int numPlay){
        int width = 0,paddingLeft = 0,margin = 0;

        switch (numPlay){
            case 1:
                // One tile is half the width, centred by a quarter-width pad: 1080 gives a width
                // of 540 and padding of 270.
                width = widthPlay/2;
                paddingLeft = widthPlay/4;
                break;
            case 2:
                paddingLeft = ScreenUtils.dipConvertPx(BaseApplication.getContext(),20);
                // Two tiles use a 20 dp pad and a 40 dp gap, and each is half the width minus that
                // gap.
                margin = 2*paddingLeft;
                width = widthPlay/2 - margin;
                break;
            case 3:
                paddingLeft = ScreenUtils.dipConvertPx(BaseApplication.getContext(),20);
                margin = ScreenUtils.dipConvertPx(BaseApplication.getContext(), 15);
                // Three tiles share what remains after two pads and two gaps.
                width = (widthPlay - 2*paddingLeft - 2*margin)/3;
                break;
            default:{
                if(numPlay >= 4){
                    paddingLeft = ScreenUtils.dipConvertPx(BaseApplication.getContext(),20);
                    margin = ScreenUtils.dipConvertPx(BaseApplication.getContext(), 15);
                    int sum = widthPlay - paddingLeft - 3*margin;
                    // Four or more tiles each get three tenths of what remains after one pad and
                    // three gaps. The division by 10 runs first, so a remainder of 1005 gives 300,
                    // the same as 1000.
                    width = sum/10*3;
                }
            }break;
        }

        int[] temp = new int[3];
        temp[0] = width;
        temp[1] = paddingLeft;
        temp[2] = margin;

        return temp;
    }

    public enum VIDEO_PLAY_CURRENT{
        VIDEO,
        TF,
        YUN
    }
    public enum VIDEO_CHOICE {
        VIDEO,
        VIDEO_TF,
        VIDEO_YUN,
        VIDEO_TF_YUN,
        YUN
    }

    public static Intent realPlayChoice(Context context,String Str_User,String CameraID,String CameraName,String CameraPwd,
                                        int PPPP_Status,int camType,boolean orientation,boolean WeakPwdNoCheck,
                                        int typemuil,int position,int isAlarm,int stream_type,String enterFlag,boolean type_muil){

        // Other cameras open CameraPlayActivity with the caller's orientation. A door device swaps
        // in DvPlayActivity, forces orientation to false and adds type_muil. All later extras go
        // to whichever intent was chosen.
        Intent intentPlayChoice = new Intent(context,CameraPlayActivity.class);
        intentPlayChoice.putExtra("orientation",orientation);

        if(DualauthenticationCom.isDvDevice(CameraID)){
            intentPlayChoice = new Intent(context,DvPlayActivity.class);
            intentPlayChoice.putExtra("orientation",false);
            intentPlayChoice.putExtra("type_muil",type_muil);
        }


        intentPlayChoice.putExtra("camera_user",Str_User);
        intentPlayChoice.putExtra("cameraid",CameraID);
        intentPlayChoice.putExtra("camera_name",CameraName);
        intentPlayChoice.putExtra("camera_pwd",CameraPwd);
        intentPlayChoice.putExtra("pppp_status",PPPP_Status);
        intentPlayChoice.putExtra("camera_type",camType);
        intentPlayChoice.putExtra("listobj",LocalCameraData.listItems);
        intentPlayChoice.putExtra("WeakPwdNoCheck",WeakPwdNoCheck);

        // -1 for the int arguments and null for enterFlag mean the matching extra is left out, so
        // the receiving activity sees no such key.
        if(typemuil!=-1)
        {
            intentPlayChoice.putExtra("type_zoom",typemuil);
        }
        if(position!=-1)
        {
            // position is sent as a String, so the receiver has to read it as a string extra.
            intentPlayChoice.putExtra("position",position+"");
        }
        if(isAlarm!=-1)
        {
            intentPlayChoice.putExtra("isAlarm",isAlarm);
        }
        if(stream_type!=-1)
        {
            intentPlayChoice.putExtra("stream_type",stream_type);
        }
        if(enterFlag!= null)
        {
            intentPlayChoice.putExtra("enterFlag",enterFlag);
        }

        return intentPlayChoice;
    }

    public static Intent realPushPlayChoice(Context context, String cameraId, PushBean pushBean, String did, String pushDz, String pushInfo){

        // Uses the same device check as realPlayChoice, but for push playback; push_info is added
        // only when it is non-null.
        Intent intentPlayChoice = new Intent(context,PushPlayAcitvity.class);

        if(DualauthenticationCom.isDvDevice(cameraId)){
            intentPlayChoice = new Intent(context,DvPushPlayAcitvity.class);
        }

        intentPlayChoice.putExtra("pushBean",pushBean);
        intentPlayChoice.putExtra("doorbell",did);
        intentPlayChoice.putExtra("push_dz",pushDz);
        if (pushInfo != null)
            intentPlayChoice.putExtra("push_info", pushInfo);

        return intentPlayChoice;
    }

    public static ArrayList<DvAccessAddBean> buildDvAccessAdd(){
        // Yields one entry: the door type, labelled with the localised string.
        DvAccessAddBean dvAccessAddBean = new DvAccessAddBean(BaseApplication.getContext().getResources().getString(R.string.dv_access_add_door),DV_ACCESS_TYPE_DOOR);
        ArrayList<DvAccessAddBean> list = new ArrayList<>();
        list.add(dvAccessAddBean);
        return list;
    }

    /**
     * get system ver
     * @param key
     * @return the stored ver, or "0" by default.
     */
    private static String getSystemVer(String key){
        // Reads from the private preferences file "system_firm".
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("system_firm", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"0");
    }

    //check
    public static boolean isDvDeviceCallBack(int cmd){

        // Matches only commands 15 to 19; 9, 20, 21, 22 and 23 return false.
        switch (cmd){
            case DV_CGI_GET_ACCESS_LIST:
            case DV_CGI_EDIT_ACCESS:
            case DV_CGI_ADD_ACCESS:
            case DV_CGI_DELETE_ACCESS:
            case DV_CGI_PAIR_ACCESS:
                return true;
        }

        return false;
    }

    public static boolean isDvSetfacesIndoorSound(int cmd){

        // Matches command 21 only.
        return cmd == DV_SETFACES_INDOOR_SOUND;
    }

    public static boolean isGetIndoorStatus(int cmd){

        // Matches command 9 only.
        return cmd == DV_CGI_GET_INDOORBELL;
    }

    //get indoor status
    public static final int DV_CGI_GET_INDOORBELL = 9;

    //get access list
    public static final int DV_CGI_GET_ACCESS_LIST = 15;
    //edit config
    public static final int DV_CGI_EDIT_ACCESS = 16;
    //add access
    public static final int DV_CGI_ADD_ACCESS = 17;
    //delete access
    public static final int DV_CGI_DELETE_ACCESS = 18;
    //pair
    public static final int DV_CGI_PAIR_ACCESS = 19;
    //获取联动机器的配对状态以及是否联动
    public static final int DV_GETINDOOR_CHECK_LIST = 22;
    //编辑联动机器
    public static final int DV_SETFACES_INDOOR_SOUND = 21;
    //change聊天机器名称
    public static final int DV_GETINDOOR_EDIT_CHANGE = 23;


    /**
     * Patterns for String.format with an item index, so String.format(DV_CGI_BELLID, 0) gives
     * "bellid[0]".
     */
    public static final String DV_CGI_BELLID = "bellid[%d]";
    public static final String DV_CGI_BELLADDR = "belladdr[%d]";
    public static final String DV_CGI_NAME = "name[%d]";
    public static final String DV_CGI_DEVICE_TYPE = "devicetype[%d]";
    public static final String DV_CGI_DEFAULT_ANGUAGE = "defaultlanguage[%d]";
    public static final String DV_CGI_DEFAULT_DATA = "defaultdata[%d]";
}
