/*
 * Turns a map of already wrapped values into the multipart parts of a backend post and adds the
 * token and package name that every post built here carries.
 */
package com.veltetix.shoppingguide.net;

import android.content.Context;

import com.veltetix.shoppingguide.util.log.LoginChecker;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the parts of a backend post: each value wrapped as text, plus the common parameters.
 */
public class ParamUtil {

    /**
     * Each part is sent as plain text, e.g. the route "collect/list".
     */
    public static RequestBody wrap(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static Map<String, RequestBody> buildParams(Map<String, Object> map, Context context) {
        Map<String, RequestBody> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // The cast requires every value to be a RequestBody already, normally made by wrap;
            // any other value makes this throw.
            params.put(entry.getKey(), (RequestBody) entry.getValue());
        }
        // Added after the caller's entries, so these two replace any "token" or "package" key the
        // caller put in.
        params.put("token", wrap(LoginChecker.getToken(context)));
        params.put("package", wrap(context.getPackageName()));
        return params;
    }
}
