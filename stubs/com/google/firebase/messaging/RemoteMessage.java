package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/** Stand-in for a Firebase push message: its sender, send time, data and optional notification. */
public class RemoteMessage {

    private final String from;
    private final long sentTime;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, long sentTime, Map<String, String> data, Notification notification) {
        this.from = from;
        this.sentTime = sentTime;
        this.data = data == null ? Collections.<String, String>emptyMap() : data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The visible part of a push: title, body and the sound it names. */
    public static class Notification {
        private final String title;
        private final String body;
        private final String sound;

        public Notification(String title, String body, String sound) {
            this.title = title;
            this.body = body;
            this.sound = sound;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getSound() {
            return sound;
        }
    }
}
