/*
 * Dialog built with the caller's theme that inflates dialog_setnetwork as its whole content.
 */
package tbl.ride.trajectory.view;

import android.app.Dialog;
import android.content.Context;

import tbl.ride.trajectory.R;

/**
 * 描述：没有网络时提示设置网络的对话框；按钮bt_exit_ok和bt_exit_cancle由调用者设置监听
 */
public class SetNetWorkDialog extends Dialog {

    public SetNetWorkDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_setnetwork);
    }
}
