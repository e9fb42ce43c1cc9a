/*
 * Handles the photo part of a return or exchange form: a grid shows up to three uploaded images,
 * and a click past the last image offers camera or gallery. Photos come back as a message on the
 * handler. Only the first image in the message is uploaded to object storage, and on success its
 * public address is added to imgs and the grid is refreshed. Clicking an existing image asks for
 * confirmation and then removes it from imgs. initView must run before the handler receives
 * anything, because the upload callback uses gv and gvAdapter.
 */
package hk.m4s.lr.repair.test.ui.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * 退换货
 */
public class MoneyBackFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Created in initView over imgs, so the grid reflects that list after each setList call.
     */
    private GridViewAdapter gvAdapter;//自定义适配器
    private ArrayList<TImage> imgList;
    /**
     * Addresses of images that uploaded successfully. The limit of three is checked against this
     * list's size.
     */
    private List<ImageModle> imgs = new ArrayList<>();
    private static final int SCALE = 5;
    private InnerGridView gv;

    public static final int IMAGE_CAPTURE = 1; // 拍照得到图片

    public static final int IMAGE_SELECT = 2; // 从系统中选择图片

    private LayoutInflater inflater;
    private Context context;
    //用于表示图片的
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is expected to be an ArrayList<TImage>. A null payload skips the upload
            // entirely.
            imgList = (ArrayList<TImage>) msg.obj;
            //添加图库中图片的路径
            if (imgList != null) {
                UploadHelper uploadHelper = new UploadHelper();
                // Only the compressed path of the first image is uploaded, even if the message
                // carries more than one.
                uploadHelper.asyncPutObjectFromLocalFile(context, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                    @Override
                    public void onRequestBefore() {
                        // The progress dialog shown here is hidden by every result callback below.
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

                        // A result is only kept for status 200. Any other status hides the dialog
                        // and changes nothing.
                        if (statusCode == 200) {

                            // The public address is built by joining the fixed bucket prefix and
                            // the key of the uploaded object.
                            String logo = "https://example-bucket.oss.example/" + response.getObjectKey();
                            ImageModle imageModle = new ImageModle();
                            imageModle.setImages(logo);
                            imgs.add(imageModle);
                            if (imgs != null) {
                                gv.setAdapter(gvAdapter);
                                gvAdapter.setList(imgs);
                            }
                        }
                    }

                    @Override
                    public void onError(PutObjectRequest response, int errorCode, Exception error) {
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }
                });
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tui_money, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Must run before any upload result arrives, since the handler's callbacks use gv and
     * gvAdapter.
     */
    private void initView() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        gv = (InnerGridView) getActivity().findViewById(R.id.noScrollgridview);
        // The adapter is built over imgs.
        gvAdapter = new GridViewAdapter(getActivity(), imgs, "2");

        //设置点击事件
        gv.setOnItemClickListener(this);
        //设置适配器
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);
    }

    /**
     * Positions 0 to size-1 are uploaded images, and position size is the add cell. For example,
     * with two images, clicks at 0 or 1 offer deletion and a click at 2 offers to add.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (position == getDataSize()) {
            // Adding stops at exactly three images, and a message is shown instead of the picker.
            if (imgs.size() == 3) {
                ToastUtil.toast(context, "最大允许3张");
            } else {
                // The dialog items are indexed 0 to 2. Adding 1 in the switch maps them to cases 1
                // to 3: camera, gallery, cancel.
                CustomerAlertDialog.showAlertDialog(getActivity(), false, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialo, int which) {
                        switch (which + 1) {
                            case 1:
                                //拍照按钮事件
                                CustomHelper.onClick(((UeBaseActivity) getActivity()).getTakePhoto(), 0);
                                dialo.dismiss();
                                break;
                            case 2:
                                int selectCount = 3 - imgs.size();
                                //从图库选择按钮事件
                                CustomHelper.onClick(((UeBaseActivity) getActivity()).getTakePhoto(), 1);
                                dialo.dismiss();
                                break;
                            case 3:
                                //取消按钮事件
                                dialo.dismiss();
                                break;
                        }
                    }
                });
            }
        } else {
            CustomerAlertDialog.showAlertDialog(getActivity(), "提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The final position captured from the click removes that image, and the grid
                    // is refreshed from imgs.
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
     * 获得已选择的照片大小
     *
     * @return 已选择的照片数量
     */
    private int getDataSize() {
        // Both branches yield imgs.size(), so an empty list returns 0 and the first cell counts as
        // the add cell.
        return imgs.size() == 0 ? 0 : imgs.size();
    }
}
