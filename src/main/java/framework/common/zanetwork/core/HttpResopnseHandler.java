/*
 * Turns a request failure code into a short toast on the application context and always returns
 * false. Failures whose request address contains an entry of ignoreUrl are skipped silently.
 */
package framework.common.zanetwork.core;

import android.text.TextUtils;
import android.widget.Toast;

import hk.m4s.lr.repair.test.UeApp;

public class HttpResopnseHandler {

	/**
	 * The list is empty, so isIgnore returns false and every failure reaches the switch.
	 */
	static final String[] ignoreUrl = {
			};
	
	public static boolean HandleError(int statusCode, String errMsg){
		
		if(isIgnore()){
			
		}else{
			switch (statusCode) {
				//网络连接错误
				case ResponseCode.networkError: {
					Toast.makeText(UeApp.getAppContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
					break;
				}
				//服务器返回数据错误
				case ResponseCode.serverError: {
					// Shows the server's message as given, even when it is empty; only the default
					// branch checks for an empty message.
					Toast.makeText(UeApp.getAppContext(), errMsg, Toast.LENGTH_SHORT).show();
					break;
				}
				case ResponseCode.msgError: {
					Toast.makeText(UeApp.getAppContext(), "返回数据错误", Toast.LENGTH_SHORT).show();
					break;
				}
				//数据解析错误
				case ResponseCode.dataError: {
					Toast.makeText(UeApp.getAppContext(), "数据解析错误", Toast.LENGTH_SHORT).show();
					break;
				}
				//服务器返回不成功
				case ResponseCode.httpError: {
					Toast.makeText(UeApp.getAppContext(), "请求错误", Toast.LENGTH_SHORT).show();
					break;
				}
				default:
					if(!TextUtils.isEmpty(errMsg)){
						Toast.makeText(UeApp.getAppContext(), errMsg, Toast.LENGTH_SHORT).show();
					}
					break;
			}			
		}

		return false;
	}
	
	private static boolean isIgnore()
	{
		boolean ret = false;
		for (String item : ignoreUrl) {
			if(HttpHelper.getRequestUrl().contains(item)){
				ret = true;
				break;
			}
		}
		
		return ret;
	}
}
