/*
 * Caps an EditText at 11 characters by cutting off any excess after each edit.
 */
package hk.m4s.lr.repair.test.ui.anount;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入框监听: 手机号最多 11 位
 */
public class phoneNoTextWatcher implements TextWatcher {
    private EditText editText;

    public phoneNoTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 11) {
            // Deleting re-enters afterTextChanged, but the length is then 11, so it stops. For
            // example, pasting 13 digits keeps the first 11 and moves the cursor to the end.
            s.delete(11, s.length());
            editText.setSelection(s.length());
        }
    }
}
