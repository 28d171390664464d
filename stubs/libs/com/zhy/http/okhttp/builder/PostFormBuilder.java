/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.builder.PostFormBuilder (not served).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST of form fields; once a file is added the body is multipart/form-data.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        // This copies the given map, so later changes to the caller's map do not reach the
        // request; okhttputils keeps the map it is handed.
        this.params = new LinkedHashMap<>(params);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FilePart(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FilePart part : files) {
                String type = URLConnection.guessContentTypeFromName(part.filename);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(part.name, part.filename, RequestBody.create(mediaType, part.file));
            }
            body = multipart.build();
        }
        return new RequestCall(request.post(body).build());
    }

    private static class FilePart {
        final String name;
        final String filename;
        final File file;

        FilePart(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
