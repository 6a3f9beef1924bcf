/*
 * Room database holding chat message and push message tables at schema version 2, with one
 * migration from version 1. getInstance builds the single instance lazily and sets a LiveData flag
 * that other code can observe to learn the database is ready. That flag is set in three places:
 * right away when the database file already exists, from Room's onCreate callback when the file is
 * first created, and after geanerateData has inserted generated chat messages on the disk
 * executor.
 */
package senkron.net.lapis.data_layer.database;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.database.dao.ChatMessagesDao;
import senkron.net.lapis.data_layer.database.dao.PushMessagesDao;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;
import senkron.net.lapis.data_layer.database.helpers.DataGenerator;
import senkron.net.lapis.util.AppExecutors;

import timber.log.Timber;

/**
 * Version 2 has to match the migrations: raising it without a matching Migration makes Room throw
 * when it opens an older file.
 */
@Database(entities = {ChatMessagesEntity.class, PushMessageEntity.class}, version = 2, exportSchema = false)
public abstract class LapisDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "lapis-mobile-db";
    private static LapisDatabase sInstance;

    // Written with postValue, so background threads such as the disk executor can set it and
    // observers receive it on the main thread.
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();
    public abstract ChatMessagesDao chatMessagesDao();
    public abstract PushMessagesDao pushNoticationsDao();

    @SuppressWarnings("SpellCheckingInspection")
    public static LapisDatabase getInstance(Context context) {
        // The outer null test skips locking once the instance exists; the inner test inside the
        // lock stops two threads from both building it.
        if (sInstance == null) {
            synchronized (LapisDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext(), AppController.getExecutors());
                    // Marks the database as created right away when the file already exists from
                    // an earlier run. Otherwise Room's onCreate callback sets the flag when the
                    // file is first created.
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static LapisDatabase buildDatabase(final Context appContext, final AppExecutors executors) {
        return Room.databaseBuilder(appContext, LapisDatabase.class, DATABASE_NAME)
                .addMigrations(MIGRATION_1_2)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Uses sInstance, which Room's lazy opening means is already assigned by
                        // getInstance before the first query triggers onCreate.
                        sInstance.setDatabaseCreated();
                    }
                })
                .build();
    }

    // Blocks the calling thread for four seconds; an interruption only ends the wait early.
    private static void addDelay() {
        try {
            Thread.sleep(4000);
        } catch (InterruptedException ignored) {
        }
    }

    private static void insertData(final LapisDatabase database, List<ChatMessagesEntity> list) {
        // Inside one transaction the whole list is inserted together or not at all.
        database.runInTransaction(() -> database.chatMessagesDao().insertDataset(list));
    }

    private void setDatabaseCreated() {
        //notify live data that database is created.
        mIsDatabaseCreated.postValue(true);
    }

    //check whether db exist or not
    private void updateDatabaseCreated(final Context context) {
        // Only checks that the file exists, so an existing file counts as created before Room has
        // opened it.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }

    // Runs on the disk executor: waits four seconds, builds count chat messages, inserts them,
    // logs how many, then raises the created flag.
    public void geanerateData(final Context context, int count) {
        AppController.getExecutors().diskIO().execute(() -> {
            addDelay();
            Timber.v("generating data");
            LapisDatabase database = LapisDatabase.getInstance(context);
            List<ChatMessagesEntity> list = DataGenerator.generateSupportMessages(count);
            insertData(database, list);
            Timber.v("%d data generated", list.size());
            database.setDatabaseCreated();
        });
    }

    // Upgrades version 1 files by adding the chat table and its two indexes; IF NOT EXISTS stops
    // the CREATE TABLE from failing if the table is already there.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Create the new table
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Chat_Messages_Table` (`message_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `message_order` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `message_text` TEXT, `message_type` TEXT, `message_time` TEXT, `message_status` TEXT, `item_list_header` TEXT, `user_sent` INTEGER NOT NULL, `message_timestamp` INTEGER)");
            // Indexes message_order and, below, message_type, matching the indexes Room expects
            // the entity to have in version 2.
            database.execSQL(
                    "CREATE  INDEX `index_Chat_Messages_Table_message_order` ON `Chat_Messages_Table` (`message_order`)");

            database.execSQL(
                    "CREATE  INDEX `index_Chat_Messages_Table_message_type` ON `Chat_Messages_Table` (`message_type`)");
        }
    };

}
