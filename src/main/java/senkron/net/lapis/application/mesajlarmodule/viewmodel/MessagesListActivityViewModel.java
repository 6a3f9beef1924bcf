package senkron.net.lapis.application.mesajlarmodule.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.DataRepository;

/**
 * Badge states of the messages screen: whether either chat has unread messages, and whether there
 * are unread notifications.
 */
public class MessagesListActivityViewModel extends AndroidViewModel {

    private final DataRepository mRepository;
    private final MediatorLiveData<Boolean> chatStatus = new MediatorLiveData<>();
    /**
     * Boxed so that null means that source has not answered yet, which is distinct from false.
     */
    private Boolean hasNewSupportMessages, hasNewTrainnerMessages;

    public MessagesListActivityViewModel(Application application) {
        super(application);
        mRepository = ((AppController) application).getRepository();
        // Both sources feed one mediator, which receives their values only while it is observed.
        chatStatus.addSource(mRepository.hasNewSupportChats(), hasNew -> {
            hasNewSupportMessages = hasNew;
            updateChatStatus();
        });
        chatStatus.addSource(mRepository.hasNewTrainnerChats(), hasNew -> {
            hasNewTrainnerMessages = hasNew;
            updateChatStatus();
        });
    }

    /**
     * Emits only once both chats have answered: an early false would schedule the badge's delayed
     * removal, which would then drop the badge of the other chat's unread messages.
     */
    private void updateChatStatus() {
        if (hasNewSupportMessages != null && hasNewTrainnerMessages != null) {
            // True when either chat has unread messages.
            chatStatus.setValue(hasNewSupportMessages || hasNewTrainnerMessages);
        }
    }

    public LiveData<Boolean> checkChatStatus() {
        return chatStatus;
    }

    public LiveData<Boolean> checkNotificationsStatus() {
        // Passed on from the repository unchanged.
        return mRepository.getUnreadNotifications();
    }
}
