/*
 * Sets up the questions and answers that protect the payment password. Tapping one of three rows
 * sets tag and shows the selection panel. The list's item listener then writes the chosen WorkBean
 * into the label, key and title slot that tag points to. Cancel and confirm hide the panel again.
 * The next button checks that all three answer boxes are filled and stores the trimmed answers.
 * Both passwords come from SetPayPassActivity's extras.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.WorkBean;
import hk.m4s.lr.repair.test.ui.adapter.WorkAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付设置问题
 *
 */

public class SetPayQuestionActivity extends UeBaseActivity implements View.OnClickListener {

    private Context context;

    private RelativeLayout click_q1;
    private RelativeLayout click_q2;
    private RelativeLayout click_q3;
    private RelativeLayout select_question;
    private Button cancle;
    private Button confirm;
    private ListView listView;
    private TextView title;

    private EditText pwdText1;
    private EditText pwdText2;
    private EditText pwText3;
    private TextView nextText;

    /**
     * This list is handed to WorkAdapter. The item listener reads entries back through the
     * adapter's list by position, so the two must stay in step.
     */
    private List<WorkBean> workList = new ArrayList<WorkBean>();
    private WorkAdapter workAdapter;  //一个适配器

    private String pwd1;
    private String pwd2 ;

    /**
     * tag starts empty. Any value other than "1" or "2", including the empty start value, falls
     * into the third branch of both the item listener and cancel.
     */
    private String tag = ""; //记录当前的问题类型
    private String question_one_title  = "";
    private String question_key_one  = "";
    private String question_key_two  = "";
    private String question_two_title  = "";
    private String answer_two  = "";
    private String question_key_three  = "";
    private String question_three_title  = "";
    private String answer_three  = "";
    private String  repeat_password = "";//确认密码
    private String  password = "";//密码
    private String  answer_one;//答案1



    private TextView user_label;
    private TextView user_label2;
    private TextView user_labels;
    private TextView home_next_order;
    /**
     * The tapped row goes into the slot chosen by the last tag set in onClick.
     */
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (workAdapter != null) {
                // The tapped position is stored in the adapter's flags field, and the list is then
                // redrawn.
                workAdapter.flags = position;// 点击时备份位置
                workAdapter.notifyDataSetChanged();// 更新ListView
                WorkBean model =workAdapter.list.get(position);
                // For example, with tag "2" and a tapped item whose name is N and id is K,
                // user_label2 shows N, question_key_two becomes K and question_two_title becomes
                // N.
                if(tag.equals("1")){
                       user_label.setText(model.getName());
                       question_key_one =  model.getId();
                       question_one_title =  model.getName();
                }else  if(tag.equals("2")){
                     user_label2.setText(model.getName());
                     question_key_two   = model.getId();
                     question_two_title =  model.getName();
                 }else{
                     user_labels.setText(model.getName());
                     question_key_three   = model.getId();
                     question_three_title =  model.getName();
                 }
            }
        }
    };

    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        baseSetContentView(R.layout.activity_set_pay_question);
        showGoBackBtn();
        hiddenFooter();
        setTitleText("密码保护设置");

        pwdText1 = (EditText) findViewById(R.id.ppe_pwd1);
        pwdText2 = (EditText) findViewById(R.id.ppe_pwd2);
        pwText3 = (EditText) findViewById(R.id.ppe_pwd3);

        click_q1 = (RelativeLayout) findViewById(R.id.home_order_wx);
        click_q2 = (RelativeLayout) findViewById(R.id.home_order_w2);
        click_q3 = (RelativeLayout) findViewById(R.id.home_order_w3);
        select_question = (RelativeLayout) findViewById(R.id.select_brank);

        cancle = (Button) findViewById(R.id.btn_canle1);
        confirm = (Button) findViewById(R.id.btn_confirm1);

        listView = (ListView) findViewById(R.id.listview);

        title = (TextView) findViewById(R.id.title);
        user_label = (TextView) findViewById(R.id.user_label);
        home_next_order  = (TextView) findViewById(R.id.home_next_order);
        user_label2 = (TextView) findViewById(R.id.user_label2);
        user_labels = (TextView) findViewById(R.id.user_labels);

        nextText = (TextView) findViewById(R.id.home_next_order);
        nextText.setOnClickListener(this);
        listView.setOnItemClickListener(clickItems);
        // getStringExtra returns null when an extra is missing, and that null replaces the empty
        // default.
        repeat_password = getIntent().getStringExtra("pwd2");
        password = getIntent().getStringExtra("pwd1");

        // The adapter starts with workList, which nothing in this class fills.
        workAdapter = new WorkAdapter(context, workList);
        listView.setAdapter(workAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_order_wx:  //问题1
                     tag = "1";
                     select_question.setVisibility(View.VISIBLE);
                break;
            case R.id.home_order_w2:  //问题2
                    tag = "2";
                    select_question.setVisibility(View.VISIBLE);
                break;
            case R.id.home_order_w3:  //问题3
                    tag = "3";
                    select_question.setVisibility(View.VISIBLE);
                break;
            // Cancel clears only the visible label for the current tag. The key and title saved by
            // an earlier pick stay in their fields.
            case R.id.btn_canle1:  //取消
                    select_question.setVisibility(View.GONE);
                    if(tag.equals("1")){
                        user_label.setText("");
                    }else if(tag.equals("2")){
                        user_label2.setText("");
                    }else{
                        user_labels.setText("");
                    }
                break;
            case R.id.btn_confirm1:  //确定
                    // Confirm only hides the panel, because the item listener has already stored
                    // the selection.
                    select_question.setVisibility(View.GONE);
                break;
            case R.id.home_next_order:   //下一步
                // Each answer is trimmed before checking, so "   " counts as empty. The first
                // empty box shows the toast and the rest are not checked.
                if(pwdText1.getText().toString().trim().equals("")){
                   Toast.makeText(context,"请回答问题!",Toast.LENGTH_SHORT).show();
                }else if(pwdText2.getText().toString().trim().equals("")){
                    Toast.makeText(context,"请回答问题!",Toast.LENGTH_SHORT).show();
                }else  if(pwText3.getText().toString().trim().equals("")){
                   Toast.makeText(context,"请回答问题!",Toast.LENGTH_SHORT).show();
                }else{
                    // These answers are stored only after all three boxes are non-empty. For
                    // example, " blue " is saved as "blue".
                    answer_one  = pwdText1.getText().toString().trim();
                    answer_two  = pwdText2.getText().toString().trim();
                    answer_three   = pwText3.getText().toString().trim();
                }
                break;
        }
    }
}
