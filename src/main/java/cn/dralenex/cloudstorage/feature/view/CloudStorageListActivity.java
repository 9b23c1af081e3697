package cn.dralenex.cloudstorage.feature.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.Summary;
import cn.dralenex.cloudstorage.feature.contract.CloudStorageListContract;
import cn.dralenex.cloudstorage.feature.presenter.CloudStorageListPresenter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;
import vstc.BDRD.client.R;

/**
 * The cloud recordings of one camera, opened by the cloud button of the play screens with the
 * camera ("uid", "pwd"), the signed-in account ("userId", "authkey") and the camera's cloud
 * subscription ("inserttime", "licenseKey", "permission", "aiAi", "boolAfModels"). It shows the
 * camera, since when its recordings are kept, and the recording groups its presenter
 * (CloudStorageListContract) fetches, newest first, or that they could not be fetched. A tapped
 * group opens the landscape player on the camera's recordings; the renew button starts the
 * "renewClickIntent" the cloud button hands in, and a shared camera ("camera_minor") first asks
 * for the token its face list needs.
 */
public class CloudStorageListActivity extends Activity implements CloudStorageListContract.View {

    /** Start and end of a group as the list shows them. */
    public static final String GROUP_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private CloudStorageListContract.Presenter presenter;
    private LinearLayout groups;
    private TextView summary;
    private ProgressBar loading;
    private PararInfo pararInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra("uid");
        String since = getIntent().getStringExtra("inserttime");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.uibase_dialog_bg);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.uibase_text));
        title.setText(getString(R.string.play_cloud_list_title, uid == null ? "" : uid));
        root.addView(title);
        TextView info = new TextView(this);
        info.setTextColor(getResources().getColor(R.color.uibase_text_hint));
        info.setText(since == null || since.length() == 0 ? getString(R.string.play_cloud_list_empty)
                : getString(R.string.play_cloud_list_since, since));
        root.addView(info);
        summary = new TextView(this);
        summary.setTextColor(getResources().getColor(R.color.uibase_text_hint));
        root.addView(summary);
        loading = new ProgressBar(this);
        loading.setVisibility(View.GONE);
        root.addView(loading);
        groups = new LinearLayout(this);
        groups.setId(R.id.cloud_list_groups);
        groups.setOrientation(LinearLayout.VERTICAL);
        root.addView(groups);
        final Intent renew = getIntent().getParcelableExtra("renewClickIntent");
        if (renew != null) {
            Button renewButton = new Button(this);
            renewButton.setText(R.string.cstorage_renew);
            renewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(renew);
                }
            });
            root.addView(renewButton);
        }
        Button back = new Button(this);
        back.setText(R.string.common_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        setContentView(root);

        String userId = getIntent().getStringExtra("userId");
        String authkey = getIntent().getStringExtra("authkey");
        pararInfo = new PararInfo();
        pararInfo.userid = userId;
        pararInfo.authkey = authkey;
        pararInfo.uid = uid;
        pararInfo.mLicenseKey = getIntent().getStringExtra("licenseKey");
        presenter = new CloudStorageListPresenter(this);
        if ("camera_minor".equals(getIntent().getStringExtra("permission"))) {
            presenter.getToken(pararInfo);
        }
        presenter.querySummary(userId, authkey, uid);
        presenter.queryGroupVideoInfo(userId, authkey, uid, false);
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(this);
        super.onDestroy();
    }

    @Override
    public void updateSummary(List<Summary> summaries) {
        summary.setText(summaries == null ? "" : getString(R.string.cloud_list_days, summaries.size()));
    }

    @Override
    public void updateGroupVideoAndCoverInfo(List<GroupVideoInfo> groupVideoInfos) {
        groups.removeAllViews();
        if (groupVideoInfos == null) {
            groups.addView(line(getString(R.string.cloud_list_failed)));
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(GROUP_TIME_FORMAT, Locale.US);
        for (GroupVideoInfo group : groupVideoInfos) {
            TextView row = line(format.format(new Date(group.getStart() * 1000L)) + " - "
                    + format.format(new Date(group.getEnd() * 1000L)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent play = new Intent(getIntent()).setClass(CloudStorageListActivity.this,
                            LandscapeDv1VideoPlayActivity.class);
                    startActivity(play.putExtra("info", pararInfo));
                }
            });
            groups.addView(row);
        }
    }

    private TextView line(String text) {
        TextView view = new TextView(this);
        view.setTextColor(getResources().getColor(R.color.uibase_text));
        view.setText(text);
        return view;
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroyed);
            }
        };
    }
}
