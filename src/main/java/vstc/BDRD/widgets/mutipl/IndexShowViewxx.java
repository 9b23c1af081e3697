/*
 * Draws black labels ending in "x" on the left side of the view: max+1 at the top, 1 at the
 * bottom, and the current index at a y offset passed in by the caller. The controller that owns it
 * calls setMax with the top value and forwards the seekbar's index callback to setPosition.
 * setPosition records the values and invalidates, so the following onDraw repaints from these
 * fields. All label coordinates are derived from the width and height, which are read on each
 * draw, so they follow any size change.
 */
package vstc.BDRD.widgets.mutipl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndexShowViewxx extends View {

	/**
	 * The top label is max+1, so the default 17 shows "18x" until setMax runs.
	 */
	private int max = 17;

	private int height = 0;
	private int width = 0;

	private Paint bgPaint;
	private int barWidth = 0;
	private int radius=15;
	private int bgColor=Color.parseColor("#FFDCDCDC");

	private Paint cursorPaint;
	private int cursorColor=Color.BLACK;

	private int progressY=0;
	private int mIndex=0;

	public IndexShowViewxx(Context context) {
		super(context);
	}
	
	public IndexShowViewxx(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		width = getWidth();
		height = getHeight();
		barWidth = (width * 3) / 5;
		// Half the width sets the baselines; for example, width 50 gives radius 25, the top label
		// at y 37 and the bottom label at height minus 25.
		radius=width/2;

		//绘制当前位置
		cursorPaint = new Paint();
		cursorPaint.setColor(cursorColor);
		cursorPaint.setStyle(Paint.Style.FILL);
		cursorPaint.setAntiAlias(true);
		cursorPaint.setTextSize(28);

		canvas.drawText((max+1)+"x", 0, radius * 3/2, cursorPaint);
		canvas.drawText("1x", 0, height - radius, cursorPaint);
		// The moving label appears only after a nonzero offset is set and when the index differs
		// from both end labels; with max 17, index 18 or 1 is not drawn twice.
		if (progressY != 0 && mIndex != max + 1 && mIndex != 1) {
			if(mIndex>1)
				canvas.drawText(mIndex+"x", 0, progressY + radius/2, cursorPaint);
		}
	}

	public void setMax(int max) {
		this.max = max;
	}


	/**
	 * Saves the index and offset and calls invalidate; onDraw then places the label baseline at
	 * progressY plus radius/2.
	 */
	public void setPosition(int mIndex,int progressY) {
		this.progressY=0;
		this.mIndex=mIndex;
		this.progressY=progressY;
		invalidate();
	}

	/**
	 * Returns descent minus ascent, rounded up, as the text line height for this paint; ascent is
	 * negative, so the result is positive.
	 */
	public double getTxtHeight(Paint mPaint) {
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		return Math.ceil(fm.descent - fm.ascent);
	}

}
