package com.common.entity;

import android.content.Context;
import android.text.TextUtils;

import com.common.util.NotificationVoiceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "info" of a device as the server keeps it: its push settings, one PushConfig per alarm
 * type ("id", e.g. "38"), each saying which channels an alarm goes to and with which sound.
 */
public class InfoBean implements Serializable {

    private List<PushConfig> push_config = new ArrayList<>();

    public List<PushConfig> getPush_config() {
        return push_config;
    }

    public void setPush_config(List<PushConfig> push_config) {
        this.push_config = push_config == null ? new ArrayList<PushConfig>() : push_config;
    }

    /** True when the alarm type has a settings entry with a notification channel chosen. */
    public boolean isPushConfigForId(String id) {
        for (PushConfig config : push_config) {
            if (id.equals(config.getId())) {
                return !TextUtils.isEmpty(config.getChannelId());
            }
        }
        return false;
    }

    /** The settings of the alarm type; an empty entry is added when it has none yet. */
    public PushConfig getPushConfigForId(String id) {
        for (PushConfig config : push_config) {
            if (id.equals(config.getId())) {
                return config;
            }
        }
        PushConfig config = new PushConfig();
        config.setId(id);
        push_config.add(config);
        return config;
    }

    /**
     * Creates the notification channel of every alarm type that has one. A channel is named after
     * its sound (a raw resource), so each sound gets its own channel.
     */
    public void initChannel(Context context) {
        for (PushConfig config : push_config) {
            if (!TextUtils.isEmpty(config.getChannelId())) {
                NotificationVoiceUtil.get(context).setChannel(config.getChannelId(), config.getChannelId());
            }
        }
    }

    public static class PushConfig implements Serializable {

        private String id;
        private boolean app;
        private boolean email;
        private boolean wechat;
        private boolean voice;
        private boolean sms;
        private String channelId;
        private String app_beep;
        private List<app_faceID> app_faceID = new ArrayList<>();

        /** The settings for one known face (alarm type "43"); all off when it has none. */
        public app_faceID getAppFaceID(String faceID) {
            for (app_faceID face : app_faceID) {
                if (faceID != null && faceID.equals(face.getFaceID())) {
                    return face;
                }
            }
            app_faceID face = new app_faceID();
            face.setFaceID(faceID);
            return face;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isApp() {
            return app;
        }

        public void setApp(boolean app) {
            this.app = app;
        }

        public boolean isEmail() {
            return email;
        }

        public void setEmail(boolean email) {
            this.email = email;
        }

        public boolean isWechat() {
            return wechat;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }

        public boolean isVoice() {
            return voice;
        }

        public void setVoice(boolean voice) {
            this.voice = voice;
        }

        public boolean isSms() {
            return sms;
        }

        public void setSms(boolean sms) {
            this.sms = sms;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getApp_beep() {
            return app_beep;
        }

        public void setApp_beep(String app_beep) {
            this.app_beep = app_beep;
        }

        public List<app_faceID> getApp_faceID() {
            return app_faceID;
        }

        public void setApp_faceID(List<app_faceID> app_faceID) {
            this.app_faceID = app_faceID == null ? new ArrayList<app_faceID>() : app_faceID;
        }

        public static class app_faceID implements Serializable {

            private String faceID;
            private boolean app;
            private boolean email;
            private boolean wechat;
            private boolean voice;
            private boolean sms;

            public String getFaceID() {
                return faceID;
            }

            public void setFaceID(String faceID) {
                this.faceID = faceID;
            }

            public boolean isApp() {
                return app;
            }

            public void setApp(boolean app) {
                this.app = app;
            }

            public boolean isEmail() {
                return email;
            }

            public void setEmail(boolean email) {
                this.email = email;
            }

            public boolean isWechat() {
                return wechat;
            }

            public void setWechat(boolean wechat) {
                this.wechat = wechat;
            }

            public boolean isVoice() {
                return voice;
            }

            public void setVoice(boolean voice) {
                this.voice = voice;
            }

            public boolean isSms() {
                return sms;
            }

            public void setSms(boolean sms) {
                this.sms = sms;
            }
        }
    }
}
