/*
 * Builds and sends calls to the app's mobile REST service. Most endpoint wrappers fill a new query
 * map, often adding the stored user ID, branch ID or language code through the small helper
 * methods, and then pass it to RequestApi, PostRequest or PostRequestWithQuery. Those three build
 * the full URL and read the progress flag and call type from their varargs. They then check the
 * static connectivity flag, show a progress bar on the current activity when allowed, and pack
 * everything into a CallModel. doApiCall builds an HttpManager from that model, attaches it to the
 * caller's lifecycle when there is one, and executes it; the callback travels inside the model.
 */
package senkron.net.lapis.data_layer.http;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.Map;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppConfig;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.ILapis_Api.RequestType;
import senkron.net.lapis.data_layer.http.model.BaseRequest;
import senkron.net.lapis.data_layer.http.model.chat.ChatSendMessageRequest;
import senkron.net.lapis.data_layer.http.workers.PushWorker;
import senkron.net.lapis.ui_helper.ProgressBarManager;
import senkron.net.lapis.ui_helper.UiUtils;
import senkron.net.lapis.util.ActivityManager;
import senkron.net.lapis.util.JsonOperation;
import senkron.net.lapis.util.NetworkChangeReceiver;

/**
 * Every method is static and the class keeps no per-call state, so callers use it without an
 * instance; each request carries its own data in a new CallModel.
 */
public class LapisApi {

    /**
     * Package-private constant, so other classes in this http package can read it directly.
     */
    static final String Agent = "AND";

    /**
     * Public and non-final, so any class can replace this value at run time.
     */
    public static String TenantName = "android";

    /**
     * Shared path for calls that send only a query map. options must hold at least one element,
     * and options[0] must be a boolean[], or the index or cast throws. An optional options[1] is
     * unboxed as an int call type. When offline, the callback is never passed anywhere; the user
     * only sees a toast, and only if an activity is current.
     */
    public static void RequestApi(final int requestType, final ApiClientCallback callback, Map<String, String> queryParams,
                                   final String endpoint, Object... options) {
        String fullUrl;
        // The license lookup is the only name sent to a fixed absolute address. Every other name
        // is appended to the configured base, so "MobileLogin" becomes the base URL followed by
        // /MobileService/Rest/MobileLogin.
        if (endpoint.equals("GetLisans")) {
            fullUrl = "https://licence-service.example/service.asmx/GetLisans";
        } else
            fullUrl = AppConfig.getServisUrl() + "/MobileService/Rest/" + endpoint;
        boolean[] opt0 = (boolean[]) options[0];
        // Progress is on by default and is off only when the array is non-empty and its first
        // element is false. For example, an empty array (caller passed no flag) gives true,
        // {false} gives false and {true, false} gives true.
        boolean showProgress = opt0.length > 0 && !opt0[0] ? false : true;
        // Without a second option the call is NORMAL. Wrappers pass API_CALL.SERVICE for
        // background calls such as push registration, and the check below then suppresses the
        // progress bar whatever the flag says.
        int callType = options.length > 1 ? (int) options[1] : API_CALL.NORMAL;
        // The activity is taken at call time and may be null. In that case there is no progress
        // bar, no toast and no lifecycle binding. When an activity is present, the cast requires
        // it to be an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) ActivityManager.getInstance().getCurrentActivity();
        // Connectivity comes from a static flag kept by NetworkChangeReceiver; no request is
        // attempted while it is false.
        if (NetworkChangeReceiver.isConnected) {
            if (showProgress && activity != null && callType != API_CALL.SERVICE)
                ProgressBarManager.getInstance().showProgress(activity, "");
            // Query params go in unchanged and the body is null. The bare endpoint name is wrapped
            // in API_CALL, separate from the full URL, and the lifecycle is passed only when an
            // activity exists.
            CallModel model = new CallModel(requestType, fullUrl, callback, queryParams, null, new API_CALL(endpoint), activity == null ? null :
                    activity.getLifecycle(), callType);
            doApiCall(model);
        } else
            showNoConnSnacky(activity);
    }

    /**
     * Same flow as RequestApi, but always POST, with no query map and the request object sent as a
     * JSON body. It never switches to the fixed license address. The same options rules apply:
     * options[0] must be a boolean[].
     */
    public static void PostRequest(final ApiClientCallback callback, final BaseRequest request, final String endpoint, Object... options) {
        String fullUrl = AppConfig.getServisUrl() + "/MobileService/Rest/" + endpoint;
        boolean[] opt0 = (boolean[]) options[0];
        boolean showProgress = opt0.length > 0 && !opt0[0] ? false : true;
        int callType = options.length > 1 ? (int) options[1] : API_CALL.NORMAL;
        AppCompatActivity activity = (AppCompatActivity) ActivityManager.getInstance().getCurrentActivity();
        if (NetworkChangeReceiver.isConnected) {
            if (showProgress && activity != null && callType != API_CALL.SERVICE)
                ProgressBarManager.getInstance().showProgress(activity, "");
            // Serialization happens here, before the call is handed off, so the body reflects the
            // request object's fields at this moment; later changes to the object are not sent.
            CallModel model = new CallModel(RequestType.POST, fullUrl, callback, null, JsonOperation.serialize(request), new API_CALL(endpoint), activity == null ? null :
                    activity.getLifecycle(), callType);
            doApiCall(model);
        } else {
            showNoConnSnacky(activity);
        }
    }

    /**
     * Combines both forms: a POST with a JSON body plus a query map. The map may be null, and
     * SendUserChatMessage passes exactly that.
     */
    public static void PostRequestWithQuery(final ApiClientCallback callback, final Map<String, String> queryParams,
                                             final BaseRequest request, String endpoint, Object... options) {
        String fullUrl = AppConfig.getServisUrl() + "/MobileService/Rest/" + endpoint;
        boolean[] opt0 = (boolean[]) options[0];
        boolean showProgress = opt0.length > 0 && !opt0[0] ? false : true;
        int callType = options.length > 1 ? (int) options[1] : API_CALL.NORMAL;
        AppCompatActivity activity = (AppCompatActivity) ActivityManager.getInstance().getCurrentActivity();
        if (NetworkChangeReceiver.isConnected) {
            if (showProgress && activity != null && callType != API_CALL.SERVICE)
                ProgressBarManager.getInstance().showProgress(activity, "");
            CallModel model = new CallModel(RequestType.POST, fullUrl, callback, queryParams, JsonOperation.serialize(request), new API_CALL(endpoint), activity == null ? null :
                    activity.getLifecycle(), callType);
            doApiCall(model);
        } else {
            showNoConnSnacky(activity);
        }
    }

    /**
     * Each call gets its own HttpManager. It is registered as an observer of the activity that was
     * current when the request was made, before execute runs, so it is already attached when the
     * request starts. When there is no lifecycle, it runs unobserved.
     */
    private static void doApiCall(CallModel model) {
        HttpManager mgr = new HttpManager(model);
        if (model.getCallerLife() != null)
            model.getCallerLife().addObserver(mgr);
        mgr.execute();
    }

    /**
     * Does nothing without an activity; otherwise it shows the internet_check string resource as
     * an error toast.
     */
    private static void showNoConnSnacky(AppCompatActivity activity) {
        if (activity != null)
            UiUtils.showErrorToast(activity, activity.getResources().getString(R.string.internet_check));
    }

    /**
     * Puts the stored user ID under MusteriID and returns the same map, which lets callers nest it
     * inside addLangCodeToReq or pass it straight to RequestApi. The map must be non-null and
     * mutable. Calling it twice on one map still leaves a single MusteriID entry, because put
     * replaces the value.
     */
    public static Map<String, String> addUserIDToRequest(Map<String, String> queryParams) {
        queryParams.put("MusteriID", String.valueOf(LapisStore.getInstance().getInt("KULLANICI_ID_VALUE")));
        return queryParams;
    }

    /**
     * Writes the stored app language under dilKodu and returns the map for chaining. The language
     * is read from the APP_STORE store, and "tr" is used when none is stored.
     */
    private static Map<String, String> addLangCodeToReq(Map<String, String> queryParams) {
        queryParams.put("dilKodu", LapisStore.getInstance().getStringWithDefault("APP_LANGUAGE", "tr", LapisStore.APP_STORE));
        return queryParams;
    }

    /**
     * Same language value as the overload above, but under a key the caller chooses, because
     * several endpoints expect Locale instead of dilKodu. It returns nothing, so it cannot be
     * nested inside another call.
     */
    private static void addLangCodeToReq(Map<String, String> queryParams, String key) {
        queryParams.put(key, LapisStore.getInstance().getStringWithDefault("APP_LANGUAGE", "tr", LapisStore.APP_STORE));
    }

    /**
     * Adds the stored branch ID under SubeID. Like the keyed language helper, it returns nothing
     * and is called as a separate statement.
     */
    private static void addSubeIDToRequest(Map<String, String> queryParams) {
        queryParams.put("SubeID", String.valueOf(LapisStore.getInstance().getInt("MUSTERI_SUBE_ID_VALUE")));
    }

    /**
     * The message goes as a query parameter on a POST. Because the call type is SERVICE, no
     * progress bar appears even when showProgress asks for one.
     */
    public static void TestApi(final ApiClientCallback callback, String message, boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("message", message);
        RequestApi(RequestType.POST, callback, queryParams, "TestApi", showProgress, API_CALL.SERVICE);
    }

    /**
     * Sends an empty map, so the URL carries no parameters; the SERVICE type keeps the progress
     * bar hidden.
     */
    public static void GetRemoteConfig(final ApiClientCallback callback, boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        RequestApi(RequestType.GET, callback, queryParams, "RemoteConfig", showProgress, API_CALL.SERVICE);
    }

    /**
     * Passes a null query map and no call type, so this runs as a NORMAL call and its progress bar
     * follows showProgress.
     */
    public static void SendUserChatMessage(final ApiClientCallback callback, ChatSendMessageRequest request, final boolean... showProgress) {
        PostRequestWithQuery(callback, null, request, "UserMessage", showProgress);
    }

    /**
     * Sends the chat type together with the stored branch ID.
     */
    public static void GetChatOpenTimes(final ApiClientCallback callback, String chatType, boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("ChatType", chatType);
        addSubeIDToRequest(queryParams);
        RequestApi(RequestType.GET, callback, queryParams, "ChatTimes", showProgress, API_CALL.SERVICE);
    }

    /**
     * PushWorker is passed where an ApiClientCallback is expected. Besides the user ID and token,
     * the call sends the push-targeting client's current endpoint ID, the device ID and fixed OS
     * and model strings. The endpoint ID is read straight from AppController.pinpointManager, so
     * that manager must be set up before this runs.
     */
    public static void RegisterUserForPush(final PushWorker callback, String token, boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        addUserIDToRequest(queryParams);
        queryParams.put("Token", token);
        queryParams.put("amazonEndpointId", AppController.pinpointManager.getTargetingClient().currentEndpoint().getEndpointId());
        queryParams.put("DeviceID", AppController.id());
        queryParams.put("OsType", "Android");
        queryParams.put("DeviceModel", "AndroidModel");
        RequestApi(RequestType.POST, callback, queryParams, "RegisterDeviceToken", showProgress, API_CALL.SERVICE);
    }

    /**
     * Progress is forced off by an explicit {false} array as well as the SERVICE type. The token
     * comes from the stored PUSH_TOKEN entry, not from a parameter.
     */
    public static void DeleteToken(final PushWorker callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("Token", LapisStore.getInstance().getString("PUSH_TOKEN"));
        RequestApi(RequestType.POST, callback, queryParams, "DeleteToken", new boolean[]{false}, API_CALL.SERVICE);
    }

    /**
     * When pinpointManager is null, an empty string is sent as amazonEndpointId and no exception
     * is thrown.
     */
    public static void DeleteEndpointId(final PushWorker callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("amazonEndpointId", AppController.pinpointManager != null ? AppController.pinpointManager.getTargetingClient().currentEndpoint().getEndpointId() : "");
        RequestApi(RequestType.POST, callback, queryParams, "DeleteEndpoint", new boolean[]{false}, API_CALL.SERVICE);
    }

    /**
     * Sends no parameters; being a SERVICE call, it never shows progress.
     */
    public static void GetPushSettings(final PushWorker callback, boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        RequestApi(RequestType.GET, callback, queryParams, "PushSettings", showProgress, API_CALL.SERVICE);
    }

    /**
     * Uses the GetLisans name, which RequestApi sends to the fixed license address instead of the
     * configured base. It passes a literal 0 as the request type rather than a RequestType
     * constant, and sends a fixed MobilProjeID alongside the code.
     */
    public static void Check_Lisans(final ApiClientCallback callback, String lisansCode, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("LisansCode", lisansCode);
        queryParams.put("MobilProjeID", "2");
        RequestApi(0, callback, queryParams, "GetLisans", showProgress);
    }

    /**
     * Credentials go as query parameters on a POST, and no stored user or branch ID is added.
     */
    public static void Login(final ApiClientCallback callback, String userName, String password, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("userName", userName);
        queryParams.put("password", password);
        RequestApi(RequestType.POST, callback, queryParams, "MobileLogin", showProgress);
    }

    /**
     * addUserIDToRequest runs once as a statement and again inside the call. The second put writes
     * the same stored value, so the final map holds just MusteriID and newPass.
     */
    public static void ChangePassword(final ApiClientCallback callback, String newPass, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        query.put("newPass", newPass);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "UserPassword", showProgress);
    }

    /**
     * Sends the user ID and the language under dilKodu.
     */
    public static void GetUserInfo(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        addLangCodeToReq(query);
        RequestApi(RequestType.GET, callback, query, "MobileUserInfo", showProgress);
    }

    /**
     * The profile updates from here to UpdateWorkTel all share one shape: a single caller value
     * plus MusteriID, posted to a user-specific endpoint. Values go through as given, with no
     * formatting.
     */
    public static void UpdateBirthDay(final ApiClientCallback callback, String tarih, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("Tarih", tarih);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "UserBirthday", showProgress);
    }

    public static void UpdateMeslek(final ApiClientCallback callback, String meslek, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("Meslek", meslek);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "UserMeslek", showProgress);
    }

    public static void UpdateEmail(final ApiClientCallback callback, String email, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("Email", email);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "UserEmail", showProgress);
    }

    public static void UpadateCellNo(final ApiClientCallback callback, String telNo, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("TelNo", telNo);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "UserCepTel", showProgress);
    }

    public static void UpdateHomeAdres(final ApiClientCallback callback, String adres, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("Adres", adres);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "UserEvAdres", showProgress);
    }

    public static void UpdateWorkAdres(final ApiClientCallback callback, String adres, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("Adres", adres);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "UserWorkAdres", showProgress);
    }

    public static void UpdateWorkTel(final ApiClientCallback callback, String telNo, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("TelNo", telNo);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "UserWorkTel", showProgress);
    }

    /**
     * Current programs take only the user ID; repeating the helper call leaves one MusteriID
     * entry.
     */
    public static void GetGuncelProgram(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "UserCurrentProgram", showProgress);
    }

    /**
     * Same parameters as the current-program call, sent to the past-programs endpoint.
     */
    public static void GetGecmisProgram(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        RequestApi(RequestType.GET, callback, query, "UserPastPrograms", showProgress);
    }

    /**
     * The language goes under dilKodu here through the keyed overload, while the exercise and
     * detail calls below use Locale.
     */
    public static void GetMusteriProgramGunleri(final ApiClientCallback callback, int uyeProgramID, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("UyeProgramID", String.valueOf(uyeProgramID));
        addLangCodeToReq(query, "dilKodu");
        RequestApi(RequestType.GET, callback, query, "GetProgramGunleri", showProgress);
    }

    /**
     * gun is sent as the caller's string, and the program ID is turned into a string, so 15
     * becomes "15".
     */
    public static void GetUyeEgezersizleri(final ApiClientCallback callback, int uyeProgramID, String gun, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("UyeProgramID", String.valueOf(uyeProgramID));
        query.put("Gun", gun);
        addLangCodeToReq(query, "Locale");
        RequestApi(RequestType.GET, callback, query, "GetUyeEgzersizleri", showProgress);
    }

    /**
     * Same three parameters as the exercise call, sent to the detail endpoint.
     */
    public static void GetUyeProgramDetay(final ApiClientCallback callback, final int uyeProgramID, final String gun, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("UyeProgramID", String.valueOf(uyeProgramID));
        query.put("Gun", gun);
        addLangCodeToReq(query, "Locale");
        RequestApi(RequestType.GET, callback, query, "GetUyeProgramDetay", showProgress);
    }

    /**
     * The weight stays a caller-formatted string. No dot-to-comma conversion is applied here,
     * unlike GetBonusBilgi and PostSatinAl.
     */
    public static void ProgramGunAgirklikEkle(final ApiClientCallback callback, final int uyeProgramDetayID, final String aktuelAgirlik,
                                              final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("UyeProgramDetayID", String.valueOf(uyeProgramDetayID));
        query.put("Agirlik", aktuelAgirlik);
        RequestApi(RequestType.POST, callback, query, "ProgramGunAgirlikEkle", showProgress);
    }

    /**
     * Sends the session ID plus MusteriID.
     */
    public static void GetDersParticipants(final ApiClientCallback callback, final int fixPlanSeansID, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("FixPlanSeansID", String.valueOf(fixPlanSeansID));
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetCheckDersParticipants", showProgress);
    }

    /**
     * Sends a fixed TesisID of 0 together with the stored branch and user IDs.
     */
    public static void GetStudioTesisleri(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("TesisID", String.valueOf(0));
        addSubeIDToRequest(query);
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetStudyoDersTesisleri", showProgress);
    }

    /**
     * Year and month are turned into strings with no range check, so any int the caller gives
     * reaches the server as is.
     */
    public static void GetSeanslar(final ApiClientCallback callback, int plandekiTesisID,
                                   int secilenYil, int secilenAy, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("TesisID", String.valueOf(plandekiTesisID));
        query.put("Year", String.valueOf(secilenYil));
        query.put("Month", String.valueOf(secilenAy));
        addLangCodeToReq(query, "Locale");
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetStudyoDersSeanslari", showProgress);
    }

    /**
     * Collects SeansID, Locale, MusteriID and SubeID. The user ID is put twice, and the second put
     * keeps the same value.
     */
    public static void CheckRegisterRights(final ApiClientCallback callback, int secilenSeans, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("SeansID", String.valueOf(secilenSeans));
        addLangCodeToReq(query, "Locale");
        addUserIDToRequest(query);
        addSubeIDToRequest(query);
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetKatilmaHakkiVarMi", showProgress);
    }

    /**
     * Sends MusteriID, Locale and SeansID on a POST. The order of the puts does not matter, since
     * every key is distinct.
     */
    public static void PostDerseKatil(final ApiClientCallback callback, int secilenSeans, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        addLangCodeToReq(query, "Locale");
        query.put("SeansID", String.valueOf(secilenSeans));
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "StudyoDers", showProgress);
    }

    /**
     * The status is sent as a number string with no validation.
     */
    public static void GetStudioDersRezervasyonlar(final ApiClientCallback callback, int rezervasyonDurumu, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        query.put("RezervasyonDurumu", String.valueOf(rezervasyonDurumu));
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetStudyoDersRezervasyonlarim", showProgress);
    }

    /**
     * MusteriID is the only parameter.
     */
    public static void GetSatinAldigimDersler(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetSatinAldigimStudyoDersler", showProgress);
    }

    /**
     * The language goes under dilKodu here, not Locale, alongside the session and the cancellation
     * description.
     */
    public static void DersSeansIptal(final ApiClientCallback callback, final int seansID,
                                      final String description, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        addLangCodeToReq(query);
        query.put("SeansID", String.valueOf(seansID));
        query.put("Aciklama", description);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(query), "StudioDersSeansIptal", showProgress);
    }

    /**
     * The diet calls narrow step by step: the user's diets, then the days of one diet, then the
     * menu for one day. Each step adds one more ID to MusteriID.
     */
    public static void GetDiet(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetMusteriDiyetleri", showProgress);
    }

    public static void GetDietGunleri(final ApiClientCallback callback, int dietID, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        query.put("DiyetID", String.valueOf(dietID));
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetMusteriDiyetGunleri", showProgress);
    }

    public static void GetDietGunMenu(final ApiClientCallback callback, int dietID, int gun, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addUserIDToRequest(query);
        query.put("DiyetID", String.valueOf(dietID));
        query.put("Gun", String.valueOf(gun));
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetMusteriDiyetGunMenu", showProgress);
    }

    /**
     * Empty query map and a NORMAL call, so progress follows showProgress.
     */
    public static void CheckOfflineStatus(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        RequestApi(RequestType.GET, callback, queryParams, "OfflineStatus", showProgress);
    }

    /**
     * section is sent as the raw RezervasyonDurumu string, while the branch reservation calls
     * below send fixed numbers.
     */
    public static void GetRezervasyonlarim(final ApiClientCallback callback, String section, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addLangCodeToReq(query, "Locale");
        addSubeIDToRequest(query);
        addUserIDToRequest(query);
        query.put("RezervasyonDurumu", section);
        RequestApi(RequestType.GET, callback, query, "Rezervasyonlar", showProgress);
    }

    /**
     * Sends the language, the description and the plan sale ID, but no MusteriID.
     */
    public static void PostRezervasyonIptal(final ApiClientCallback callback, final String description, final int planSatisID, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        addLangCodeToReq(query);
        query.put("Aciklama", description);
        query.put("PlanSatisID", String.valueOf(planSatisID));
        RequestApi(RequestType.POST, callback, query, "RezervasyonIptal", showProgress);
    }

    /**
     * MusteriID is the only parameter.
     */
    public static void GetSatimAldiklarim(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        RequestApi(RequestType.GET, callback, addUserIDToRequest(query), "GetSatinAldigimHizmetler", showProgress);
    }

    /**
     * dayFormatted is passed through unchanged, so the caller must already format it the way the
     * server expects.
     */
    public static void GetTakvimeGore(final ApiClientCallback callback, final int tesisID,
                                      final String dayFormatted, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("TesisID", String.valueOf(tesisID));
        query.put("RezervasyonTarihi", dayFormatted);
        RequestApi(RequestType.GET, callback,
                addUserIDToRequest(query), "GetTakvimeGoreSaatleri", showProgress);
    }

    /**
     * Sends a fixed HizmetGrupID of 0 plus the user ID.
     */
    public static void GetRandevu(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("HizmetGrupID", String.valueOf(0));
        RequestApi(RequestType.GET, callback,
                addUserIDToRequest(query), "GetUcretsizSatisiYapilabilenHizmetler", showProgress);
    }

    /**
     * The reservation lookups narrow step by step: branches for a service, then facilities in a
     * branch, then rooms or staff for a date, then free times for one room or staff member.
     */
    public static void GetRezYapSubeler(final ApiClientCallback callback, final int serviceID, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("HizmetID", String.valueOf(serviceID));
        RequestApi(RequestType.GET, callback, query, "GetServisinRezerveEdilebilecegiSubeler", showProgress);
    }

    /**
     * The _sube argument goes under SubeID and is not taken from the stored branch ID.
     */
    public static void GetRezYapTesisler(final ApiClientCallback callback, final int _sube, final int serviceID, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("HizmetID", String.valueOf(serviceID));
        query.put("SubeID", String.valueOf(_sube));
        RequestApi(RequestType.GET, callback, query, "GetServisinRezerveEdilebilecegiTesisler", showProgress);
    }

    /**
     * The room and staff lookups take the same three inputs and differ only in endpoint.
     */
    public static void GetServisinRezerveEdilebilecegiMekanlar(final ApiClientCallback callback, String formattedDate,
                                                               final int servisID, final int tesisID, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("RezervasyonZamani", formattedDate);
        query.put("HizmetID", String.valueOf(servisID));
        query.put("TesisID", String.valueOf(tesisID));
        RequestApi(RequestType.GET, callback,
                query, "RezervasyonMekanlar", showProgress);
    }

    public static void GetServisinRezerveEdilebilecegiPersoneller(final ApiClientCallback callback, String formattedDate, final int serviceID, final int tesisID, boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("RezervasyonZamani", formattedDate);
        query.put("HizmetID", String.valueOf(serviceID));
        query.put("TesisID", String.valueOf(tesisID));
        RequestApi(RequestType.GET, callback,
                query, "ServisRezervasyonPersoneller", showProgress);
    }

    /**
     * String.format with %s turns a null date into the text "null" instead of storing a null
     * value, and otherwise leaves the string unchanged.
     */
    public static void GetRezervasyonuYapilacakServisinVerilebilecegiMekanaUygunSaatler(final ApiClientCallback callback,
                                                                                        final int mekanID,
                                                                                        final int serviceID, String singleFormattedDate, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("MekanID", String.valueOf(mekanID));
        query.put("HizmetID", String.valueOf(serviceID));
        query.put("Date", String.format("%s", singleFormattedDate));
        RequestApi(RequestType.GET, callback,
                query, "GetMekanaUygunSaatler", showProgress);
    }

    /**
     * The staff time slots also need the facility ID, which the room time-slot lookup does not
     * send.
     */
    public static void GetRezervasyonuPersonelUygunSaatler(final ApiClientCallback callback, final int personelID,
                                                           final int serviceID, int tesisID, String singleFormattedDate,
                                                           final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("PersonelID", String.valueOf(personelID));
        query.put("HizmetID", String.valueOf(serviceID));
        query.put("TesisID", String.valueOf(tesisID));
        query.put("RezervasyonTarihi", singleFormattedDate);
        RequestApi(RequestType.GET, callback,
                query, "GetServisiPersoneleUygunSaatler", showProgress);
    }

    /**
     * mekanID is stored under a key chosen by the flag. For example, with usingResourceAsMekan
     * true and mekanID 7 the query gets MekanID=7; with false it gets PersonelID=7 instead, and
     * the other key is absent.
     */
    public static void PostRezYap(final ApiClientCallback callback, int planID, final int serviceID, final String scheduledTime,
                                  boolean usingResourceAsMekan, int mekanID, final boolean... showProgress) {
        Map<String, String> query = new HashMap<>();
        query.put("PlanID", String.valueOf(planID));
        query.put("HizmetID", String.valueOf(serviceID));
        query.put("RezervasyonSaati", scheduledTime);
        if (usingResourceAsMekan)
            query.put("MekanID", String.valueOf(mekanID));
        else
            query.put("PersonelID", String.valueOf(mekanID));
        // Nesting works because addUserIDToRequest and this overload of addLangCodeToReq both
        // return the map they were given, so MusteriID and dilKodu end up in the same query.
        RequestApi(RequestType.POST, callback, addLangCodeToReq(
                addUserIDToRequest(query)), "Rezervasyon", showProgress);
    }

    /**
     * MusteriID is the only parameter.
     */
    public static void GetBakiyeBilgi(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        addUserIDToRequest(queryParams);
        RequestApi(RequestType.GET, callback, queryParams, "GetBakiyeBilgileri", showProgress);
    }

    /**
     * Every dot in the amount becomes a comma, since String.replace replaces all matches: "12.50"
     * is sent as "12,50". A null tutar throws here, before any request is made.
     */
    public static void GetBonusBilgi(final ApiClientCallback callback, final String tutar, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        addUserIDToRequest(queryParams);
        queryParams.put("Tutar", tutar.replace(".", ","));
        RequestApi(RequestType.GET, callback, queryParams, "GetBonusBilgileri", showProgress);
    }

    /**
     * No parameters.
     */
    public static void GetHizmetSatisGruplari(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        RequestApi(RequestType.GET, callback, queryParams, "GetSatisHizmetGruplari", showProgress);
    }

    /**
     * Sends the user ID and the chosen service group.
     */
    public static void GetSatisServisler(final ApiClientCallback callback, final int _hizmetGrupID, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        addUserIDToRequest(queryParams);
        queryParams.put("HizmetGrupID", String.valueOf(_hizmetGrupID));
        RequestApi(RequestType.GET, callback, queryParams, "GetSatisGrupHizmetler", showProgress);
    }

    /**
     * Sends only the service ID.
     */
    public static void GetPaketDetay(final ApiClientCallback callback, final int _hizmetID, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("HizmetID", String.valueOf(_hizmetID));
        RequestApi(RequestType.GET, callback, queryParams, "GetHizmetPaketDetay", showProgress);
    }

    /**
     * The booleans become "true" or "false" through String.valueOf. The amount gets the same
     * dot-to-comma conversion, so "99.90" is sent as "99,90". The stored user and branch IDs are
     * added as well.
     */
    public static void PostSatinAl(final ApiClientCallback callback, final int _hizmetID, final int _hizmetAdet,
                                   final String _hizmetTutar, final boolean _useBonus, final boolean _creditCard,
                                   final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        addUserIDToRequest(queryParams);
        addSubeIDToRequest(queryParams);
        queryParams.put("HizmetID", String.valueOf(_hizmetID));
        queryParams.put("Adet", String.valueOf(_hizmetAdet));
        queryParams.put("Tutar", _hizmetTutar.replace(".", ","));
        queryParams.put("Bonus", String.valueOf(_useBonus));
        queryParams.put("Kredi", String.valueOf(_creditCard));
        RequestApi(RequestType.POST, callback, queryParams, "SatinAl", showProgress);
    }

    /**
     * The branch reservation lookups follow the same narrowing flow as the general ones, but they
     * are keyed on HizmetGrupID.
     */
    public static void GetBransHizmetGruplari(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        RequestApi(RequestType.GET, callback, queryParams, "GetBransHizmetGruplari", showProgress);
    }

    public static void GetBransRezSubeler(final ApiClientCallback callback, final int hizmetGrupID, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("HizmetGrupID", String.valueOf(hizmetGrupID));
        RequestApi(RequestType.GET, callback, queryParams, "GetBransRezervasyonSubeler", showProgress);
    }

    public static void GetBransRezTesisler(final ApiClientCallback callback, final int hizmetGrupID, int subeID, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("HizmetGrupID", String.valueOf(hizmetGrupID));
        queryParams.put("SubeID", String.valueOf(subeID));
        RequestApi(RequestType.GET, callback, queryParams, "GetBransRezervasyonTesisler", showProgress);
    }

    /**
     * Key spellings must match the server exactly, so BasTarihi and BitisTarih stay as written.
     * The date strings are passed through unformatted.
     */
    public static void GetBransRezervasyonlari(final ApiClientCallback callback, final int selectedTesis, final int hizmetGrupID, final String startDateFormatted,
                                               final int servisID, final String endDateFormatted, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("TesisID", String.valueOf(selectedTesis));
        queryParams.put("HizmetGrupID", String.valueOf(hizmetGrupID));
        queryParams.put("BasTarihi", startDateFormatted);
        queryParams.put("HizmetID", String.valueOf(servisID));
        queryParams.put("BitisTarih", endDateFormatted);
        RequestApi(RequestType.GET, callback, queryParams, "GetBransRezervasyonlari", showProgress);
    }

    /**
     * Rooms and services for a facility take the same two IDs and differ only in endpoint.
     */
    public static void GetBransRezServisler(final ApiClientCallback callback, final int selectedTesis, final int selectedHizmetGrup, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("TesisID", String.valueOf(selectedTesis));
        queryParams.put("HizmetGrupID", String.valueOf(selectedHizmetGrup));
        RequestApi(RequestType.GET, callback, queryParams, "GetBransRezervasyonServisler", showProgress);
    }

    public static void GetBransRezMekanlar(final ApiClientCallback callback, final int selectedTesis, final int selectedHizmetGrup, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("TesisID", String.valueOf(selectedTesis));
        queryParams.put("HizmetGrupID", String.valueOf(selectedHizmetGrup));
        RequestApi(RequestType.GET, callback, queryParams, "GetBransRezervasyonMekanlar", showProgress);
    }

    /**
     * Sends the facility, service, group and one formatted date.
     */
    public static void GetBransRezSaateUygunMekanlar(final ApiClientCallback callback, final int selectedTesis, final int servisID,
                                                     final int hizmetGrupID, String singleFormattedDate, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("TesisID", String.valueOf(selectedTesis));
        queryParams.put("HizmetID", String.valueOf(servisID));
        queryParams.put("HizmetGrupID", String.valueOf(hizmetGrupID));
        queryParams.put("Tarih", singleFormattedDate);
        RequestApi(RequestType.GET, callback, queryParams, "GetBransRezSaateUygunMekan", showProgress);
    }

    /**
     * Sends RezervasyonDurumu 2 to the same endpoint to which the pending call sends 1; that value
     * is the only difference between the two.
     */
    public static void GetGecmisBransRezervasyonlarim(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("RezervasyonDurumu", String.valueOf(2));
        RequestApi(RequestType.GET, callback, addUserIDToRequest(queryParams), "GetBransRezervasyonlarim", showProgress);
    }

    public static void GetBekleyenBransRezervasyonlarim(final ApiClientCallback callback, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("RezervasyonDurumu", String.valueOf(1));
        RequestApi(RequestType.GET, callback, addUserIDToRequest(queryParams), "GetBransRezervasyonlarim", showProgress);
    }

    /**
     * The language goes under dilKodu, and then MusteriID is added through the nested helper.
     */
    public static void PostBransRezervasyonlarIptal(final ApiClientCallback callback, final int planID, final String _description, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("PlanID", String.valueOf(planID));
        queryParams.put("Aciklama", _description);
        addLangCodeToReq(queryParams);
        RequestApi(RequestType.POST, callback, addUserIDToRequest(queryParams), "DeleteBranchReservation", showProgress);
    }

    public static void GetHizmetGrubuServisKurali(final ApiClientCallback callback, final int hizmetGrupID, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("HizmetGrupID", String.valueOf(hizmetGrupID));
        RequestApi(RequestType.GET, callback, addUserIDToRequest(queryParams), "GetHizmetGrubuServisKurali", showProgress);
    }

    /**
     * Sends the facility, the service and the date, plus the user ID.
     */
    public static void GetBransRezMekanUygunBosSaatler(final ApiClientCallback callback, final int selectedTesis,
                                                       final int servisID,
                                                       String singleFormattedDate, final boolean... showProgress) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("TesisID", String.valueOf(selectedTesis));
        queryParams.put("HizmetID", String.valueOf(servisID));
        queryParams.put("Tarih", singleFormattedDate);
        RequestApi(RequestType.GET, callback,
                addUserIDToRequest(queryParams), "GetBransRezMekanUygunBosSaatler", showProgress);
    }

    /**
     * The caller's own map is changed in place: MusteriID and dilKodu are added to it, so the
     * caller sees those entries afterward. It must not be null or immutable.
     */
    public static void PostBransRezervasyonYap(final ApiClientCallback callback, Map<String, String> queryParams, final boolean... showProgress) {
        RequestApi(RequestType.POST, callback, addLangCodeToReq(addUserIDToRequest(queryParams)), "BransRezervasyon", showProgress);
    }

    /**
     * Passes null instead of a query map, so the CallModel for this SERVICE call carries a null
     * map.
     */
    public static void GetLapisAds(final ApiClientCallback callback, final boolean... showProgress) {
        RequestApi(RequestType.GET, callback, null, "LapisAds", showProgress, API_CALL.SERVICE);
    }

    /**
     * Holder that carries one request from the builders to HttpManager. Its fields are set only in
     * the constructor and read through package-private getters.
     */
    static class CallModel {

        /**
         * Holds a RequestType value, or the literal 0 used for the license call.
         */
        private int requestType;
        /**
         * Holds the full URL built by the callers, not the bare name; the bare name travels in
         * apiCall.
         */
        private String endpoint;
        private ApiClientCallback callback;
        /**
         * Null for PostRequest, SendUserChatMessage and GetLapisAds.
         */
        private Map<String, String> queryParams;
        /**
         * Null for every call built by RequestApi; set only by the POST builders.
         */
        private String bodyJson;
        private API_CALL apiCall;
        /**
         * Null when no activity was current, and doApiCall then skips observer registration.
         */
        private Lifecycle callerLife;
        /**
         * The builders have already used this value to decide on the progress bar; it is kept here
         * so HttpManager can read it too.
         */
        private int callType;

        CallModel(int requestType, String endPoint, ApiClientCallback callback, Map<String, String> queryParams,
                  String bodyJson, API_CALL apiCall, Lifecycle callerLife, int callType) {
            this.requestType = requestType;
            this.endpoint = endPoint;
            this.callback = callback;
            this.queryParams = queryParams;
            this.bodyJson = bodyJson;
            this.apiCall = apiCall;
            this.callerLife = callerLife;
            this.callType = callType;
        }

        int getRequestType() {
            return this.requestType;
        }

        String getEndpoint() {
            return this.endpoint;
        }

        ApiClientCallback getCallback() {
            return this.callback;
        }

        Map<String, String> getQueryParams() {
            return this.queryParams;
        }

        API_CALL getApiCall() {
            return this.apiCall;
        }

        Lifecycle getCallerLife() {
            return this.callerLife;
        }

        int getCallType() {
            return this.callType;
        }

        String getBodyJson() {
            return this.bodyJson;
        }
    }

}
