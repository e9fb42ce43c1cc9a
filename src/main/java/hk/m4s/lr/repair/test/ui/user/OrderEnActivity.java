/*
 * Lets the user write a review with a star rating, a text, a toggle and up to nine photos. Product
 * details come from string extras of the launching Intent. Tapping the grid cell just past the
 * last photo opens a camera or gallery chooser. The takeSuccess callback posts the result to
 * handler, which uploads the first image and, on a 200 result, appends its URL to imgs and
 * refreshes the grid. Tapping an existing photo asks whether to delete it. The send button checks
 * that the text is not empty and stores it in content.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import framework.common.baseui.UeBaseActivity;
import framework.common.takephoto.CustomHelper;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.core.UploadCallback;
import framework.common.zanetwork.core.UploadHelper;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ImageModle;
import hk.m4s.lr.repair.test.model.MyWaiteOrderModel;
import hk.m4s.lr.repair.test.model.TableModel;
import hk.m4s.lr.repair.test.ui.adapter.EnAdaper;
import hk.m4s.lr.repair.test.ui.adapter.GridViewAdapter;
import hk.m4s.lr.repair.test.utils.CustomerAlertDialog;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

public class OrderEnActivity extends UeBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private RatingBar rc_rate;
    private TextView home_send_order;
    TextView order_shop_name;
    ImageView order_shop_img;
    private GridViewAdapter gvAdapter;
    private InnerGridView gv;
    private InnerGridView enYin;
    private EnAdaper adaper;
    private List<TableModel> list = new ArrayList<>();

    /**
     * Starts at 5 and is overwritten with the rating bar's value each time the user changes it.
     */
    float rant = 5;
    private EditText add_en;
    private TextView fanwei_tips;
    private String key = "";
    private String content = "";
    /**
     * Flips between 1 and 0 on each tap of fanwei_tips. State 0 is paired with the checked_hover
     * icon and state 1 with the plain check icon.
     */
    private int state = 1;

    private MyWaiteOrderModel myOrderModel;


    private static final int SCALE = 5;
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    /**
     * Holds the most recent batch of images handed to handler by takeSuccess.
     */
    private ArrayList<TImage> imgList;

    private String ids, goodsId, orderId, goodsName, img,orderSize;

    private List<Bitmap> lists = new ArrayList<>();
    /**
     * The list of uploaded images shown in the grid. Its size also gives the position of the add
     * cell.
     */
    private List<ImageModle> imgs = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_en_order);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("我要评价");
        findbaseView();
    }


    public void findbaseView() {
        rc_rate = (RatingBar) findViewById(R.id.rc_rate);
        home_send_order = (TextView) findViewById(R.id.home_send_order);
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        gv = (InnerGridView) findViewById(R.id.noScrollgridview);
        fanwei_tips = (TextView) findViewById(R.id.fanwei_tips);
        add_en = (EditText) findViewById(R.id.add_en);
        enYin = (InnerGridView) findViewById(R.id.enYin);
        // Each missing extra leaves its field null, since getStringExtra returns null for absent
        // keys.
        img = getIntent().getStringExtra("img");
        goodsName = getIntent().getStringExtra("goodsName");
        ids = getIntent().getStringExtra("ids");
        goodsId = getIntent().getStringExtra("goodsId");
        orderId = getIntent().getStringExtra("orderId");
        orderSize = getIntent().getStringExtra("orderSize");
        adaper = new EnAdaper(context, list);
        enYin.setAdapter(adaper);
        enYin.setOnItemClickListener(clickItem);
        fanwei_tips.setOnClickListener(this);
        home_send_order.setOnClickListener(this);

        rc_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // v is the bar's new rating, copied into rant.
                rant = v;
            }
        });

        gvAdapter = new GridViewAdapter(this, imgs,"2");
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        // The adapter and this activity share the same imgs list instance.
        gvAdapter.setList(imgs);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanwei_tips:
                if (state == 1) {
                    state = 0;
                    showImg(R.mipmap.checked_hover, fanwei_tips);
                } else {
                    state = 1;
                    showImg(R.mipmap.check, fanwei_tips);
                }
                break;
            case R.id.home_send_order:
                // An empty review only shows a toast. Otherwise the text is stored in content, and
                // this branch does nothing further.
                if (add_en.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请填写评价内容");
                } else {
                    content = add_en.getText().toString();

                }

                break;
        }
    }


    public void showImg(int res, TextView myTextview) {
        Drawable drawable = context.getResources().getDrawable(res);
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
        // be drawn with zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        myTextview.setCompoundDrawables(drawable, null, null, null);
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // the cell after the last image is the add button
        if (position == getDataSize()) {
            // Nine photos is the cap. For example, with nine photos the add cell sits at position
            // 9, and tapping it only shows the limit toast.
            if (imgs.size() == 9) {
                ToastUtil.toast(context, "最大允许9张");
            } else {
                CustomerAlertDialog.showAlertDialog(this, false, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is zero-based, so adding one maps the three dialog items to cases
                        // 1 to 3: 0 is take photo, 1 is gallery and 2 is cancel.
                        switch (which + 1) {
                            case 1:
                                CustomHelper.onClick(getTakePhoto(), 0);
                                dialog.dismiss();

                                break;
                            case 2:
                                // The dialog opens only when fewer than nine photos exist, so num
                                // is at least 1 at that moment. For example, 7 photos leave 2
                                // slots.
                                int num = 9 - imgs.size();
                                if (num > 0) {
                                    CustomHelper.onClick(getTakePhoto(), 1);
                                }
                                dialog.dismiss();
                                break;
                            case 3:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }
        } else {
            CustomerAlertDialog.showAlertDialog(OrderEnActivity.this, "提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // position is the tapped cell's index, which is below imgs.size() in this
                    // branch, so it removes exactly that photo.
                    imgs.remove(position);
                    gvAdapter.setList(imgs);
                    dialogInterface.dismiss();

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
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
        super.takeSuccess(result);
        // The images are sent through handler so the upload starts from handleMessage on the
        // handler's thread rather than inside the photo callback.
        Message msg = new Message();
        msg.obj = result.getImages();
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj was set from result.getImages() in takeSuccess, so the cast matches what is
            // sent.
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {
                UploadHelper mUploadHelper = new UploadHelper();

                // Only the first image of the batch is uploaded, using its compressed file path.
                mUploadHelper.asyncPutObjectFromLocalFile(context, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                    @Override
                    public void onRequestBefore() {
                        UeDialog.showprogressDialog(context, "", "上传中...", false);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, String failureMsg, int errcode) {
                        // Each outcome path, whether failure, success or error, hides the progress
                        // dialog opened in onRequestBefore.
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, Integer result) {
                        UeDialog.hideProgress();
                        // Only a result of 200 adds the photo. Any other result closes the
                        // progress dialog and shows no message.
                        if (result == 200) {
                            // The public URL is the fixed prefix followed by the uploaded object's
                            // key.
                            String logo = "https://images.example/" + request.getObjectKey();
                            ImageModle modle = new ImageModle();
                            modle.setImages(logo);
                            imgs.add(modle);
                            if (imgs != null) {
                                // Setting the adapter again and then handing it imgs redraws the
                                // grid with the new photo.
                                gv.setAdapter(gvAdapter);
                                gvAdapter.setList(imgs);
                            }
                        }
                    }

                    @Override
                    public void onError(PutObjectRequest request, int errcode, Exception e) {
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }
                });
            }

        }
    };

    private int getDataSize() {
        // Both branches return imgs.size(), which is also the index of the add cell. For example,
        // three photos fill cells 0 to 2 and the add cell is 3.
        return imgs.size() == 0 ? 0 : imgs.size();
    }


}
