/*
 * Turns the repository's two unread-message lists into counts for the tab badges, and passes the
 * mark-as-read request for each chat on to the repository. Both counts are mapped once in the
 * constructor, so every observer of a getter shares the same LiveData.
 */
package senkron.net.lapis.application.mesajlarmodule.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.DataRepository;

/**
 * Unread message counts of the support and trainer chats for the tab badges, and marking a chat
 * read.
 */
public class ChatFragmentViewModel extends AndroidViewModel {

    private final DataRepository mRepository;
    private final LiveData<Integer> supportNewMessagesNumber;
    private final LiveData<Integer> trainnerNewMessagesNumber;

    public ChatFragmentViewModel(Application application) {
        super(application);
        mRepository = ((AppController) application).getRepository();
        // A null list maps to 0, so a badge observer never receives null; for example a list of
        // three unread messages maps to 3.
        supportNewMessagesNumber = Transformations.map(mRepository.getNewMessagesFromSube(),
                messages -> messages == null ? 0 : messages.size());
        trainnerNewMessagesNumber = Transformations.map(mRepository.getNewMessagesFromTrainner(),
                messages -> messages == null ? 0 : messages.size());
    }

    public LiveData<Integer> getSupportNewMessagesNumberObs() {
        return supportNewMessagesNumber;
    }

    public LiveData<Integer> getTrainnerNewMessagesNumberObs() {
        return trainnerNewMessagesNumber;
    }

    public void setSupportRead(Context context) {
        mRepository.updateAllSupportMessagesToRead();
    }

    public void setTrainnerRead(Context context) {
        mRepository.updateAllTrainnerMessagesToRead();
    }
}
