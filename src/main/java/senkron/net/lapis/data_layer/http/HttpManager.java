/*
 * Runs one API request off the main thread and hands the result to an ApiClientCallback. The
 * constructor copies the request from a CallModel; doInBackground sends it as POST or GET and
 * packs the LapisResponse header code and the body into a LapisResponse, and onPostExecute passes
 * that to processData, which picks the callbacks. As a lifecycle observer it marks the caller dead
 * on ON_DESTROY: NORMAL calls then drop their listener and result, while SERVICE calls still
 * deliver. The url field is extended with the query string during the call.
 */
package senkron.net.lapis.data_layer.http;

import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import senkron.net.lapis.data_layer.http.ILapis_Api.RequestType;
import senkron.net.lapis.ui_helper.ProgressBarManager;

import timber.log.Timber;

import static senkron.net.lapis.data_layer.http.ILapis_Api.HEADERS.AGENT_HEADER;
import static senkron.net.lapis.data_layer.http.ILapis_Api.HEADERS.LAPIS_RESPONSE_HEADER;
import static senkron.net.lapis.data_layer.http.ILapis_Api.HEADERS.LAPIS_VERSION;
import static senkron.net.lapis.data_layer.http.ILapis_Api.HEADERS.TENANT_NAME;

class HttpManager extends AsyncTask<String, Integer, HttpManager.LapisResponse> implements LifecycleObserver {
    private String url;
    private int method;
    private Map<String, String> queryParams;
    private ApiClientCallback responseListener;
    private String bodyJson;
    /**
     * Request record; for results that reach the switch, processData writes the response code and
     * body into it before any callback runs.
     */
    private API_CALL API_REQUEST;
    /**
     * API_CALL.NORMAL or API_CALL.SERVICE; decides whether the caller's destruction cancels
     * delivery.
     */
    private int  callType;
    /**
     * Set by callerKilled on ON_DESTROY and read in onPostExecute, both on the main thread.
     */
    private boolean activityIsDead = false;

    HttpManager(LapisApi.CallModel callModel) {
        this.method = callModel.getRequestType();
        this.url = callModel.getEndpoint();
        this.responseListener = callModel.getCallback();
        this.queryParams = callModel.getQueryParams();
        this.bodyJson = callModel.getBodyJson();
        this.API_REQUEST = callModel.getApiCall();
        this.callType = callModel.getCallType();
    }

    /**
     * Only NORMAL calls lose their listener here; SERVICE calls keep it, so their result is still
     * processed after the caller is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void callerKilled(){
        Timber.v("death for Api Call :%s",API_REQUEST != null ? API_REQUEST.apiCall : "");
        activityIsDead = true;

        if(callType == API_CALL.NORMAL) {
            Timber.v("killing listener for api: %s", API_REQUEST.apiCall);
            responseListener = null;
        }

    }


    /**
     * The varargs are ignored; any method value other than RequestType.POST is sent as GET.
     */
    @Override
    protected LapisResponse doInBackground(String... params) {
        Timber.v("calling %s", API_REQUEST != null ? API_REQUEST.apiCall : "");
        if (this.method == RequestType.POST) {
            return this.postData();
        } else {
            return this.getData();
        }

    }

    /**
     * A null result gives a fixed error text, and a CONNETCION_ERROR result from returnFailure
     * goes to onErrorResponse with its message; both paths return without touching API_REQUEST or
     * calling onResponse.
     */
    private void processData(LapisResponse result) {
        Timber.v("proccessing data for call %s,", API_REQUEST != null ? API_REQUEST.apiCall : "");

        if (result == null) {
            responseListener.onErrorResponse("Error 1001x1");
        } else if (result.getLapisResponseCode() == API_CALL.CONNETCION_ERROR) {
            responseListener.onErrorResponse(result.getResponseBody());
        } else {


            // From here the header code drives the switch, and onResponse follows for every code
            // except IS_OFFLINE; for example header value 1 calls onSucces(body) then
            // onResponse(apiCall, 1, body), while NOT_DEFINED, DATE_PARSE_EX and any unlisted
            // value reach onResponse alone.
            API_REQUEST.ResponseCode = result.getLapisResponseCode();
            API_REQUEST.responseData = result.getResponseBody();

            switch (result.getLapisResponseCode()) {

                case API_CALL.SUCCESS:

                    responseListener.onSucces(result.responseBody);

                    break;
                case API_CALL.NOT_DEFINED:
                    break;
                case API_CALL.NO_DATA:
                    responseListener.onNoData();
                    break;
                case API_CALL.KILL_SWITCH:
                    responseListener.onKillSwitch();
                    break;
                case API_CALL.DATE_PARSE_EX:
                    break;
                case API_CALL.IS_OFFLINE:
                    // the offline handler takes over, no general response callback
                    responseListener.onOffline(result.getResponseBody());
                    return;
                // A server error reports both onServerError and onKillSwitch, in that order,
                // before onResponse.
                case API_CALL.SERVER_ERROR:
                    responseListener.onServerError();
                    responseListener.onKillSwitch();
                    break;
                case API_CALL.CONNETCION_ERROR:
                    responseListener.onConnectionError();
                    break;
                case API_CALL.FAIL:
                    responseListener.onFail(result.responseBody);
                    break;
            }
            responseListener.onResponse(API_REQUEST.apiCall, API_REQUEST.ResponseCode, API_REQUEST.responseData);
        }
    }

    /**
     * Runs on the main thread; SERVICE results are processed whatever the caller's state, while
     * NORMAL results are processed, after hiding the progress bar, only if the caller is still
     * alive, and are otherwise dropped with the progress bar left as is.
     */
    @Override
    protected void onPostExecute(LapisResponse s) {
        if (callType == API_CALL.SERVICE)
            processData(s);
        else {
            if(!activityIsDead) {
                ProgressBarManager.getInstance().hideProgrees();
                processData(s);
            }else
                Timber.v("caller for: %s is dead",API_REQUEST != null ? API_REQUEST.apiCall : "");
        }
    }

    /**
     * With no bodyJson the query parameters become the JSON body and the URL stays as given; with
     * a bodyJson the parameters go on the URL instead, values URL-encoded and keys as is, so {a:
     * "x y"} adds ?a=x+y, and bodyJson is sent unchanged.
     */
    private LapisResponse postData() {


        URL apiUrl;
        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        OutputStreamWriter out;
        int LapisResponseCode = API_CALL.NOT_DEFINED;
        long startTime = 0;
        try {
            if (bodyJson == null) {

                JSONObject jsonObject = new JSONObject();

                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                // Set after the loop, so an empty params map sends the empty object "{}".
                bodyJson = jsonObject.toString();
            } else {
                String params = "";

                if (queryParams != null && queryParams.size() > 0) {
                    params = params + "?";
                    StringBuilder builder = new StringBuilder(params);

                    for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                        builder.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
                    }

                    // Drops the trailing & left by the loop.
                    builder = new StringBuilder(builder.substring(0, builder.length() - 1));

                     params = builder.toString();
                }

                // Overwrites the url field, so the timing log in finally shows the full address.
                url = url + params;
            }
            // Timing starts after the body or query is built, so it covers opening the connection,
            // sending and reading.
            startTime = System.currentTimeMillis();
            apiUrl = new URL(url);
            urlConnection = (HttpURLConnection) apiUrl.openConnection();
            SetRequestTimeoutAndHeaders(urlConnection, RequestType.POST);
            out = new OutputStreamWriter(urlConnection.getOutputStream());
            out.write(bodyJson);
            out.flush();
            // Only HTTP 200 reads the body; any other status is thrown and, like every other
            // exception here, becomes a CONNETCION_ERROR result through returnFailure.
            int statusCode = urlConnection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                // A missing or non-numeric LapisResponse header yields NOT_DEFINED, which
                // processData passes to onResponse alone.
                LapisResponseCode = urlConnection.getHeaderFieldInt(LAPIS_RESPONSE_HEADER, API_CALL.NOT_DEFINED);
                in = new BufferedInputStream(urlConnection.getInputStream());

                String responseBody = IOUtils.toString(in, Charset.forName("UTF-8"));
                return new LapisResponse(LapisResponseCode, responseBody);
            } else {
                throw new Exception("Request Fail");
            }
        } catch (Exception e) {
            return returnFailure(e);
        } finally {
            // Runs after the return value is built, logging elapsed time and closing the
            // connection and stream whether the call succeeded or not.
            long postCallTime = System.currentTimeMillis() - startTime;
            Timber.v("Time for call:%s was %s",url,postCallTime);

            if (null != urlConnection)
                urlConnection.disconnect();
            if (null != in)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    }


    /**
     * Builds the query string from queryParams with keys and values appended raw, appends it to
     * url, and returns the same kinds of LapisResponse as postData.
     */
    private LapisResponse getData() {

        URL apiUrl;
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        int LapisResponseCode = API_CALL.NOT_DEFINED;
        long startTime = 0;
        try {
            StringBuilder builder = new StringBuilder();
            // With null or empty parameters the builder stays empty; encoding an empty string
            // gives an empty string, so the URL is unchanged.
            if (queryParams != null && queryParams.size() > 0) {
                builder.append("?");
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
                builder = new StringBuilder(builder.substring(0, builder.length() - 1));

            }
            startTime = System.currentTimeMillis();
            // URLs containing GetLisans skip this step and keep ? = & literally; every other URL
            // gets the whole query, separators included, encoded as one string, so ?a=1&b=2
            // becomes %3Fa%3D1%26b%3D2.
            if(!url.contains("GetLisans")) {
                builder = new StringBuilder(URLEncoder.encode(builder.toString(), "utf-8"));

            }
            url = url + builder;

            apiUrl = new URL(url);
            urlConnection = (HttpURLConnection) apiUrl.openConnection();
            SetRequestTimeoutAndHeaders(urlConnection, RequestType.GET);

            urlConnection.connect();

            int statusCode = urlConnection.getResponseCode();

            if (statusCode == HttpURLConnection.HTTP_OK) {
                LapisResponseCode = urlConnection.getHeaderFieldInt(LAPIS_RESPONSE_HEADER, API_CALL.NOT_DEFINED);
                in = urlConnection.getInputStream();
                String responseBody = IOUtils.toString(in, Charset.forName("UTF-8"));
                return new LapisResponse(LapisResponseCode, responseBody);
            } else {
                throw new Exception("Request Fail");
            }
        } catch (Exception e) {
            return returnFailure(e);
        } finally {
            long postCallTime = System.currentTimeMillis() - startTime;
            Timber.v("Time for call:%s was %s",url,postCallTime);
            if (null != urlConnection)
                urlConnection.disconnect();
            if (null != in)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    }

    /**
     * Must run before the output stream is opened or connect is called, since HttpURLConnection
     * rejects request properties once connected. Both timeouts are 30 000 ms; POST alone gets the
     * JSON content type, output enabled and caching off, and every request carries the tenant from
     * LapisApi.TenantName plus fixed client and version headers.
     */
    private void SetRequestTimeoutAndHeaders(HttpURLConnection con, int reqType) {
        con.setConnectTimeout(30 * 1000);
        con.setReadTimeout(30 * 1000);
        con.setRequestProperty("Accept", "application/json");
        if (reqType == RequestType.POST) {
            con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            con.setDoOutput(true);
            con.setUseCaches(false);
        }
        con.setRequestProperty(TENANT_NAME, LapisApi.TenantName);
        con.setRequestProperty(AGENT_HEADER, "AND");
        con.setRequestProperty(LAPIS_VERSION, "8.0.2");
        con.setDoInput(true);

    }

    /**
     * Wraps any exception as CONNETCION_ERROR with text such as "Request Fail error for: "
     * followed by the apiCall name for a non-200 status; processData sends this text to
     * onErrorResponse.
     */
    private LapisResponse returnFailure(Exception e) {
        Timber.v("error:%s for: %s",e.getMessage(), API_REQUEST != null ? API_REQUEST.apiCall : "");
        return new LapisResponse(API_CALL.CONNETCION_ERROR, String.format("%s error for: %s",e.getMessage(),API_REQUEST.apiCall));

    }


    /**
     * Inner result holder pairing the LapisResponse header code, or CONNETCION_ERROR, with the raw
     * body or error text.
     */
    class LapisResponse {
        int lapisResponseCode;
        String responseBody;

        LapisResponse(int responseCode, String body) {
            this.lapisResponseCode = responseCode;
            this.responseBody = body;
        }


        int getLapisResponseCode() {
            return lapisResponseCode;
        }

        String getResponseBody() {
            return responseBody;
        }
    }

}
