/*
 * Shows a dialog for entering a website name and address, and posts them on RxBus as a
 * StudyFlatWhitenetBean when confirmed. Two TextWatchers call updateConfirmButton on each edit, so
 * the confirm button follows whether both fields hold text. The confirm click then checks the
 * address against a pattern before it builds and sends the bean.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bus.RxBus;
import app.dialog2.OutsideTouchDialog;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudyFlatWhitenetBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddNetDialog extends OutsideTouchDialog implements View.OnClickListener {
    public Context context;
    public TextView titleView;         // 标题
    public TextView confirmView;       // 确定按钮
    public EditText addressInput;      // 网址输入框
    public EditText nameInput;         // 名称输入框

    public StudyFlatWhitenetBean netBean;

    public AddNetDialog(Context context) {
        super(context, R.style.MyDialog);

        this.context = context;
        setContentView(R.layout.dialog_add_net);

        // Together these leave the cancel and confirm buttons as the only ways to close the
        // dialog; back presses and outside taps are ignored.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 初始化视图
        confirmView = findViewById(R.id.netConfirmView);
        titleView = findViewById(com.bumptech.glide.R.id.title);
        addressInput = findViewById(R.id.addressInput);
        nameInput = findViewById(R.id.nameInput);

        // 监听
        confirmView.setOnClickListener(this);
        findViewById(R.id.cancelView).setOnClickListener(this);

        // 添加输入监听
        nameInput.addTextChangedListener(new NetNameWatcher(this));
        addressInput.addTextChangedListener(new NetAddressWatcher(this));

    }

    /**
     * 更新确定按钮状态
     */
    public final void updateConfirmButton() {
        // Only emptiness is tested, so a single space counts as input; for example, name "a" with
        // an empty address keeps the button disabled.
        if (addressInput.getText().toString().length() > 0 &&
                nameInput.getText().toString().length() > 0) {
            confirmView.setEnabled(true);
        } else {
            confirmView.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelView:
                break;
            case R.id.netConfirmView:
                // 正则表达式校验输入的URL
                String url = addressInput.getText().toString();
                String regex = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)[A-Za-z0-9-~](?:[A-Za-z0-9-~]|(?![A-Za-z0-9-~]).[A-Za-z0-9-~])*.([A-Za-z0-9-~\\\\/])+$";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(url);
                if (!m.matches()) {
                    CommonUtils.showToast(context,R.string.network_address_temp2);
                    return;
                }

                // A bean assigned to netBean before the click is reused and overwritten with the
                // current field values; otherwise a new one is created.
                if (netBean == null) {
                    netBean = new StudyFlatWhitenetBean();
                }
                netBean.setNetName(nameInput.getText().toString());
                netBean.setNetAddress(addressInput.getText().toString());
                // 发送消息用于添加
                RxBus.getInstance().subject.onNext(netBean);
                break;
        }
        // Reached by both buttons; cancel closes the dialog without posting anything.
        dismiss();
    }

    @Override
    public void onOutsideTouch() {

    }

}
