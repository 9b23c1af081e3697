/*
 * Builds the ring-tone choices for a door device and maps a language and code pair back to its
 * label. Both list builders add SoundInfo entries in a fixed order: four common tones tagged "0"
 * with codes "0" to "3", then ten face tones tagged with the language from
 * Dv1CgiCallManager.getLan and codes "0" to "9". getSoundListNew puts one extra entry in front.
 * The list index of each entry is what Dv1CgiCallManager.getNotiftyPosition and
 * getNotiftyPositionNew compute from a device code, so the order here must stay in step with their
 * offsets. getVoiceStr is the reverse lookup that Dv1CgiCallManager.getVoice delegates to.
 */
package vstc.BDRD.mk.dvdoor.utils;

import android.content.Context;

import com.common.R;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.mk.dvdoor.view.Dv1CgiCallManager;

/**
 * Holds only static helpers, and each one reads its labels from the given Context's resources, so
 * the labels follow the current resource locale.
 */
public class SoundData {

    /**
     * 声音列表
     */
    public static List<SoundInfo> getSoundList(Context mContext) {

        // A new list is built on every call, so a caller can change it without affecting other
        // callers.
        List<SoundInfo> mList = new ArrayList<>();
        SoundInfo mSoundInfo = null;
        // Common tones take indices 0 to 3, which is exactly the position getNotiftyPosition
        // returns for lan "0".
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_common_0), "0", "0");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_common_1), "0", "1");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_common_2), "0", "2");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_common_3), "0", "3");
        mList.add(mSoundInfo);
        // Read once, so all ten face entries carry the same tag. getLan returns "1" to "4" and
        // never "0", so a face entry never shares a tag with a common one.
        String lan = Dv1CgiCallManager.getInstance().getLan();
        // Face tones start at index 4, matching the position + 4 that getNotiftyPosition uses for
        // other languages: code 0 lands at index 4 and code 9 at index 13.
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_0_baba), lan, "0");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_1_mama), lan, "1");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_2_didi), lan, "2");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_3_meimei), lan, "3");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_4_gege), lan, "4");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_5_jiejie), lan, "5");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_6_yeye), lan, "6");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_7_nainai), lan, "7");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_8_waigong), lan, "8");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_9_waipo), lan, "9");
        mList.add(mSoundInfo);

        // Always 14 entries: four common tones and ten face tones.
        return mList;
    }

    /**
     * Same order as getSoundList with one entry in front, so every other entry sits one index
     * later, for 15 entries in all. The front entry has the same lan "0" and code "0" as the
     * common_0 entry after it, so lookup by tag and code alone cannot tell the two apart.
     */
    public static List<SoundInfo> getSoundListNew(Context mContext) {
        List<SoundInfo> mList = new ArrayList<>();
        SoundInfo mSoundInfo;
        // Index 0 is held by this extra entry. getNotiftyPositionNew adds 1 for lan "0", so code 0
        // maps to index 1 and never to this entry.
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.m0), "0", "0");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_common_0), "0", "0");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_common_1), "0", "1");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_common_2), "0", "2");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_common_3), "0", "3");
        mList.add(mSoundInfo);
        String lan = Dv1CgiCallManager.getInstance().getLan();
        // Face code 0 sits at index 5 in this list, which is the + 5 offset used by
        // getNotiftyPositionNew; code 9 lands at index 14.
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_0_baba), lan, "0");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_1_mama), lan, "1");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_2_didi), lan, "2");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_3_meimei), lan, "3");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_4_gege), lan, "4");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_5_jiejie), lan, "5");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_6_yeye), lan, "6");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_7_nainai), lan, "7");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_8_waigong), lan, "8");
        mList.add(mSoundInfo);
        mSoundInfo = new SoundInfo(mContext.getResources().getString(R.string.dv1_ring_face_9_waipo), lan, "9");
        mList.add(mSoundInfo);

        return mList;
    }

    /**
     * Only lan "0" with "0"-"3" and lan "1" to "4" with "0"-"9" match a branch. Any other pair
     * returns the common_0 label. A null lan or data throws
     * NullPointerException because equals is called on them.
     */
    public static String getVoiceStr(Context mContext, String lan, String data) {

        // The label starts as common_0 and stays that way when no branch below matches.
        String voice = mContext.getResources().getString(R.string.dv1_ring_common_0);
        // Languages "2", "3" and "4" are folded into "1" before matching, so the face branches
        // only need to test "1". For example, lan "3" with data "5" resolves to the face_5 label.
        if (lan.equals("2") || lan.equals("3") || lan.equals("4")) {
            lan = "1";
        }
        // Branches are tried in order and at most one assigns, because each one tests a distinct
        // lan and data pair.
        if (lan.equals("0") && data.equals("0")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_common_0);
        } else if (lan.equals("0") && data.equals("1")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_common_1);
        } else if (lan.equals("0") && data.equals("2")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_common_2);
        } else if (lan.equals("0") && data.equals("3")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_common_3);
        } else if (lan.equals("1") && data.equals("0")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_0_baba);
        } else if (lan.equals("1") && data.equals("1")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_1_mama);
        } else if (lan.equals("1") && data.equals("2")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_2_didi);
        } else if (lan.equals("1") && data.equals("3")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_3_meimei);
        } else if (lan.equals("1") && data.equals("4")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_4_gege);
        } else if (lan.equals("1") && data.equals("5")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_5_jiejie);
        } else if (lan.equals("1") && data.equals("6")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_6_yeye);
        } else if (lan.equals("1") && data.equals("7")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_7_nainai);
        } else if (lan.equals("1") && data.equals("8")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_8_waigong);

        } else if (lan.equals("1") && data.equals("9")) {
            voice = mContext.getResources().getString(R.string.dv1_ring_face_9_waipo);
        }

        return voice;
    }
}
