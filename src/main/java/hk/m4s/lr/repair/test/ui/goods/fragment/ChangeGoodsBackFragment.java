/*
 * A fragment that keeps a grid of up to three uploaded images. Tapping the cell just past the last
 * image offers camera, gallery or cancel through the host activity's TakePhoto helper, while
 * tapping an existing image asks whether to delete it. Picked photos come back through the public
 * handler: the first image's compressed file is uploaded asynchronously, and on a 200 result a URL
 * built from the object key is added to imgs and the grid refreshed. imgs is the single list
 * shared by the adapter, the delete dialog and the upload callback.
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

public class ChangeGoodsBackFragment extends Fragment implements  AdapterView.OnItemClickListener{
	public static final int IMAGE_CAPTURE = 1;
	private InnerGridView gv;
	public static final int IMAGE_SELECT = 2;
	private ArrayList<TImage> imgList;
	private List<ImageModle> imgs  = new ArrayList<ImageModle>();
	private static final int SCALE = 5;
	/**
	 * 上下文
	 */
	private Context context;
	private LayoutInflater inflater;
	private GridViewAdapter gvAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_change_goods, container, false);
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

	private void initView() {
		context = getActivity();
		inflater = LayoutInflater.from(context);
		// The grid is looked up in the activity's view tree, so this must run after the activity's
		// views exist, which onActivityCreated ensures.
		gv = (InnerGridView)getActivity().findViewById(R.id.noScrollgridview);
		gvAdapter = new GridViewAdapter(getActivity(),imgs,"2");
		gv.setOnItemClickListener(this);
		gv.setAdapter(gvAdapter);
		gvAdapter.setList(imgs);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// A position equal to the image count is the add cell; any lower position is an existing
		// image.
		if (position == getDataSize()) {
			//最大可以选择几张
			if(imgs.size()==3){
				ToastUtil.toast(context, "最大允许3张");
			}else{
				CustomerAlertDialog.showAlertDialog(getActivity(), false, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is zero-based, so adding one maps the items in order: take photo
						// to 1, gallery to 2, cancel to 3.
						switch (which + 1) {
							case 1:
								// The cast requires the host activity to be a UeBaseActivity,
								// otherwise it throws ClassCastException; the second argument is 0
								// here and 1 for the gallery choice.
								CustomHelper.onClick(((UeBaseActivity) getActivity()).getTakePhoto(), 0);
								dialog.dismiss();
								break;
							case 2:
								int count = 3 - imgs.size();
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

		} else {
			CustomerAlertDialog.showAlertDialog(getActivity(), "提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// position is the tapped index captured when the dialog opened.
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
	private int getDataSize() {
		// Both branches yield imgs.size(), so this is just the current image count.
		return imgs.size() == 0 ? 0 : imgs.size();
	}
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj is expected to be a list of TImage; only its first element is uploaded.
			imgList = (ArrayList<TImage>)msg.obj;
			if (imgList != null){
				UploadHelper helper = new UploadHelper();
				String endPoint = "https://oss-cn-beijing.aliyuncs.com";
				String filePath = imgList.get(0).getCompressPath();
				helper.asyncPutObjectFromLocalFile(context, endPoint, filePath, new UploadCallback<Integer>() {
					@Override
					public void onRequestBefore() {
						// The progress dialog opened here is hidden in each of the three result
						// callbacks.
						UeDialog.showprogressDialog(context,"","上传中...",false);
					}
					@Override
					public void onFailure(PutObjectRequest request, String failureMsg, int errorCode) {
						UeDialog.hideProgress();
						ToastUtil.toast(context, "上传失败");

					}

					@Override
					public void onSuccess(PutObjectRequest request, Integer result) {
						UeDialog.hideProgress();
						// Any result other than 200 closes the progress dialog but adds nothing
						// and shows no message.
						if (result == 200) {
							// The public address is a fixed prefix plus the object key assigned by
							// the upload request.
							String logo = "https://images.example/"+request.getObjectKey();
							ImageModle modle = new ImageModle();
							modle.setImages(logo);
							imgs.add(modle);
							if (imgs != null) {
								// The adapter is set again and given the list so the new image
								// appears in the grid.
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
}
