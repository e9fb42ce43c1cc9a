// Stand-in for the PasswordInputEdt library view: a number EditText for a 6-digit password, drawn as six boxes
// with a dot per typed digit, that tells its listener the password once all six digits are typed.
package lsp.com.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordInputEdt extends EditText {
    private static final int LENGTH = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rectNormalColor = Color.GRAY;
    private int rectChooseColor = Color.BLUE;
    private onInputOverListener listener;

    public interface onInputOverListener {
        void onInputOver(String text);
    }

    public PasswordInputEdt(Context context) {
        super(context);
        init();
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && listener != null) {
                    listener.onInputOver(s.toString());
                }
            }
        });
    }

    public void setRectNormalColor(int color) {
        rectNormalColor = color;
        invalidate();
    }

    public void setRectChooseColor(int color) {
        rectChooseColor = color;
        invalidate();
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        this.listener = listener;
    }

    /** Six boxes instead of the text: the box for the next digit in the choose colour, a dot per typed digit. */
    @Override
    protected void onDraw(Canvas canvas) {
        int typed = getText().length();
        float boxWidth = (float) getWidth() / LENGTH;
        float height = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(i == typed ? rectChooseColor : rectNormalColor);
            canvas.drawRect(i * boxWidth + 1f, 1f, (i + 1) * boxWidth - 1f, height - 1f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getCurrentTextColor());
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(i * boxWidth + boxWidth / 2f, height / 2f, Math.min(boxWidth, height) / 8f, paint);
        }
    }
}
