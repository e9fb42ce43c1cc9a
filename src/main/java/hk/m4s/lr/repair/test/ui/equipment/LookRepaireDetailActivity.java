/*
 * Shows one maintenance record passed in the intent and, when the "state" extra is "-1", lets the
 * user enter a repair result, attach up to three photos and one short video, and submit. Photos
 * arrive in takeSuccess and are posted to handler, which fills the first hidden slot and calls
 * upLoadImage; a successful upload stores that slot's remote URL in imagLogo, imagLogo2 or
 * imagLogo3. A recorded video returns through onActivityResult and is passed via handlers to
 * upLoadVideo, which stores callback_url. Submitting runs deviceByTwoCode, which sends the text
 * and all stored URLs through AccountSerive.repairSubmit.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.stream.JsonReader;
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
import hk.m4s.lr.repair.test.model.MaintenanceInfoModel;
import hk.m4s.lr.repair.test.model.TwoCodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.utils.FileUtils;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修详情（正在维修）
 */
public class LookRepaireDetailActivity extends UeBaseActivity implements OnItemClickListener,View.OnLongClickListener {
    private ImageView qcan_img;//设备图标
    private TextView qcan_brand; //设备品牌
    private TextView qcan_stock; //使用仓库
    private TextView qcan_type; //设备类型
    private TextView qcan_work; //工作间
    private TextView q_info; //故障描述
    private EditText r_info; //维修结果
    private TextView bill_qcan_name; //设备名称
    private LinearLayout endTimeLayout; //结束时间父布局
    private LinearLayout showResult; //结果父布局
    private TextView qcan_start_time; //开始时间
    private TextView qcan_end_time; //结束时间
    private Button billing_sure;
    private ProgressDialog progress;

    private ImageView show_photo;
    private RelativeLayout click_repair;

    public static final int IMAGE_CAPTURE = 1;//拍照
    public static final int IMAGE_SELECT = 2;

    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    /**
     * Latest image list delivered by the photo helper; handler only ever reads its first element.
     */
    private ArrayList<TImage> imgList;
    private Context mContext;
    /**
     * Trimmed repair result text, captured in onClick just before deviceByTwoCode reads it.
     */
    private String info = "";
    /**
     * Slot keys: "1", "2" or "3" while a slot is filled and "" after deletion; the key is passed
     * to upLoadImage to pick which URL field its callback fills.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    /**
     * Remote photo URLs per slot; empty until that slot's upload succeeds with status 200 and
     * cleared again on delete, so submit only sends photos that finished uploading.
     */
    private String imagLogo = "";
    private String imagLogo2 = "";
    private String imagLogo3 = "";
    private List<Bitmap> lists = new ArrayList<Bitmap>();
    /**
     * Both dialogs share this activity as listener, so onItemClick branches on this: 0 means the
     * photo-source sheet is open, 2 means the delete confirmation is open.
     */
    private int selectCode = 0;
    /**
     * Slot number 1 to 3 set by onLongClick, read by onItemClick when deletion is confirmed.
     */
    private int deletePotion = 0;
    MaintenanceInfoModel model;
    /**
     * Built once in onCreate and reused for every delete confirmation.
     */
    AlertView deAlertView; //删除

    private ImageView de_cacn;

    private ImageView showImg1;
    private ImageView showImg2;
    private ImageView showImg3;

    /**
     * Created on the main thread in onCreate, so runnables posted to it from the thumbnail worker
     * run on the UI thread.
     */
    private Handler showHandlers = null;
    private static final int SCALE = 5;



    /**
     * Request code used to start the recorder; onActivityResult ignores results with any other
     * request code.
     */
    private static final int REQUEST_CODE_SHORT_VIDEO = 1001;
    /**
     * Result code the recorder must return for the video path to be read.
     */
    private static final int RESULT_CODE_SHORT_VIDEO = 1002;

    /**
     * The plain views are the upload area for a new video; the "_show" views display a video
     * already stored on the record.
     */
    private RelativeLayout complain_click_area;
    private ImageView complain_status_btn;
    private ImageView complain_add_video;
    private RelativeLayout complain_click_area_show;
    private ImageView complain_status_btn_show;
    private ImageView complain_add_video_show;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_repaire_detail);
        hiddenFooter();
        mContext = this;
        // May be null, in which case none of the record fields, images or video are shown.
        model = (MaintenanceInfoModel) getIntent().getSerializableExtra("model");
        qcan_img = (ImageView) findViewById(R.id.qcan_img);
        qcan_brand = (TextView) findViewById(R.id.qcan_brand);
        qcan_stock = (TextView) findViewById(R.id.qcan_stock);
        qcan_type = (TextView) findViewById(R.id.qcan_type);
        qcan_work = (TextView) findViewById(R.id.qcan_work);
        showResult = (LinearLayout) findViewById(R.id.showResult);
        endTimeLayout = (LinearLayout) findViewById(R.id.endTimeLayout);
        qcan_start_time = (TextView) findViewById(R.id.qcan_start_time);
        billing_sure = (Button) findViewById(R.id.billing_sure);
        bill_qcan_name = (TextView) findViewById(R.id.bill_qcan_name);
        q_info = (TextView) findViewById(R.id.q_info);
        r_info = (EditText) findViewById(R.id.r_info);
        qcan_end_time = (TextView) findViewById(R.id.qcan_end_time);

        show_photo = (ImageView) findViewById(R.id.show_photo);

        showImg1 = (ImageView) findViewById(R.id.showImg1);
        showImg2 = (ImageView) findViewById(R.id.showImg2);
        showImg3 = (ImageView) findViewById(R.id.showImg3);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img1.setOnLongClickListener(this);
        img2.setOnLongClickListener(this);
        img3.setOnLongClickListener(this);

        complain_click_area_show = (RelativeLayout) findViewById(R.id.complain_click_area_show);
        click_repair =   (RelativeLayout) findViewById(R.id.click_repair);

        complain_click_area = (RelativeLayout) findViewById(R.id.complain_click_area);
        complain_status_btn = (ImageView) findViewById(R.id.complain_status_btn);
        complain_add_video = (ImageView) findViewById(R.id.complain_add_video);
        complain_status_btn_show = (ImageView) findViewById(R.id.complain_status_btn_show);
        complain_add_video_show = (ImageView) findViewById(R.id.complain_add_video_show);

        setTitleText("设备维修");
        showHandlers = new Handler();
        deAlertView = new AlertView("提示", "是否删除此图片？", "取消",
                new String[]{"确定"}, null, this, AlertView.Style.Alert, this)
                .setCancelable(true);
        showGoBackBtn();

        // "-1" shows the result input and submit button, any other value hides both; without the
        // extra the layout defaults stay.
        if(getIntent().getStringExtra("state") != null){
            if(getIntent().getStringExtra("state").equals("-1")){
                showResult.setVisibility(View.VISIBLE);
                billing_sure.setVisibility(View.VISIBLE);
            }else{
                showResult.setVisibility(View.GONE);
                billing_sure.setVisibility(View.GONE);
            }
        }
        if (model != null){
            qcan_brand.setText(model.getBrandName());
            qcan_stock.setText(model.getUseClientName());
            bill_qcan_name.setText(model.getDeviceName());
            q_info.setText(model.getDescription());
            qcan_work.setText(model.getWorkbay());
            qcan_type.setText(model.getModel());
            // The end-time row is shown only when the record has a non-empty end time.
            if (model.getEndTime() != null && !model.getEndTime().equals("")){
                endTimeLayout.setVisibility(View.VISIBLE);
            }else {
                endTimeLayout.setVisibility(View.GONE);
            }
            qcan_start_time.setText(model.getBeginTime());
            qcan_end_time.setText(model.getEndTime());
            // A failed logo load falls back to the placeholder image.
            if (model.getDeviceLogo() != null){
                Glide.with(mContext)
                        .load(model.getDeviceLogo())
                        .asBitmap()
                        .error(R.mipmap.device_list_no_img)
                        .into(qcan_img);
            }
            // imgs holds a JSON array of objects; only each "imgUrl" string is kept and other keys
            // are skipped, e.g. [{"imgUrl":"a","x":1},{"imgUrl":"b"}] gives [a, b].
            if (model.getImgs() != null && !model.getImgs().equals("")) {
                try {
                    List<String> list = new ArrayList<String>();
                    JsonReader jr = new JsonReader(new StringReader(model.getImgs()));
                    jr.beginArray();
                    while (jr.hasNext()) {
                        jr.beginObject();
                        while (jr.hasNext()) {
                            if (jr.nextName().equals("imgUrl")) {
                                list.add(jr.nextString());
                            } else {
                                jr.skipValue();
                            }
                        }
                        jr.endObject();
                    }
                    jr.endArray();
                    // Only lists of one, two or three URLs map onto showImg1 to showImg3; any
                    // other size changes no visibility.
                    if (list.size() > 0) {
                        if (list.size() == 1) {
                            showImg1.setVisibility(View.VISIBLE);
                            showImg2.setVisibility(View.GONE);
                            showImg3.setVisibility(View.GONE);
                            Glide.with(mContext).load(list.get(0)).asBitmap()
                                    .error(R.mipmap.device_list_no_img).into(showImg1);
                        } else if (list.size() == 2) {
                            showImg1.setVisibility(View.VISIBLE);
                            showImg2.setVisibility(View.VISIBLE);
                            showImg3.setVisibility(View.GONE);
                            Glide.with(mContext).load(list.get(0)).asBitmap()
                                    .error(R.mipmap.device_list_no_img).into(showImg1);
                            Glide.with(mContext).load(list.get(1)).asBitmap()
                                    .error(R.mipmap.device_list_no_img).into(showImg2);
                        } else if (list.size() == 3) {
                            showImg1.setVisibility(View.VISIBLE);
                            showImg2.setVisibility(View.VISIBLE);
                            showImg3.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(list.get(0)).asBitmap()
                                    .error(R.mipmap.device_list_no_img).into(showImg1);
                            Glide.with(mContext).load(list.get(1)).asBitmap()
                                    .error(R.mipmap.device_list_no_img).into(showImg2);
                            Glide.with(mContext).load(list.get(2)).asBitmap()
                                    .error(R.mipmap.device_list_no_img).into(showImg3);
                        }
                    }
                } catch (Exception e) {
                    // Images are loaded only after the whole array parses, so a parse error leaves
                    // none loaded.
                    e.printStackTrace();
                }
            } else {
                // No image data at all hides all three display slots.
                showImg1.setVisibility(View.GONE);
                showImg2.setVisibility(View.GONE);
                showImg3.setVisibility(View.GONE);
            }

            if (model.getVideo() != null && !model.getVideo().equals("")){
             // Stored in a field because both the worker thread and runnableUi read it.
             videoUrl = model.getVideo();
                complain_click_area_show.setVisibility(View.VISIBLE);
                // build the video thumbnail after a short delay off the UI thread, then show it on the UI thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After a one-second wait, the 80x80 thumbnail is built from the
                            // remote URL on this worker thread; videoThumb must be assigned before
                            // the post so runnableUi sees it.
                            Thread.sleep(1000);
                            videoThumb = FileUtils.createVideoThumbnail(videoUrl, 80, 80);
                            showHandlers.post(runnableUi);
                        } catch (Exception e) {
                            // If thumbnail creation throws, runnableUi is never posted and the
                            // video area stays visible without a preview.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }else{
                complain_click_area_show.setVisibility(View.GONE);
            }
        }
    }

    private String videoUrl;
    /**
     * Written by the worker thread in onCreate and read only by runnableUi.
     */
    private Bitmap videoThumb;
    /**
     * Runs on the UI thread via showHandlers; the play button and preview appear only when a
     * thumbnail was produced, and an empty URL hides the whole area.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            if (videoUrl != null && !videoUrl.equals("")){
                complain_click_area_show.setVisibility(View.VISIBLE);
                Bitmap bimp = videoThumb;
                if (bimp != null) {
                    complain_add_video_show.setVisibility(View.VISIBLE);
                    complain_status_btn_show.setVisibility(View.VISIBLE);
                    complain_add_video_show.setImageBitmap(bimp);
                }
                } else {
                complain_click_area_show.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Handles the image list from takeSuccess by filling the first slot whose view is GONE,
     * checked in order 1, 2, 3. Example: img1 visible and img2 GONE puts the photo in img2, sets
     * imgPath2 to "2" and uploads with type "2".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {
                if (img1.getVisibility()==View.GONE) {
                    img1.setVisibility(View.VISIBLE);
                    imgPath1 = "1";
                    // The upload starts before the local preview loads; the preview comes from the
                    // compressed file, and a failed upload hides the slot again.
                    upLoadImage(imgPath1, imgList.get(0).getCompressPath());
                    Glide.with(mContext)
                            .load(new File(imgList.get(0).getCompressPath()))
                            .asBitmap()
                            .into(img1);
                } else if (img2.getVisibility()==View.GONE) {
                    img2.setVisibility(View.VISIBLE);
                    imgPath2 = "2";
                    upLoadImage(imgPath2, imgList.get(0).getCompressPath());
                    Glide.with(mContext)
                            .load(new File(imgList.get(0).getCompressPath()))
                            .asBitmap()
                            .into(img2);
                } else if (img3.getVisibility()==View.GONE) {
                    img3.setVisibility(View.VISIBLE);
                    imgPath3 = "3";
                    upLoadImage(imgPath3, imgList.get(0).getCompressPath());
                    Glide.with(mContext)
                            .load(new File(imgList.get(0).getCompressPath()))
                            .asBitmap()
                            .into(img3);
                }
                // With all three slots visible the add button is hidden; deleting a slot in
                // onItemClick shows it again.
                if(img1.getVisibility()==View.VISIBLE&&img2.getVisibility()==View.VISIBLE&&img3.getVisibility()==View.VISIBLE){
                    show_photo.setVisibility(View.GONE);
                }
            }
        }
    };

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_photo:  //拍照上传照片
                // Marks the next dialog answer as a photo-source choice.
                selectCode = 0;
                new AlertView("上传图片", null, "取消",
                        null, new String[]{"拍照", "从相册中选择"},
                        this, AlertView.Style.ActionSheet, this).show();
                break;
            case R.id.billing_sure://维修工单结果提交
                // Requires non-blank result text and at least one photo whose upload already
                // succeeded; a photo still uploading has no URL yet and does not count.
                if(r_info.getText().toString().trim().equals("")){
                    ToastUtil.toast(mContext,"请填写修理结果");
                    return;
                }
                if(imagLogo.equals("")&&imagLogo2.equals("")&&imagLogo3.equals("")){
                    ToastUtil.toast(mContext,"请选择图片");
                    return;
                }
                info = r_info.getText().toString().trim();
                deviceByTwoCode();
                break;
            case R.id.complain_click_area:  //视频上传
                // Once a video upload has succeeded, tapping the area plays it in an external
                // viewer instead of recording again.
                if (callback_url != null && !callback_url.equals("")) {
                    Intent intents = new Intent();
                    intents.setAction(Intent.ACTION_VIEW);
                    if (intents != null) {
                        String type = "video/* ";
                        Uri uri = Uri.parse(callback_url);
                        intents.setDataAndType(uri, type);
                        startActivity(intents);
                    }
                } else {
                    // Otherwise the recorder is opened; its result comes back through
                    // onActivityResult under REQUEST_CODE_SHORT_VIDEO.
                    RecordShortVideoActivity.start(this, 10, 1,
                            1.0F, FCCache.getInstance().getVideoCachePath(), REQUEST_CODE_SHORT_VIDEO, RESULT_CODE_SHORT_VIDEO);
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Cancel is ignored for both dialogs.
        if (position != AlertView.CANCELPOSITION) {
            if (selectCode == 0) {
                // Both sheet positions, camera at 0 and album at 1 in the order of the sheet's
                // items, are handed to CustomHelper with the position; the result comes back
                // through takeSuccess.
                if (position == 1) {
                    CustomHelper.onClick(getTakePhoto(), position);
                } else if (position == 0) {
                    CustomHelper.onClick(getTakePhoto(), position);
                }
            } else if (selectCode == 2) {//删除
                // Clearing the key and URL drops the photo from the next submit, and hiding the
                // view lets handler reuse the slot for the next photo.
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
        return false;
    }

    /**
     * Sends device_type, the stored token and jsonText to repairSubmit. jsonText is {"id", "info",
     * "img", optional "video"}; e.g. with slots 1 and 3 uploaded, img is
     * [{"imgUrl":slot1},{"imgUrl":slot3}] in slot order. Success closes the activity; an error
     * makes the submit button visible again.
     */
    public void deviceByTwoCode() {
        try {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", model.getId());
            jsondata.put("info", info);
            JSONArray arry = new JSONArray();
            if(!imagLogo.equals("")){
                JSONObject imgJson = new JSONObject().put("imgUrl", imagLogo);
                arry.put(imgJson);
            }
            if(!imagLogo2.equals("")){
                JSONObject imgJsons = new JSONObject().put("imgUrl", imagLogo2);
                arry.put(imgJsons);
            }
            if(!imagLogo3.equals("")){
                JSONObject imgJsona = new JSONObject().put("imgUrl", imagLogo3);
                arry.put(imgJsona);
            }
            // Both branches store the array, so "img" is sent even when it has no entries.
            if (arry.length() > 0) {
                jsondata.put("img", arry);
            } else {
                jsondata.put("img", arry);
            }
            // callback_url starts as "" and is set only after a successful video upload, so
            // "video" is sent only in that case.
            if (!callback_url.equals("")) {
                jsondata.put("video", callback_url);
            }
            parmas.put("jsonText", jsondata.toString());
            AccountSerive.repairSubmit(mContext, parmas, new ResponseCallback<TwoCodeModel>() {
                @Override
                public void onSuccess(TwoCodeModel accountModel) {
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                    billing_sure.setVisibility(View.VISIBLE);
                }
            });
        } catch (JSONException e) {
            // A JSON error is only printed; no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void takeCancel() {
        // Cancel needs no handling beyond the base class.
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure is left to the base class; no slot is changed.
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Passes the images through handler so slot filling runs on that handler's thread rather
        // than inside the photo callback.
        Message msg = new Message();
        msg.obj = result.getImages();
        handler.sendMessage(msg);
    }

    /**
     * type "1", "2" or "3" names the slot. A progress dialog stays up until a callback fires; on
     * status 200 the slot URL becomes the fixed prefix plus the object key, while any other status
     * only hides the dialog and leaves the URL empty.
     */
    public void upLoadImage(String type, String path) {
        UeDialog.showprogressDialog(mContext, "", "上传中...", false);
        UploadHelper uploadHelper = new UploadHelper();
        uploadHelper.asyncPutObjectFromLocalFile(mContext, "https://oss-cn-beijing.aliyuncs.com", path, new UploadCallback<Integer>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(PutObjectRequest response, String failureMsg, int code) {
                UeDialog.hideProgress();
                (type.equals("1") ? img1 : type.equals("2") ? img2 : img3).setVisibility(View.GONE);
                // Re-shows the add button so the freed slot can be filled again.
                show_photo.setVisibility(View.VISIBLE);
                ToastUtil.toast(mContext, "图片上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest response, Integer statusCode) {
                UeDialog.hideProgress();
                if (statusCode == 200) {
                    if (type.equals("1")) {
                        imagLogo = "https://media-bucket.example/" + response.getObjectKey();
                    } else if (type.equals("2")) {
                        imagLogo2 = "https://media-bucket.example/" + response.getObjectKey();
                    } else if (type.equals("3")) {
                        imagLogo3 = "https://media-bucket.example/" + response.getObjectKey();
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


    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives the local video path from onActivityResult and starts its upload.
            String paths = (String)msg.obj;
            upLoadVideo(paths);
        }
    };


    /**
     * Remote URL of the uploaded video; "" until upload succeeds with status 200. onClick uses it
     * to choose between playing and recording, and deviceByTwoCode adds it to the submit.
     */
    private  String callback_url = "";
    /**
     * Same upload pattern as upLoadImage, but for the single video slot.
     */
    public void upLoadVideo(String path) {
        UeDialog.showprogressDialog(mContext, "", "上传中...", false);
        UploadHelper uploadHelper = new UploadHelper();
        uploadHelper.asyncPutObjectFromLocalFiles(mContext, "https://oss-cn-beijing.aliyuncs.com", path, new UploadCallback<Integer>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(PutObjectRequest response, String failureMsg, int code) {
                UeDialog.hideProgress();
                // Failure restores the add-video icon and hides the play button; callback_url
                // stays "", so the next tap opens the recorder again.
                complain_status_btn.setVisibility(View.GONE);
                complain_add_video.setImageResource(R.mipmap.upload_pic);
                ToastUtil.toast(mContext, "视频上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest response, Integer statusCode) {
                UeDialog.hideProgress();
                if (statusCode == 200) {
                    callback_url = "https://media-bucket.example/" + response.getObjectKey();
                }
            }

            @Override
            public void onError(PutObjectRequest response, int errorCode, Exception e) {
                UeDialog.hideProgress();
                // Same reset as onFailure, with the exception also printed.
                complain_status_btn.setVisibility(View.GONE);
                complain_add_video.setImageResource(R.mipmap.upload_pic);
                ToastUtil.toast(mContext, "视频上传失败");
                e.printStackTrace();
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only recorder results with the expected request and result codes are handled.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHORT_VIDEO) {
            if (RESULT_CODE_SHORT_VIDEO == resultCode) {
                String videoPath = data.getStringExtra("path");
                if (videoPath != null) {
                    // A frame taken from the local file gives an immediate preview while the
                    // upload runs.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();//创建MediaMetadataRetriever对象
                    media.setDataSource(videoPath);//设置数据源
                    Bitmap bitmap = media.getFrameAtTime();//获取第一帧图像的bitmap对象
                    complain_status_btn.setVisibility(View.VISIBLE);
                    complain_add_video.setImageBitmap(bitmap);
                    // The path goes through handlers, which starts upLoadVideo.
                    Message msg = new Message();
                    msg.obj = videoPath;
                    handlers.sendMessage(msg);
                }
            }
        }
    }



}
