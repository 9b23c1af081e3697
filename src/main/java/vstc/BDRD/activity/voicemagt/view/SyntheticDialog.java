/*
 * Shows a plain dialog using the common_dialog style and the common_dialog_synthetic layout; a
 * touch outside does not close it, and initView sets nothing up, so it only displays the layout.
 */
package vstc.BDRD.activity.voicemagt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pay.library.R;

public class SyntheticDialog extends Dialog {

    public SyntheticDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.common.R.layout.common_dialog_synthetic);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {

    }
}
