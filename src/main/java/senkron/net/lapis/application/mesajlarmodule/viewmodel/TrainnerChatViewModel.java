/*
 * Same shape as the support chat model but fed from the trainer message source: one paged LiveData
 * built in the constructor and returned by its getter.
 */
package senkron.net.lapis.application.mesajlarmodule.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;

/**
 * Messages of the personal trainer ("pt") chat, paged from the database, newest at position 0.
 */
public class TrainnerChatViewModel extends AndroidViewModel {

    private static final int PAGE_SIZE = 30;

    private final LiveData<PagedList<ChatMessagesEntity>> messages;

    public TrainnerChatViewModel(Application application) {
        super(application);
        // With PAGE_SIZE 30 the first load asks for about 90 rows, and later loads fetch 30 at a
        // time as scrolling nears the edge of what is loaded.
        messages = new LivePagedListBuilder<>(((AppController) application).getRepository().getTrainnertMessages(), PAGE_SIZE).build();
    }

    public LiveData<PagedList<ChatMessagesEntity>> getTrainnerMessages() {
        return messages;
    }
}
