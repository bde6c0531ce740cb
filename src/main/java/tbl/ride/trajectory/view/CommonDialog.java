/*
 * A dialog with an icon, a message and two buttons, built from a fixed layout. The setters only
 * store text, icons and listeners and return the dialog for chaining. onCreate calls initView,
 * which applies the stored values to the views. Values set after the dialog has been created stay
 * hidden until initView runs again.
 */
package tbl.ride.trajectory.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import tbl.ride.trajectory.R;

public class CommonDialog extends Dialog {
    private Button positiveBtn;
    private Button negativeBtn;
    private ImageView icon;
    private TextView msg;

    private View.OnClickListener onPositiveListener;
    private View.OnClickListener onNegativeListener;

    /**
     * These defaults are used for any setter that is never called.
     */
    private String positiveText = "确定";
    private String negativeText = "取消";
    private String message = "系统提示";
    private int iconId = R.drawable.dialog_icon;


    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        initView();
    }

    /**
     * Must run after setContentView with the common_dialog layout. Otherwise findViewById returns
     * null and the setText calls throw.
     */
    public void initView() {
        positiveBtn = (Button) findViewById(R.id.dialog_button_ok);
        negativeBtn = (Button) findViewById(R.id.dialog_button_cancel);
        icon = (ImageView) findViewById(R.id.icon);
        msg = (TextView) findViewById(R.id.msg);
        positiveBtn.setText(positiveText);
        negativeBtn.setText(negativeText);
        msg.setText(message);
        // The icon is set as the view's background, not its image source.
        icon.setBackgroundResource(iconId);
        // With no listener set, a button does nothing when clicked. The dialog also does not
        // dismiss itself, so a listener has to close it.
        positiveBtn.setOnClickListener(onPositiveListener);
        negativeBtn.setOnClickListener(onNegativeListener);
    }

    public CommonDialog setPositiveButton(String text, View.OnClickListener onClickListener) {
        positiveText = text;
        onPositiveListener = onClickListener;
        return this;
    }

    public CommonDialog setNegativeButton(String text, View.OnClickListener onClickListener) {
        negativeText = text;
        onNegativeListener = onClickListener;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setIcon(int iconId) {
        this.iconId = iconId;
        return this;
    }
}
