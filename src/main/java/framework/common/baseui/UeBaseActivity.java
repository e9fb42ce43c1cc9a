/*
 * Base screen for the app's activities. onCreate registers a receiver that finishes the screen
 * when the finish broadcast arrives, then inflates the shared frame with header and footer.
 * Subclasses therefore call super.onCreate first and then baseSetContentView to place their own
 * layout in the middle container. The header and footer views are looked up once, and the show,
 * hide and getter methods act on those cached fields. A photo helper is created on first use, and
 * every activity result is forwarded to it; its outcomes arrive in three empty callbacks that
 * subclasses override.
 */
package framework.common.baseui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import hk.m4s.lr.repair.test.R;

/**
 * 所有页面的基类：页面放在标题栏（标题、返回、新消息、删除、扫码、右侧文字）之下、底栏之上；
 * 收到广播 hk.m4s.lr.repair.test_finish 时关闭页面；拍照/选图的结果回到 takeSuccess/takeFail/takeCancel。
 */
public class UeBaseActivity extends FragmentActivity implements TakePhoto.TakeResultListener {
    /** 关闭已打开页面的广播 */
    private static final String ACTION_FINISH = "hk.m4s.lr.repair.test_finish";

    protected Context mContext;
    private View header;
    private View footer;
    private TextView titleText;
    private View goBackBtn;
    private View newMessage;
    private View deleteBtn;
    private View sqcan;
    private View takeTookit;
    private View deleteFootBtn;
    private View carBtn;
    private TextView rightText;
    private TakePhoto takePhoto;

    /**
     * Any broadcast matching the filter finishes this screen, so one broadcast closes every open
     * screen built on this class.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This registration is paired with the unregister in onDestroy. If either side is dropped,
        // the receiver leaks or unregisterReceiver throws IllegalArgumentException.
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
        // 标题栏与底栏先放好：有的页面在 baseSetContentView 之前就设置标题、返回键、底栏
        setBaseView();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * 设置页面内容（放在标题栏与底栏之间）
     */
    public void baseSetContentView(int layoutResID) {
        // Relies on setBaseView having set the base layout during onCreate. Until then the
        // container cannot be found.
        FrameLayout content = (FrameLayout) findViewById(R.id.base_content);
        // With attachToRoot true, the page is added inside the container, between header and
        // footer. Calling this twice stacks both layouts.
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    /**
     * Fills every field used by the setters and getters below. Calling them before onCreate throws
     * NullPointerException on the still-null views.
     */
    private void setBaseView() {
        setContentView(R.layout.activity_base);
        header = findViewById(R.id.base_header);
        footer = findViewById(R.id.base_footer);
        titleText = (TextView) findViewById(R.id.base_title);
        goBackBtn = findViewById(R.id.base_go_back);
        newMessage = findViewById(R.id.base_new_message);
        deleteBtn = findViewById(R.id.base_delete);
        sqcan = findViewById(R.id.base_sqcan);
        takeTookit = findViewById(R.id.base_take_tookit);
        deleteFootBtn = findViewById(R.id.base_delete_foot);
        carBtn = findViewById(R.id.base_car);
        rightText = (TextView) findViewById(R.id.base_right_text);
        // Without this default, the back button would do nothing unless a subclass set its own
        // listener.
        goBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void showGoBackBtn() {
        goBackBtn.setVisibility(View.VISIBLE);
    }

    public void hiddenGoBackBtn() {
        goBackBtn.setVisibility(View.GONE);
    }

    public void showHeader() {
        header.setVisibility(View.VISIBLE);
    }

    public void hiddenHeader() {
        header.setVisibility(View.GONE);
    }

    public void hiddenFooter() {
        footer.setVisibility(View.GONE);
    }

    public void hiddenNewMessage() {
        newMessage.setVisibility(View.GONE);
    }

    public void showDelete() {
        deleteBtn.setVisibility(View.VISIBLE);
    }

    public void hiddenDeleteBtn() {
        deleteBtn.setVisibility(View.GONE);
    }

    public View getDeleteBtn() {
        return deleteBtn;
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Making the view visible here means even an empty string shows the right-hand text view.
        rightText.setVisibility(View.VISIBLE);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    /** 扫码按钮（默认隐藏） */
    public View getSqcan() {
        return sqcan;
    }

    /** 扫码借用工具按钮（默认隐藏） */
    public View getTakeTookit() {
        return takeTookit;
    }

    /** 清空足迹按钮（默认隐藏） */
    public View getDeleteFootBtn() {
        return deleteFootBtn;
    }

    /** 购物车按钮（默认隐藏） */
    public View getCarBtn() {
        return carBtn;
    }

    /** 页面自己的标题栏已在布局里，无需另设 ActionBar */
    public void setSupportActionBar(Toolbar toolbar) {
    }

    public TakePhoto getTakePhoto() {
        // Created on first call and then reused. This activity is both the host and the listener
        // that receives the results.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, reaches the photo helper before the normal
        // activity handling.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty so screens that pick or take photos can override only the outcomes they need.
     */
    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
