package com.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.common.R;
import com.common.view.CommonToolbar;

/**
 * Base of the common screens. It puts the screen's layout (getLayout) under a CommonToolbar
 * titled with the screen's label, then runs initBundleData with the starting Intent, initView
 * and initData. Views registered through initById, and any view given this activity as click
 * listener, report their clicks to onClickEvent.
 */
public abstract class BaseAbsActivity extends FragmentActivity implements View.OnClickListener {

    protected CommonToolbar toolbar;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_base);
        toolbar = (CommonToolbar) findViewById(R.id.common_toolbar);
        toolbar.setTitle(getTitle());
        getLayoutInflater().inflate(getLayout(), (ViewGroup) findViewById(R.id.common_content), true);
        initBundleData(getIntent());
        initView();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initBundleData(Intent intent);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onClickEvent(View v);

    /** Finds the view and lets its clicks reach onClickEvent. */
    protected View initById(int id) {
        View view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows a loading dialog with the message (one at a time). */
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
