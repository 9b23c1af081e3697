/*
 * A centered dialog that shows a percentage: onCreate inflates the layout and finds the text view,
 * and setProgress writes the value into it. Back cancels the dialog, but outside touches do not.
 */
package vstc.BDRD.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vstc.BDRD.client.R;

public class CustomSetProgressDialog extends Dialog {

	private TextView tv_progress;
	private Context context;


	public CustomSetProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CustomSetProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.smssdk_set_progress_dialog);

		tv_progress = (TextView) findViewById(R.id.tv_progress);

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;

		this.setCancelable(true); 
		this.setCanceledOnTouchOutside(false); 
	}


	/**
	 * Does nothing before onCreate has found tv_progress. A value of 0 hides the label; any other
	 * value shows it as the number followed by a percent sign, for example 45 gives "45%". The
	 * text is still updated while hidden.
	 */
	public void setProgress(int progress) {
		if (tv_progress !=null){
			if (progress == 0){
				tv_progress.setVisibility(View.GONE);
			}else {
				tv_progress.setVisibility(View.VISIBLE);
			}
			tv_progress.setText(progress+"%");
		}
	}

}
