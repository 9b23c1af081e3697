package vstc.BDRD.mk.widgts;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * The emergency contact sheet of the push screens, shown at the bottom: the stored number with
 * a button to call it (none while no number is stored), a button to enter or change the number,
 * and a cancel button. The buttons go to the UrgentPhoneDialogCallBack (set after showing).
 */
public class UrgentPhoneDialog extends PopupWindow implements View.OnClickListener {

    public interface UrgentPhoneDialogCallBack {
        String getUrgentPhone();

        void callPhone(String phone);

        void addPhone();
    }

    private final TextView phoneTv;
    private final Button callBtn;
    private final Button addBtn;
    private final Button cancelBtn;
    private UrgentPhoneDialogCallBack callBack;
    private String phone = "";

    public UrgentPhoneDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.uibase_dialog_bg);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(R.string.play_urgent_phone_title);
        title.setTextColor(context.getResources().getColor(R.color.uibase_text));
        root.addView(title);
        phoneTv = new TextView(context);
        phoneTv.setTextColor(context.getResources().getColor(R.color.uibase_text));
        phoneTv.setTextSize(20);
        phoneTv.setGravity(Gravity.CENTER);
        root.addView(phoneTv);
        callBtn = button(root, R.string.play_urgent_phone_call);
        addBtn = button(root, R.string.play_urgent_phone_edit);
        cancelBtn = button(root, com.pay.library.R.string.str_cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private Button button(LinearLayout root, int text) {
        Button b = new Button(root.getContext());
        b.setText(text);
        b.setOnClickListener(this);
        root.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return b;
    }

    public void setUrgentPhoneDialogCallBack(UrgentPhoneDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the sheet for the stored {@code phone} (empty or null when none is stored). */
    public void showAtLocation(View parent, int gravity, int x, int y, String phone) {
        this.phone = phone == null ? "" : phone.trim();
        if (this.phone.length() == 0) {
            phoneTv.setText(R.string.play_urgent_phone_none);
            callBtn.setVisibility(View.GONE);
        } else {
            phoneTv.setText(this.phone);
            callBtn.setVisibility(View.VISIBLE);
        }
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (callBack == null || v == cancelBtn) {
            return;
        }
        if (v == callBtn) {
            callBack.callPhone(phone);
        } else if (v == addBtn) {
            callBack.addPhone();
        }
    }
}
