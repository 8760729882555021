/*
 * Fetches a task token from the task API and returns the response's "data" string, decoded and
 * gunzipped when possible. The constructor posts the request at once. onParserData turns the JSON
 * into a String bean. onHandleCode routes that bean to the listener on code 100 and sends the
 * message to fail otherwise. onRequestFailed and onRequestSuccess forward straight to the same
 * listener, and each forward checks for a null listener.
 */
package com.welvodor.breader.commonlib.request.task;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.util.DecodeStrUtils;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class TaskTokenRequest extends BKRequestBase {

    public TaskTokenRequest(RequestListener requestListener) {
        super(null, requestListener);

        // The path is appended to the configured API host, and the POST body is an empty map.
        String url = BKAppConstant.getApiHost() + "/task_api/task/atk";

        Map<String, String> body = new HashMap<>();
        onStartTaskPost(url, body, null);
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        if (!TextUtils.isEmpty(json.toString())) {
            // getString throws a JSONException when "data" is absent, and that escapes through the
            // throws clause instead of giving null; non-string values are coerced to their string
            // form.
            String data = json.getString("data");
            if (!TextUtils.isEmpty(data)) {
                // data 为编码后的 gzip 压缩内容，解码并解压为字符串
                try (ByteArrayInputStream bais = new ByteArrayInputStream(DecodeStrUtils.decode(data));
                     GZIPInputStream gis = new GZIPInputStream(bais);
                     ByteArrayOutputStream bos = new ByteArrayOutputStream()) {

                    byte[] buffer = new byte[1024];
                    int len;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the gzip
                    // stream.
                    while ((len = gis.read(buffer)) > 0) {
                        bos.write(buffer, 0, len);
                    }

                    byte[] decompressedData = bos.toByteArray();
                    // Bytes become text with the platform default charset.
                    data = new String(decompressedData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If decoding or decompression throws, the stack trace is printed and the raw,
            // still-encoded value is returned, so callers get a string in both cases.
            return data;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object bean) {
        // Code 100 is the only success value; any other code sends the server's message to fail.
        if (code == 100) {
            if (listener != null) {
                listener.success(bean);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object bean) {
        if (listener != null) {
            listener.success(bean);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
