/*
 * Holds one push message in two forms: a database LiveData loaded by id when the view model is
 * built, and an ObservableField for data binding that stays empty until setMessage puts a value in
 * it. The Factory exists because the id has to reach the constructor, which a no-argument factory
 * cannot pass.
 */
package senkron.net.lapis.application.mesajlarmodule.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.DataRepository;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;

/**
 * One push message by id: the LiveData from the database, and the copy the layout binds, which
 * the fragment fills through setMessage.
 */
public class PushMessageViewModel extends AndroidViewModel {

    private final LiveData<PushMessageEntity> mObservablePushMessage;

    public final ObservableField<PushMessageEntity> pushMessage = new ObservableField<>();

    public PushMessageViewModel(@NonNull Application application, DataRepository repository, int messageId) {
        super(application);
        // The query starts once here, so a configuration change reuses the same LiveData instead
        // of asking the repository again.
        mObservablePushMessage = repository.loadPushMessage(messageId);
    }

    public LiveData<PushMessageEntity> getObservablePushMessage() {
        return mObservablePushMessage;
    }

    public ObservableField<PushMessageEntity> getPushMessage() {
        return pushMessage;
    }

    public void setMessage(PushMessageEntity message) {
        pushMessage.set(message);
    }

    /**
     * Builds the view model with the id of the message to show.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        private final int mMessageId;

        public Factory(@NonNull Application application, int messageId) {
            mApplication = application;
            mMessageId = messageId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds a PushMessageViewModel, so this factory should
            // only be asked for that class; the application must be an AppController for the cast
            // to succeed.
            return (T) new PushMessageViewModel(mApplication, ((AppController) mApplication).getRepository(), mMessageId);
        }
    }
}
