/*
 * Lets the signed-in user view and edit their profile: name, nickname, avatar, phone and delivery
 * address. findBaseView fills the form from the launching intent's UserinfoModel, then overwrites
 * fields with any non-empty values saved in SharedPreferences. A picked photo arrives through
 * takeSuccess and is posted to the handler, which shows it as a circular avatar and uploads it to
 * object storage; the resulting URL is kept in logo. Saving checks name and nickname and sends
 * them through MyService.userByIdUpdate, with logo too if the upload has already finished.
 * Changing the phone first needs the password, RSA-encrypted and checked by the server, before
 * SetPhoneActivity opens for a result.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.rsa.Base64Utils;
import framework.common.rsa.RSAUtils;
import framework.common.takephoto.CustomHelper;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zanetwork.core.UploadCallback;
import framework.common.zanetwork.core.UploadHelper;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.UserinfoModel;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.CornersTransform;

import java.io.File;
import java.io.InputStream;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that both AlertView dialogs it builds, the avatar action sheet
 * and the password prompt, report their button taps to onItemClick.
 */
public class UserEditActivity extends UeBaseActivity implements OnItemClickListener {
    private RelativeLayout click_head, click_phone;
    private LinearLayout click_get_address;
    private EditText user_name, user_nick, etName;
    private TextView user_compay_name, user_phone, userNumber, user_address_name, home_send_order;
    private ImageView user_head;
    /**
     * Form state shared by onClick, the upload callback and updateUser; an empty string means not
     * set, and updateUser leaves any empty one out of the request.
     */
    private String logo = "", name = "", nickname = "";
    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult; the
     * phone code is used from checkPass's success callback, not from onClick.
     */
    private static final int REQUEST_CODE_EDIT_ADDRESS = 3;
    private static final int REQUEST_CODE_EDIT_PHONE = 5;
    private InputMethodManager imm;
    private Context mContext;
    /**
     * Created anew each time the phone row is tapped; onItemClick compares the event source
     * against it by reference to know the tap came from the password dialog.
     */
    private AlertView mAlertViewExt;//窗口拓展例子

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_user_edit);
        mContext = this;
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("个人基本信息");
        findBaseView();
    }

    public void findBaseView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        click_head = (RelativeLayout) findViewById(R.id.click_head);
        click_phone = (RelativeLayout) findViewById(R.id.click_phone);
        click_get_address = (LinearLayout) findViewById(R.id.click_get_address);
        user_head = (ImageView) findViewById(R.id.user_head);
        user_name = (EditText) findViewById(R.id.user_name);
        user_nick = (EditText) findViewById(R.id.user_nick);
        user_compay_name = (TextView) findViewById(R.id.user_address_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        userNumber = (TextView) findViewById(R.id.userids);
        // May be null when the caller adds no "userinfo" extra; then only the SharedPreferences
        // values below can fill the form.
        UserinfoModel userInfo = (UserinfoModel) getIntent().getSerializableExtra("userinfo");
        user_address_name = (TextView) findViewById(R.id.user_get_address_name);
        home_send_order = (TextView) findViewById(R.id.home_send_order);
        if (userInfo != null) {
            // Concatenating with "" turns the ID into a String whatever its type, so the text
            // overload of setText is the one used.
            userNumber.setText("" + userInfo.getUserID());
            if (userInfo.getNickname() != null) {
                user_nick.setText(userInfo.getNickname());
                // Puts the cursor after the prefilled text so typing continues from the end.
                user_nick.setSelection(user_nick.getText().length());
            }
            if (userInfo.getUserName() != null) {
                user_name.setText(userInfo.getUserName());
                user_name.setSelection(user_name.getText().length());
            }
            // Only a count is available here, so the row shows whether an address is set
            // (已设置/未设置收货地址) rather than the address itself.
            if (userInfo.getAddressCount() > 0) {
                user_address_name.setText("已设置收货地址");
            } else {
                user_address_name.setText("未设置收货地址");
            }
            if (userInfo.getCompanyName() != null) {
                user_compay_name.setText(userInfo.getCompanyName());

            }
        }
        // These preference reads run after the intent values, so any non-empty stored name,
        // nickname, phone, company or avatar replaces what the intent supplied; an empty stored
        // value leaves the intent value in place.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.userName, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.userName, "").equals("")) {
            user_name.setText(SharedPreferencesUtils.getSharedPreferences(Constant.userName, ""));
        }
        if (SharedPreferencesUtils.getSharedPreferences(Constant.nickName, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.nickName, "").equals("")) {
            user_nick.setText(SharedPreferencesUtils.getSharedPreferences(Constant.nickName, ""));
        }
        if (SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "").equals("")) {
            user_phone.setText(SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, ""));
        }
        if (SharedPreferencesUtils.getSharedPreferences(Constant.company, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.company, "").equals("")) {
            user_compay_name.setText(SharedPreferencesUtils.getSharedPreferences(Constant.company, ""));
        }
        // The avatar is loaded only from the stored face URL, never from the intent model.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.face, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.face, "").equals("")) {
            try {
                // Glide decodes a center-cropped bitmap with default_head as placeholder and error
                // image; the overridden setResource wraps the result in a circular
                // RoundedBitmapDrawable before it reaches user_head.
                Glide.with(mContext).load(SharedPreferencesUtils.getSharedPreferences(Constant.face, "")).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CornersTransform(mContext))
                        .placeholder(R.mipmap.default_head).error(R.mipmap.default_head).into(new BitmapImageViewTarget(user_head) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        user_head.setImageDrawable(circularBitmapDrawable);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles taps on the profile rows and the save button by view id; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_get_address:
                // The result comes back in onActivityResult under REQUEST_CODE_EDIT_ADDRESS, where
                // only the address label changes.
                startActivityForResult(new Intent(this, ShopAddressActivity.class).putExtra("id", "5"), REQUEST_CODE_EDIT_ADDRESS);
                break;
            case R.id.click_head:
                // Two-item action sheet with the activity as listener, so the chosen index reaches
                // onItemClick.
                new AlertView("上传头像", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this).show();
                break;
            case R.id.click_phone:
                // A phone change starts with a password prompt: a plain alert with an inflated
                // form whose etName field takes the password.
                mAlertViewExt = new AlertView(null, null, "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, this);
                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
                etName = (EditText) extView.findViewById(R.id.etName);
                etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // While the input method is active and the field has focus, the dialog is
                        // lifted by 120; in every other case the margin goes back to 0.
                        boolean isOpen = imm.isActive();
                        mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                    }
                });
                mAlertViewExt.addExtView(extView);
                mAlertViewExt.show();
                break;
            case R.id.home_send_order:
                // Copies the fields into name and nickname before checking them, because
                // updateUser reads these members rather than the views. Name is checked first, so
                // with both empty only the name prompt (请输入姓名) appears.
                name = user_name.getText().toString();
                nickname = user_nick.getText().toString();
                if (name.equals("")) {
                    ToastUtil.toast(mContext, "请输入姓名");
                } else if (nickname.equals("")) {
                    ToastUtil.toast(mContext, "请输入昵称");
                } else {
                    updateUser();
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // A non-cancel tap in the password dialog checks etName; any other source is handled as
        // the avatar sheet.
        if (o == mAlertViewExt && position != AlertView.CANCELPOSITION) {
            String password = etName.getText().toString();
            if (password.isEmpty()) {
                ToastUtil.toast(this, "请输入密码");
            } else {
                // Empty input shows a prompt and sends nothing; otherwise the server check in
                // checkPass decides whether the phone screen opens.
                checkPass(password);
            }
        } else {
            // Only positions 0 and 1, the two sheet items, are forwarded to CustomHelper along
            // with the TakePhoto instance; any other position does nothing.
            if (position == 1) {
                CustomHelper.onClick(getTakePhoto(), position);
            } else {
                if (position == 0) {
                    CustomHelper.onClick(getTakePhoto(), position);
                }
            }
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Images from the most recent successful pick, set by the handler.
     */
    private ArrayList<TImage> imgList;
    /**
     * Created with the activity on the main thread, so the picked images that takeSuccess posts
     * here are shown and uploaded from the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the list from takeSuccess; only the first image is used, and an
            // empty list throws inside the try, where the exception is only printed.
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {
                try {
                    // Shows the compressed local file as a circular avatar at once, before the
                    // upload has finished.
                    Glide.with(mContext)
                            .load(new File(imgList.get(0).getCompressPath())).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CornersTransform(mContext)).placeholder(R.mipmap.default_head)
                            .error(R.mipmap.default_head).into(new BitmapImageViewTarget(user_head) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            user_head.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                    UploadHelper uploadHelper = new UploadHelper();
                    // Uploads the compressed file; logo is set only in onSuccess, so saving before
                    // that callback arrives sends the update without a logo.
                    uploadHelper.asyncPutObjectFromLocalFile(mContext, "https://oss-cn-beijing.aliyuncs.com",
                            imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(PutObjectRequest response, String failureMsg, int code) {
                                    ToastUtil.toast(mContext, "上传失败");
                                }

                                @Override
                                public void onSuccess(PutObjectRequest response, Integer statusCode) {
                                    // Only status 200 counts; logo becomes the bucket's base
                                    // address followed by the object key, so a key a.jpg yields an
                                    // address ending in /a.jpg.
                                    if (statusCode == 200) {
                                        logo = "https://leftright.oss-cn-beijing.aliyuncs.com/" + response.getObjectKey();
                                    }
                                }

                                @Override
                                public void onError(PutObjectRequest response, int errorCode, Exception e) {
                                    ToastUtil.toast(mContext, "上传失败");
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Message msg = new Message();
        msg.obj = result.getImages();
        handler.sendMessage(msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the labels change only after
        // a confirmed edit.
        if (resultCode == Activity.RESULT_OK && null != data) {
            String returnData = data.getStringExtra("edit");
            switch (requestCode) {
                case REQUEST_CODE_EDIT_PHONE:
                    // SetPhoneActivity is expected to return the new number in the "edit" extra.
                    user_phone.setText(returnData);
                    break;
                case REQUEST_CODE_EDIT_ADDRESS:
                    // The returned data is not read for addresses; a confirmed result alone marks
                    // the address as set.
                    user_address_name.setText("已设置收货地址");
                    break;
            }
        }
    }

    /**
     * Sends device type, the stored token and, as JSON in jsonText, only the non-empty fields
     * among logo, name and nickname. On success it shows 操作成功 and closes the screen; onError does
     * nothing, so the screen stays open.
     */
    public void updateUser() {

        try {
            Map<String, Object> parmas = new HashMap<String, Object>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            if (logo != null && !logo.equals("")) {
                jsondata.put("logo", logo);
            }
            if (name != null && !name.equals("")) {
                jsondata.put("name", name);
            }
            if (nickname != null && !nickname.equals("")) {
                jsondata.put("nickname", nickname);
            }
            parmas.put("jsonText", jsondata.toString());
            MyService.userByIdUpdate(mContext, parmas, new ResponseCallback<UserinfoModel>() {
                @Override
                public void onSuccess(UserinfoModel userinfoModel) {
                    ToastUtil.toast(mContext, "操作成功");
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the current password before the phone can be changed: the JSON {"oldPass": ...} is
     * RSA-encrypted with the public key from the rsa_public_key.pem asset and Base64-encoded into
     * jsonText.
     */
    public void checkPass(String oldPass) {
        try {
            Map<String, Object> parmas = new HashMap<String, Object>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            jsondata.put("oldPass", oldPass);
            try {
                InputStream inPublic = mContext.getResources().getAssets().open("rsa_public_key.pem");
                PublicKey publicKey = RSAUtils.loadPublicKey(inPublic);
                RSAUtils.printPublicKeyInfo(publicKey);
                byte[] encryptByte = RSAUtils.encryptData(jsondata.toString().getBytes(), publicKey);
                String afterencrypt = Base64Utils.encode(encryptByte);
                parmas.put("jsonText", afterencrypt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyService.checkPass(mContext, parmas, new ResponseCallback<UserinfoModel>() {
                @Override
                public void onSuccess(UserinfoModel userinfoModel) {
                    // The current phone number goes out as "name"; the new one comes back in
                    // onActivityResult under REQUEST_CODE_EDIT_PHONE.
                    startActivityForResult(new Intent(UserEditActivity.this, SetPhoneActivity.class)
                            .putExtra("id", "5").putExtra("name", user_phone.getText().toString().trim()), REQUEST_CODE_EDIT_PHONE);

                }

                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                    // Any error response, not only a rejected password, shows 密码错误 (wrong
                    // password).
                    ToastUtil.toast(mContext, "密码错误");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
