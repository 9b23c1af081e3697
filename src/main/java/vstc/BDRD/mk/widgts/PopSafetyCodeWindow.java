package vstc.BDRD.mk.widgts;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.util.MySharedPreferenceUtil;
import com.ricky.vsmakeencdevicekey.MakeMD5Key;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.ToastUtils;
import vstc2.nativecaller.NativeCaller;

/**
 * Asks the account's safety question (by the number the server keeps for it) on a phone that has
 * no device password key yet. The answer makes the same key the user's other phones use, so the
 * cameras' saved passwords can be read here; then the login goes on. "Cancel" stops the login.
 */
public class PopSafetyCodeWindow extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final PopSafetyCodeWindowCallBack callBack;
    private final EditText answerInput;
    private final TextView cancel;

    public interface PopSafetyCodeWindowCallBack {
        void next();

        void cancel();
    }

    public PopSafetyCodeWindow(Activity activity, int questionIndex, PopSafetyCodeWindowCallBack callBack) {
        super(activity, R.style.Theme_Light_FullScreenDialogAct);
        this.activity = activity;
        this.callBack = callBack;
        setContentView(R.layout.home_dialog_safety_code);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        ((TextView) findViewById(R.id.psc_question)).setText(question(activity, questionIndex));
        answerInput = (EditText) findViewById(R.id.psc_answer);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    /** The question of that number; an unknown number gives the first one. */
    static String question(Activity activity, int index) {
        String[] questions = activity.getResources().getStringArray(R.array.home_safety_questions);
        return questions[index >= 0 && index < questions.length ? index : 0];
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
            return;
        }
        String answer = answerInput.getText().toString().trim();
        if (answer.isEmpty()) {
            ToastUtils.showToast(activity, R.string.home_safety_answer_hint);
            return;
        }
        String userid = MySharedPreferenceUtil.getString(activity, "userid", "");
        MySharedPreferenceUtil.putString(activity, "save_device_pwd_key", NativeCaller.GetDevEncryptKey(userid, answer));
        MySharedPreferenceUtil.putString(activity, "save_device_new_pwd_key", MakeMD5Key.MakeDevEncryptKey(userid));
        dismiss();
        if (callBack != null) {
            callBack.next();
        }
    }
}
