/*
 * Collects a payment password twice and hands it on. Each PasswordInputEdt reports a finished
 * entry through its input-over listener, which stores it in pwd1 or pwd2. The next button checks
 * both values and compares them. On a match it starts SetPayQuestionActivity with both values as
 * extras and closes this screen.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

import lsp.com.lib.PasswordInputEdt;

/**
 * 设置支付密码
 */

public class SetPayPassActivity extends UeBaseActivity implements View.OnClickListener {

    private Context context;

    private ImageButton back;
    private TextView title;

    private PasswordInputEdt pwdText1;
    private PasswordInputEdt pwdText2;
    private TextView nextText;

    /**
     * These start as empty strings, so until a widget reports a finished entry, onClick treats
     * that field as not filled in.
     */
    private String pwd1 = "";
    private String pwd2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        baseSetContentView(R.layout.activity_set_pay_pass);
        showGoBackBtn();
        setTitleText("密码设置");
        hiddenFooter();
        pwdText1 = (PasswordInputEdt) findViewById(R.id.ppe_pwd);
        pwdText2 = (PasswordInputEdt) findViewById(R.id.ppe_pwd2);
        title = (TextView) findViewById(R.id.title);
        // An optional "title" extra replaces the title text. Without it, the layout's own text
        // stays.
        if (null != getIntent().getStringExtra("title")) {
            title.setText(getIntent().getStringExtra("title"));
        }

        // The normal and chosen colours are set to the same grey, so the box border does not
        // change when a box gets focus.
        pwdText1.setRectNormalColor(Color.parseColor("#cccccc"));
        pwdText1.setRectChooseColor(Color.parseColor("#cccccc"));
        pwdText2.setRectNormalColor(Color.parseColor("#cccccc"));
        pwdText2.setRectChooseColor(Color.parseColor("#cccccc"));

        pwdText1.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String s) {
                // pwd1 changes only when this listener fires. Keys typed after that do not reach
                // pwd1 until the widget reports another finished entry.
                pwd1 = s;
            }
        });

        pwdText2.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String s) {
                pwd2 = s;
            }
        });

        nextText = (TextView) findViewById(R.id.home_next_order);
        nextText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_next_order:
                // The checks run in order: first box empty, second box empty, then mismatch. For
                // example, "123456" and "123465" shows the mismatch toast, while "123456" in both
                // boxes passes.
                if (pwd1.equals("")) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    if (pwd2.equals("")) {
                        Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (pwd1.equals(pwd2)) {
                            Intent in = new Intent(this, SetPayQuestionActivity.class);
                            in.putExtra("pwd1", pwd1);
                            in.putExtra("pwd2", pwd2);
                            startActivity(in);
                            // Finishing here means backing out of the question screen does not
                            // return to this one.
                            finish();
                        } else {
                            Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }
}
