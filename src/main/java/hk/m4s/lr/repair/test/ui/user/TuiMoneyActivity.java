/*
 * Runs an after-sales request screen for one order: the user picks a request kind (refund, return
 * with refund, or exchange), picks a reason from a list, and attaches up to three photos. The kind
 * buttons go through chageBtn, which sets state and recolours the three buttons so that one stands
 * out. Photos pass from the take-photo callbacks into a Handler message, and from there to an
 * asynchronous upload of the first picked image. Each successful upload adds a URL to imgs, the
 * list shared with the grid adapter. Reasons live in reasonList, shared with the list adapter, and
 * the confirm button copies the marked reason into selectName.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import hk.m4s.lr.repair.test.model.ReturnMoneyModel;
import hk.m4s.lr.repair.test.ui.adapter.GridViewAdapter;
import hk.m4s.lr.repair.test.ui.adapter.ReturnMoneyAdapter;
import hk.m4s.lr.repair.test.utils.CustomerAlertDialog;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退钱功能
 **/
public class TuiMoneyActivity extends UeBaseActivity implements AdapterView.OnItemClickListener {


    // 拍照和选图片
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    private TextView btn_cancle,btn_sure,user_price,user_mo_price
            ,user_dixianprice,user_mo_diprice,user_repair,backMoneyBtn
            ,backGoodsOrMoneyBtn,takeGoodsBtn;
    private Context context;
    String type;
    private ListView jiangli_list;
    private ReturnMoneyAdapter reasonListAdapter;
    private List<Bitmap> lists= new ArrayList<>();
    private InnerGridView gv;
    private GridViewAdapter gvAdapter;
    private static final int SCALE = 5;
    /**
     * Latest picker result, written by the handler; only its first entry is uploaded.
     */
    private ArrayList<TImage> imgList;
    /**
     * Uploaded images shown in the grid; the same instance is handed to gvAdapter, so edits here
     * are what the grid shows once setList is called.
     */
    private List<ImageModle> imgs=new ArrayList<>();
    /**
     * Shared with reasonListAdapter; btn_sure scans it for entries whose state is "1".
     */
    private List<ReturnMoneyModel.ListBean> reasonList=new ArrayList<>();
    /**
     * Text of the confirmed reason; the empty string means no reason is chosen, which
     * home_send_order checks for.
     */
    private String selectName="";
    private RelativeLayout show_layout;
    private EditText add_en;
    private String orderId;
    /**
     * Written both by the onClick cases and inside chageBtn, so it always matches the highlighted
     * button once chageBtn has run with a non-null type.
     */
    private int state=1; //1退款 2退货退款 3换货
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_tui_money);
        hiddenFooter();
        showGoBackBtn();
        this.context=this;
        setTitleText("售后服务");
        // The order this request is for, read from the launching intent.
        orderId=getIntent().getStringExtra("orderId");
        initView();
    }
    public void initView(){
        show_layout= (RelativeLayout) findViewById(R.id.show_layout);
        add_en= (EditText) findViewById(R.id.add_en);
        gv = (InnerGridView) findViewById(R.id.noScrollgridview);
        btn_cancle = (TextView) findViewById(R.id.btn_cancle);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        user_price= (TextView) findViewById(R.id.user_price);
        user_mo_price= (TextView) findViewById(R.id.user_mo_price);
        user_dixianprice= (TextView) findViewById(R.id.user_dixianprice);
        user_mo_diprice= (TextView) findViewById(R.id.user_mo_diprice);
        user_repair= (TextView) findViewById(R.id.user_repair);
        backMoneyBtn= (TextView) findViewById(R.id.backMoneyBtn);
        backGoodsOrMoneyBtn= (TextView) findViewById(R.id.backGoodsOrMoneyBtn);
        takeGoodsBtn= (TextView) findViewById(R.id.takeGoodsBtn);

        jiangli_list= (ListView) findViewById(R.id.jiangli_list);

        // Built over imgs before the intent type is read, so the grid is ready before chageBtn
        // touches the buttons.
        gvAdapter = new GridViewAdapter(this,imgs,"2");   //图片选择gvAdapter
        type=getIntent().getStringExtra("type");
        // The intent type picks the starting highlight; a null type leaves the buttons as the
        // layout draws them and state at its default of 1.
        chageBtn(type);
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);

        //退款原因列表
        reasonListAdapter=new ReturnMoneyAdapter(context,reasonList);
        jiangli_list.setAdapter(reasonListAdapter);

    }

    /**
     * Dispatches taps by view id; the kind buttons each set state and then call chageBtn with the
     * matching code.
     */
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.home_send_order:
                // Only the reason is checked here; with no reason chosen the user gets a toast.
                if (selectName.equals("")){
                    ToastUtil.toast(context,"请选择退款原因");
                }

                break;
            case R.id.btn_cancle://取消
                show_layout.setVisibility(View.GONE);
                // Cancelling the reason panel also clears any earlier choice, so a new one must be
                // confirmed.
                selectName="";
                break;
            case R.id.backGoodsOrMoneyBtn://退货退款
                state=2;
                chageBtn("2");

                break;
            case R.id.click_repair: //选择原因
                show_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sure://确定
                show_layout.setVisibility(View.GONE);
                // If several reasons are marked, the last one in list order wins; if none is
                // marked, selectName keeps its previous value.
                for (ReturnMoneyModel.ListBean model:reasonList){
                    if (model.getState().equals("1")){
                        selectName=model.getText();
                    }
                }
                user_repair.setText(selectName);
                break;
            case R.id.takeGoodsBtn:
                state=3;
                chageBtn("3");
                break;
            case R.id.backMoneyBtn:
                state=1;
                chageBtn("1");
                break;


        }
    }
    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the activity, where the grid and dialogs can be updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message object is the image list posted by takeSuccess.
            imgList= (ArrayList<TImage>) msg.obj;
            if (imgList!=null) {
                UploadHelper uploadHelper = new UploadHelper();
                // Uploads the compressed file of the first picked image only, even when the picker
                // returned several.
                uploadHelper.asyncPutObjectFromLocalFile(context,"https://oss-cn-beijing.aliyuncs.com",
                        imgList.get(0).getCompressPath() ,new UploadCallback<Integer>() {
                            @Override
                            public void onRequestBefore() {
                                UeDialog.showprogressDialog(context, "", "上传中...", false);
                            }

                            @Override
                            public void onFailure(PutObjectRequest response, String failureMsg, int code) {
                                UeDialog.hideProgress();
                                ToastUtil.toast(context, "上传失败");
                            }

                            @Override
                            public void onSuccess(PutObjectRequest response, Integer statusCode) {
                                UeDialog.hideProgress();
                                // Only status 200 adds an image; other codes close the progress
                                // dialog and change nothing.
                                if (statusCode == 200) {
                                    String logo = "https://uploads.example/" + response.getObjectKey();
                                    ImageModle model = new ImageModle();
                                    model.setImages(logo);
                                    imgs.add(model);
                                    if (imgs != null) {
                                        // Setting the adapter again rebuilds the grid so the new
                                        // cell appears.
                                        gv.setAdapter(gvAdapter);
                                        gvAdapter.setList(imgs);
                                    }
                                }
                            }

                            @Override
                            public void onError(PutObjectRequest response, int errorCode, Exception e) {
                                UeDialog.hideProgress();
                                ToastUtil.toast(context, "上传失败");
                            }
                        });
            }
        }
    };
    //获取数据长度
    private int getDataSize() {
        // Returns imgs.size() in every case; the grid cell at this index is treated as the add
        // cell.
        return imgs.size() == 0 ? 0 : imgs.size();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // Positions below the image count are existing photos; the position equal to the count
        // opens the picker. With two images, position 2 offers camera or gallery, while position 1
        // asks to delete the second image.
        if (position == getDataSize()) { //选择图片
            // The limit is checked before the dialog opens, so the picker never starts with three
            // images already attached.
            if (imgs.size() == 3) { //最大上传三张图片
                ToastUtil.toast(this, "最大允许3张");
            } else {
                //底部拍照弹框
                CustomerAlertDialog.showAlertDialog(this, false, "提示",
                        new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dialog rows arrive zero-based; adding one maps row 0 to camera,
                                // row 1 to gallery and row 2 to cancel.
                                switch (which + 1) {
                                    case 1:
                                        CustomHelper.onClick(getTakePhoto(), 0);
                                        dialog.dismiss();
                                        break;
                                    case 2:
                                        // Remaining slots; with the check above this is at least 1
                                        // whenever the dialog is showing.
                                        int num = 3 - imgs.size();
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
            CustomerAlertDialog.showAlertDialog(this, "提示", "是否删除此图片？", "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position was captured when the cell was tapped; the list is then
                            // pushed back into the adapter so the grid redraws.
                            imgs.remove(position);
                            gvAdapter.setList(imgs);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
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
        // Picked images go through the handler rather than straight to the upload, so the upload
        // starts from the handler's message queue.
        super.takeSuccess(result);
        //展示图片
        Message msg=new Message();
        msg.obj=result.getImages();
        handler.sendMessage(msg);

    }

    /**
     * Maps "1" to refund, "2" to return with refund, and any other non-null value to exchange,
     * setting state and giving the chosen button the blue background with white text and the other
     * two gray with dark gray text. A null type does nothing.
     */
    public void chageBtn(String type){
        if (type!=null){
            if (type.equals("1")) {
                state=1;
                backMoneyBtn.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                backMoneyBtn.setTextColor(Color.parseColor("#ffffff"));
                backGoodsOrMoneyBtn.setBackgroundResource(R.drawable.btn_gray_backrouds);
                backGoodsOrMoneyBtn.setTextColor(Color.parseColor("#777777"));
                takeGoodsBtn.setBackgroundResource(R.drawable.btn_gray_backrouds);
                takeGoodsBtn.setTextColor(Color.parseColor("#777777"));
            }else if(type.equals("2")){
                state=2;
                backGoodsOrMoneyBtn.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                backGoodsOrMoneyBtn.setTextColor(Color.parseColor("#ffffff"));
                backMoneyBtn.setBackgroundResource(R.drawable.btn_gray_backrouds);
                backMoneyBtn.setTextColor(Color.parseColor("#777777"));
                takeGoodsBtn.setBackgroundResource(R.drawable.btn_gray_backrouds);
                takeGoodsBtn.setTextColor(Color.parseColor("#777777"));
            }else{
                state=3;
                takeGoodsBtn.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                takeGoodsBtn.setTextColor(Color.parseColor("#ffffff"));
                backGoodsOrMoneyBtn.setBackgroundResource(R.drawable.btn_gray_backrouds);
                backGoodsOrMoneyBtn.setTextColor(Color.parseColor("#777777"));
                backMoneyBtn.setBackgroundResource(R.drawable.btn_gray_backrouds);
                backMoneyBtn.setTextColor(Color.parseColor("#777777"));
            }
        }
    }
}
