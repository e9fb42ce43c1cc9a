/*
 * Gives every service class one shared set of static network helpers and a main-thread Handler,
 * all created once when the class is first loaded.
 */
package hk.m4s.lr.repair.test.service;

import android.os.Handler;
import android.os.Looper;

import framework.common.zanetwork.core.CanceHttpHelper;
import framework.common.zanetwork.core.HttpHelper;
import framework.common.zanetwork.core.UploadHelper;

public class BaseService {
	/**
	 * Bound to the main looper, so work posted through it runs on the UI thread.
	 */
	protected static Handler handler = new Handler(Looper.getMainLooper());
	protected static HttpHelper httpHelper = HttpHelper.getInstance();
	protected static CanceHttpHelper canhttpHelper =CanceHttpHelper.getInstance();
	protected static UploadHelper uploadHelper = UploadHelper.getInstance();
}
