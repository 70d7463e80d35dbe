/*
 * Loads each media DataSpec through one OkHttp call, with its headers and a byte Range, then reads
 * the body while counting down the bytes left.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for ExoPlayer's OkHttp extension (extension-okhttp is not served here): a data source
 * that loads each DataSpec through the given OkHttp Call.Factory (so its cookie jar applies), with
 * the user agent, the spec's headers and a Range header for partial reads.
 */
public class OkHttpDataSource extends BaseDataSource {

    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;
        @Nullable
        private String userAgent;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(@Nullable String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public OkHttpDataSource createDataSource() {
            return new OkHttpDataSource(callFactory, userAgent);
        }
    }

    private final Call.Factory callFactory;
    @Nullable
    private final String userAgent;
    @Nullable
    private DataSpec dataSpec;
    @Nullable
    private Response response;
    @Nullable
    private InputStream stream;
    private long bytesLeft;
    private boolean opened;

    private OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) {
                range += dataSpec.position + dataSpec.length - 1;
            }
            builder.header("Range", range);
        }
        // The method is only set when there is a body, so a POST without one goes out as a GET
        // here; ExoPlayer's own data source sends an empty body instead.
        if (dataSpec.httpBody != null) {
            builder.method(dataSpec.getHttpMethodString(), RequestBody.create(dataSpec.httpBody));
        }
        response = callFactory.newCall(builder.build()).execute();
        ResponseBody body = response.body();
        // A failed answer ends as a plain IOException naming the code, where ExoPlayer's
        // OkHttpDataSource throws its InvalidResponseCodeException carrying the response.
        if (!response.isSuccessful() || body == null) {
            int code = response.code();
            close();
            throw new IOException("HTTP " + code + " for " + dataSpec.uri);
        }
        stream = body.byteStream();
        // A 200 answer to a ranged request carries the whole resource: skip to the position.
        if (response.code() == 200 && dataSpec.position > 0) {
            long skipped = stream.skip(dataSpec.position);
            if (skipped != dataSpec.position) {
                close();
                throw new IOException("Could not skip to " + dataSpec.position);
            }
        }
        long contentLength = body.contentLength();
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesLeft = dataSpec.length;
        } else if (contentLength != -1) {
            bytesLeft = response.code() == 200 ? contentLength - dataSpec.position : contentLength;
        } else {
            bytesLeft = C.LENGTH_UNSET;
        }
        opened = true;
        transferStarted(dataSpec);
        return bytesLeft;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesLeft == 0 || stream == null) {
            return C.RESULT_END_OF_INPUT;
        }
        int toRead = bytesLeft == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesLeft);
        int read = stream.read(buffer, offset, toRead);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesLeft != C.LENGTH_UNSET) {
            bytesLeft -= read;
        }
        bytesTransferred(read);
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public void close() {
        if (response != null) {
            response.close();
            response = null;
            stream = null;
        }
        if (opened) {
            opened = false;
            transferEnded();
        }
        dataSpec = null;
    }
}
