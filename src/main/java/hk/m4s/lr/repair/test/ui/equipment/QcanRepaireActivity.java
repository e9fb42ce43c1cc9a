/*
 * Collects a repair report for the device passed in the launching Intent. It shows the device's
 * details and lets the user attach up to three photos and one short video, then submits a
 * description together with the uploaded file URLs. Photos arrive in takeSuccess and are posted to
 * `handler`, which fills the first hidden slot, shows a preview and starts an upload; a successful
 * upload stores the URL in imagLogo, imagLogo2 or imagLogo3. A recorded video returns through
 * onActivityResult, is posted to `handlers` and uploaded into callback_url. deviceByTwoCode reads
 * these fields at submit time, so a file whose upload has not yet succeeded is left out of the
 * request.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.lib.shortvideo.RecordShortVideoActivity;
import com.lib.shortvideo.utils.FCCache;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.takephoto.CustomHelper;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zanetwork.core.UploadCallback;
import framework.common.zanetwork.core.UploadHelper;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.TwoCodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码维修
 * */
public class QcanRepaireActivity extends UeBaseActivity implements OnItemClickListener, View.OnLongClickListener {
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    private static final int SCALE = 5;
    private RelativeLayout click_repair;//一键报修

    private ImageView qcan_img;//设备图片
    private TextView qcan_brand, qcan_stock, qcan_type, qcan_work, bill_qcan_name;//品牌，仓管。
    private EditText q_info;//维修描述
    private ImageView show_photo;//开启
    private ImageView img1, img2, img3;

    /**
     * Holds the latest photo result from the take-photo helper; only element 0 is ever read, so
     * one photo fills one slot per message.
     */
    private ArrayList<TImage> imgList;

    private String info = "";
    /**
     * Set to the slot's tag ("1", "2" or "3") when that slot is filled and cleared on delete; the
     * same tag is what upLoadImage uses to pick the view and the URL field.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    /**
     * Public URL of each slot's uploaded photo; it stays empty until that slot's upload reports
     * status 200, and deviceByTwoCode sends only the non-empty ones.
     */
    private String imagLogo = "";
    private String imagLogo2 = "";
    private String imagLogo3 = "";
    private List<Bitmap> lists = new ArrayList<>();

    /**
     * Set just before a dialog is shown, because the photo-source sheet and the delete
     * confirmation share onItemClick and it cannot tell them apart otherwise.
     */
    private int selectCode = 0; //0是选择照片，2是删除
    private int deletePotion = 0;//要删除的图片，1到3

    AlertView deAlertView;

    private TwoCodeModel codeModel;
    private Context mContext;
    private ImageView de_cacn;

    private RelativeLayout complain_click_area;
    private ImageView complain_add_video;
    private ImageView complain_status_btn;

    /**
     * Empty until the video upload succeeds. That emptiness decides whether tapping the video area
     * records a new video or plays the uploaded one, and whether the submit includes a "video"
     * key.
     */
    private String callback_url = "";
    private ProgressDialog progress;

    /**
     * Receives the photo list from takeSuccess and puts the photo into the first slot that is
     * GONE, in the order 1, 2, 3. For example, if slots 1 and 3 are showing and 2 was deleted, the
     * photo goes into slot 2. The upload starts before the preview is loaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            imgList = (ArrayList<TImage>) msg.obj;
            // A null result leaves every slot and the add button unchanged.
            if (imgList == null) return;
            if (img1.getVisibility() == View.GONE) {
                img1.setVisibility(View.VISIBLE);
                imgPath1 = "1";
                upLoadImage(imgPath1, imgList.get(0).getCompressPath());
                Glide.with(mContext).load(new File(imgList.get(0).getCompressPath())).asBitmap().into(img1);
            } else if (img2.getVisibility() == View.GONE) {
                img2.setVisibility(View.VISIBLE);
                imgPath2 = "2";
                upLoadImage(imgPath2, imgList.get(0).getCompressPath());
                Glide.with(mContext).load(new File(imgList.get(0).getCompressPath())).asBitmap().into(img2);
            } else if (img3.getVisibility() == View.GONE) {
                img3.setVisibility(View.VISIBLE);
                imgPath3 = "3";
                upLoadImage(imgPath3, imgList.get(0).getCompressPath());
                Glide.with(mContext).load(new File(imgList.get(0).getCompressPath())).asBitmap().into(img3);
            }
            // Hiding the add button once all three slots show caps the count at three; deletes and
            // failed uploads make it visible again.
            if (img1.getVisibility() == View.VISIBLE &&
                    img2.getVisibility() == View.VISIBLE &&
                    img3.getVisibility() == View.VISIBLE) {
                show_photo.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Receives the recorded video's path from onActivityResult and starts its upload.
     */
    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String paths = (String) msg.obj;
            upLoadVideo(paths);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_qr_scan);
        hiddenFooter();
        mContext = this;
        // When the extra is missing, codeModel is null, and the detail views below keep whatever
        // the layout gives them.
        codeModel = (TwoCodeModel) getIntent().getSerializableExtra("accountModel");
        qcan_img = (ImageView) findViewById(R.id.qcan_img);
        qcan_brand = (TextView) findViewById(R.id.qcan_brand);
        qcan_stock = (TextView) findViewById(R.id.qcan_stock);
        qcan_type = (TextView) findViewById(R.id.qcan_type);
        qcan_work = (TextView) findViewById(R.id.qcan_work);
        bill_qcan_name = (TextView) findViewById(R.id.bill_qcan_name);
        q_info = (EditText) findViewById(R.id.q_info);
        show_photo = (ImageView) findViewById(R.id.show_photo);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        // A long press on any photo slot opens the delete confirmation for that slot.
        img1.setOnLongClickListener(this);
        img2.setOnLongClickListener(this);
        img3.setOnLongClickListener(this);
        click_repair = (RelativeLayout) findViewById(R.id.click_repair);
        complain_click_area = (RelativeLayout) findViewById(R.id.complain_click_area);
        complain_status_btn = (ImageView) findViewById(R.id.complain_status_btn);
        complain_add_video = (ImageView) findViewById(R.id.complain_add_video);

        setTitleText("一键报修");
        // Built once and reused for every delete; its button clicks reach onItemClick, where
        // selectCode is 2.
        deAlertView = new AlertView("提示", "是否删除此图片？", "取消",
                new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true);
        showGoBackBtn();

        if (codeModel != null) {
            qcan_brand.setText(codeModel.getBrandName());
            qcan_stock.setText(codeModel.getManagerName());
            bill_qcan_name.setText(codeModel.getName());
            qcan_type.setText(codeModel.getModel());
            qcan_work.setText(codeModel.getWorkbay());

            if (codeModel.getDeviceLogo() != null) {
                // The error placeholder replaces the image if the logo fails to load.
                Glide.with(mContext).load(codeModel.getDeviceLogo()).asBitmap().error(R.mipmap.device_list_no_img).into(qcan_img);
            }
        }
    }

    /**
     * Dispatches clicks by view id: submit, the video area and the add-photo button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.billing_sure://确定报修
                // An empty or whitespace-only description blocks the submit with a toast, so info
                // is never sent blank.
                if (q_info.getText().toString().trim().equals("")) {
                    ToastUtil.toast(mContext, "请填写故障现象");
                } else {
                    info = q_info.getText().toString().trim();
                    deviceByTwoCode();
                }
                break;
            case R.id.complain_click_area:
                // No uploaded video yet means the recorder opens. Otherwise the uploaded URL is
                // handed to any app that can view video.
                if (callback_url == null || callback_url.equals("")) {
//                    视频选择
                    RecordShortVideoActivity.start(this, 10, 1, 1.0F, FCCache.getInstance().getVideoCachePath(), REQUEST_CODE_SHORT_VIDEO, RESULT_CODE_SHORT_VIDEO);
                } else {
                    Intent intents = new Intent(Intent.ACTION_VIEW);
                    if (intents != null) {
                        String type = "video/* ";
                        Uri uri = Uri.parse(callback_url);
                        intents.setDataAndType(uri, type);
                        startActivity(intents);
                    }
                }
                break;
            case R.id.show_photo:
                // Mode 0 makes onItemClick treat the chosen position as the photo source.
                selectCode = 0;
                new AlertView("上传图片", null, "取消", null,
                        new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this).show();
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Cancel does nothing in either mode.
        if (position != AlertView.CANCELPOSITION) {
            if (selectCode == 0) {
                // Both positions are passed on unchanged, so CustomHelper picks camera or gallery
                // from the position itself.
                if (position == 1) {
                    CustomHelper.onClick(getTakePhoto(), position);
                } else if (position == 0) {
                    CustomHelper.onClick(getTakePhoto(), position);
                }
            } else if (selectCode == 2) {
                // Clearing both the tag and the URL keeps the deleted photo out of the submit.
                // Hiding the slot lets `handler` refill it with the next photo.
                if (deletePotion == 1) {
                    imgPath1 = "";
                    imagLogo = "";
                    img1.setVisibility(View.GONE);
                    show_photo.setVisibility(View.VISIBLE);
                } else if (deletePotion == 2) {
                    imgPath2 = "";
                    imagLogo2 = "";
                    img2.setVisibility(View.GONE);
                    show_photo.setVisibility(View.VISIBLE);
                } else if (deletePotion == 3) {
                    imgPath3 = "";
                    imagLogo3 = "";
                    img3.setVisibility(View.GONE);
                    show_photo.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
            case R.id.img1:
                deletePotion = 1;
                selectCode = 2;
                deAlertView.show();
                break;
            case R.id.img2:
                deletePotion = 2;
                selectCode = 2;
                deAlertView.show();
                break;
            case R.id.img3:
                deletePotion = 3;
                selectCode = 2;
                deAlertView.show();
                break;
        }
        // Returning false does not consume the long press.
        return false;
    }

//    一键报修

    public void deviceByTwoCode() {
        // Sends device_type, the stored token and jsonText. jsonText holds id, info, productsId,
        // an optional img array and an optional video URL. For example, with uploads done for
        // slots 1 and 3 only, img is [{"imgUrl":url1},{"imgUrl":url3}]; with no uploads the img
        // key is omitted.
        try {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", codeModel.getId());
            jsondata.put("info", info);  //    维修内容
            jsondata.put("productsId", codeModel.getProductsId());
            JSONArray arry=new JSONArray();
            if (!imagLogo.equals("")){
                arry.put(new JSONObject().put("imgUrl",imagLogo));
            }
            if (!imagLogo2.equals("")){
                arry.put(new JSONObject().put("imgUrl",imagLogo2));
            }
            if (!imagLogo3.equals("")){
                arry.put(new JSONObject().put("imgUrl",imagLogo3));
            }
            if (arry.length()>0){
                jsondata.put("img",arry);//图片列表
            }
            if (!callback_url.equals("")){
                jsondata.put("video",callback_url); //视频地址
            }
            parmas.put("jsonText", jsondata.toString());
            // Success closes the screen. The error callback is empty, so a failed submit leaves
            // the form as it was.
            AccountSerive.oneKeys(mContext, parmas, new ResponseCallback<TwoCodeModel>() {
                @Override
                public void onSuccess(TwoCodeModel accountModel) {
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {

                }
            });
        } catch (JSONException e) {
            // A JSON error is only printed, and no request is sent.
            e.printStackTrace();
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

    @Override
    public void takeSuccess(TResult result) {
        // Hands the photo list to `handler`, so the slot views are updated on the thread that
        // created the activity.
        super.takeSuccess(result);
        Message msg = new Message();
        msg.obj = result.getImages();
        handler.sendMessage(msg);
    }

    /**
     * Uploads one photo for the slot tagged by type, with a non-cancelable progress dialog shown.
     * Failure or error hides that slot and shows the add button again; any tag other than "1" or
     * "2" maps to img3.
     */
    public void upLoadImage(final String type, final String path) {
        UeDialog.showprogressDialog(mContext, "", "上传中...", false);
        new UploadHelper().asyncPutObjectFromLocalFile(mContext, "https://oss-cn-beijing.aliyuncs.com", path, new UploadCallback<Integer>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(PutObjectRequest response, String failureMsg, int code) {
                UeDialog.hideProgress();
                (type.equals("1") ? img1 : type.equals("2") ? img2 : img3).setVisibility(View.GONE);
                show_photo.setVisibility(View.VISIBLE);
                ToastUtil.toast(mContext, "图片上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest response, Integer statusCode) {
                UeDialog.hideProgress();
                // The URL is built from a fixed prefix plus the object key. A success with any
                // status other than 200 leaves the slot visible, but its photo is not submitted.
                if (statusCode == 200) {
                    if (type.equals("1")) {
                        imagLogo = "https://uploads.example/" + response.getObjectKey();

                    } else if (type.equals("2")) {
                        imagLogo2 = "https://uploads.example/" + response.getObjectKey();
                    } else if (type.equals("3")) {
                        imagLogo3 = "https://uploads.example/" + response.getObjectKey();
                    }
                }
            }

            @Override
            public void onError(PutObjectRequest response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                (type.equals("1") ? img1 : type.equals("2") ? img2 : img3).setVisibility(View.GONE);
                show_photo.setVisibility(View.VISIBLE);
                ToastUtil.toast(mContext, "图片上传失败");

            }
        });
    }

    /**
     * Uploads the recorded video the same way as a photo, through the multi-file put call. Failure
     * resets the thumbnail to the upload icon and hides the status button; a 200 success fills
     * callback_url.
     */
    public void upLoadVideo(final String path) {
        UeDialog.showprogressDialog(mContext, "", "上传中...", false);
        new UploadHelper().asyncPutObjectFromLocalFiles(mContext, "https://oss-cn-beijing.aliyuncs.com", path, new UploadCallback<Integer>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(PutObjectRequest response, String failureMsg, int code) {
                UeDialog.hideProgress();
                complain_status_btn.setVisibility(View.GONE);
                complain_add_video.setImageResource(R.mipmap.upload_pic);
                ToastUtil.toast(mContext, "视频上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest response, Integer statusCode) {
                UeDialog.hideProgress();
                if (statusCode == 200) {
                    callback_url =   "https://uploads.example/" + response.getObjectKey();
                }
            }

            @Override
            public void onError(PutObjectRequest response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                complain_status_btn.setVisibility(View.GONE);
                complain_add_video.setImageResource(R.mipmap.upload_pic);
                ToastUtil.toast(mContext, "视频上传失败");
                e.printStackTrace();
            }
        });
    }


    /**
     * Passed to the recorder on start and matched in onActivityResult; the recorder must return
     * RESULT_CODE_SHORT_VIDEO, not RESULT_OK, for the video to be accepted.
     */
    private static final int REQUEST_CODE_SHORT_VIDEO = 1001;
    private static final int RESULT_CODE_SHORT_VIDEO = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match before the result is used; any other result is ignored.
        if (requestCode == REQUEST_CODE_SHORT_VIDEO && resultCode == RESULT_CODE_SHORT_VIDEO) {

            String videoPath = data.getStringExtra("path");
            if (videoPath != null) {
                //this is the videotaped short video file path.
                //to access the video screen shot. please use the below code.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                // A frame from the recorded file becomes the thumbnail shown before the upload
                // starts.
                media.setDataSource(videoPath);
                Bitmap bitmap = media.getFrameAtTime();
                complain_status_btn.setVisibility(View.VISIBLE);
                complain_add_video.setImageBitmap(bitmap);

                // The upload is started through `handlers` rather than by calling upLoadVideo
                // directly.
                Message msg = new Message();
                msg.obj = videoPath;
                handlers.sendMessage(msg);
            }
        }
    }
}
