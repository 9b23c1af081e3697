/*
 * Gathers message records from successive JSON responses into one list held by a single, lazily
 * created instance. Each formList call rewrites "action" to "dz" in the raw text, parses each
 * array element either key by key, when its text contains "payload", or with Gson, drops records
 * whose time is not later than the device insert time, fills defaults through setFilter and
 * appends the rest. countOver logs the running totals and hands the collected list to a callback;
 * clearList empties the list but leaves originNum and filterNum unchanged.
 */
package com.mirobex.msg_center.sort;

import android.content.Context;

import com.google.gson.Gson;
import com.mirobex.msg_center.MSG;
import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.compare.RquestInfo;
import com.mirobex.msg_center.itf.MsgRxCall;
import com.mirobex.msg_center.utils.MsgJsonUtils;
import com.mirobex.msg_center.utils.MsgLog;
import com.mirobex.msg_center.utils.MsgTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultSort {
    /**
     * Prefix placed before a cover value when setFilter stores it as tfcard.
     */
    public static String Db1Pic = "db1Pic***";
    /**
     * originNum counts every parsed record across all formList calls, and filterNum counts those
     * that passed the time filter.
     */
    private long originNum = 0;
    private long filterNum = 0;
    private int size;
    private static Gson gson;
    private ArrayList<MsgInfo> msgLogBeanArrayList = new ArrayList<>();

    /**
     * SingletonHolder is initialized on the first getInstance call, and JVM class initialization
     * guarantees the instance is created only once.
     */
    public static ResultSort getInstance() {
        return ResultSort.SingletonHolder.sort;
    }

    private static class SingletonHolder {
        private static ResultSort sort = new ResultSort();
    }

    /**
     * 过滤删除的数据：数据时间不晚于设备插入时间的记录会被丢弃
     */

    public void formList(Context context, RquestInfo requestInformation, String data) {
        // The replacement is plain text over the whole string, so every occurrence of action, in
        // keys and in values, becomes dz; a key action therefore reaches setFilter as dz.
        data = data.replace("action", "dz");
        List<MsgInfo> msgLogBeans = fromJson(data);
        // fromJson returns an empty list, not null, when nothing parses, so such a response adds
        // nothing to the counts.
        if (msgLogBeans != null && msgLogBeans.size() > 0) {
            MsgLog.print(requestInformation.getDate() + "本次接口获取数据：" + msgLogBeans.size() + "条");
            originNum = originNum + msgLogBeans.size();
            List<MsgInfo> arrayList = new ArrayList<>();
            for (int i = 0; i < msgLogBeans.size(); i++) {//在这里过滤数据
                long inserTime = 0;
                String orginDate = msgLogBeans.get(i).getDate();
                // The date is converted before the comparison below, so both the check and the
                // stored record use the converted form.
                msgLogBeans.get(i).setDate(MsgTimeUtils.logDateChange(orginDate));
                // An insert time of 0 for the uid disables the time check and the record is kept.
                inserTime = MSG.getInstance().getInsertTime(context, msgLogBeans.get(i).getUid());
                MsgLog.print("过滤数据:inserTime:" + inserTime + "___uid:" + msgLogBeans.get(i).getUid());
                // 如果insertTime不为0，并且数据的时间不晚于insertTime，那么就认为这个数据是无效的
                if (inserTime != 0 && MsgTimeUtils.time2string(msgLogBeans.get(i).getDate()) <= inserTime) {
                    // Reached when the record time is at or before the insert time: with insert
                    // time T, a record at T is dropped and one at T plus one is kept.
                    MsgLog.print("被过滤数据，插入时间；"+ MsgTimeUtils.getDateFormat(inserTime) + "____数据时间：" + msgLogBeans.get(i).getDate());
                } else {
                    // setFilter changes the record in place before it is added, and records it
                    // leaves untouched for missing fields are still added.
                    setFilter(context, msgLogBeans.get(i));
                    arrayList.add(msgLogBeans.get(i));
                }
            }
            MsgLog.print(requestInformation.getDate() + "过滤后的数据：" + arrayList.size() + "条");
            filterNum = filterNum + arrayList.size();
            // Appends to the shared list, so records pile up across calls until clearList.
            msgLogBeanArrayList.addAll(arrayList);
        }
    }


    /**
     * The catch is outside the loop, so a JSONException keeps the elements already parsed and
     * skips the rest; text that is not a JSON array gives an empty list.
     */
    private List<MsgInfo> fromJson(String json) {
        List<MsgInfo> proList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jo = jsonArray.getJSONObject(j);
                // The test runs on the whole serialized element, so payload anywhere in it, as a
                // key or inside a value, selects the key by key path.
                if (jo.toString().contains("payload")) {
                    proList.add(form(jo));
                } else {
                    proList.add(getGson().fromJson(jo.toString(), MsgInfo.class));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return proList;
    }

    private ArrayList<MsgInfo> getMsgLogBeanArrayList() {
        return msgLogBeanArrayList;
    }


    public void clearList() {
        msgLogBeanArrayList.clear();
    }

    public void countOver(MsgRxCall<ArrayList<MsgInfo>> call) {
        MsgLog.print("本次接口获取数据总量：" + originNum + "条");
        MsgLog.print("过滤后的数据总量：" + filterNum + "条");
        // The callback receives the live internal list, not a copy, so a later clearList also
        // empties what it holds.
        call.onFinish((ArrayList<MsgInfo>) msgLogBeanArrayList);
    }

    public void setFilter(Context mContext, MsgInfo msgLogBean) {
        if (msgLogBean != null) {
            // A record missing uid, date, type or dz gets no defaults at all.
            if (msgLogBean.getUid() == null || msgLogBean.getDate() == null || msgLogBean.getType() == null || msgLogBean.getDz() == null) {
                return;
            }
            if (msgLogBean.getCnum() == null) {
                msgLogBean.setCnum("0");
            }
            // A doorbell record with a d009_id gets fileid d009*** plus that id, replacing any
            // existing fileid; otherwise only a missing fileid becomes 0.
            if (msgLogBean.getType().equals("doorbell") && msgLogBean.getD009_id() != null) {
                msgLogBean.setFileid("d009***" + msgLogBean.getD009_id());
            } else if (msgLogBean.getFileid() == null) {
                msgLogBean.setFileid("0");
            }

            // Whenever a cover is present, tfcard becomes the prefix plus the cover, for example
            // cover a.jpg gives db1Pic***a.jpg; without a cover a missing or 0 tfcard becomes 0
            // and any other value is kept.
            if (msgLogBean.getTfcard() == null || msgLogBean.getTfcard().equals("0")) {
                if (msgLogBean.getCover() != null) {
                    msgLogBean.setTfcard(Db1Pic + msgLogBean.getCover());
                } else {
                    msgLogBean.setTfcard("0");
                }
            } else {
                if (msgLogBean.getCover() != null) {
                    msgLogBean.setTfcard(Db1Pic + msgLogBean.getCover());
                }
            }
        }
    }

    /**
     * One Gson is made on first use and shared by all parsing calls.
     */
    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    private static MsgInfo form(JSONObject jsonObject) {
        // Parsing starts from a MsgInfo built with nine empty strings, which each recognized key
        // then overwrites.
        MsgInfo msgInfo = new MsgInfo("", "", "", "", "", "", "", "", "");
        List<String> list = MsgJsonUtils.getJSONObjectKey(jsonObject.toString());
        MsgLog.print("第一次fromJson:key:==================以下是新的jsonObject================================");
        MsgLog.print("第一次fromJson:key: json:" + jsonObject.toString());
        for (int i = 0; i < list.size(); i++) {
            // The try is inside the loop, so a key whose value cannot be read is skipped and the
            // remaining keys are still processed.
            try {
                String key = list.get(i);
                String value = jsonObject.getString(list.get(i));
                MsgLog.print("第一次fromJson:key:" + key + "    value:" + value);
                if (key.equals("type")) {
                    msgInfo.setType(value);
                } else if (key.equals("fileid")) {
                    msgInfo.setFileid(value);
                } else if (key.equals("cover")) {
                    msgInfo.setCover(value);
                } else if (key.equals("d009_id")) {
                    msgInfo.setD009_id(value);
                } else if (key.equals("dz")) {
                    msgInfo.setDz(value);
                } else if (key.equals("uid")) {
                    msgInfo.setUid(value);
                } else if (key.equals("electricity")) {
                    msgInfo.setCnum(value);
                } else if (key.equals("payload") && value.contains("fullName")) {//HTTP是payload，那是fileID，然后在之后解析中判断
                    msgInfo.setFileid(value);

                } else if (key.equals("tfcard")) {
                    msgInfo.setTfcard(value);
                } else if (key.equals("imgurl")) {
                    msgInfo.setCover(value);

                } else if (key.equals("cover")) {//HTTP是cover，那是cover ,然后在之后解析中判断
                    msgInfo.setCover(value);

                } else if (key.equals("date")) {//HTTP是date，那是date ,然后在之后解析中判断
                    msgInfo.setDate(value);
                } else if (key.equals("class")) {
                    JSONObject jsonObject_ = new JSONObject();
                    jsonObject_.put("class", value);
                    msgInfo.setCnum(jsonObject_.toString());
                } else if (key.equals("payload")) {//HTTP是payload有新的json，那是cover、date,那么需要继续处理
                    JSONObject jsonObject1 = new JSONObject(value);
                    // form2 changes and returns the same instance, so payload fields override
                    // earlier top-level ones, and keys handled after payload can override them
                    // again.
                    msgInfo = form2(jsonObject1, msgInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        MsgLog.print("第一次生成的bean:" + msgInfo.toString());
        return msgInfo;
    }

    /**
     * Applies the same key mapping to the fields nested in a payload, without the class and
     * payload branches, then fills a default cnum for one dz value.
     */
    private static MsgInfo form2(JSONObject jsonObject, MsgInfo bean) {
        MsgInfo msgInfo = bean;
        List<String> list = MsgJsonUtils.getJSONObjectKey(jsonObject.toString());
        MsgLog.print("第二次fromJson:key:==================以下是新的jsonObject================================");
        MsgLog.print("第二次fromJson:key: json:" + jsonObject.toString());
        for (int i = 0; i < list.size(); i++) {
            try {
                String key = list.get(i);
                String value = jsonObject.getString(list.get(i));
                MsgLog.print("第二次fromJson:key:" + key + "    value:" + value);
                if (key.equals("type")) {
                    msgInfo.setType(value);
                } else if (key.equals("cover")) {
                    msgInfo.setCover(value);
                } else if (key.equals("fileid")) {
                    msgInfo.setFileid(value);
                } else if (key.equals("d009_id")) {
                    msgInfo.setD009_id(value);
                } else if (key.equals("dz")) {
                    msgInfo.setDz(value);
                } else if (key.equals("uid")) {
                    msgInfo.setUid(value);
                } else if (key.equals("electricity")) {
                    msgInfo.setCnum(value);
                } else if (key.equals("tfcard")) {
                    msgInfo.setTfcard(value);
                } else if (key.equals("imgurl")) {
                    msgInfo.setCover(value);

                } else if (key.equals("cover")) {
                    msgInfo.setCover(value);

                } else if (key.equals("date")) {
                    msgInfo.setDate(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // A record with dz 46 and an empty or null cnum gets cnum set to a JSON object whose class
        // field is 0.
        if (msgInfo.getDz().equals("46")) { //呼叫信息：
            String cnum = msgInfo.getCnum();
            if (cnum == null || cnum.equals("")) {
                JSONObject jsonObject_ = new JSONObject();
                try {
                    jsonObject_.put("class", "0");
                    msgInfo.setCnum(jsonObject_.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        MsgLog.print("第二次生成的bean::" + msgInfo.toString());
        return msgInfo;
    }


}
