/*
 * Same wiring as MultipleContorller2, but it uses VerticalSeekbar2xx and IndexShowViewxx, both
 * found in the progressbar2xx layout. When the seekbar reports an index, the label view moves its
 * label. User progress changes are passed to the registered OnProgressChangeCall. setMultiple sets
 * multiple minus 1 as the top value on both children, and both progress setters go straight to the
 * seekbar. The children exist only after the AttributeSet constructor has inflated the layout and
 * found them, so the setters rely on that constructor.
 */
package vstc.BDRD.widgets.mutipl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import vstc.BDRD.client.R;
import vstc.BDRD.widgets.VerticalSeekbar2xx;

public class MultipleContorller2XX extends LinearLayout implements View.OnClickListener{

	private Context mContext;

	private VerticalSeekbar2xx v_seekbar;
	private IndexShowViewxx i_indexview;



	
	public MultipleContorller2XX(Context context) {
		super(context);
	}

	public MultipleContorller2XX(Context context, AttributeSet attr) {
		super(context, attr);
		// Attaching the inflated children here is what lets initView find them; setListenner must
		// come after initView, because it uses both fields.
		LayoutInflater.from(context).inflate(R.layout.layout_wedget_vertical_progressbar2xx, this, true);
		initView();
		setListenner();
	}

	private void setListenner() {
		v_seekbar.setOnProgressCall(new VerticalSeekbar2xx.OnProgressCall() {
			@Override
			public void change(int progress,boolean fromUser) {
				System.out.println("IndexShowView onStopTrackingTouch:"+progress);
				// The fromUser test keeps programmatic progress changes from reaching the outer
				// listener; a null listener means the change is ignored.
				if(mOnProgressChangeCall!=null&&fromUser)
					mOnProgressChangeCall.change(progress);
			}
		});
		v_seekbar.setIndexCall(new VerticalSeekbar2xx.IndexCall() {
			@Override
			public void indexChange(int mIndex, int mPorgress) {
				// Index and offset are handed straight to the label view, whose setPosition
				// triggers a redraw.
				i_indexview.setPosition(mIndex,mPorgress);
			}
		});

	}

	private void initView() {
		v_seekbar= (VerticalSeekbar2xx) findViewById(R.id.v_verticalseekbar2);
		i_indexview= (IndexShowViewxx) findViewById(R.id.i_indexview);
	}


	/**
	 * For example, multiple 5 gives max 4, so the seekbar tops out at 4 and the top label reads
	 * "5x".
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

	/**
	 * Stays null until setmOnProgressChangeCall assigns it; it is checked before each call.
	 */
	private OnProgressChangeCall mOnProgressChangeCall;

	public void setProgress(int mProgress) {
		v_seekbar.setProgress(mProgress);
	}

	public void setProgressXX(int mProgress) {
		v_seekbar.setProgressXX(mProgress);
	}


	public void setScrollView(ScrollView mScrollView) {
		v_seekbar.setScrollView(mScrollView);
	}
}
