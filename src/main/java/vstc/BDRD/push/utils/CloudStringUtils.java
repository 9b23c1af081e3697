/*
 * Builds lists of cloud hour keys of the form "date:HH" for a device uid. Each method lays out
 * whole local hours, converts them to GMT and keeps only the hours later than a cutoff. The cutoff
 * is the uid's insert time from MyDBUtils, minus CTimeHelper's GreemknTime, minus one hour. Each
 * kept timestamp is then formatted with long2string and cut down to its date part and its hour.
 */
package vstc.BDRD.push.utils;

import android.content.Context;

import java.util.ArrayList;

import vstc.BDRD.mvp.helper.CTimeHelper;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

public class CloudStringUtils {

    /**
     * Returns, for every day string from getDayHoursList(n), the hours 0 to 23 that pass the
     * cutoff. The keys follow the day list and the hour order and are not passed through sortA.
     */
    public static ArrayList<String> getN_day_Pamams(Context context, int n, String uid) {
        ArrayList<String> tmpCloudPath = new ArrayList<>();
        ArrayList<String> currentList = TimeConversion.getDayHoursList(n);
        ArrayList<String> finalFileUrls= new ArrayList<>();

        long top_time = MyDBUtils.getDbUtils(context).getInsertTime(uid);
        // Worked example: with an insert time T and GreemknTime G, the cutoff is T - G - 3,600,000
        // ms, and only an hour strictly greater than that is kept.
        long bottom_time = top_time-CTimeHelper.ins().GreemknTime()-60*60*1000;

        for(int i=0;i<currentList.size();i++){
            for(int j=0;j<24;j++){
                String date = currentList.get(i)+" "+TimeConversion.timeAdd0(j)+":00:00";
                long longdate = TimeConversion.string2long(date);
                longdate = TimeConversion.localToGtm(longdate);
                if(longdate>bottom_time) {
                    tmpCloudPath.add(TimeConversion.long2string(longdate));
                }
            }
        }
        //遍历上一步的时间列表，构造cloudUrls
        for(int i=0;i<tmpCloudPath.size();i++){
            String time = tmpCloudPath.get(i);
            // A string of the form "D H:M:S" becomes "D:H". The hour comes from the first ':'
            // field of the part after the space.
            String[] times = time.split(" ");
            String datePart = times[0];
            String timePart = times[1].split(":")[0];
            String url = datePart+":"+timePart;
            finalFileUrls.add(url);
        }

        return finalFileUrls;
    }
    /** The cloud's "yyyy-MM-dd:HH" key of the GMT hour that a push's local time falls in. */
    public static String getGmtHourKey(String date) {
        // Aligns the local time with setIntegerHour before converting it, so every moment inside
        // one hour gives the same key. The substrings rely on long2string putting a 10-character
        // date at index 0 and the hour at index 11.
        String gmt = TimeConversion.long2string(TimeConversion.localToGtm(TimeConversion.setIntegerHour(TimeConversion.string2long(date))));
        return gmt.substring(0, 10) + ":" + gmt.substring(11, 13);
    }

    /**
     * Collects the aligned hour of date plus n hours after it and n before it, which is 2n+1
     * candidates before filtering. For n = 2 at local 10:00, the order collected is 10, 11, 9, 12,
     * 8.
     */
    public static ArrayList<String> getHourBAPamams(Context context, String date, int n ,String uid){
        long longDate = TimeConversion.string2long(date);

        ArrayList<String> tmpCloudPath = new ArrayList<>();
        ArrayList<String> finalFileUrls= new ArrayList<>();
        ArrayList<Long> longs = new ArrayList<>();

        long top_time = MyDBUtils.getDbUtils(context).getInsertTime(uid);
        final long bottom_time = top_time-CTimeHelper.ins().GreemknTime()-60*60*1000;

        // Aligning first means the steps below land on whole hours, as in getGmtHourKey.
        longDate=TimeConversion.setIntegerHour(longDate);
        longs.add(longDate);
        // 前后各取n个小时
        long earlierDate = longDate;
        // longDate walks forward while earlierDate walks backward, so the list alternates between
        // the two sides.
        for(int i=0;i<n;i++) {
            longDate = TimeConversion.addHour(longDate);
            longs.add(longDate);
            earlierDate = TimeConversion.descHour(earlierDate);
            longs.add(earlierDate);
        }
        for(int i=0; i<longs.size(); i++){
            long date2long = longs.get(i);
            date2long = TimeConversion.localToGtm(date2long);
            if (date2long > bottom_time)
                tmpCloudPath.add(TimeConversion.long2string(date2long));
        }


        //遍历上一步的时间列表，构造cloudUrls
        for(int i=0;i<tmpCloudPath.size();i++){
            String time = tmpCloudPath.get(i);
            String[] times = time.split(" ");
            String datePart = times[0];
            String timePart = times[1].split(":")[0];
            String url = datePart+":"+timePart;
            finalFileUrls.add(url);
        }
        // Returned through TimeConversion.sortA rather than in the order collected.
        return TimeConversion.sortA(finalFileUrls);
    }

    /**
     * Like getHourBAPamams, but it only walks backward: the aligned hour plus the n hours before
     * it, giving n+1 candidates before filtering.
     */
    public static ArrayList<String> getHourBPamams(Context context, String date, int n , String uid){
        long longDate = TimeConversion.string2long(date);

        ArrayList<String> tmpCloudPath = new ArrayList<>();
        ArrayList<String> finalFileUrls= new ArrayList<>();
        ArrayList<Long> longs = new ArrayList<>();

        long top_time = MyDBUtils.getDbUtils(context).getInsertTime(uid);
        final long bottom_time = top_time-CTimeHelper.ins().GreemknTime()-60*60*1000;

        longDate=TimeConversion.setIntegerHour(longDate);
        longs.add(longDate);
        for(int i=0;i<n;i++) {
            longDate = TimeConversion.descHour(longDate);
            longs.add(longDate);
        }
        for(int i=0; i<longs.size(); i++){
            long date2long = longs.get(i);
            date2long = TimeConversion.localToGtm(date2long);
            if(date2long>bottom_time)
                tmpCloudPath.add(TimeConversion.long2string(date2long));
        }


        //遍历上一步的时间列表，构造cloudUrls
        for(int i=0;i<tmpCloudPath.size();i++){
            String time = tmpCloudPath.get(i);
            String[] times = time.split(" ");
            String datePart = times[0];
            String timePart = times[1].split(":")[0];
            String url = datePart+":"+timePart;
            finalFileUrls.add(url);
        }
        return TimeConversion.sortA(finalFileUrls);
    }


}
