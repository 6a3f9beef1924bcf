/*
 * Sends a chat message in two steps. First it stores the message in the local database through the
 * repository; once the insert emits an id, it posts the message to the server and writes the
 * delivery outcome back to the same entity. The worker acts as its own LifecycleOwner. It starts
 * CREATED, moves to STARTED when a send begins so the LiveData observer on the save result can
 * receive values, and moves to DESTROYED once the server answers, which detaches that observer.
 * The static InitChatTimes fetches chat open times for the "pt" and "sube" targets, independent of
 * any instance.
 */
package senkron.net.lapis.data_layer.http.workers;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.DataRepository;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.chat.ChatOpenTimes;
import senkron.net.lapis.data_layer.http.model.chat.ChatSendMessageRequest;
import senkron.net.lapis.util.JsonOperation;

import timber.log.Timber;

public class ChatWorker implements LifecycleOwner {

    /**
     * Assigned in sendMessage, so saveLocalDatabase and sendToRemote rely on sendMessage having
     * run first on this instance.
     */
    private DataRepository repo;
    /**
     * Registered with this worker as owner. Observers added with observe(this, ...) get values
     * only while the state is STARTED or later, and are removed once it reaches DESTROYED.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Used only to reach the application object, which must be an AppController.
     */
    private Context context;

    public ChatWorker(Context ctx) {
        // CREATED is below STARTED, so the save observer stays inactive until sendMessage raises
        // the state.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        context = ctx;
    }

    /**
     * Starts both fetches back to back without waiting; each reply is handled by its own callback.
     * RemoteConfigurator calls this only when IS_LOGIN is true.
     */
    public static void InitChatTimes() {
        GetPTChatOpenTimes();
        GetSubeChatOpenTimes();

    }

    /**
     * On SUCCESS the body is parsed into a list of ChatOpenTimes and a verbose log line is
     * written. Other statuses and transport errors are not acted on.
     */
    private static void GetSubeChatOpenTimes() {
        LapisApi.GetChatOpenTimes(new ApiClientCallback() {
            @Override
            public void onResponse(String requestName, int actionStatus, String response) {
                switch (actionStatus) {
                    case API_CALL.SERVER_ERROR:
                        break;
                    case API_CALL.NO_DATA:
                        break;
                    case API_CALL.SUCCESS:
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, which a plain List.class would lose, so each element is built
                        // as ChatOpenTimes.
                        List<ChatOpenTimes> openTimes = JsonOperation.deserialize(response,
                                new TypeToken<List<ChatOpenTimes>>() {
                                }.getType());
                        Timber.v("sube times ok");
                        break;
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        }, "sube", false);
    }

    /**
     * Same flow as the "sube" fetch, sent with the "pt" target instead.
     */
    private static void GetPTChatOpenTimes() {
        LapisApi.GetChatOpenTimes(new ApiClientCallback() {
            @Override
            public void onResponse(String requestName, int actionStatus, String response) {
                switch (actionStatus) {
                    case API_CALL.SERVER_ERROR:
                        break;
                    case API_CALL.NO_DATA:
                        break;
                    case API_CALL.SUCCESS:
                        List<ChatOpenTimes> openTimes = JsonOperation.deserialize(response,
                                new TypeToken<List<ChatOpenTimes>>() {
                                }.getType());
                        Timber.v("pt times ok");
                        break;
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        }, "pt", false);
    }

    /**
     * STARTED is marked before the save so the observer in saveLocalDatabase is already active
     * when the insert result arrives. The destination index is stored shifted by one, so
     * destination 2 becomes 3. The sender id is read from LapisStore under KULLANICI_ID_VALUE.
     */
    public void sendMessage(final String messageContent, String messageType, int destination) {
        mLifecycleRegistry.markState(Lifecycle.State.STARTED);
        // The cast throws ClassCastException if the application object is not an AppController; a
        // null context throws NullPointerException.
        repo = ((AppController) context.getApplicationContext()).getRepository();
        ChatMessagesEntity messagesEntity = new ChatMessagesEntity(-1, (destination + 1),
                LapisStore.getInstance().getInt("KULLANICI_ID_VALUE"), true,
                messageContent, messageType, 4);
        saveLocalDatabase(messagesEntity);

    }

    /**
     * The insert result arrives through LiveData. A non-null id is copied onto the entity before
     * it is sent, so the later update targets that stored row. A null emission is skipped, leaving
     * the message only in the local database.
     */
    private void saveLocalDatabase(final ChatMessagesEntity messagesEntity) {
        Timber.v("saving message : %s", messagesEntity.toString());
        repo.saveChatMessage(messagesEntity).observe(this, messageId -> {
            if (messageId != null) {
                messagesEntity.setMessageId(messageId);
                sendToRemote(messagesEntity);

            }
        });

    }


    /**
     * Every reply, whatever its status, ends by writing the entity back and marking the lifecycle
     * DESTROYED. That detaches the save observer, so a later emission from the save LiveData does
     * not post the message a second time.
     */
    private void sendToRemote(ChatMessagesEntity messageEntity) {
        ChatSendMessageRequest request = new ChatSendMessageRequest(messageEntity);
        ApiClientCallback callBack = new ApiClientCallback() {
            @Override
            public void onResponse(String requestName, int actionStatus, String response) {
                // SERVER_ERROR and FAIL share the failure branch. A status not listed here, such
                // as NO_DATA, keeps the entity's current status but still reaches the update
                // below.
                switch (actionStatus) {
                    case API_CALL.SERVER_ERROR:
                    case API_CALL.FAIL:
                        messageEntity.setMessageStatus("deliver_failed");
                        break;
                    case API_CALL.SUCCESS:
                        Timber.v("succesfully sent message in server with server ID : %s", response);
                        // The body is a JSON string holding the id, for example "\"57\"", which
                        // deserializes to "57" and parses to 57. Non-numeric text throws
                        // NumberFormatException here, before the update and the DESTROYED step
                        // run.
                        int serverID = Integer.valueOf(JsonOperation.deserialize(response, String.class));
                        messageEntity.setServerId(serverID);
                        messageEntity.setMessageStatus("delivered_server");
                        break;
                }
                repo.updateChatMessage(messageEntity);
                mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);
            }

            @Override
            public void onErrorResponse(String error) {
                // A transport error is recorded as a failed delivery, the same as SERVER_ERROR or
                // FAIL.
                messageEntity.setMessageStatus("deliver_failed");
                repo.updateChatMessage(messageEntity);
                mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);

            }
        };

        LapisApi.SendUserChatMessage(callBack, request, false);
    }


    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
