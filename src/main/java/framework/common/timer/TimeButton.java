/*
 * A button that counts down after a click, for requesting SMS codes. It registers itself as its
 * own click listener, and setOnClickListener stores any other listener instead of replacing it. As
 * a result, onClick first runs the page's listener and then, if a phone number is set, starts the
 * countdown. A main-thread handler reposts tick every second until time reaches zero, and
 * clearTimer then restores the initial text and enables the button. Pending ticks are dropped when
 * the view is detached.
 */
package framework.common.timer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取短信验证码的倒计时按钮：点击时先交给页面的点击监听（发短信），
 * 已设置手机号时开始倒计时，倒计时中按钮不可点，结束后恢复。
 */
public class TimeButton extends Button implements View.OnClickListener {
    private long lenght = 60 * 1000; // 倒计时长度（毫秒）
    private String textafter = "秒后重新获取";
    private String textbefore = "获取验证码";
    private String phoneNumber = "";
    private OnClickListener mOnclickListener;
    private long time;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With the default 60000 ms, the first tick shows 59. After the tick from 1000 to 0,
            // clearTimer runs, so the seconds shown run from 60 down to 1.
            time -= 1000;
            if (time <= 0) {
                clearTimer();
            } else {
                setText(time / 1000 + textafter);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
        super.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only this button itself, passed from the constructors, becomes the real listener. A
        // page's listener is kept and called from onClick.
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            this.mOnclickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
        // The number is checked after the page listener has run, so a listener that calls
        // setPhoneNumber during the click still starts the countdown.
        if (phoneNumber != null && !phoneNumber.equals("")) {
            time = lenght;
            setText(time / 1000 + textafter);
            setEnabled(false);
            // Any pending tick is removed before posting, so only one chain of ticks runs and the
            // seconds do not fall twice as fast.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * 页面创建时调用：按钮回到初始状态
     */
    public void onCreate(Bundle bundle) {
        clearTimer();
    }

    private void clearTimer() {
        handler.removeCallbacks(tick);
        time = 0;
        setText(textbefore);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    /** 倒计时中显示的文字（秒数之后） */
    public TimeButton setTextAfter(String text) {
        this.textafter = text;
        return this;
    }

    /** 点击之前显示的文字 */
    public TimeButton setTextBefore(String text) {
        this.textbefore = text;
        // During a countdown the new text is only stored, and it appears once clearTimer runs.
        if (time <= 0) {
            setText(textbefore);
        }
        return this;
    }

    /** 倒计时长度（毫秒） */
    public TimeButton setLenght(long lenght) {
        // Takes effect on the next click. Seconds are shown by integer division of the remaining
        // milliseconds.
        this.lenght = lenght;
        return this;
    }

    /** 要发送验证码的手机号，未设置时点击不开始倒计时 */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
