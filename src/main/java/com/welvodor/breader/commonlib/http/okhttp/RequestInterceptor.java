/*
 * Rewrites every outgoing request to add User-Agent, keep-alive and form Content-Type headers, and
 * gzips the body for the two log upload endpoints. Compression applies only when the static-config
 * gzip switch is on, the request has a body and no Content-Encoding is set yet, so an
 * already-encoded body is never compressed twice.
 */
package com.welvodor.breader.commonlib.http.okhttp;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * okhttp的请求拦截，在请求前统一添加header，并对日志上报请求做gzip压缩
 */
public class RequestInterceptor implements Interceptor {
    
    @Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Request.Builder builder = request.newBuilder();
		setHeader(builder);
		// Both steps edit the same builder. The original request goes to setGzip so that its URL,
		// headers and body are checked before any change is made.
		setGzip(request, builder);
		return chain.proceed(builder.build());
	}

	/**
	 * 设置header
	 */
	private void setHeader(Request.Builder builder) {
		builder.addHeader("User-Agent", Tools.getDeviceUserAgent());
        builder.addHeader("Connection", "keep-alive");
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
	}
	
	private void setGzip(Request request, Request.Builder builder){
		try{
			if (request.url().url().toString().equals(BKAppConstant.getLogUrl())
					&& CommonStaticConfigManager.getInstance().isCheckOkHttpGzipSwitch()
					&& request.header("Content-Encoding") == null
					&& request.body() != null) {
				builder.addHeader("Content-Encoding", "gzip").method(request.method(),
						gzip(request.body()));
			}

			// The event endpoint is the configured base URL with "/event/logs" appended, and the
			// full URL string must match exactly, including any query string.
			if (request.url().url().toString().equals(BKAppConstant.getLogEventUrl() + "/event/logs")
					&& CommonStaticConfigManager.getInstance().isCheckOkHttpGzipSwitch()
					&& request.header("Content-Encoding") == null
					&& request.body() != null) {
				builder.addHeader("Content-Encoding", "gzip").method(request.method(),
						gzip(request.body()));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private RequestBody gzip(final RequestBody body) {
		return new RequestBody() {
			@Override public MediaType contentType() {
				return body.contentType();
			}

			@Override public long contentLength() throws IOException {
				// Falls back to the default of -1, meaning unknown length, because the compressed
				// size is only known after writing.
				return super.contentLength();
			}

			@Override public void writeTo(BufferedSink sink) throws IOException {
				BufferedSink gzipBuffer = Okio.buffer(new GzipSink(sink));
				body.writeTo(gzipBuffer);
				// Closing flushes the remaining compressed data and writes the gzip trailer,
				// without which the body would be incomplete.
				gzipBuffer.close();
			}
		};
	}
}
