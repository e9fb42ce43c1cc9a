/*
 * Shows one device's record, taken from the Intent: four collapsible sections, a property table
 * parsed from JSON, the device logo, and up to three videos. Each video's thumbnail is built on a
 * background thread and posted back to the main thread for display. Clicks from the sections, the
 * video areas and the title bar's right text all go through onClick. The shared alert field tells
 * onItemClick which dialog an answer belongs to. A picked picture goes from takeSuccess through
 * the handlers message to an upload of the first image, and then to updateUser, which saves the
 * new logo against the device id and closes the screen once the server accepts it.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.takephoto.CustomHelper;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zanetwork.core.UploadCallback;
import framework.common.zanetwork.core.UploadHelper;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.DeviceModel;
import hk.m4s.lr.repair.test.model.DeviceModelResult;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.ui.adapter.EquipmentListAdapter;
import hk.m4s.lr.repair.test.ui.adapter.UserDeviceAdapter;
import hk.m4s.lr.repair.test.utils.FileUtils;
import hk.m4s.lr.repair.test.utils.NetWorkUtil;
import hk.m4s.lr.repair.test.views.listview.InnerListView;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity listens to its own view clicks and AlertView item clicks, so onClick and
 * onItemClick are the entry points for every user action on this screen.
 */
public class MyEquipmentDetailActivity extends UeBaseActivity implements View.OnClickListener, OnItemClickListener {

    private InnerListView listview;
    private VListView vlist;
    /**
     * Backing rows for getData: a "1" refresh clears the list before adding the page, a "2"
     * refresh appends to it, and equipmentListAdapter is notified after either.
     */
    private List<DeviceModel> list = new ArrayList<DeviceModel>();
    private Context context;
    private EquipmentListAdapter equipmentListAdapter;
    /**
     * Sent as pageNum in the getData request body together with pageSize.
     */
    private int pageNum = 0;
    /**
     * A returned page with fewer items than this is treated as the last one, and pull-to-load is
     * switched off.
     */
    private int pageSize = 10;

    private RelativeLayout jieshao_lay;
    private RelativeLayout jishu_lay;
    private RelativeLayout shiyong_lay;
    private RelativeLayout yanghu_lay;
    private RelativeLayout jieshao_detail;
    private RelativeLayout jishu_detail;
    private RelativeLayout shiyong_detail;
    private RelativeLayout yanghu_detail;
    private RelativeLayout complain_click_area;
    private ImageView jieshao_nor;
    private ImageView jishu_nor;
    private ImageView shiyong_nor;
    private ImageView yanghu_nor;
    private ImageView complain_add_video;
    private ImageView complain_status_btn;
    private ImageView shiyong_add_video;
    private ImageView shiyong_status_btn;
    private ImageView yanghu_add_video;
    private ImageView yanghu_status_btn;
    /**
     * Expand state of each section: 0 means collapsed and 1 means expanded. onClick flips the
     * value and swaps the arrow icon and the detail visibility together, so the three always
     * match.
     */
    private int jieState = 0;
    private int jishuState = 0;
    private int shiyongState = 0;
    private int yanghuState = 0;
    /**
     * Created in onCreate on the main thread, so Runnables posted to it from the thumbnail threads
     * run where views may be touched.
     */
    private Handler handler = null;
    /**
     * Read from the "deviceModel" Serializable extra in onCreate. Nearly every method, including
     * the background threads, dereferences it, so the screen depends on that extra being present.
     */
    private DeviceModel deviceModel;
    private ImageView equiment_img;
    private TextView equ_number;
    private RelativeLayout shiyong_click_area;
    private RelativeLayout yanghu_click_area;
    private TextView shiyong_text;
    private TextView yanghu_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.acyivity_equipment_detaile);
        context = this;
        handler = new Handler();
        hiddenFooter();
        showGoBackBtn();
        setRightText("上传图片");
        setTitleText("设备台账");
        // Must be read before findBaseView, which fills the views from it and starts a thread that
        // reads it.
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");

        // The right title text opens the photo-source sheet; onClick routes it by view id like
        // every other clickable view.
        getRightTextView().setOnClickListener(this);
        findBaseView();
    }

    /**
     * Looks up the views and wires the click listeners, then fills content from deviceModel: the
     * intro video thumbnail (asynchronously), the HTML text of three sections, the property rows
     * and the logo.
     */
    private void findBaseView() {

        jieshao_lay = (RelativeLayout) findViewById(R.id.jieshao_lay);
        jishu_lay = (RelativeLayout) findViewById(R.id.jishu_lay);
        shiyong_lay = (RelativeLayout) findViewById(R.id.shiyong_lay);
        yanghu_lay = (RelativeLayout) findViewById(R.id.yanghu_lay);

        jieshao_detail = (RelativeLayout) findViewById(R.id.jieshao_detail);
        jishu_detail = (RelativeLayout) findViewById(R.id.jishu_detail);
        shiyong_detail = (RelativeLayout) findViewById(R.id.shiyong_detail);
        yanghu_detail = (RelativeLayout) findViewById(R.id.yanghu_detail);
        complain_click_area = (RelativeLayout) findViewById(R.id.complain_click_area);
        shiyong_click_area = (RelativeLayout) findViewById(R.id.shiyong_click_area);
        yanghu_click_area = (RelativeLayout) findViewById(R.id.yanghu_click_area);
        jieshao_nor = (ImageView) findViewById(R.id.jieshao_nor);
        jishu_nor = (ImageView) findViewById(R.id.jishu_nor);
        shiyong_nor = (ImageView) findViewById(R.id.shiyong_nor);
        complain_add_video = (ImageView) findViewById(R.id.complain_add_video);
        complain_status_btn = (ImageView) findViewById(R.id.complain_status_btn);
        shiyong_add_video = (ImageView) findViewById(R.id.shiyong_add_video);
        shiyong_status_btn = (ImageView) findViewById(R.id.shiyong_status_btn);

        yanghu_add_video = (ImageView) findViewById(R.id.yanghu_add_video);
        yanghu_status_btn = (ImageView) findViewById(R.id.yanghu_status_btn);
        yanghu_nor = (ImageView) findViewById(R.id.yanghu_nor);
        equiment_img = (ImageView) findViewById(R.id.equiment_img);

        equ_number = (TextView) findViewById(R.id.equ_number);
        shiyong_text = (TextView) findViewById(R.id.shiyong_text);
        yanghu_text = (TextView) findViewById(R.id.yanghu_text);
        // The jishu_text view is the InnerListView that receives the property rows built below.
        listview = (InnerListView) findViewById(R.id.jishu_text);

        complain_click_area.setOnClickListener(this);
        shiyong_click_area.setOnClickListener(this);
        yanghu_click_area.setOnClickListener(this);
        jieshao_lay.setOnClickListener(this);
        jishu_lay.setOnClickListener(this);
        shiyong_lay.setOnClickListener(this);
        yanghu_lay.setOnClickListener(this);

        // Build the video thumbnail after a short delay off the main thread, then update the UI on the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After a one-second wait, a thumbnail is built only when the intro video URL
                    // is non-empty; otherwise videoThumb stays null.
                    Thread.sleep(1000);
                    if (deviceModel.getVideo() != null && !deviceModel.getVideo().equals("")) videoThumb = FileUtils.createVideoThumbnail(deviceModel.getVideo(), 80, 80);
                    // The post happens even when no thumbnail was built, so runnableUi still
                    // decides the area's visibility. An exception from the sleep or the thumbnail
                    // call skips the post, and the area keeps its layout default.
                    handler.post(runnableUi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Each section's text is stored as HTML and rendered through Html.fromHtml.
        equ_number.setText(Html.fromHtml(deviceModel.getInfo()));
        shiyong_text.setText(Html.fromHtml(deviceModel.getUseInfo()));
        yanghu_text.setText(Html.fromHtml(deviceModel.getMaintenanceInfo()));

        List<Map> list = new ArrayList<>();

        try {
            // Each key of the property JSON object becomes one row map with "name" and "content".
            // For example, {"power":"5kW"} gives one row with name=power and content=5kW. An empty
            // string skips the table. Any exception here, such as malformed JSON or a null
            // property string, jumps to the catch and also skips the logo step below.
            if (!deviceModel.getPropertyJson().equals("")) {
                JSONObject properties = new JSONObject(deviceModel.getPropertyJson());
                Iterator<String> it = properties.keys();
                while (it.hasNext()) {
                    Map<String, String> map = new HashMap<>();
                    String key = it.next();
                    String value = properties.getString(key);
                    map.put("name", key);
                    map.put("content", value);
                    list.add(map);
                }

                UserDeviceAdapter adpter = new UserDeviceAdapter(context, list);
                listview.setAdapter(adpter);
            }
            // A logo URL shows the image view; a null or empty URL hides it entirely.
            if (deviceModel.getDeviceLogo() != null && !deviceModel.getDeviceLogo().equals("")) {
                equiment_img.setVisibility(View.VISIBLE);
                // Glide loads the logo as a bitmap and falls back to the no-image resource if
                // loading fails.
                Glide.with(context).load(deviceModel.getDeviceLogo()).asBitmap().error(R.mipmap.device_list_no_img).into(equiment_img);
            } else {
                equiment_img.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Video areas open or confirm playback, section headers toggle
        // their details, and the right title text shows the photo-source sheet.
        switch (v.getId()) {
            case R.id.complain_click_area:
                // On Wi-Fi the intro video opens directly in an external viewer through
                // ACTION_VIEW. Otherwise alert is set to 1 before the confirmation dialog, so
                // onItemClick knows to open this video on confirm. A null or empty URL does
                // nothing.
                if (NetWorkUtil.isWifi(context)) {
                    if (deviceModel.getVideo() != null && !deviceModel.getVideo().equals("")) {
                        Intent intents = new Intent(Intent.ACTION_VIEW);
                        String type = "video/* ";
                        Uri uri = Uri.parse(deviceModel.getVideo());
                        intents.setDataAndType(uri, type);
                        startActivity(intents);
                    }
                } else {
                    alert = 1;
                    new AlertView("提示", "当前状态3G/4G,是否要继续观看", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                }
                break;
            case R.id.jieshao_lay:
                // State 0 expands: the arrow turns up and the detail shows. State 1 reverses both.
                if (jieState == 0) {
                    jieState = 1;
                    jieshao_nor.setImageResource(R.mipmap.up);
                    jieshao_detail.setVisibility(View.VISIBLE);
                } else {
                    jieState = 0;
                    jieshao_nor.setImageResource(R.mipmap.down);
                    jieshao_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.jishu_lay:
                if (jishuState == 0) {
                    jishuState = 1;
                    jishu_nor.setImageResource(R.mipmap.up);
                    jishu_detail.setVisibility(View.VISIBLE);
                } else {
                    jishuState = 0;
                    jishu_nor.setImageResource(R.mipmap.down);
                    jishu_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.base_right_text:
                // Setting alert to 0 marks the action sheet, so onItemClick passes the chosen
                // position on to the photo helper instead of opening a video.
                alert = 0;
                new AlertView("上传图片", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this).show();
                break;
            case R.id.shiyong_click_area:
                // Same Wi-Fi check as the intro video, but for the use video; alert 2 tags its
                // confirmation dialog.
                if (NetWorkUtil.isWifi(context)) {
                    if (deviceModel.getUseVideo() != null && !deviceModel.getUseVideo().equals("")) {
                        Intent intents = new Intent(Intent.ACTION_VIEW);
                        String type = "video/* ";
                        Uri uri = Uri.parse(deviceModel.getUseVideo());
                        intents.setDataAndType(uri, type);
                        startActivity(intents);
                    }
                } else {
                    alert = 2;
                    new AlertView("提示", "当前状态3G/4G,是否要继续观看", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                }
                break;
            case R.id.shiyong_lay:
                // Every expansion starts a new thumbnail thread, so opening the section again
                // rebuilds the use-video thumbnail. Collapsing does not stop a thread that is
                // already running.
                if (shiyongState == 0) {
                    shiyongState = 1;
                    shiyong_nor.setImageResource(R.mipmap.up);
                    shiyong_detail.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                // Builds an 80 by 80 thumbnail from the use video URL only when
                                // that URL is non-empty; runnableUis then decides visibility from
                                // the result.
                                if (deviceModel.getUseVideo() != null && !deviceModel.getUseVideo().equals("")) useVideoThumb = FileUtils.createVideoThumbnail(deviceModel.getUseVideo(), 80, 80);
                                handler.post(runnableUis);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    shiyongState = 0;
                    shiyong_nor.setImageResource(R.mipmap.down);
                    shiyong_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.yanghu_click_area:
                // Same pattern for the maintenance video, with alert 3 tagging its confirmation
                // dialog.
                if (NetWorkUtil.isWifi(context)) {
                    if (deviceModel.getMaintenanceVideo() != null && !deviceModel.getMaintenanceVideo().equals("")) {
                        Intent intents = new Intent(Intent.ACTION_VIEW);
                        String type = "video/* ";
                        Uri uri = Uri.parse(deviceModel.getMaintenanceVideo());
                        intents.setDataAndType(uri, type);
                        startActivity(intents);
                    }
                } else {
                    alert = 3;
                    new AlertView("提示", "当前状态3G/4G,是否要继续观看", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                }
                break;
            case R.id.yanghu_lay:
                // Like the use section, expanding this one starts a fresh maintenance thumbnail
                // thread each time.
                if (yanghuState == 0) {
                    yanghuState = 1;
                    yanghu_nor.setImageResource(R.mipmap.up);
                    yanghu_detail.setVisibility(View.VISIBLE);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                if (deviceModel.getMaintenanceVideo() != null && !deviceModel.getMaintenanceVideo().equals("")) maintenanceVideoThumb = FileUtils.createVideoThumbnail(deviceModel.getMaintenanceVideo(), 80, 80);
                                handler.post(runnableUiss);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    yanghuState = 0;
                    yanghu_nor.setImageResource(R.mipmap.down);
                    yanghu_detail.setVisibility(View.GONE);
                }
                break;
        }
    }

    // the thumbnails that the threads above build
    private Bitmap videoThumb, useVideoThumb, maintenanceVideoThumb;

    /**
     * Runs on the main thread through handler. Unlike the other two, it shows the intro click area
     * whenever the URL is non-empty, even if no thumbnail was built; only the image and the play
     * button wait for a bitmap.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            if (deviceModel.getVideo() != null && !deviceModel.getVideo().equals("")) {
                complain_click_area.setVisibility(View.VISIBLE);
                Bitmap bimp = videoThumb;
                if (bimp != null) {
                    complain_add_video.setVisibility(View.VISIBLE);
                    complain_status_btn.setVisibility(View.VISIBLE);
                    complain_add_video.setImageBitmap(bimp);
                }
            } else {
                complain_click_area.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the use-video area only when both the URL and the thumbnail exist, and hides it in
     * every other case.
     */
    Runnable runnableUis = new Runnable() {
        @Override
        public void run() {
            if (deviceModel.getUseVideo() != null && !deviceModel.getUseVideo().equals("")) {
                Bitmap bimp = useVideoThumb;
                if (bimp != null) {
                    shiyong_click_area.setVisibility(View.VISIBLE);
                    shiyong_add_video.setVisibility(View.VISIBLE);
                    shiyong_status_btn.setVisibility(View.VISIBLE);
                    shiyong_add_video.setImageBitmap(bimp);
                } else {
                    shiyong_click_area.setVisibility(View.GONE);
                }
            } else {
                shiyong_click_area.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Same rule as runnableUis for the maintenance video: the area shows only when both the URL
     * and maintenanceVideoThumb exist.
     */
    Runnable runnableUiss = new Runnable() {
        @Override
        public void run() {
            if (deviceModel.getMaintenanceVideo() != null && !deviceModel.getMaintenanceVideo().equals("")) {
                Bitmap bimp = maintenanceVideoThumb;
                if (bimp != null) {
                    yanghu_click_area.setVisibility(View.VISIBLE);
                    yanghu_add_video.setVisibility(View.VISIBLE);
                    yanghu_status_btn.setVisibility(View.VISIBLE);
                    yanghu_add_video.setImageBitmap(bimp);
                } else {
                    yanghu_click_area.setVisibility(View.GONE);
                }
            } else {
                yanghu_click_area.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Requests one page of devices with the stored token. refreshType "1" replaces list and "2"
     * appends to it. With pageSize 10, a refresh returning 10 items shows the footer and enables
     * pull-to-load, while 7 items removes both. Any other refreshType leaves list unchanged but
     * still notifies the adapter.
     */
    public void getData(final String refreshType) {
        final Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e1) {
        }
        DeviceListervice.deviceList(context, parmas, new ResponseCallback<DeviceModelResult>() {
            @Override
            public void onSuccess(DeviceModelResult deviceModelResult) {
                switch (refreshType) {
                    case "1":
                        list.clear();
                        list.addAll(deviceModelResult.getList());
                        if (deviceModelResult.getList().size() >= pageSize) {
                            vlist.showFooterView();
                            vlist.setPullLoadEnable(true);
                        } else {
                            vlist.removeFooterView();
                            vlist.setPullLoadEnable(false);
                        }
                        break;
                    case "2":
                        list.addAll(deviceModelResult.getList());
                        // When appending, only a short page changes the footer; a full page leaves
                        // loading enabled for the next request.
                        if (deviceModelResult.getList().size() < pageSize) {
                            vlist.removeFooterView();
                            vlist.setPullLoadEnable(false);
                        }
                        break;
                }
                equipmentListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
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
     * Item listener that starts another instance of this activity with "title" and "show" extras.
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent aboutIntent = new Intent(MyEquipmentDetailActivity.this, MyEquipmentDetailActivity.class);
            aboutIntent.putExtra("title", "系统消息");
            aboutIntent.putExtra("show", "2");
            startActivity(aboutIntent);
        }
    };

    /**
     * Latest batch of picked images, set by handleMessage from the message object.
     */
    private ArrayList<TImage> imgList;
    /**
     * Built with the activity on the main thread. takeSuccess hands the picked images over through
     * it, and handleMessage uploads only the first image's compressed file.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {
                try {
                    // An empty image list makes get(0) throw. The catch only prints the exception,
                    // so nothing is uploaded and updateUser is not called.
                    new UploadHelper().asyncPutObjectFromLocalFile(context, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                        @Override
                        public void onRequestBefore() {
                        }

                        @Override
                        public void onFailure(PutObjectRequest response, String failureMsg, int code) {
                        }

                        @Override
                        public void onSuccess(PutObjectRequest response, Integer statusCode) {
                            // Only status 200 counts as success. The new logo address is a fixed
                            // prefix plus Constant.uploadObject, and updateUser then saves it on
                            // the device.
                            if (statusCode == 200) {
                                logo = "https://oss-bucket.example/" + Constant.uploadObject;
                                updateUser();
                            }
                        }

                        @Override
                        public void onError(PutObjectRequest response, int errorCode, Exception e) {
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
        handlers.sendMessage(msg);
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (alert == 0) {
            if (position == 1) {
                CustomHelper.onClick(getTakePhoto(), position);
            } else if (position == 0) {
                CustomHelper.onClick(getTakePhoto(), position);
            }
        } else if (alert == 1) {
            if (deviceModel.getVideo() != null && !deviceModel.getVideo().equals("")) {
                Intent intents = new Intent(Intent.ACTION_VIEW);
                String type = "video/* ";
                Uri uri = Uri.parse(deviceModel.getVideo());
                intents.setDataAndType(uri, type);
                startActivity(intents);
            }
        } else if (alert == 2) {
            if (deviceModel.getUseVideo() != null && !deviceModel.getUseVideo().equals("")) {
                Intent intents = new Intent(Intent.ACTION_VIEW);
                String type = "video/* ";
                Uri uri = Uri.parse(deviceModel.getUseVideo());
                intents.setDataAndType(uri, type);
                startActivity(intents);
            }
        } else if (alert == 3) {
            if (deviceModel.getMaintenanceVideo() != null && !deviceModel.getMaintenanceVideo().equals("")) {
                Intent intents = new Intent(Intent.ACTION_VIEW);
                String type = "video/* ";
                Uri uri = Uri.parse(deviceModel.getMaintenanceVideo());
                intents.setDataAndType(uri, type);
                startActivity(intents);
            }
        }
    }

    // 0 = photo picker sheet; 1, 2, 3 = mobile-data confirmation for the corresponding video
    private int alert = 0;
    /**
     * Filled only after a successful upload; updateUser leaves deviceLogo out of the request while
     * it is empty.
     */
    private String logo = "";

    /**
     * Sends the device id, plus deviceLogo when one is set, to deviceUpdateImg. A success response
     * closes this activity, and errors leave the screen open with no message.
     */
    public void updateUser() {
        try {
            final Map<String, Object> parmas = new HashMap<String, Object>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            if (logo != null && !logo.equals("")) {
                jsondata.put("deviceLogo", logo);
            }
            jsondata.put("id", deviceModel.getId());
            parmas.put("jsonText", jsondata.toString());
            MyService.deviceUpdateImg(context, parmas, new ResponseCallback<Map>() {
                @Override
                public void onSuccess(Map userinfoModel) {
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                }
            });

        } catch (JSONException e) {
            // Only a JSON building failure reaches here; the request is then never sent.
            e.printStackTrace();
        }
    }
}
