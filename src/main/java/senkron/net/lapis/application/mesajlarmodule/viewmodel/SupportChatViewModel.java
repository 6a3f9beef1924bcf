/*
 * Builds one paged LiveData of support chat messages at construction and returns it unchanged, so
 * it lives as long as the view model.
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
 * Messages of the support ("sube") chat, paged from the database, newest at position 0.
 */
public class SupportChatViewModel extends AndroidViewModel {

    private static final int PAGE_SIZE = 30;

    private final LiveData<PagedList<ChatMessagesEntity>> messages;

    public SupportChatViewModel(Application application) {
        super(application);
        // Rows come in pages of 30 from the repository's data source factory as the list scrolls;
        // with only a page size given, the first load defaults to three pages, 90 rows.
        messages = new LivePagedListBuilder<>(((AppController) application).getRepository().getSupportLastMessages(), PAGE_SIZE).build();
    }

    public LiveData<PagedList<ChatMessagesEntity>> getSupport() {
        return messages;
    }
}
