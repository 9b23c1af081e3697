/*
 * Adapts a list of day groups into an ExpandableListView, where each group is one MsgRecentlyBean
 * showing its day and message count, and each child is one MsgInfo message row. Group rows reuse
 * their views through a holder stored as the view tag. Child rows are inflated fresh on every call
 * and take one of two forms: a picture row when isShowPicType accepts the message, or a plain text
 * row otherwise. Picture rows fill their title, time and click handlers only inside the
 * D1ImageLoader callbacks. Delete handlers on every row remove the message from the shared list
 * and call notifyDataSetChanged, which rebuilds the rows.
 */
package com.mirobex.msg_center.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.common.content.ContentCommon;
import com.common.content.DualauthenticationCom;
import com.common.util.LanguageUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mirobex.msg_center.R;
import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.bean.MsgRecentlyBean;
import com.mirobex.msg_center.common.Constant;
import com.mirobex.msg_center.itf.Action2Call;
import com.mirobex.msg_center.loader.D1ImageLoader;
import com.mirobex.msg_center.utils.MsgDzUtils;
import com.mirobex.msg_center.utils.MsgItemClickUtils;
import com.mirobex.msg_center.utils.MsgLog;
import com.mirobex.msg_center.utils.RecentStringUtils;
import com.mirobex.msg_center.view.widget.MsgCircularImage;

import java.util.List;

import vstc.device.smart.able.RxOnFinishListenner;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;

public class RecentlyLogAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater = null;
    /**
     * Held by reference to the list the caller passed in. The delete callbacks remove entries from
     * it directly, so the caller's list changes as well.
     */
    private List<MsgRecentlyBean> nRecentlyBean;
    /**
     * Opaque value set through setTag and passed unchanged to every MsgItemClickUtils listener; it
     * stays 0 until setTag is called.
     */
    private int Tag;
    /**
     * The context this adapter was constructed with.
     */
    private Context mContext;

    public RecentlyLogAdapter(Context context, List<MsgRecentlyBean> mselList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.nRecentlyBean = mselList;
        this.mContext = context;
    }

    //父类的数目
    @Override
    public int getGroupCount() {
        // Each MsgRecentlyBean is one group; its getList holds the child messages.
        return nRecentlyBean.size();
    }

    //子类数量
    @Override
    public int getChildrenCount(int groupPosition) {
        return nRecentlyBean.get(groupPosition).getList().size();
    }

    //对应父元素
    @Override
    public Object getGroup(int groupPosition) {
        return nRecentlyBean.get(groupPosition);
    }

    //对应子元素
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return nRecentlyBean.get(groupPosition).getList().get(childPosition);
    }

    //父元素id
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false. Children in
        // different groups therefore share ids.
        return groupPosition;
    }

    //子元素id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //父item
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupviewholder;
        // The group layout is inflated once per recycled view; later calls get the cached holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_recently_parent, null);
            groupviewholder = new GroupViewHolder();
            groupviewholder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            groupviewholder.tv_msg_size = (TextView) convertView.findViewById(R.id.tv_msg_size);
            convertView.setTag(groupviewholder);
        } else {
            groupviewholder = (GroupViewHolder) convertView.getTag();
        }
        // Guards against a group position past the end of the list; in that case the view is
        // returned with its old text.
        if (nRecentlyBean != null && nRecentlyBean.size() > groupPosition) {
            String time = nRecentlyBean.get(groupPosition).getDate();
            // Keeps the last two characters of the group date, so a date string ending in "07"
            // shows "07". The date needs at least two characters or substring throws.
            String day = time.substring(time.length() - 2, time.length());
            // Under the lunar setting the day label follows the number; in English it comes first
            // with a space; in any other case only the number is shown.
            if (LanguageUtil.isLunarSetting()) {
                groupviewholder.tv_day.setText(day.toString()+ mContext.getResources().getString(R.string.cameraplay_text_day));
            } else {
                if(LanguageUtil.isEnLanguage()){
                    groupviewholder.tv_day.setText(mContext.getResources().getString(R.string.cameraplay_text_day) +" "+ day.toString());
                } else {
                    groupviewholder.tv_day.setText(day.toString());
                }

            }
            // The child count is turned into a String before it is passed to the msg_data_num
            // format resource.
            groupviewholder.tv_msg_size.setText(mContext.getResources().getString(R.string.msg_data_num, nRecentlyBean.get(groupPosition).getList().size() + ""));
            // The count is shown only while the group is collapsed.
            if (isExpanded) {
                groupviewholder.tv_msg_size.setVisibility(View.GONE);
            } else {
                groupviewholder.tv_msg_size.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    //子类item
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childviewholder = null;
        // Out-of-range positions return convertView untouched, which may be null.
        if (groupPosition >= nRecentlyBean.size() || childPosition >= nRecentlyBean.get(groupPosition).getList().size()) {
            return convertView;
        }
        MsgInfo msgInfo = (MsgInfo) nRecentlyBean.get(groupPosition).getList().get(childPosition);
        if (msgInfo != null) {
            final String tfcard = msgInfo.getTfcard();
            final boolean isDv1Device = DualauthenticationCom.isDvDevice(msgInfo.getUid());//是否是双摄像机
            // isShowPicType decides between the picture layout and the text layout for this
            // message.
            if (isShowPicType(msgInfo, tfcard)) {
                final String dz = msgInfo.getDz();
                final String type = msgInfo.getType();
                // A new holder and layout are created on every call, so convertView is never
                // reused for children.
                DChildViewHolder childViewHolder2 = new DChildViewHolder();
                // Only dz "43" and "44" use the second picture layout; it is the only one read for
                // tv_d2_title further down.
                if (dz.equals("43") || dz.equals("44")) {
                    convertView = inflater.inflate(R.layout.fragment_d1_log2, null);
                } else {
                    convertView = inflater.inflate(R.layout.fragment_d1_log, null);
                }
                childViewHolder2.iv_d1_icon = (ImageView) convertView.findViewById(R.id.iv_d1_icon);
                childViewHolder2.iv_d1_image = (ImageView) convertView.findViewById(R.id.iv_d1_image);
                // The second image is looked up only for dual devices. Otherwise it stays null,
                // and onSuccess checks for that.
                if (isDv1Device) {
                    childViewHolder2.iv_d1_image2 = (ImageView) convertView.findViewById(R.id.iv_d1_image2);
                }
                childViewHolder2.tv_d1_title = (TextView) convertView.findViewById(R.id.tv_d1_title);
                childViewHolder2.tv_d1_time = (TextView) convertView.findViewById(R.id.tv_d1_time);
                childViewHolder2.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
                childViewHolder2.ll_d1_content = (LinearLayout) convertView.findViewById(R.id.ll_d1_content);
                childViewHolder2.tv_default_icon = (ImageView) convertView.findViewById(R.id.tv_default_icon);
                childViewHolder2.rl_delete_item = (RelativeLayout) convertView.findViewById(R.id.rl_delete_item);
                childViewHolder2.swl_main_d1 = (SwipeMenuLayout) convertView.findViewById(R.id.swl_main_d1);
                convertView.setTag(childViewHolder2);
                // Starting state: the placeholder is visible and the content is hidden until the
                // image loader reports back.
                childViewHolder2.tv_default_icon.setBackgroundResource(R.drawable.default_d1_log);
                childViewHolder2.iv_d1_icon.setBackground(getBG(msgInfo.getDz(), msgInfo.getType()));
                childViewHolder2.ll_d1_content.setVisibility(View.GONE);
                childViewHolder2.tv_default_icon.setVisibility(View.VISIBLE);
                // iv_play is null-checked because the layout that was inflated may not contain it.
                // The play icon is shown only when isManMove accepts the dz.
                if (isManMove(msgInfo.getDz()) && childViewHolder2.iv_play != null) {
                    childViewHolder2.iv_play.setVisibility(View.VISIBLE);
                } else if (childViewHolder2.iv_play != null) {
                    childViewHolder2.iv_play.setVisibility(View.GONE);
                }
                final DChildViewHolder finalDchildHolder = childViewHolder2;
                // This runs only when the fileid text contains "fullName". The name read from it
                // is put into the face-identification string, and "stranger" is replaced by the
                // localized stranger label.
                if ((dz.equals("43") || dz.equals("44")) && msgInfo.getFileid().contains("fullName")) {
                    String title = "";
                    String fileid = msgInfo.getFileid();
                    String vuid = JSONUtils.getString(fileid, "fullName");
                    if (vuid.equals("stranger"))
                        title = mContext.getResources().getString(R.string.alarm_message_center_cell_face_identification_des, mContext.getResources().getString(R.string.ai_stranger));
                    else
                        title = mContext.getResources().getString(R.string.alarm_message_center_cell_face_identification_des, vuid);

                    TextView tv_d2_title = (TextView) convertView.findViewById(R.id.tv_d2_title);
                    tv_d2_title.setText(title == null ? "null" : title);
                }

                // With a null tfcard no image load is started. The row keeps its placeholder and
                // gets no title, time or listeners.
                if (msgInfo.getTfcard() != null) {
                    D1ImageLoader.getInstance(mContext).display(msgInfo, finalDchildHolder.iv_d1_image, new Action2Call() {
                        @Override
                        public void onSuccess(String pic) {

                            // For dual devices the loaded picture goes into iv_d1_image2 with a
                            // 500 ms cross-fade, and iv_d1_image is filled through dispalyModal
                            // instead.
                            if (DualauthenticationCom.isDvDevice(msgInfo.getUid()) && finalDchildHolder.iv_d1_image2 != null) {
                                finalDchildHolder.iv_d1_image2.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(pic)
                                        .transition(new DrawableTransitionOptions().crossFade(500))
                                        .into(finalDchildHolder.iv_d1_image2);
                                if (isDv1Device) {
                                    DualauthenticationCom.dispalyModal(mContext, pic, finalDchildHolder.iv_d1_image);
                                }

                                MsgItemClickUtils.setPicListenner(mContext, finalDchildHolder.iv_d1_image2, msgInfo, pic, groupPosition, childPosition, getTag());
                            } else {
                                Glide.with(mContext).load(pic)
                                        .transition(new DrawableTransitionOptions().crossFade(500))
                                        .into(finalDchildHolder.iv_d1_image);
                            }
                            // After a successful load the content is shown and the placeholder is
                            // hidden.
                            finalDchildHolder.ll_d1_content.setVisibility(View.VISIBLE);
                            finalDchildHolder.tv_default_icon.setVisibility(View.GONE);
                            String uid = msgInfo.getUid();
                            String cameraName = RecentStringUtils.getCameraName(mContext, uid);
                            // The label comes from getDZ, except that "DoorBell" messages with dz
                            // "0", "1" or "2" use MsgDzUtils.getD2C.
                            String d2c = getDZ(msgInfo.getDz(), msgInfo.getType());
                            if (msgInfo.getType().equals("DoorBell") && (msgInfo.getDz().equals("0") || msgInfo.getDz().equals("1") || msgInfo.getDz().equals("2"))) {
                                d2c = MsgDzUtils.getD2C(mContext, msgInfo.getDz(), msgInfo.getType());
                            }

                            // Rows with dz "43" or "44" show only the camera name here, because
                            // their face text sits in tv_d2_title.
                            if (dz.equals("43") || dz.equals("44")) {
                                finalDchildHolder.tv_d1_title.setText(cameraName);
                            } else {
                                finalDchildHolder.tv_d1_title.setText(cameraName + " " + d2c);
                            }
                            // Shows the part after the first space, so "… 12:30:05" gives
                            // "12:30:05". The date must contain a space or the index is out of
                            // range.
                            finalDchildHolder.tv_d1_time.setText(msgInfo.getDate().split(" ")[1]);
                            finalDchildHolder.iv_d1_icon.setBackground(getBG(msgInfo.getDz(), msgInfo.getType()));
                            MsgLog.print("time=" + msgInfo.getDate() + ", dz=" + msgInfo.getDz() + ", pic=" + pic + ", type=" + msgInfo.getType());

                            // The image, the content block and the optional play icon all get the
                            // same picture click handler.
                            MsgItemClickUtils.setPicListenner(mContext, finalDchildHolder.iv_d1_image, msgInfo, pic, groupPosition, childPosition, getTag());
                            MsgItemClickUtils.setPicListenner(mContext, finalDchildHolder.ll_d1_content, msgInfo, pic, groupPosition, childPosition, getTag());
                            if (finalDchildHolder.iv_play != null)
                                MsgItemClickUtils.setPicListenner(mContext, finalDchildHolder.iv_play, msgInfo, pic, groupPosition, childPosition, getTag());

                            // When the delete finishes, the group list loses the childPosition
                            // captured when this row was bound, and notifyDataSetChanged redraws
                            // the list.
                            MsgItemClickUtils.setDeleteListenner(mContext, msgInfo, finalDchildHolder.rl_delete_item, finalDchildHolder.swl_main_d1, new RxOnFinishListenner<String>() {
                                @Override
                                public void onFinish(String dz) {
                                    nRecentlyBean.get(groupPosition).getList().remove(childPosition);
                                    notifyDataSetChanged();
                                }
                            });

                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // On failure the click handler gets an empty picture string. Unlike
                            // the success path, no handler is set on iv_d1_image2 or iv_play, and
                            // the DoorBell getD2C label is not applied.
                            MsgItemClickUtils.setPicListenner(mContext, finalDchildHolder.iv_d1_image, msgInfo, "", groupPosition, childPosition, getTag());
                            finalDchildHolder.ll_d1_content.setVisibility(View.VISIBLE);
                            // Both the content and the placeholder stay visible after a failure.
                            finalDchildHolder.tv_default_icon.setVisibility(View.VISIBLE);
                            String uid = msgInfo.getUid();
                            String cameraName = RecentStringUtils.getCameraName(mContext, uid);
                            String d2c = getDZ(msgInfo.getDz(), msgInfo.getType());
                            if (dz.equals("43") || dz.equals("44")) {
                                finalDchildHolder.tv_d1_title.setText(cameraName);
                            } else {
                                finalDchildHolder.tv_d1_title.setText(cameraName + " " + d2c);
                            }
                            finalDchildHolder.tv_d1_time.setText(msgInfo.getDate().split(" ")[1]);
                            finalDchildHolder.iv_d1_icon.setBackground(getBG(msgInfo.getDz(), msgInfo.getType()));

                            MsgItemClickUtils.setDeleteListenner(mContext, msgInfo, finalDchildHolder.rl_delete_item, finalDchildHolder.swl_main_d1, new RxOnFinishListenner<String>() {
                                @Override
                                public void onFinish(String dz) {
                                    nRecentlyBean.get(groupPosition).getList().remove(childPosition);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });

                }
            } else {
                // Text row: camera name, description, time and a type icon, with no loader
                // callback.
                childviewholder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.fragment_recently_child, null);
                childviewholder.iv_recently_icon = (ImageView) convertView.findViewById(R.id.iv_recently_icon);
                childviewholder.iv_alarminfo_log = (MsgCircularImage) convertView.findViewById(R.id.iv_alarminfo_log);
                childviewholder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                childviewholder.tv_content = (EditText) convertView.findViewById(R.id.tv_content);
                childviewholder.tv_recently_data = (TextView) convertView.findViewById(R.id.tv_recently_data);
                childviewholder.ll_recently_all = (RelativeLayout) convertView.findViewById(R.id.ll_recently_all);
                childviewholder.rl_delete_item = (RelativeLayout) convertView.findViewById(R.id.rl_delete_item);
                childviewholder.swl_main_d1 = (SwipeMenuLayout) convertView.findViewById(R.id.swl_main_d1);
                convertView.setTag(childviewholder);
                String uid = msgInfo.getUid();
                String cameraName = RecentStringUtils.getCameraName(mContext, uid);
                childviewholder.tv_title.setText(cameraName);
                // The thumbnail is loaded from BASE_SDCARD_IMAGES followed by the uid.
                String baseurl = ContentCommon.BASE_SDCARD_IMAGES + msgInfo.getUid();
                Glide.with(mContext).load(baseurl).transition(new DrawableTransitionOptions().crossFade(500)).into(childviewholder.iv_alarminfo_log);

                String oringetext = getDZ(msgInfo.getDz(), msgInfo.getType());
                childviewholder.tv_content.setText(oringetext);

                String time = msgInfo.getDate();
                // Shows the time after the first space in the date, as in the picture row.
                childviewholder.tv_recently_data.setText(time.split(" ")[1]);

                childviewholder.iv_recently_icon.setBackground(getBG(msgInfo.getDz(), msgInfo.getType()));

                // The row container, the title and the content all open the message through the
                // same setListenner handler.
                MsgItemClickUtils.setListenner(mContext, childviewholder.ll_recently_all, msgInfo, groupPosition, childPosition, getTag());
                MsgItemClickUtils.setListenner(mContext, childviewholder.tv_title, msgInfo, groupPosition, childPosition, getTag());
                MsgItemClickUtils.setListenner(mContext, childviewholder.tv_content, msgInfo, groupPosition, childPosition, getTag());
                MsgItemClickUtils.setDeleteListenner(mContext, msgInfo, childviewholder.rl_delete_item, childviewholder.swl_main_d1, new RxOnFinishListenner<String>() {
                    @Override
                    public void onFinish(String dz) {
                        nRecentlyBean.get(groupPosition).getList().remove(childPosition);
                        notifyDataSetChanged();
                    }
                });

            }
            return convertView;
        }
        return convertView;

    }

    /**
     * Rules are checked in order, and the first match decides. The hide list wins first, so dz "2"
     * with type "DoorBell" returns false even when the tfcard would match later. Type comparisons
     * are case-sensitive, so "doorbell" and "DoorBell" fall under different rules. tfcard is first
     * read by the Db1Pic check, so it needs to be non-null for any message that gets that far.
     */
    private boolean isShowPicType(MsgInfo msgInfo, String tfcard) {
        String dz = msgInfo.getDz(), type = msgInfo.getType();

        //隐藏
        if ((dz.equals("lowPower") && type.equals("doorbell")) ||
                (dz.equals("2") && type.equals("DoorBell")) ||
                (dz.equals("2") && type.equals("SmokeAlarm")) ||
                (dz.equals("2") && type.equals("1")) ||
                (dz.equals("2") && type.equals("10")) ||
                (dz.equals("2") && type.equals("2")) ||
                (dz.equals("2") && type.equals("VoiceBell"))) {
            return false;
        }

        // Any message of type "D1" shows a picture unless its dz is "lowPower".
        if ((!dz.equals("lowPower") && type.equals("D1"))) {
            return true;
        }

        //显示
        if ((dz.equals("20") && type.equals("10")) || dz.equals("39") || dz.equals("45")) {
            return true;
        }
        //显示门铃
        if ((tfcard.startsWith(Constant.Db1Pic) && !dz.equals("offline")
                && !tfcard.equals("db1Pic***0") && !dz.equals("lowPower"))) {
            return true;
        }

        if (dz.equals("38") || dz.equals("40") || dz.equals("41") || dz.equals("42") || dz.equals("43") || dz.equals("44")) {
            return true;
        }
        if ((dz.equals("105") && type.equals("doorbell")) || (dz.equals("106") && type.equals("doorbell")) ||
                (dz.equals("107") && type.equals("doorbell")) || (dz.equals("108") && type.equals("doorbell")) || (dz.equals("1") && type.equals("doorbell"))) {
            return true;
        }
        return false;
    }

    /**
     * The label text comes from MsgDzUtils for the dz and type pair.
     */
    public String getDZ(String dz, String type) {
        return MsgDzUtils.getDZ(mContext, dz, type);
    }

    /**
     * The type icon drawable comes from MsgDzUtils for the same dz and type pair.
     */
    public Drawable getBG(String dz, String type) {
        return MsgDzUtils.getBG(mContext, dz, type);

    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        this.Tag = tag;
    }

    /**
     * Only dz "100" or "handmove" show the play icon on picture rows.
     */
    private boolean isManMove(String dz) {
        return dz.equals("100") || dz.equals("handmove");
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by the listeners attached to each row's
        // views.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    public String timestamp2StrTime(String time) {
        return "";
    }

    /**
     * Cached as the tag of each recycled group view.
     */
    private class GroupViewHolder {
        TextView tv_day;
        TextView tv_msg_size;
    }

    /**
     * Views of the text row. It is stored as a tag, but getChildView builds a new one on every
     * call.
     */
    private class ChildViewHolder {
        ImageView iv_recently_icon;
        MsgCircularImage iv_alarminfo_log;
        TextView tv_title;
        EditText tv_content;
        TextView tv_recently_data;
        RelativeLayout ll_recently_all;
        RelativeLayout rl_delete_item;
        SwipeMenuLayout swl_main_d1;
    }

    /**
     * Views of the picture rows. iv_d1_image2 is set only for dual devices, and iv_play may be
     * null if the layout lacks it.
     */
    private class DChildViewHolder {
        ImageView iv_d1_icon;//类型
        ImageView iv_d1_image, iv_d1_image2;
        ImageView tv_default_icon;
        TextView tv_d1_title;
        TextView tv_d1_time;
        ImageView iv_play;
        LinearLayout ll_d1_content;
        RelativeLayout rl_delete_item;
        SwipeMenuLayout swl_main_d1;
    }
}
