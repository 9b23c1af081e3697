/*
 * Same as MultipleContorller2_land except that it inflates the progressbar2_land_right layout. It
 * pairs VerticalSeekbar2 with IndexShowView_land, so the labels are drawn in white. The seekbar's
 * index callback moves the label. User progress changes go to the registered OnProgressChangeCall.
 * setMultiple gives both children multiple minus 1 as their maximum, and both progress setters
 * pass straight to the seekbar. Only the AttributeSet constructor inflates the layout and looks up
 * the children, so the setters need an instance built that way.
 */
package vstc.BDRD.widgets.mutipl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import vstc.BDRD.client.R;
import vstc.BDRD.widgets.VerticalSeekbar2;

public class MultipleContorller2_land_right extends LinearLayout implements View.OnClickListener{

	private Context mContext;

	private VerticalSeekbar2 v_seekbar;
	private IndexShowView_land i_indexview;



	
	public MultipleContorller2_land_right(Context context) {
		super(context);
	}

	public MultipleContorller2_land_right(Context context, AttributeSet attr) {
		super(context, attr);
		// The layout's children must be attached to this view before initView finds them, and
		// setListenner depends on both fields being set.
		LayoutInflater.from(context).inflate(R.layout.layout_wedget_vertical_progressbar2_land_right, this, true);
		initView();
		setListenner();
	}

	private void setListenner() {
		v_seekbar.setOnProgressCall(new VerticalSeekbar2.OnProgressCall() {
			@Override
			public void change(int progress,boolean fromUser) {
				System.out.println("IndexShowView onStopTrackingTouch:"+progress);
				// Only changes flagged as coming from the user are forwarded; progress set in code
				// and calls with no listener set go nowhere.
				if(mOnProgressChangeCall!=null&&fromUser)
					mOnProgressChangeCall.change(progress);
			}
		});
		v_seekbar.setIndexCall(new VerticalSeekbar2.IndexCall() {
			@Override
			public void indexChange(int mIndex, int mPorgress) {
				// Index and pixel offset from the seekbar go to the label view, which stores them
				// and invalidates.
				i_indexview.setPosition(mIndex,mPorgress);
			}
		});

	}

	private void initView() {
		v_seekbar= (VerticalSeekbar2) findViewById(R.id.v_verticalseekbar2);
		i_indexview= (IndexShowView_land) findViewById(R.id.i_indexview);
	}


	/**
	 * For example, multiple 18 makes the max 17 on both children, which matches the label view's
	 * default top label of "18x".
	 */
	public void setMultiple(int multiple){
		v_seekbar.setMax(multiple - 1);
		i_indexview.setMax(multiple - 1);
	}

	@Override
	public void onClick(View v) {
	}

	public interface OnProgressChangeCall{
		public void change(int mProgress);
	}

	public void setmOnProgressChangeCall(OnProgressChangeCall mOnProgressChangeCall) {
		this.mOnProgressChangeCall = mOnProgressChangeCall;
	}

	private OnProgressChangeCall mOnProgressChangeCall;

	public void setProgress(int mProgress) {
		v_seekbar.setProgress(mProgress);
	}

	/**
	 * Forwards the value unchanged to the seekbar method of the same name.
	 */
	public void setProgressXX(int mProgress) {
		v_seekbar.setProgressXX(mProgress);
	}


	public void setScrollView(ScrollView mScrollView) {
		v_seekbar.setScrollView(mScrollView);
	}
}
