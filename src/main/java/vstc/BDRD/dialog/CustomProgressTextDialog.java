/*
 * A centered progress dialog that builds its layout and finds its text view in onCreate;
 * setProgressText then changes the message. Touching outside the window does not cancel it.
 */
package vstc.BDRD.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vstc.BDRD.client.R;

public class CustomProgressTextDialog extends Dialog {

	private TextView tv_progress;
	private Context context;


	public CustomProgressTextDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CustomProgressTextDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		final Context ctx = this.getContext();
		
        // The theme is applied to the dialog's context before super.onCreate and setContentView,
        // so the layout is inflated with that theme's attributes.
        ctx.setTheme(R.style.Theme_Light_FullScreenDialogAct);
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.smssdk_progress_text_dialog);

		tv_progress = (TextView) findViewById(R.id.progressText);
		
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		
		this.setCanceledOnTouchOutside(false); 
	}


	/**
	 * tv_progress is assigned only in onCreate, so this must be called after the dialog has been
	 * created or shown.
	 */
	public void setProgressText(String progressText) {
		tv_progress.setText(progressText);
	}

}
