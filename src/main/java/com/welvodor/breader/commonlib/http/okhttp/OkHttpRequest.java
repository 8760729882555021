/*
 * Forwards GET, form POST, JSON POST, download and log-upload calls to the BKOkHttpClient
 * singleton, each only when a BaseRequest is supplied. For the three asynchronous data requests,
 * MyNetCall wraps the BaseRequest. On an HTTP success it copies the response headers into the
 * request, parses the body via onParserTask and then delivers the parsed object on the main
 * handler. HTTP error codes and thrown exceptions end in failedTask on the main handler. Downloads
 * hand their own listeners straight to the client, and doPostLog returns the client's result
 * directly.
 */
package com.welvodor.breader.commonlib.http.okhttp;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.http.BaseRequest;
import com.welvodor.breader.commonlib.http.listener.ChapterFileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.DownloadListener;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public class OkHttpRequest {
	/**
	 * get获取数据
	 */
	public void getRequestNetWork(final BaseRequest request, String url, Map<String, String> params, Map<String, String> headers) {
		// A null request makes every method here a no-op; doPostLog returns null in that case.
		if (request == null) {
			return;
		}
		BKOkHttpClient.getInstance().getDataAsyn(url, params, headers, new MyNetCall(request));
	}
	
	/**
	 * post提交数据,用于表单提交
	 */
	public void postRequestNetWork(final BaseRequest request, String url, Map<String, String> bodyParams, Map<String, String> headers) {
		if (request == null) {
			return;
		}
		BKOkHttpClient.getInstance().postDataAsyn(url, bodyParams, headers, new MyNetCall(request));
	}

	/**
	 * post提交数据,用于json提交
	 */
	public void postJsonRequestNetWork(final BaseRequest request, String url, String jsonParams, Map<String, String> headers) {
		if (request == null) {
			return;
		}
		BKOkHttpClient.getInstance().postDataAsynJson(url, jsonParams, headers, new MyNetCall(request));
	}

	/**
	 * 下载文件
	 */
	public void doDownloadFile(final BaseRequest request, String url, String savePath, long stratPos, final DownloadListener callBack, Map<String, String> headers) throws SdcardException, NetworkException {
		if (request == null) {
			return;
		}
		BKOkHttpClient.getInstance().doDownloadFile(url, headers, savePath, stratPos, callBack);
	}
	
	/**
	 * 下载章节文件
	 */
	public void downloadBookChapterFile(final BaseRequest request, String url, String localFilePath, Map<String, String> headers, ChapterFileDownloadListener callBack) throws SdcardException, NetworkException {
		if (request == null) {
			return;
		}
		BKOkHttpClient.getInstance().downloadBookChapterFile(url, headers, localFilePath, callBack);
	}
	
	/**
	 * 下载静态配置文件
	 */
	public void downloadAppStaticFile(final BaseRequest request, String fileUrl, String saveFilePath, final StaticConfigDownloadListener callBack) {
		if (request == null) {
			return;
		}
		BKOkHttpClient.getInstance().downloadAppStaticFile(fileUrl, saveFilePath, callBack);
	}
	
	/**
	 * Returns whatever postData yields, with no callback involved. An empty filePath is reported
	 * as an analytics event, but the post is still attempted.
	 */
	public String doPostLog(final BaseRequest request, String url, final String filePath, Map<String, String> headers) {
		if (request == null) {
			return null;
		}
		if (TextUtils.isEmpty(filePath)) {
			BKMobclickAgent.onEvent(ApplicationData.globalContext, "LOG_REPORT_EXCEPTION");
		}
		return BKOkHttpClient.getInstance().postData(url, filePath, headers);
	}
	
	/**
	 * 处理返回数据
	 */
	public static class MyNetCall implements BKOkHttpClient.NetCall {
		private final BaseRequest baseRequest;
		public MyNetCall(BaseRequest baseRequest) {
			this.baseRequest = baseRequest;
		}

		@Override
		public void success(Call call, Response response) throws Exception {
			try {
				if (baseRequest == null)
					return;
				if (response.isSuccessful()) {
					Headers headers = response.headers();
					// Cleared first so that headers from an earlier response on the same request
					// object do not linger.
					baseRequest.mOkhttpResponseHeaders.clear();
					for (int i = 0, size = headers.size(); i < size; i++) {
						String key = headers.name(i);
						// Headers.get returns the last value for a name, so repeated headers
						// collapse into one entry. Names are lowercased with Locale.ENGLISH so
						// lookups ignore case and the device locale; a Turkish locale, for
						// example, would otherwise turn "I" into a dotless i.
						String value = headers.get(key);
						if (key != null) {
							baseRequest.mOkhttpResponseHeaders
									.put(key.toLowerCase(Locale.ENGLISH), value);
						}
					}
					String string = response.body() != null ? response.body().string() : null;
					// Parsing runs on whatever thread invokes success, before the switch to the
					// main handler, so onParserTask cannot rely on being on the UI thread.
					final Object object = baseRequest.onParserTask(string);
					BKOkHttpClient.getInstance().getMainHandler().post(new Runnable() {
						@Override
						public void run() {
							try {
								if (!baseRequest.isDownlaodRequest) {
									baseRequest.finishTask(object);
								} else {
									baseRequest.onRequestSuccess(object);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					// A non-2xx status becomes an exception whose message is the status code, for
					// example "404". It then takes the same main-thread failure path as a network
					// error.
					failed(call, new Exception(String.valueOf(response.code())));
				}
			} catch (final Exception e) {
				e.printStackTrace();
				// The exception message is reported to analytics before failedTask runs on the
				// main thread.
				CacheAdEventReportHelper.commonExceptionEvent("h_errorMsg", "" + e.getMessage());
				BKOkHttpClient.getInstance().getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						baseRequest.failedTask(e);
					}
				});
			} finally {
				try {
					// The progress dialog is dismissed whatever the outcome. failed also dismisses
					// it on the main thread, so both places check isShowing first.
					if (baseRequest != null && baseRequest.pd != null && baseRequest.pd.isShowing()) {
						baseRequest.pd.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void failed(final Call call, final Exception e) {
			// Posted to the main handler because failedTask and the dialog dismissal touch UI.
			// This path is also reached from success for HTTP error codes.
			BKOkHttpClient.getInstance().getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					try {
						if (baseRequest == null)
							return;
						if (baseRequest.pd != null && baseRequest.pd.isShowing()) {
							baseRequest.pd.dismiss();
						}
						baseRequest.failedTask(e);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

	}
}
