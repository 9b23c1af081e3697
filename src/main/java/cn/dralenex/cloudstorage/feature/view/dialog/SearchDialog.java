package cn.dralenex.cloudstorage.feature.view.dialog;

import android.content.Context;

import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.common.widget.WaitingDialog;

/**
 * Shown while the face search runs.
 */
public class SearchDialog extends WaitingDialog {

    public SearchDialog(Context context) {
        super(context, context.getString(R.string.cstorage_face_searching));
    }
}
