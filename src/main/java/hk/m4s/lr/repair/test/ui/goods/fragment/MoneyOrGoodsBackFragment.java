/*
 * Lets the user attach up to three photos to a refund or return request through a grid. Tapping
 * the cell after the last image opens a camera-or-gallery chooser, and tapping an image asks
 * whether to delete it. Picked images arrive later as a message on the public handler. The handler
 * uploads the compressed file of the first one and, on a 200 status, appends its remote address to
 * the shared imgs list behind the grid adapter. initView must run before either path, since both
 * use the grid, adapter and context it sets.
 */
package hk.m4s.lr.repair.test.ui.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jph.takephoto.model.TImage;

import framework.common.baseui.UeBaseActivity;
import framework.common.takephoto.CustomHelper;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.core.UploadCallback;
import framework.common.zanetwork.core.UploadHelper;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ImageModle;
import hk.m4s.lr.repair.test.ui.adapter.GridViewAdapter;
import hk.m4s.lr.repair.test.utils.CustomerAlertDialog;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款、退货 Fragment
 */

public class MoneyOrGoodsBackFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    private static final int SCALE = 5;//照片缩小比例
    private LayoutInflater inflater;
    //图片控件
    private GridViewAdapter gvAdapter;
    private InnerGridView gv;
    private ArrayList<TImage> imgList; // 多图选择
    /**
     * Uploaded images shown in the grid. The adapter is given this same list, the click handler
     * removes from it and the upload callback appends to it, so its size drives both the
     * three-image cap and the position of the add cell.
     */
    private List<ImageModle> imgs = new ArrayList<>();
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tui_goods, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because initView needs getActivity() and finds the
        // grid through the activity's view tree.
        initView();
    }


    private void initView() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        //图片控件
        gv = (InnerGridView) getActivity().findViewById(R.id.noScrollgridview);
        // Later changes to imgs are pushed to the adapter with setList.
        gvAdapter = new GridViewAdapter(getActivity(), imgs, "2");
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //是否是添加图片
        if (position == getDataSize()) {
            //判断照片
            if (imgs.size() == 3) {
                ToastUtil.toast(context, "最大允许3张");
            } else {
                CustomerAlertDialog.showAlertDialog(getActivity(), false, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the zero-based option index, so adding one maps 拍照 to case 1,
                        // 从图库选择 to case 2 and 取消 to case 3.
                        switch (which + 1) {
                            case 1:
                                // Both picker cases cast the host to UeBaseActivity, so this only
                                // works inside such an activity; the second argument is 0 for the
                                // camera and 1 for the gallery.
                                CustomHelper.onClick(((UeBaseActivity) getActivity()).getTakePhoto(), 0);
                                dialog.dismiss();
                                break;
                            case 2:
                                int moreSize = 3 - imgs.size();
                                CustomHelper.onClick(((UeBaseActivity) getActivity()).getTakePhoto(), 1);
                                dialog.dismiss();
                                break;
                            case 3:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }
        }else{

            CustomerAlertDialog.showAlertDialog(getActivity(), "提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // position here is always below imgs.size(), because the add cell was handled
                    // in the other branch. The shortened list is then handed back to the adapter.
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


    /**
     * Expects an ArrayList<TImage> in msg.obj; a message whose obj is null is ignored.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgList = (ArrayList<TImage> )msg.obj;
            if (imgList != null ){
                UploadHelper uploadHelper = new UploadHelper();
                // Only element 0 of the list is uploaded, using its compressed file path, so a
                // multi-image pick still adds a single image.
                uploadHelper.asyncPutObjectFromLocalFile(context, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(), new UploadCallback<Integer>(){
                    @Override
                    public void onRequestBefore() {
                        UeDialog.showprogressDialog(context, "", "上传中...", false);
                    }
                    @Override
                    public void onFailure(PutObjectRequest request, String msg, int code) {
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }
                    @Override
                    public void onSuccess(PutObjectRequest request, Integer statusCode) {
                        UeDialog.hideProgress();
                        // Any other status closes the progress dialog without adding an image or
                        // showing a message.
                        if (statusCode == 200) {
                            // The stored address is a fixed base plus the request's object key, so
                            // the grid shows the remote copy rather than the local file.
                            String logo = "https://leftright.oss-cn-beijing.aliyuncs.com/"+ request.getObjectKey();
                            ImageModle modle = new ImageModle();
                            modle.setImages(logo);
                            imgs.add(modle);
                            if (imgs != null){
                                //显示图片数据
                                gv.setAdapter(gvAdapter);
                                gvAdapter.setList(imgs);
                            }
                        }
                    }
                    @Override
                    public void onError(PutObjectRequest request, int errorCode, Exception e) {
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }
                });
            }


        }
    };






    private int getDataSize() {
        // Both branches yield imgs.size(). With no images it returns 0, making position 0 the add
        // cell.
        return imgs.size() == 0 ? 0 : imgs.size();
    }

}
