/*
 * Keeps two process-wide static lists: a buffer of recent alarm messages, used to drop repeats,
 * and a list of pushed update notices. Access to the alarm buffer goes through the
 * PushMessage.class monitor.
 */
package vstc.BDRD.push;

import java.util.LinkedList;

import vstc.BDRD.bean.AlarmMessage;

public class PushMessage {
    public static LinkedList<AlarmMessage> dataBuff=new LinkedList<AlarmMessage>();
    public static LinkedList<PushFileMessage> mPushFileMessage=new LinkedList<PushFileMessage>();
    /**
     * Appends the message and returns true when no buffered alarm has the same time string
     * (compared ignoring case); returns false for a duplicate. Below 25 entries the message is
     * simply added. At 25 or more the oldest entry at the head is polled first. Example: with 25
     * entries and a new time, the head is removed and the new one appended, leaving 25.
     */
    public static boolean Compare(AlarmMessage mAlarmMessage){
        synchronized (PushMessage.class) {
            int i = 0;
            if (dataBuff == null || dataBuff.size() == 0) {
                dataBuff.add(mAlarmMessage);
                return true;
            } else if (dataBuff != null && dataBuff.size() < 25) {
                if (dataBuff.size() < 25) {
                    for (i = 0; i < dataBuff.size();i ++)
                    {
                        if (dataBuff.get(i).getTime().equalsIgnoreCase(mAlarmMessage.getTime())) {
                            return false;
                        }
                    }
                    dataBuff.add(mAlarmMessage);
                    return true;
                } else {
                    for (i = 0; i < dataBuff.size();i ++)
                    {
                        if (dataBuff.get(i).getTime().equalsIgnoreCase(mAlarmMessage.getTime())) {
                            return false;
                        }
                    }
                    dataBuff.poll();
                    dataBuff.add(mAlarmMessage);
                    return true;
                }
            } else {
                for (i = 0; i < dataBuff.size();i ++)
                {
                    if (dataBuff.get(i).getTime().equalsIgnoreCase(mAlarmMessage.getTime())) {
                        return false;
                    }
                }
                dataBuff.poll();
                dataBuff.add(mAlarmMessage);
                return true;
            }
        }
    }
    /**
     * static synchronized locks the same PushMessage.class monitor as Compare's block, so clearing
     * cannot interleave with a check-and-add.
     */
    public static synchronized void clearDate() {
        if(dataBuff!=null){
            dataBuff.clear();
        }
    }

    public static void clearPushFile() {
        if(mPushFileMessage!=null){
            mPushFileMessage.clear();
        }
    }

    public static void addPushFile(PushFileMessage mPushFileMessage1) {
        if(mPushFileMessage!=null){
            mPushFileMessage.add(mPushFileMessage1);
        }
    }

}
