/*
 * Holds the status codes a response can carry and the state of one API request: its apiCall name,
 * plus the code and body that HttpManager fills in once the call ends.
 */
package senkron.net.lapis.data_layer.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class API_CALL {

    /**
     * Response codes: HttpManager reads one from the LapisResponse header and compares it with
     * these, and NOT_DEFINED stands for a missing or unreadable header.
     */
    public static final  int SUCCESS = 1;
    public static final  int NO_DATA = -1;
    public static final  int SERVER_ERROR = -2;
    public static final  int DATE_PARSE_EX = -3;
    public static final  int IS_OFFLINE = -4;
    public static final int CONNETCION_ERROR = -5;
    public static final int FAIL = -6;
    public static final int KILL_SWITCH = 666;
    public static final int NOT_DEFINED = -404;
    /**
     * NORMAL and SERVICE are call types, not response codes; SERVICE shares the value 1 with
     * SUCCESS, so the two sets must not be compared with each other.
     */
    public static final int NORMAL = 0;
    public static final int SERVICE = 1;
    public static final int JSON_EX = -100;

    @Retention(RetentionPolicy.SOURCE)
    @interface CALL_TYPE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RESPONSE_CODES {

    }

    /**
     * Filled by HttpManager.processData before the callbacks run, except for null and
     * connection-error results, which leave them untouched.
     */
    public int ResponseCode;
    public String apiCall;
    public String responseData;

    public API_CALL(){

    }

    public API_CALL(String apicall){
        this.apiCall = apicall;
    }
}
