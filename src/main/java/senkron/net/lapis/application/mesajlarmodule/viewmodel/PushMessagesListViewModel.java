/*
 * Passes the list and mark-read requests straight to the repository taken from the AppController,
 * and keeps no state besides that reference.
 */
package senkron.net.lapis.application.mesajlarmodule.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.DataRepository;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;

/**
 * Received push messages, newest first, and marking them all read.
 */
public class PushMessagesListViewModel extends AndroidViewModel {

    private final DataRepository mRepository;

    public PushMessagesListViewModel(Application application) {
        super(application);
        mRepository = ((AppController) application).getRepository();
    }

    public LiveData<List<PushMessageEntity>> getPushMessages() {
        // Not cached here: each call asks the repository again, unlike the view models that build
        // their LiveData once in the constructor.
        return mRepository.loadMessagesOrdered();
    }

    public void setNotificationsRead(Context context) {
        mRepository.updatePushNotificationsToRead();
    }
}
