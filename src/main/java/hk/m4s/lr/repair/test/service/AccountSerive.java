/*
 * Wraps account, region, repair and shop requests as static methods that post a caller's parameter
 * map to an endpoint through the network helpers inherited from BaseService, then pass the outcome
 * to a ResponseCallback. Most methods build an anonymous HttpCallback: onRequestBefore may open a
 * progress dialog, onSuccess hands on the parsed model, and onError and onFailure both end in the
 * caller's single onError. An error passes its exception with a null message, and a failure passes
 * its message with a null exception. Login alone builds its own parameters, encrypting the
 * credentials with an RSA public key read from the app's assets. The region list is also cached in
 * memory and flagged in shared preferences when it arrives.
 */
package hk.m4s.lr.repair.test.service;

import android.content.Context;

import framework.common.Constant;
import framework.common.cache.CacheData;
import framework.common.cache.CacheManager;
import framework.common.rsa.Base64Utils;
import framework.common.rsa.RSAUtils;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.AcountUeHttpUrl;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.model.AccountModel;
import hk.m4s.lr.repair.test.model.GoodsSignModel;
import hk.m4s.lr.repair.test.model.LatModelResult;
import hk.m4s.lr.repair.test.model.ShopModel;
import hk.m4s.lr.repair.test.model.TwoCodeModel;
import hk.m4s.lr.repair.test.model.VcodeModel;
import hk.m4s.lr.repair.test.utils.LogUtil;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every method is static and uses the helpers from BaseService, so
 * callers need only a Context and a callback.
 */
public class AccountSerive extends BaseService {

	/**
	 * Sends three form fields: device_type, an empty token, and jsonText, which carries the
	 * encrypted credentials; the type value inside the encrypted JSON is fixed to "4".
	 */
	public static void login(final Context context, final String tel, String pwd,
			final ResponseCallback<AccountModel> callback) {
		Map<String, Object> parmas = new HashMap<String, Object>();
		parmas.put("device_type", Constant.device_type);
		parmas.put("token", "");
		try {
			// User name, password and type are put into one JSON object so they are encrypted
			// together as a single block instead of going out as separate plain fields.
			JSONObject jsondata=new JSONObject();
			jsondata.put("userName",tel);
			jsondata.put("passWord",pwd);
			jsondata.put("type","4");
			try {
				// The key file is opened from assets on every call, so context is needed here for
				// resources and not only for the dialog.
				InputStream publicin= context.getResources().getAssets().open("rsa_public_key.pem");
				PublicKey publicKey= RSAUtils.loadPublicKey(publicin);
				RSAUtils.printPublicKeyInfo(publicKey);
				// The JSON text is turned into bytes with the platform default charset before
				// encryption, so the server must decode the plaintext with a matching charset.
				byte[] encryptByte=RSAUtils.encryptData(jsondata.toString().getBytes(), publicKey);
				// Base64 turns the binary ciphertext into text so it can be sent as an ordinary
				// form value.
				String afterencrypt=Base64Utils.encode(encryptByte);
				parmas.put("jsonText", afterencrypt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The post is issued after both try blocks, so it runs whether or not jsonText was added
		// to the map.
		httpHelper.post(AcountUeHttpUrl.login(), parmas,
				new HttpCallback<AccountModel>() {

					@Override
					public void onRequestBefore() {
						// The three outcome methods below each call hideProgress, so the dialog
						// opened here closes on success, error and failure alike; a new outcome
						// path must do the same.
						UeDialog.showprogressDialog(context, "", "登录中...", false);
					}

					@Override
					public void onSuccess(Response response, AccountModel o) {
						UeDialog.hideProgress();
						callback.onSuccess(o);
					}

					@Override
					public void onError(Response response, int errorCode,
							Exception e) {
						UeDialog.hideProgress();
						// The message is null here and the exception is null in onFailure, so a
						// caller's onError has to check both before using either.
						callback.onError(response, errorCode, null, e);
					}

					@Override
					public void onFailure(Response response, String failureMsg,
							int code) {
						UeDialog.hideProgress();
						callback.onError(response, code, failureMsg, null);
					}
				});
	}

	// 注册
	public static void regist(Context context, Map<String, Object> parmas,
			final ResponseCallback<AccountModel> callback) {
		// Posts the caller's map unchanged; field names and values are wholly the caller's job,
		// and nothing is added or encrypted here.
		httpHelper.post(AcountUeHttpUrl.regist(), parmas,
				new HttpCallback<AccountModel>() {
					@Override
					public void onRequestBefore() {
						// Follows the same show-then-hide rule as login: each outcome branch hides
						// the dialog before calling back.
						UeDialog.showprogressDialog(context, "", "注册中...", false);
					}

					@Override
					public void onSuccess(Response response, AccountModel o) {
						UeDialog.hideProgress();
						callback.onSuccess(o);
					}

					@Override
					public void onError(Response response, int errorCode,
							Exception e) {
						UeDialog.hideProgress();
						callback.onError(response, errorCode, null, e);
					}

					@Override
					public void onFailure(Response response, String failureMsg,
							int code) {
						UeDialog.hideProgress();
						callback.onError(response, code, failureMsg, null);
					}
				});

	}

	// 发短信
	public static void sendSms(Context context, Map<String, Object> parmas,
			final ResponseCallback<VcodeModel> callback) {
		// Shows no dialog, so the screen stays usable while the code is sent; the result is a
		// VcodeModel rather than an account.
		httpHelper.post(AcountUeHttpUrl.snedSms(), parmas,
				new HttpCallback<VcodeModel>() {
					@Override
					public void onRequestBefore() {
					}

					@Override
					public void onSuccess(Response response, VcodeModel o) {
						// The response is logged before the callback runs, so the log entry is
						// written even if the caller's onSuccess throws.
						LogUtil.d("sendsms", "sms", response.toString());
						callback.onSuccess(o);
					}

					@Override
					public void onError(Response response, int errorCode,
							Exception e) {
						callback.onError(response, errorCode, null, e);
					}

					@Override
					public void onFailure(Response response, String failureMsg,
							int code) {
						callback.onError(response, code, failureMsg, null);
					}
				});
	}

	// 校验短信验证码
	public static void checkVerifyCode(Context context, Map<String, Object> parmas,
			final ResponseCallback<VcodeModel> callback) {
		// Works like sendSms with no dialog and the same VcodeModel result, so a screen can send
		// and then verify a code with the same callback type.
		httpHelper.post(AcountUeHttpUrl.checkVerifyCode(), parmas,
				new HttpCallback<VcodeModel>() {
					@Override
					public void onRequestBefore() {
					}

					@Override
					public void onSuccess(Response response, VcodeModel o) {
						callback.onSuccess(o);
					}

					@Override
					public void onError(Response response, int errorCode,
							Exception e) {
						callback.onError(response, errorCode, null, e);
					}

					@Override
					public void onFailure(Response response, String failureMsg,
							int code) {
						callback.onError(response, code, failureMsg, null);
					}
				});
	}

	// 找回密码
	public static void forgetPass(Context context, Map<String, Object> parmas,
			final ResponseCallback<AccountModel> callback) {
		// Posts to the retrievePassword endpoint behind a progress dialog; the result is an
		// AccountModel as for login and regist.
		httpHelper.post(AcountUeHttpUrl.retrievePassword(), parmas,
				new HttpCallback<AccountModel>() {
					@Override
					public void onRequestBefore() {
						UeDialog.showprogressDialog(context, "", "修改中...", false);
					}

					@Override
					public void onSuccess(Response response, AccountModel o) {
						UeDialog.hideProgress();
						callback.onSuccess(o);
					}

					@Override
					public void onError(Response response, int errorCode,
							Exception e) {
						UeDialog.hideProgress();
						callback.onError(response, errorCode, null, e);
					}

					@Override
					public void onFailure(Response response, String failureMsg,
							int code) {
						UeDialog.hideProgress();
						callback.onError(response, code, failureMsg, null);
					}
				});
	}

	// 修改密码
	public static void updatePass(Context context, Map<String, Object> parmas,
			final ResponseCallback<AccountModel> callback) {
		// Same flow as forgetPass against the updatePass endpoint, with the same dialog text and
		// hide-before-callback order.
		httpHelper.post(AcountUeHttpUrl.updatePass(), parmas,
				new HttpCallback<AccountModel>() {
					@Override
					public void onRequestBefore() {
						UeDialog.showprogressDialog(context, "", "修改中...", false);
					}

					@Override
					public void onSuccess(Response response, AccountModel o) {
						UeDialog.hideProgress();
						callback.onSuccess(o);
					}

					@Override
					public void onError(Response response, int errorCode,
							Exception e) {
						UeDialog.hideProgress();
						callback.onError(response, errorCode, null, e);
					}

					@Override
					public void onFailure(Response response, String failureMsg,
							int code) {
						UeDialog.hideProgress();
						callback.onError(response, code, failureMsg, null);
					}
				});
	}

	// 推送存入ID
		public static void putPushId(Context context, Map<String, Object> parmas,
				final ResponseCallback<AccountModel> callback) {
			// Runs without a dialog and reports success as an AccountModel.
			httpHelper.post(AcountUeHttpUrl.putPushId(), parmas,
					new HttpCallback<AccountModel>() {
						@Override
						public void onRequestBefore() {
						}
	
						@Override
						public void onSuccess(Response response, AccountModel o) {
							// Logs under the same tag and label that sendSms uses.
							LogUtil.d("sendsms", "sms", response.toString());
							callback.onSuccess(o);
						}
	
						@Override
						public void onError(Response response, int errorCode,
								Exception e) {
							callback.onError(response, errorCode, null, e);
						}
	
						@Override
						public void onFailure(Response response, String failureMsg,
								int code) {
							callback.onError(response, code, failureMsg, null);
						}
					});
		}
		
		// 分类列表
		public static void columnList(Context context, Map<String, Object> parmas,
				final ResponseCallback<AccountModel> callback) {
			// Returns the column list wrapped in an AccountModel, with no dialog and no local
			// caching.
			httpHelper.post(AcountUeHttpUrl.columnList(), parmas,
					new HttpCallback<AccountModel>() {
						@Override
						public void onRequestBefore() {
						}
	
						@Override
						public void onSuccess(Response response, AccountModel o) {
							callback.onSuccess(o);
						}
	
						@Override
						public void onError(Response response, int errorCode,
								Exception e) {
							callback.onError(response, errorCode, null, e);
						}
	
						@Override
						public void onFailure(Response response, String failureMsg,
								int code) {
							callback.onError(response, code, failureMsg, null);
						}
					});
		}
		
		// 所有地区
		public static void provincesAll(Context context, Map<String, Object> parmas,
				final ResponseCallback<String> callback) {
			// Only provincesAll uses canhttpHelper rather than httpHelper; its result is typed as
			// a plain String, not a parsed model.
			canhttpHelper.post(AcountUeHttpUrl.provincesAll(), parmas,
					new HttpCallback<String>() {
						@Override
						public void onRequestBefore() {
						}
	
						@Override
						public void onSuccess(Response response, String o) {
							// The region string is cached under key_pro before the caller is told,
							// so code that runs inside the caller's onSuccess can already read it
							// from CacheManager.
							CacheManager.getInstance().addCache(new CacheData<String>("key_pro", o));
							// proint is set to "1" only on success; neither the error path nor the
							// failure path touches it or the cache.
							SharedPreferencesUtils.addgetSharedPreferences("proint", "1");
							callback.onSuccess(o);
						}
	
						@Override
						public void onError(Response response, int errorCode,
								Exception e) {
							callback.onError(response, errorCode, null, e);
						}
	
						@Override
						public void onFailure(Response response, String failureMsg,
								int code) {
							callback.onError(response, code, failureMsg, null);
						}
					});
		}
		
		public static void agency(Context context, Map<String, Object> parmas,
				final ResponseCallback<LatModelResult> callback) {
			// Builds its URL from UeHttpUrl rather than AcountUeHttpUrl, and returns a
			// LatModelResult with no dialog.
			httpHelper.post(UeHttpUrl.agency(), parmas,
					new HttpCallback<LatModelResult>() {
						@Override
						public void onRequestBefore() {
						}
	
						@Override
						public void onSuccess(Response response, LatModelResult o) {
							callback.onSuccess(o);
						}
	
						@Override
						public void onError(Response response, int errorCode,
								Exception e) {
							callback.onError(response, errorCode, null, e);
						}
	
						@Override
						public void onFailure(Response response, String failureMsg,
								int code) {
							callback.onError(response, code, failureMsg, null);
						}
					});
		}
		
		public static void pushFabu(Context context, Map<String, Object> parmas,
				final ResponseCallback<LatModelResult> callback) {
			// Posts to the pushFabu endpoint from AcountUeHttpUrl and returns the same
			// LatModelResult type as agency, with no dialog.
			httpHelper.post(AcountUeHttpUrl.pushFabu(), parmas,
					new HttpCallback<LatModelResult>() {
						@Override
						public void onRequestBefore() {
						}
	
						@Override
						public void onSuccess(Response response, LatModelResult o) {
							callback.onSuccess(o);
						}
	
						@Override
						public void onError(Response response, int errorCode,
								Exception e) {
							callback.onError(response, errorCode, null, e);
						}
	
						@Override
						public void onFailure(Response response, String failureMsg,
								int code) {
							callback.onError(response, code, failureMsg, null);
						}
					});
		}
		
		// 二维码扫描
		public static void deviceByTwoCode(Context context, Map<String, Object> parmas,
				final ResponseCallback<TwoCodeModel> callback) {
			// Sends the scanned-code parameters to deviceByTwoCode and returns a TwoCodeModel,
			// with no dialog while the lookup runs.
			httpHelper.post(UeHttpUrl.deviceByTwoCode(), parmas,
					new HttpCallback<TwoCodeModel>() {
						@Override
						public void onRequestBefore() {
						}
	
						@Override
						public void onSuccess(Response response, TwoCodeModel o) {
							callback.onSuccess(o);
						}
	
						@Override
						public void onError(Response response, int errorCode,
								Exception e) {
							callback.onError(response, errorCode, null, e);
						}
	
						@Override
						public void onFailure(Response response, String failureMsg,
								int code) {
							callback.onError(response, code, failureMsg, null);
						}
					});
		}
				public static void oneKeys(Context context, Map<String, Object> parmas,
						final ResponseCallback<TwoCodeModel> callback) {
					// Unlike deviceByTwoCode, which returns the same TwoCodeModel type, this shows
					// a progress dialog and hides it in each outcome branch.
					httpHelper.post(UeHttpUrl.oneKeys(), parmas,
							new HttpCallback<TwoCodeModel>() {
								@Override
								public void onRequestBefore() {
									UeDialog.showprogressDialog(context, "", "加载中...", false);
								}

								@Override
								public void onSuccess(Response response, TwoCodeModel o) {
									UeDialog.hideProgress();
									callback.onSuccess(o);
								}

								@Override
								public void onError(Response response, int errorCode,
										Exception e) {
									UeDialog.hideProgress();
									callback.onError(response, errorCode, null, e);
								}

								@Override
								public void onFailure(Response response, String failureMsg,
										int code) {
									UeDialog.hideProgress();
									callback.onError(response, code, failureMsg, null);
								}
							});
				}
				// 提交报修
				public static void repairSubmit(Context context, Map<String, Object> parmas,
						final ResponseCallback<TwoCodeModel> callback) {
					// Uses the same dialog handling as oneKeys and also returns a TwoCodeModel, so
					// callers of both can share result-handling code.
					httpHelper.post(UeHttpUrl.repairSubmit(), parmas,
							new HttpCallback<TwoCodeModel>() {
								@Override
								public void onRequestBefore() {
									UeDialog.showprogressDialog(context, "", "加载中...", false);
								}

								@Override
								public void onSuccess(Response response, TwoCodeModel o) {
									UeDialog.hideProgress();
									callback.onSuccess(o);
								}

								@Override
								public void onError(Response response, int errorCode,
										Exception e) {
									UeDialog.hideProgress();
									callback.onError(response, errorCode, null, e);
								}

								@Override
								public void onFailure(Response response, String failureMsg,
										int code) {
									UeDialog.hideProgress();
									callback.onError(response, code, failureMsg, null);
								}
							});
				}
//				备件查询
				public static void findGoodsByProperty(Context context, Map<String, Object> parmas,
						final ResponseCallback<GoodsSignModel> callback) {
					
				}
				
				public static void toolUse(Context context, Map<String, Object> parmas,
						final ResponseCallback<TwoCodeModel> callback) {
					// Posts to toolUse without a dialog and returns a TwoCodeModel, like
					// deviceByTwoCode.
					httpHelper.post(UeHttpUrl.toolUse(), parmas,
							new HttpCallback<TwoCodeModel>() {
								@Override
								public void onRequestBefore() {
								}

								@Override
								public void onSuccess(Response response, TwoCodeModel o) {
									callback.onSuccess(o);
								}

								@Override
								public void onError(Response response, int errorCode,
										Exception e) {
									callback.onError(response, errorCode, null, e);
								}

								@Override
								public void onFailure(Response response, String failureMsg,
										int code) {
									callback.onError(response, code, failureMsg, null);
								}
							});
				}
				
				
				public static void setShare(Context context, Map<String, Object> parmas,
						final ResponseCallback<AccountModel> callback) {
					// Posts to setShare from AcountUeHttpUrl without a dialog; the result comes
					// back as an AccountModel.
					httpHelper.post(AcountUeHttpUrl.setShare(), parmas,
							new HttpCallback<AccountModel>() {
								@Override
								public void onRequestBefore() {
								}

								@Override
								public void onSuccess(Response response, AccountModel o) {
									callback.onSuccess(o);
								}

								@Override
								public void onError(Response response, int errorCode,
										Exception e) {
									callback.onError(response, errorCode, null, e);
								}

								@Override
								public void onFailure(Response response, String failureMsg,
										int code) {
									callback.onError(response, code, failureMsg, null);
								}
							});
				}
				
				public static void index(Context context, Map<String, Object> parmas,
						final ResponseCallback<ShopModel> callback) {
					// Loads index data from UeHttpUrl as a ShopModel with no dialog, so any
					// loading indicator is up to the caller.
					httpHelper.post(UeHttpUrl.index(), parmas,
							new HttpCallback<ShopModel>() {
								@Override
								public void onRequestBefore() {
								}

								@Override
								public void onSuccess(Response response, ShopModel o) {
									callback.onSuccess(o);
								}

								@Override
								public void onError(Response response, int errorCode,
										Exception e) {
									callback.onError(response, errorCode, null, e);
								}

								@Override
								public void onFailure(Response response, String failureMsg,
										int code) {
									callback.onError(response, code, failureMsg, null);
								}
							});
				}
}
