/*
 * Single shared access point to the Room LapisDatabase for push notifications, chat messages and
 * ad settings. The constructor connects five MediatorLiveData objects to DAO queries, two relaying
 * message lists and three turning unread rows into a true or false flag. The getters hand those
 * mediators out. Writes go to the disk-IO executor and run inside a transaction. Other reads
 * return the DAO's LiveData or paging factory directly. Chat rows are split by the type strings
 * "sube" and "pt", and by the status strings "read" and "not_read".
 */
package senkron.net.lapis.data_layer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import java.util.List;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.shared.adsmodule.model.LapisAd;
import senkron.net.lapis.data_layer.database.LapisDatabase;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;
import senkron.net.lapis.util.AppExecutors;

import timber.log.Timber;

/**
 * implementacion de abstracion al Room database para tener solo una instancia de bd
 */

public class DataRepository {

    private static volatile DataRepository sInstance;
    private final LapisDatabase mDatabase;
    /**
     * Relays the ordered push list only once the database-created LiveData holds a value; updates
     * before that are dropped, not queued.
     */
    private MediatorLiveData<List<PushMessageEntity>> mObservableMessages;
    private MediatorLiveData<List<ChatMessagesEntity>> mChatObservable;
    /**
     * Each of the three Boolean mediators turns an unread-row list into true when it has rows, and
     * false when it is null or empty.
     */
    private MediatorLiveData<Boolean> hasNewNotificationsObserver;
    private MediatorLiveData<Boolean> hasNewSupportMessages;
    private MediatorLiveData<Boolean> hasNewTrainnerMessages;

    /**
     * Taken from AppController; its disk-IO executor keeps every write in this class off the
     * calling thread.
     */
    private final AppExecutors mExecutors;

    @SuppressWarnings( "unchecked" )
    private DataRepository(final LapisDatabase database) {
        mDatabase = database;
        mExecutors = AppController.getExecutors();
        mObservableMessages = new MediatorLiveData<>();

        mChatObservable = new MediatorLiveData<>();
        hasNewNotificationsObserver = new MediatorLiveData<>();
        hasNewSupportMessages = new MediatorLiveData<>();
        hasNewTrainnerMessages = new MediatorLiveData<>();

        // A mediator observes its sources only while it has active observers, so these queries run
        // only while a caller observes the returned LiveData.
        mObservableMessages.addSource(mDatabase.pushNoticationsDao().getAllPushMessagesOrdered(),
                messages -> {
                    if (mDatabase.getDatabaseCreated().getValue() != null) {
                        // postValue hands the list to the main thread, and several posts before it
                        // runs collapse into the last one.
                        mObservableMessages.postValue(messages);
                     }
                });

        hasNewNotificationsObserver.addSource(mDatabase.pushNoticationsDao().getUnReadMessages(),
                messages -> {
                    // e.g. 3 unread rows post true, while 0 rows or a null list post false.
                    if (messages != null && messages.size() > 0) {
                        Timber.v("%d new push messages",  messages.size());
                        hasNewNotificationsObserver.postValue(true);
                    } else {
                        Timber.v("no new push messages");
                        hasNewNotificationsObserver.postValue(false);
                    }
                });

        mChatObservable.addSource(mDatabase.chatMessagesDao().getLastMessages(),
                messages -> {
                    if (mDatabase.getDatabaseCreated().getValue() != null) {
                        mChatObservable.postValue(messages);
                     }
                });

        // getNewMessagesFromSube reads mDatabase, so it must already be assigned before this
        // point.
        hasNewSupportMessages.addSource(getNewMessagesFromSube(),
                messages -> {
                    if (messages != null && messages.size() > 0) {
                        Timber.v("%d new sube messages",  messages.size());
                        hasNewSupportMessages.postValue(true);
                     } else {
                        Timber.v("no new sube messages");
                        hasNewSupportMessages.postValue(false);
                     }
                });

        hasNewTrainnerMessages.addSource(getNewMessagesFromTrainner(),
                messages -> {
                    if (messages != null && messages.size() > 0) {
                        Timber.v("%d new trainner messages",  messages.size());
                        hasNewTrainnerMessages.postValue(true);
                     } else {
                        Timber.v("no new trainner messages");
                        hasNewTrainnerMessages.postValue(false);
                     }
                });

    }

    /**
     * The database argument is used only by the call that builds the instance; later calls ignore
     * it.
     */
    public static DataRepository getInstance(final LapisDatabase database) {
        // Double-checked locking: the second null test stops two threads from both building an
        // instance. sInstance is volatile, so the second thread sees it fully built.
        if (sInstance == null) {
            synchronized (DataRepository.class) {
                if (sInstance == null) {
                    sInstance = new DataRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * obtener la lista de mensajes
     */
    public LiveData<List<PushMessageEntity>> loadMessagesOrdered() {
        // Returns the mediator rather than the DAO query, so callers see only lists posted after
        // the database-created check.
        return mObservableMessages;
    }

    /**
     * guarda el nuevo mensaje en el thread de database
     */
    public void savePushMessage(final PushMessageEntity messageEntity) {
        // The caller gets no result back; saveChatMessage is the write that reports its row ID.
        mExecutors.diskIO().execute(() -> {

            mDatabase.runInTransaction(() -> {
                Long rowId = mDatabase.pushNoticationsDao().insert(messageEntity);
            });
        });
    }

    public LiveData<Boolean> getUnreadNotifications() {
        return hasNewNotificationsObserver;
    }

    public void updatePushNotificationsToRead() {
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                mDatabase.pushNoticationsDao().SetAllNotificationsToRead();
            });
        });
    }

    /**
     * Straight DAO LiveData, with no database-created check.
     */
    public LiveData<PushMessageEntity> loadPushMessage(int itemId) {
        return mDatabase.pushNoticationsDao().loadPushMessage(itemId);
    }

    public void deletePushMessage(final PushMessageEntity pushMessage) {
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                mDatabase.pushNoticationsDao().deleteData(pushMessage);
            });
        });
    }


    public void deleteAllPushMessage() {
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                mDatabase.pushNoticationsDao().deleteAllMessages();
            });

        });
    }

    /**
     * The caller supplies the LiveData and observes it; the ad parameters are read on the disk
     * thread and posted into it.
     */
    public void getAdsSettings(MutableLiveData<LapisAd> adDetails) {

        mExecutors.diskIO().execute(() -> {
                LapisAd params = LapisAd.retreiveAdParams();
                adDetails.postValue(params);
        });
    }

    public LiveData<Integer> saveChatMessage(ChatMessagesEntity chatEntity) {
        // Returned at once with no value; it gets the new row ID after the insert runs, narrowed
        // from long to int.
        MutableLiveData<Integer> chatLocalId = new MutableLiveData<>();
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                Long rowId = mDatabase.chatMessagesDao().insert(chatEntity);
                Timber.v("new inserted chat localID: %s", rowId.toString());
                chatLocalId.postValue(rowId.intValue());

            });
        });
        return chatLocalId;
    }

    public void updateChatMessage(ChatMessagesEntity chat) {
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                mDatabase.chatMessagesDao().updateData(chat);
            });
        });
    }

    /**
     * SUPPORT-CHAT live data source
     */
    public DataSource.Factory<Integer, ChatMessagesEntity> getSupportLastMessages() {
        // The paging factory builds pages of "sube" rows on demand instead of one full list.
        return mDatabase.chatMessagesDao().getAllMessagesForType("sube");
    }

    public LiveData<List<ChatMessagesEntity>> getSubeLastMessages() {
        return mDatabase.chatMessagesDao().getLastMessagesForType("sube");
    }

    /**
     * This query also feeds hasNewSupportMessages through the constructor.
     */
    public LiveData<List<ChatMessagesEntity>> getNewMessagesFromSube() {
        return mDatabase.chatMessagesDao().getMessagesForType("not_read", "sube");
    }

    public LiveData<List<ChatMessagesEntity>> getSubeNextPageMessages(int maxTimeStamp) {
        return mDatabase.chatMessagesDao().getNextPageMessagesForType(maxTimeStamp, "sube");
    }

    public LiveData<Boolean> hasNewSupportChats() {
        return hasNewSupportMessages;
    }

    public void updateAllSupportMessagesToRead() {
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                mDatabase.chatMessagesDao().setMessageStatusForTypeAll("read", "sube");
            });
        });
    }


    /**
     * TRAINNER-CHAT live data sources
     */
    public DataSource.Factory<Integer, ChatMessagesEntity> getTrainnertMessages() {
        return mDatabase.chatMessagesDao().getAllMessagesForType("pt");
    }

    public LiveData<List<ChatMessagesEntity>> getTrainnerLastMessages() {
        return mDatabase.chatMessagesDao().getLastMessagesForType("pt");
    }

    public LiveData<List<ChatMessagesEntity>> getTrainnerNextPageMessages(int maxTimeStamp) {
        return mDatabase.chatMessagesDao().getNextPageMessagesForType(maxTimeStamp, "pt");
    }

    /**
     * This query also feeds hasNewTrainnerMessages through the constructor.
     */
    public LiveData<List<ChatMessagesEntity>> getNewMessagesFromTrainner() {
        return mDatabase.chatMessagesDao().getMessagesForType("not_read", "pt");
    }

    public LiveData<Boolean> hasNewTrainnerChats() {
        return hasNewTrainnerMessages;
    }

    public void updateAllTrainnerMessagesToRead() {
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                mDatabase.chatMessagesDao().setMessageStatusForTypeAll("read", "pt");
            });
        });
    }


    /* used to obtain the chatlist with MediatorLiveData to check DatabaseCreated status */
    public LiveData<List<ChatMessagesEntity>> getLastMessages() {
        // This is the mediator filled after the database-created check, not the DAO query itself.
        return mChatObservable;
    }

    /* used to get unread messages */
    public LiveData<List<ChatMessagesEntity>> getAllNewChatMsg() {
        // Unread messages of every chat type, with no "sube" or "pt" filter.
        return mDatabase.chatMessagesDao().getAllNewMsgs("not_read");
    }

    /**
     * localMsg is the local row ID, such as the value saveChatMessage posts.
     */
    public void setReadForChatMessage(int localMsg) {
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                mDatabase.chatMessagesDao().updateMessageStatus(localMsg, "read");
            });
        });
    }

    public void deleteChatMessages() {
        mExecutors.diskIO().execute(() -> {
            mDatabase.runInTransaction(() -> {
                mDatabase.chatMessagesDao().deleteChatHistory();
            });
        });
    }

}
