/*
 * Shows the list of accessory kinds that can be added to a doorbell device and sends the user on
 * to add the chosen one. The list comes from DvConfig.buildDvAccessAdd and is shown through
 * DvAccessAddListAdapter. Tapping a row routes by the entry's add type: type 1 opens the
 * explanation screen DvInfoAccessActivity, and any other type opens DvPairAccessActivity for a
 * result. When that pairing screen returns, this screen finishes. The device id and password
 * arrive as Intent extras and are passed along unchanged.
 */
package vstc.BDRD.mk.dvdoor.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dralenex.swipemenulistview.SwipeMenu;
import com.dralenex.swipemenulistview.SwipeMenuCreator;
import com.dralenex.swipemenulistview.SwipeMenuItem;
import com.dralenex.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.bean.DvAccessAddBean;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.set.adapter.DvAccessAddListAdapter;
import vstc.BDRD.utils.ScreenUtils;

/**
 * 设置门铃-添加配件
 */
public class DvAddAccessActivity extends GlobalActivity implements View.OnClickListener {

	private Context mContext;
	private String did = "", name = "", pwd = "";
	private LinearLayout ll_back;

	private ArrayList<DvAccessAddBean> dvAccessAddList;
	private SwipeMenuListView dv_access_add_list;
	private DvAccessAddListAdapter mDvAccessAddListAdapter;

	/**
	 * Launches this screen with only the "did" and "pwd" extras, which getDate reads back under
	 * the same keys.
	 */
	public static void start(Context pMContext, String pDid, String pPwd) {
		Intent in = new Intent(pMContext, DvAddAccessActivity.class);
		in.putExtra("did", pDid);
		in.putExtra("pwd", pPwd);
		pMContext.startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dv_set_add_access);
		BaseApplication.getInstance().addActivity(this);
		mContext = this;
		// getDate and findview must run before initValue, because initValue binds to
		// dv_access_add_list and its click handler forwards did and pwd.
		getDate();
		findview();
		initValue();
	}

	private void getDate() {
		Intent localIntent = getIntent();
		did = localIntent.getStringExtra("did");
		pwd = localIntent.getStringExtra("pwd");
	}

	private void findview() {
		ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		dv_access_add_list = (SwipeMenuListView) findViewById(R.id.dv_access_add_list);
	}

	private void initValue() {
		dvAccessAddList = DvConfig.buildDvAccessAdd();
		// If the built list is null or empty, no adapter, swipe menu or click listener is
		// installed, so the list stays blank and inert.
		if(dvAccessAddList!=null&&dvAccessAddList.size()>0){
			mDvAccessAddListAdapter = new DvAccessAddListAdapter(mContext, dvAccessAddList);
			dv_access_add_list.setAdapter(mDvAccessAddListAdapter);

			// Every row gets a single swipe item: a grey background, a width of 90 dp converted to
			// pixels for the screen, and a red title taken from the delete_this_picture string.
			SwipeMenuCreator creator = new SwipeMenuCreator() {

				@Override
				public void create(SwipeMenu menu) {
					// create "delete" item
					SwipeMenuItem item = new SwipeMenuItem(mContext);
					// set item background
					item.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
					// set item width
					item.setWidth(ScreenUtils.dipConvertPx(mContext, 90.0F));
					// set item title
					item.setTitle(getString(com.common.R.string.delete_this_picture));
					// set item title fontsize
					item.setTitleSize(18);
					// set item title font color
					item.setTitleColor(Color.RED);
					// add to menu
					menu.addMenuItem(item);
				}
			};
			dv_access_add_list.setMenuCreator(creator);
			dv_access_add_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					if(dvAccessAddList!=null){
						// position indexes straight into dvAccessAddList, which is the same list
						// given to the adapter, so row positions and entries line up.
						DvAccessAddBean mDvAccessAddBean = dvAccessAddList.get(position);
						if(mDvAccessAddBean!=null){
							int addType = mDvAccessAddBean.getAddType();
							// Type 1 goes through the explanation screen, which is started without
							// a request code, so this screen stays open on that path. Every other
							// type is opened for a result, so its return reaches onActivityResult.
							if(addType==1){
								DvInfoAccessActivity.start(mContext, did, pwd, addType);
							}else{
								Intent in = new Intent(mContext, DvPairAccessActivity.class);
								in.putExtra("did", did);
								in.putExtra("pwd", pwd);
								in.putExtra("type", addType);
								startActivityForResult(in, REQUEST_CODE_ADD_ACCESS);
							}
						}
					}
				}
			});
			
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_back) {
			finish();
		} 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 添加对应配件后，会返回此Activity，随后再finish此Activity
	private static final int REQUEST_CODE_ADD_ACCESS = 1011;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return carrying request code 1011 closes this screen whatever the resultCode or
		// data, so backing out of pairing closes it too.
		switch (requestCode) {
		case REQUEST_CODE_ADD_ACCESS:
			finish();
			break;
		default:
			break;
		}
	}
}
