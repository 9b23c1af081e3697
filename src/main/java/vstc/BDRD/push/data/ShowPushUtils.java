/*
 * Decides whether an incoming push message should be written to local storage and reports whether
 * the caller should refresh. A single shared instance lazily builds one PushDbHelper on the first
 * handled message. Seven message types are routed to near-identical branches. Each branch reads
 * the "event" and "time" fields from the JSON text: expire events are always stored, and other
 * events are de-duplicated by time. Two static helpers query and insert rows through a content
 * provider URI and do not touch the shared helper.
 */
package vstc.BDRD.push.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;

public class ShowPushUtils {
    /**
     * The single shared instance, set on the first getIns call; helper lives on it, so every
     * caller shares one database helper.
     */
    public static ShowPushUtils ins;

    public static int GE_TUI = 0x1001;
    public static int MQTT = 0x1002;
    public static int GOOGLE = 0x1003;

    /**
     * Double-checked lazy creation: the outer test skips locking once the instance exists, and the
     * second test under the class lock stops two threads that both saw null from each building
     * one.
     */
    public static ShowPushUtils getIns(){
        if(ins == null){
            synchronized (ShowPushUtils.class){
                if(ins == null){
                    ins = new ShowPushUtils();
                }
            }
        }
        return ins;
    }

    /**
     * Returns true only when a row was written, so the caller knows to refresh; a msgType outside
     * 0, 1, 2, 3, 4, 7 and 8 writes nothing and returns false. For every handled type, an "expire"
     * event goes to insetNotify without any check. Any other event is keyed by its JSON "time": a
     * new time is inserted, and a time already stored is inserted again only for types 1, 2, 3, 7
     * and 8 when pushStatus is 2. Example: type 1 with a stored time returns false for pushStatus
     * 1 and true for pushStatus 2.
     */
    public boolean showPushMsg(Context activity, int msgType, int pushStatus, String msgInfo, String psk) {
        LogTools.print("showPushMsg="+msgInfo);
        boolean isNeedRefresh = false;
        try {
            // Types 4 and 0 never insert a duplicate time, whatever pushStatus is.
            if(msgType == 4){
                 // This must run before helper is touched, because helper stays null until the
                 // first handled message arrives.
                 checkDbHelper(activity);
                try {
                    String event = JSONUtils.getString(msgInfo, "event");
                    // Expire messages skip the duplicate check, so each repeated expire push adds
                    // another row through insetNotify.
                    if("expire".equals(event)) {
                        helper.insetNotify(event, msgInfo, msgType, pushStatus, psk);
                        isNeedRefresh = true;
                    }else{
                        String time = JSONUtils.getString(msgInfo, "time");
                        // De-duplication uses only the time value, so two messages with the same
                        // time but different content count as one.
                        if(!helper.isExit(time)) {
                            helper.inset(time, msgInfo, msgType, pushStatus, psk);
                            isNeedRefresh = true;
                        }
                    }

                } catch (Exception e) {
                    // A parse or database failure is printed and swallowed. In each branch the
                    // flag is set only after the insert returns, so an insert that throws leaves
                    // it false.
                    e.printStackTrace();
                }
            }else if(msgType == 3) {
                checkDbHelper(activity);
                try {
                  String event = JSONUtils.getString(msgInfo, "event");
                    LogTools.debug("push ai showPushMsg 1","event="+event+", pushStatus="+pushStatus);
                  if("expire".equals(event)){
                      helper.insetNotify(event, msgInfo, msgType, pushStatus, psk);
                      isNeedRefresh = true;
                  }else {
                      String time = JSONUtils.getString(msgInfo, "time");
                      if (!helper.isExit(time)) {
                          LogTools.debug("push ai showPushMsg 2","time1="+time+", pushStatus="+pushStatus);
                          helper.inset(time, msgInfo, msgType, pushStatus, psk);
                          isNeedRefresh = true;
                      } else {
                          LogTools.debug("push ai showPushMsg 3","time2="+time+", pushStatus="+pushStatus);
                          // Status 2 bypasses de-duplication, so the same time can be stored
                          // twice.
                          if(pushStatus == 2) {
                              helper.inset(time, msgInfo, msgType, pushStatus, psk);
                              isNeedRefresh = true;
                          }
                      }
                  }
                } catch (Exception ec) {
                    ec.printStackTrace();
                }
            }else if(msgType == 0) {
                checkDbHelper(activity);
                try {
                    String event = JSONUtils.getString(msgInfo, "event");
                    LogTools.debug("push ai showPushMsg 1","event="+event+", pushStatus="+pushStatus);
                    if("expire".equals(event)){
                        helper.insetNotify(event, msgInfo, msgType, pushStatus, psk);
                        isNeedRefresh = true;
                    }else {
                        String time = JSONUtils.getString(msgInfo, "time");
                        if (!helper.isExit(time)) {
                            helper.inset(time, msgInfo, msgType, pushStatus, psk);
                            isNeedRefresh = true;
                        }
                    }
                } catch (Exception et) {
                    et.printStackTrace();
                }
            }else if(msgType == 1) {
                checkDbHelper(activity);
                try {
                    String event = JSONUtils.getString(msgInfo, "event");
                    if("expire".equals(event)){
                        helper.insetNotify(event, msgInfo, msgType, pushStatus, psk);
                        isNeedRefresh = true;
                    }else {
                        String time = JSONUtils.getString(msgInfo, "time");
                        if (!helper.isExit(time)) {
                            helper.inset(time, msgInfo, msgType, pushStatus, psk);
                            isNeedRefresh = true;
                        } else {
                            if(pushStatus == 2) {
                                helper.inset(time, msgInfo, msgType, pushStatus, psk);
                                isNeedRefresh = true;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }else if(msgType == 2) {
                checkDbHelper(activity);
                try {
                    String event = JSONUtils.getString(msgInfo, "event");
                    if("expire".equals(event)){
                        helper.insetNotify(event, msgInfo, msgType, pushStatus, psk);
                        isNeedRefresh = true;
                    }else {
                        String time = JSONUtils.getString(msgInfo, "time");
                        if (!helper.isExit(time)) {
                            helper.inset(time, msgInfo, msgType, pushStatus, psk);
                            isNeedRefresh = true;
                        } else {
                            if(pushStatus == 2) {
                                helper.inset(time, msgInfo, msgType, pushStatus, psk);
                                isNeedRefresh = true;
                            }
                        }
                    }
                } catch (Exception ei) {
                    ei.printStackTrace();
                }
            }else if(msgType == 7) {
                checkDbHelper(activity);
                try {
                    String event = JSONUtils.getString(msgInfo, "event");
                    if("expire".equals(event)){
                        helper.insetNotify(event, msgInfo, msgType, pushStatus, psk);
                        isNeedRefresh = true;
                    }else {
                        String time = JSONUtils.getString(msgInfo, "time");
                        if (!helper.isExit(time)) {
                            helper.inset(time, msgInfo, msgType, pushStatus, psk);
                            isNeedRefresh = true;
                        } else {
                            if(pushStatus == 2) {
                                helper.inset(time, msgInfo, msgType, pushStatus, psk);
                                isNeedRefresh = true;
                            }
                        }
                    }
                } catch (Exception ei) {
                    ei.printStackTrace();
                }
            }else if(msgType == 8) {
                checkDbHelper(activity);
                try {
                    String event = JSONUtils.getString(msgInfo, "event");
                    if("expire".equals(event)){
                        helper.insetNotify(event, msgInfo, msgType, pushStatus, psk);
                        isNeedRefresh = true;
                    }else {
                        String time = JSONUtils.getString(msgInfo, "time");
                        if (!helper.isExit(time)) {
                            helper.inset(time, msgInfo, msgType, pushStatus, psk);
                            isNeedRefresh = true;
                        } else {
                            if(pushStatus == 2) {
                                helper.inset(time, msgInfo, msgType, pushStatus, psk);
                                isNeedRefresh = true;
                            }
                        }
                    }
                } catch (Exception ei) {
                    ei.printStackTrace();
                }
            }
        } catch (NullPointerException e) {

        }
        // A NullPointerException that escapes the inner blocks is dropped by the outer catch, and
        // the flag is returned as it stood.
        return isNeedRefresh;
    }

    /**
     * Created by checkDbHelper with the Context of the first handled message; later Contexts are
     * ignored because the helper is never replaced.
     */
    private PushDbHelper helper;

    private void checkDbHelper(Context activity) {
        if (helper == null) {
            helper = new PushDbHelper(activity);
        }
    }

    /**
     * The provider authority shared by check and insert; both address its MSGTABLE/1 path.
     */
    private static final String PROVIDER_NAME = "vstc.BDRD.push.PushContenProvider";

    /**
     * Queries the provider's MSGTABLE/1 path with time as the only selection argument and a null
     * selection. Returns true when at least one row comes back, and false for a null or empty
     * cursor; the cursor is closed either way.
     */
    public static boolean check(Context context, String time){
        // The provider decides how this lone argument is matched, since the selection string is
        // null.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + PROVIDER_NAME + "/" + "MSGTABLE/" + 1), null, null, new String[]{time}, null);
        if(cursor != null && cursor.getCount()>0){
            cursor.close();
            return true;
        }
        if(cursor != null){
            cursor.close();
        }
        return false;
    }

    /**
     * Writes one row with time and content columns and does not call check first. Duplicates are
     * avoided only if the caller checks beforehand. The Uri returned by the resolver is ignored.
     */
    public static void insert(Context context, String time, String msg){
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://" + PROVIDER_NAME + "/" + "MSGTABLE/" + 1);
        ContentValues cv = new ContentValues();
        cv.put("time", time);
        cv.put("content", msg);
        resolver.insert(uri, cv);
    }

}
