package cn.dralenex.cloudstorage.feature.presenter;

import android.app.Activity;
import android.util.Log;

import cn.dralenex.cloudstorage.common.http.HttpUtils;
import cn.dralenex.cloudstorage.common.itf.ActionCall1;
import cn.dralenex.cloudstorage.common.utils.AnalyzePull;
import cn.dralenex.cloudstorage.common.utils.BodyUtil;
import cn.dralenex.cloudstorage.common.utils.DownloadUtil;
import cn.dralenex.cloudstorage.common.utils.FileUtil;
import cn.dralenex.cloudstorage.common.utils.LogUtils;
import cn.dralenex.cloudstorage.entity.FaceInfo;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.PayLoad;
import cn.dralenex.cloudstorage.entity.Person;
import cn.dralenex.cloudstorage.entity.XmlUrlInfo;
import cn.dralenex.cloudstorage.feature.contract.FaceRetrieveContract;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Keeps the PararInfo from the last faceXmlUrl call for getUrl. Face search results build up in
 * temp across two chained requests.
 */
public class FaceRetrievePresenter implements FaceRetrieveContract.Presenter {


    FaceRetrieveContract.View view;
    PararInfo pararInfo;
    /**
     * Cleared at the start of faceSearch and filled by both responses. This same list instance is
     * passed to view.onSucces.
     */
    List<FaceInfo> temp = new ArrayList<>();

    public FaceRetrievePresenter(FaceRetrieveContract.View view) {
        this.view = view;
    }

    public void faceXmlUrl(final PararInfo pararInfo, String channel) {

        this.pararInfo = pararInfo;

        String body;

        // For "camera_minor" the body also carries the shared token from
        // CloudStorageListPresenter. If getToken has not completed yet, that value is "".
        if (view.getPermission().equals("camera_minor"))
            body = BodyUtil.getXmlBody(pararInfo.userid, pararInfo.authkey, channel, CloudStorageListPresenter.token);
        else
            body = BodyUtil.getXmlBody(pararInfo.userid, pararInfo.authkey, channel);


        HttpUtils.getInstance().post("https://api.cloud.example/resources/private/show", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onPerson(new ArrayList<Person>());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole listing is kept because getUrl later resolves each person's photo from
                // it. Only the first entry named "<uid>/whitelist.xml" starts a download; with no
                // match the view is never called.
                List<XmlUrlInfo> dateList = JSON.parseArray(response.body().string(), XmlUrlInfo.class);
                if (dateList.size() > 0) {

                    for (XmlUrlInfo xmlUrlInfo : dateList) {
                        if (xmlUrlInfo.getName().equals(pararInfo.uid + "/" + "whitelist.xml")) {
                            downloadXml(xmlUrlInfo.getUrl(), dateList);
                            return;
                        }
                    }

                }


            }
        });

    }

    /**
     * 下载xml文件
     */
    public void downloadXml(String url, final List<XmlUrlInfo> dateList) {
        // getPersonList reads FileUtil.Path + "whitelist.xml", so this directory and file name
        // must stay in step with it. Only a successful download reaches the view.
        DownloadUtil.get().download(url, FileUtil.Path, "whitelist.xml", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                view.onPerson(getPersonList(dateList));
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                view.onPerson(new ArrayList<Person>());
            }
        });


    }

    /**
     * 解析Xml
     */
    public List<Person> getPersonList(List<XmlUrlInfo> dateList) {

        List<Person> personList = AnalyzePull.readXML(FileUtil.Path + "whitelist.xml");


        for (Person person : personList) {

            // Each person gets the URL of the matching listing entry, or "" when none matches.
            person.setPhoto(getUrl(person, dateList));

        }

        return personList;
    }

    public String getUrl(Person person, List<XmlUrlInfo> dateList) {


        for (XmlUrlInfo xmlUrlInfo : dateList) {

            String xml_name = xmlUrlInfo.getName();
            // The first entry that holds the uid and, after it, the ID as a whole number wins: ID
            // "1" does not take the photo of "12", nor a digit of the uid.
            if (xml_name.contains(pararInfo.uid) && Arrays.asList(xml_name.substring(xml_name.indexOf(pararInfo.uid) + pararInfo.uid.length()).split("\\D+")).contains(person.getID()))
                return xmlUrlInfo.getUrl();
        }
        return "";

    }

    public void faceSearch(final Activity activity, final PararInfo pararInfo, final String strBeginTime, final String strEndTime) {


        // Reset before the first request; both responses are appended after this.
        temp.clear();

        // The search with "43" runs first. The search with "44" starts only after its response, so
        // temp holds the "43" results followed by the "44" results.
        HttpUtils.getInstance().post("https://api.cloud.example/push/log/search", BodyUtil.getSearchBody(pararInfo.userid, pararInfo.authkey, strBeginTime, strEndTime, "43", pararInfo.uid), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.onSucces(temp);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The first batch is appended in the order returned, without reversing.
                List<FaceInfo> dateList = JSON.parseArray(response.body().string(), FaceInfo.class);
                temp.addAll(dateList);
                faceSearch_(activity, pararInfo, strBeginTime, strEndTime);
            }
        });

    }

    public void faceSearch_(final Activity activity, PararInfo pararInfo, final String strBeginTime, final String strEndTime) {

        HttpUtils.getInstance().post("https://api.cloud.example/push/log/search", BodyUtil.getSearchBody(pararInfo.userid, pararInfo.authkey, strBeginTime, strEndTime, "44", pararInfo.uid), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.onSucces(temp);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                LogUtils.i("---" + data);
                List<FaceInfo> dateList = JSON.parseArray(data, FaceInfo.class);

                // Only the second batch is reversed before it is appended.
                sort(dateList, new ActionCall1<List<FaceInfo>>() {
                    @Override
                    public void onCall(List<FaceInfo> t) {
                        temp.addAll(t);

                        for (int i = 0; i < temp.size(); i++) {
                            Log.i("ActionCall1 temp:", temp.get(i).getDate());
                        }


                        // OkHttp calls onResponse off the UI thread, so the view update is posted
                        // to it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.onSucces(temp);

                            }
                        });


                    }

                });
            }

        });


    }

    /**
     * Sets the time on every input entry, matched or not. ID "0" keeps entries whose faceId parses
     * above 90000000; any other ID needs an exact faceId match. In the "0" case a non-numeric
     * faceId throws NumberFormatException.
     */
    public List<FaceInfo> searchFace(Person person, List<FaceInfo> faceInfos) {

        List<FaceInfo> tempList = new ArrayList<>();

        for (FaceInfo faceInfo : faceInfos) {
            PayLoad payLoad = JSON.parseObject(faceInfo.getPayload(), PayLoad.class);
            faceInfo.setTime(payLoad.getTime());
            if (person.getID().equals("0")) {
                if (Integer.parseInt(payLoad.getFaceId()) > 90000000)
                    tempList.add(faceInfo);
            } else if (person.getID().equals(payLoad.getFaceId()))
                tempList.add(faceInfo);
        }
        return tempList;
    }

    /**
     * 倒序
     */
    private synchronized void sort(List<FaceInfo> dateList, ActionCall1<List<FaceInfo>> actionCall) {
        Collections.reverse(dateList);
        actionCall.onCall(dateList);

    }
}
