/*
 * Shows one finished repair record, passed in as a serialized MaintenanceInfoModel under the
 * "model" extra: the device text fields, the device logo, two rows of up to three images and an
 * optional video thumbnail. onCreate binds the views and fills them from the model. It parses each
 * image field as a JSON array of objects and sends their imgUrl values into that row's image
 * slots. When the model has a video URL, a background thread builds a thumbnail and hands it to
 * runnableUi through a Handler made on the main thread. onClick handles the record-video area, and
 * onItemClick uses selectCode and deletePotion to decide what a tapped alert option means.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.stream.JsonReader;
import com.jph.takephoto.model.TImage;
import com.lib.shortvideo.RecordShortVideoActivity;
import com.lib.shortvideo.utils.FCCache;

import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.takephoto.CustomHelper;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModel;
import hk.m4s.lr.repair.test.utils.FileUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemClickListener so that taps on AlertView options arrive in onItemClick below.
 */
public class LookRepaireFinishDetailActivity extends UeBaseActivity implements OnItemClickListener {

    private ImageView qcan_img,show_photo,de_cacn,showImg1,showImg2,showImg3,img1,img2,img3,complain_add_video,complain_add_video_show;
    private TextView qcan_brand, qcan_stock, bill_qcan_name, q_info, r_info,qcan_start_time,qcan_end_time,qcan_type,qcan_work;
    private ImageView complain_status_btn,complain_status_btn_show;
    AlertView deAlertView;
    public static final int IMAGE_CAPTURE = 1, IMAGE_SELECT = 2;
    /**
     * These codes are passed to RecordShortVideoActivity.start, so the result of a recording can
     * be matched to this request when it returns.
     */
    private final static int REQUEST_CODE_SHORT_VIDEO = 1001;
    private final static int RESULT_CODE_SHORT_VIDEO = 1002;
    private String info = "";
    private String imgPath1 = "", imgPath2 = "", imgPath3 = "";
    private String imagLogo = "", imagLogo2 = "", imagLogo3 = "";
    private List<Bitmap> lists = new ArrayList<Bitmap>();
    private static final int SCALE = 5;//照片缩小比例
    /**
     * selectCode sets the meaning of an alert tap: 0 means choosing a photo source and 2 means
     * deleting. deletePotion, from 1 to 3, names the image slot to delete.
     */
    private int selectCode = 0, deletePotion = 0;
    private ArrayList<TImage> imgList;
    private ProgressDialog progress;
    private RelativeLayout complain_click_area,complain_click_area_show,click_repair;
    /**
     * When callback_url is non-empty, tapping the record area plays that URL instead of starting a
     * new recording. videoUrl holds the model's video address for the thumbnail thread and
     * runnableUi.
     */
    private String callback_url = "",videoUrl;
    private Bitmap videoThumb;
    private Context mContext;
    private Button billing_sure;
    private LinearLayout showResult,endTimeLayout;
    MaintenanceInfoModel model;
    /**
     * Created in onCreate on the main thread, so any Runnable posted to it runs where views may be
     * changed.
     */
    private Handler showHandlers=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_repaire_finish_detail);
        hiddenFooter();
        mContext = this;
        // Null if the extra is missing. In that case every model-driven step below is skipped and
        // the layout keeps its defaults.
        model = (MaintenanceInfoModel) getIntent().getSerializableExtra("model");
        qcan_img = (ImageView) findViewById(R.id.qcan_img);
        qcan_brand = (TextView) findViewById(R.id.qcan_brand);
        qcan_stock = (TextView) findViewById(R.id.qcan_stock);
        qcan_type = (TextView) findViewById(R.id.qcan_type);
        qcan_work = (TextView) findViewById(R.id.qcan_work);
        showResult=(LinearLayout)findViewById(R.id.showResult);
        endTimeLayout=(LinearLayout)findViewById(R.id.endTimeLayout);
        qcan_start_time = (TextView) findViewById(R.id.qcan_start_time);
        billing_sure=(Button)findViewById(R.id.billing_sure);
        bill_qcan_name = (TextView) findViewById(R.id.bill_qcan_name);
        q_info = (TextView) findViewById(R.id.q_info);
        r_info = (TextView) findViewById(R.id.r_info);
        qcan_end_time = (TextView) findViewById(R.id.qcan_end_time);
        show_photo = (ImageView) findViewById(R.id.show_photo);
        showImg1 = (ImageView) findViewById(R.id.showImg1);
        showImg2 = (ImageView) findViewById(R.id.showImg2);
        showImg3 = (ImageView) findViewById(R.id.showImg3);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        complain_click_area_show=(RelativeLayout)findViewById(R.id.complain_click_area_show);
        click_repair=(RelativeLayout)findViewById(R.id.click_repair);
        complain_click_area = (RelativeLayout) findViewById(R.id.complain_click_area);
        complain_status_btn = (ImageView) findViewById(R.id.complain_status_btn);
        complain_add_video = (ImageView) findViewById(R.id.complain_add_video);
        complain_status_btn_show=(ImageView)findViewById(R.id.complain_status_btn_show);
        complain_add_video_show=(ImageView)findViewById(R.id.complain_add_video_show);
        setTitleText("设备维修");
        showHandlers=new Handler();

        showGoBackBtn();
        if (model != null) {
            qcan_brand.setText(model.getBrandName());
            qcan_stock.setText(model.getUseClientName());
            bill_qcan_name.setText(model.getDeviceName());
            q_info.setText(model.getDescription());
            qcan_work.setText(model.getWorkbay());
            qcan_type.setText(model.getModel());
            // The end-time row shows only for a non-null, non-empty end time. An end time of ""
            // hides the row.
            if(model.getEndTime() != null&&!model.getEndTime().equals("")){
                endTimeLayout.setVisibility(View.VISIBLE);
            }else{
                endTimeLayout.setVisibility(View.GONE);
            }

            qcan_start_time.setText(model.getBeginTime());
            qcan_end_time.setText(model.getEndTime());
            r_info.setText(model.getInfo());
            if (model.getDeviceLogo() != null) {
                // If the logo fails to load, Glide draws the device_list_no_img placeholder into
                // the view instead.
                Glide.with(mContext).load(model.getDeviceLogo()).asBitmap().error(R.mipmap.device_list_no_img).into(qcan_img);
            }
            // Expects input such as [{"imgUrl":"a"},{"imgUrl":"b"}]. Any other keys are skipped,
            // so the list becomes [a, b], which shows showImg1 and showImg2 and hides showImg3.
            if (model.getImgs() != null&&!model.getImgs().equals("")) {
                try {
                    List<String> list=new ArrayList<String>();
                    // JsonReader reads one token at a time, so each begin and end call must match
                    // the real nesting. A mismatch throws, and the catch below handles it.
                    JsonReader jr = new JsonReader(new StringReader(model.getImgs()));
                    jr.beginArray();
                    while (jr.hasNext()) {
                        jr.beginObject();
                        while (jr.hasNext()) {
                            String name = jr.nextName();
                            if (name.equals("imgUrl")) {
                                 list.add(jr.nextString());
                            } else {
                                 jr.skipValue();
                            }
                        }
                        jr.endObject();
                    }
                    jr.endArray();
                    // Only sizes of 1, 2 or 3 change visibility. An empty array leaves the three
                    // views as the layout set them.
                    if(list.size()>0){
                        if(list.size()==1){
                            showImg1.setVisibility(View.VISIBLE);
                            showImg2.setVisibility(View.GONE);
                            showImg3.setVisibility(View.GONE);
                            Glide.with(mContext).load(list.get(0)).asBitmap().error(R.mipmap.device_list_no_img).into(showImg1);
                        }else if(list.size()==2){
                            showImg1.setVisibility(View.VISIBLE);
                            showImg2.setVisibility(View.VISIBLE);
                            showImg3.setVisibility(View.GONE);
                            Glide.with(mContext).load(list.get(0)).asBitmap().error(R.mipmap.device_list_no_img).into(showImg1);
                            Glide.with(mContext).load(list.get(1)).asBitmap().error(R.mipmap.device_list_no_img).into(showImg2);
                        }else if(list.size()==3){
                            showImg1.setVisibility(View.VISIBLE);
                            showImg2.setVisibility(View.VISIBLE);
                            showImg3.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(list.get(0)).asBitmap().error(R.mipmap.device_list_no_img).into(showImg1);
                            Glide.with(mContext).load(list.get(1)).asBitmap().error(R.mipmap.device_list_no_img).into(showImg2);
                            Glide.with(mContext).load(list.get(2)).asBitmap().error(R.mipmap.device_list_no_img).into(showImg3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                showImg1.setVisibility(View.GONE);
                showImg2.setVisibility(View.GONE);
                showImg3.setVisibility(View.GONE);
            }

            // Repeats the same imgUrl parsing and slot filling for the second image field, using
            // img1 to img3.
            if (model.getImg() != null&&!model.getImg().equals("")) {
                try {
                    List<String> list=new ArrayList<String>();
                    JsonReader jr = new JsonReader(new StringReader(model.getImg()));
                    jr.beginArray();
                    while (jr.hasNext()) {
                        jr.beginObject();
                        while (jr.hasNext()) {
                            String name = jr.nextName();
                            if (name.equals("imgUrl")) {
                                list.add(jr.nextString());
                            } else {
                                jr.skipValue();
                            }
                        }
                        jr.endObject();
                    }
                    jr.endArray();
                    if(list.size()>0){
                        if(list.size()==1){
                            img1.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.GONE);
                            img3.setVisibility(View.GONE);
                            Glide.with(mContext).load(list.get(0)).asBitmap().error(R.mipmap.device_list_no_img).into(img1);
                        }else if(list.size()==2){
                            img1.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.VISIBLE);
                            img3.setVisibility(View.GONE);
                            Glide.with(mContext).load(list.get(0)).asBitmap().error(R.mipmap.device_list_no_img).into(img1);
                            Glide.with(mContext).load(list.get(1)).asBitmap().error(R.mipmap.device_list_no_img).into(img2);
                        }else if(list.size()==3){
                            img1.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.VISIBLE);
                            img3.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(list.get(0)).asBitmap().error(R.mipmap.device_list_no_img).into(img1);
                            Glide.with(mContext).load(list.get(1)).asBitmap().error(R.mipmap.device_list_no_img).into(img2);
                            Glide.with(mContext).load(list.get(2)).asBitmap().error(R.mipmap.device_list_no_img).into(img3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
            }

            if (model.getVideo() != null&&!model.getVideo().equals("")) {
                videoUrl=model.getVideo();
                    complain_click_area_show.setVisibility(View.VISIBLE);
                    // Builds the 80 by 80 thumbnail on a new thread so that reading the video does
                    // not block the main thread.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Waits one second before reading the video. Any failure here,
                                // including an interrupt, is only printed, and no thumbnail is
                                // posted.
                                Thread.sleep(1000);
                                videoThumb = FileUtils.createVideoThumbnail(videoUrl, 80, 80);
                                // Views can't be touched from this worker thread, so the result
                                // goes to the main-thread Handler.
                                showHandlers.post(runnableUi);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
            }else{
                complain_click_area_show.setVisibility(View.GONE);
            }
        }

    }


        /**
         * Runs on the main thread after the thumbnail attempt. It shows the thumbnail and its
         * status button only if a bitmap was made. With a null bitmap the area stays visible, but
         * those two views keep their layout visibility.
         */
        Runnable runnableUi = new Runnable() {
            @Override
            public void run() {
                if(videoUrl!=null&&!videoUrl.equals("")){
                    complain_click_area_show.setVisibility(View.VISIBLE);

                    Bitmap bimp =videoThumb;
                    if(bimp!=null){
                        complain_add_video_show.setVisibility(View.VISIBLE);
                        complain_status_btn_show.setVisibility(View.VISIBLE);
                        complain_add_video_show.setImageBitmap(bimp);
                    }
                }else{
                    complain_click_area_show.setVisibility(View.GONE);
                }

            }

        };

    /**
     * Only the record-video area is handled here. Clicks on any other view id do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.complain_click_area:
                if (callback_url != null && !callback_url.equals("")) {
                    Intent intents = new Intent(Intent.ACTION_VIEW);
                    if (intents != null) {
                        // Passing the URI together with a video MIME type lets the system choose
                        // an app that can play it.
                        String type = "video/* ";
                        Uri uri = Uri.parse(callback_url);
                        intents.setDataAndType(uri, type);
                        startActivity(intents);
                    }
                } else {
                    // Starts recording into the FCCache video cache path, tagged with the request
                    // and result codes declared above.
                    RecordShortVideoActivity.start(this, 10, 1, 1.0f, FCCache.getInstance().getVideoCachePath(),REQUEST_CODE_SHORT_VIDEO,RESULT_CODE_SHORT_VIDEO);
                }

                break;


        }

    }


        /**
         * Handles a tap on an AlertView option. Taps on the cancel position do nothing.
         */
        @Override
    public void onItemClick(Object o, int position) {
        if (position != AlertView.CANCELPOSITION) {
            // In photo-source mode, positions 0 and 1 are both passed on to CustomHelper.onClick
            // with the TakePhoto instance. Any other position is ignored.
            if(selectCode==0){
                if (position == 1) {
                    CustomHelper.onClick(getTakePhoto(), position);
                } else if (position == 0) {
                    CustomHelper.onClick(getTakePhoto(), position);
                }
            }else if(selectCode==2){
                // In delete mode, this clears the path and logo of the chosen slot, hides its
                // image and shows show_photo. For example, deletePotion 2 empties imgPath2 and
                // imagLogo2 and hides img2.
                if(deletePotion==1){
                    imgPath1="";
                    imagLogo="";
                    img1.setVisibility(View.GONE);
                    show_photo.setVisibility(View.VISIBLE);
                }else if(deletePotion==2){
                    imgPath2="";
                    imagLogo2="";
                    img2.setVisibility(View.GONE);
                    show_photo.setVisibility(View.VISIBLE);
                }else if(deletePotion==3){
                    imgPath3="";
                    imagLogo3="";
                    img3.setVisibility(View.GONE);
                    show_photo.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
