/*
 * Builds the SQLite database behind two tables, push messages and chat messages, and hands out
 * lazily created DAO instances over it. createOpenHelper passes a RoomOpenHelper delegate to the
 * configured helper factory. On first open the delegate creates the tables; on a destructive
 * migration it drops them; after a migration it compares the live schema with the expected one and
 * throws IllegalStateException on any mismatch. onOpen stores the database and starts the
 * invalidation tracker, which watches both tables so the DAOs' LiveData queries re-run after
 * writes. clearAllTables empties both tables in one transaction, then checkpoints and vacuums the
 * file.
 */
package senkron.net.lapis.data_layer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import senkron.net.lapis.data_layer.database.dao.ChatMessagesDao;
import senkron.net.lapis.data_layer.database.dao.ChatMessagesDao_Impl;
import senkron.net.lapis.data_layer.database.dao.PushMessagesDao;
import senkron.net.lapis.data_layer.database.dao.PushMessagesDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LapisDatabase_Impl extends LapisDatabase {

    // Cached DAO, created on the first call to pushNoticationsDao. It is volatile so the unlocked
    // first read in the double-checked locking sees a fully built instance published by another
    // thread.
    private volatile PushMessagesDao _pushMessagesDao;

    // Cached chat DAO, kept under the same volatile, double-checked rule as _pushMessagesDao.
    private volatile ChatMessagesDao _chatMessagesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 is the schema version. The first string passed after the delegate
        // must equal the identity_hash that createAllTables writes, because RoomOpenHelper
        // compares the stored hash with it when opening, so it changes together with the table
        // SQL.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration,
        new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types and NOT NULL flags here must match validateMigration
                // exactly, including the spelling messsage_body, or a migrated database fails
                // validation. received_date is INTEGER, the form DateConverter gives a Date.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Push_Messages_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messsage_body` TEXT, `message_title` TEXT, `isRead` INTEGER NOT NULL, `hasUrl` INTEGER NOT NULL, `url_link` TEXT, `image_url` TEXT, `small_icon_url` TEXT, `icon_url` TEXT, `received_date` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Chat_Messages_Table` (`message_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `message_order` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `message_text` TEXT, `message_type` TEXT, `message_time` TEXT, `message_status` TEXT, `user_sent` INTEGER NOT NULL, `item_list_header` TEXT, `message_timestamp` INTEGER)");
                // These two non-unique indexes serve the DAO's filters and lookups on
                // message_order and message_type. validateMigration expects both under these exact
                // names.
                db.execSQL("CREATE  INDEX `index_Chat_Messages_Table_message_order` ON `Chat_Messages_Table` (`message_order`)");
                db.execSQL("CREATE  INDEX `index_Chat_Messages_Table_message_type` ON `Chat_Messages_Table` (`message_type`)");
                // The schema identity is kept as a single row keyed by id 42; INSERT OR REPLACE
                // overwrites that row instead of adding a second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '020123cc355a6c2cd0876da0a6c25211')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Push_Messages_Table`");
                db.execSQL("DROP TABLE IF EXISTS `Chat_Messages_Table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored first, so the tracker set up next and the user callbacks
                // that follow all work against this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears Room's FTS content-sync triggers before migrations change the schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsPushMessagesTable = new HashMap<String, TableInfo.Column>(10);
                _columnsPushMessagesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPushMessagesTable.put("messsage_body", new TableInfo.Column("messsage_body", "TEXT", false, 0));
                _columnsPushMessagesTable.put("message_title", new TableInfo.Column("message_title", "TEXT", false, 0));
                _columnsPushMessagesTable.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
                _columnsPushMessagesTable.put("hasUrl", new TableInfo.Column("hasUrl", "INTEGER", true, 0));
                _columnsPushMessagesTable.put("url_link", new TableInfo.Column("url_link", "TEXT", false, 0));
                _columnsPushMessagesTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
                _columnsPushMessagesTable.put("small_icon_url", new TableInfo.Column("small_icon_url", "TEXT", false, 0));
                _columnsPushMessagesTable.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
                _columnsPushMessagesTable.put("received_date", new TableInfo.Column("received_date", "INTEGER", false, 0));
                // Push_Messages_Table declares no foreign keys and no indices, so both expected
                // sets stay empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushMessagesTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPushMessagesTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushMessagesTable = new TableInfo("Push_Messages_Table", _columnsPushMessagesTable, _foreignKeysPushMessagesTable, _indicesPushMessagesTable);
                final TableInfo _existingPushMessagesTable = TableInfo.read(db, "Push_Messages_Table");
                if (!_infoPushMessagesTable.equals(_existingPushMessagesTable)) {
                    throw new IllegalStateException("Migration didn't properly handle Push_Messages_Table(senkron.net.lapis.data_layer.database.entity.PushMessageEntity).\n"
                            + " Expected:\n" + _infoPushMessagesTable + "\n"
                            + " Found:\n" + _existingPushMessagesTable);
                }
                final HashMap<String, TableInfo.Column> _columnsChatMessagesTable = new HashMap<String, TableInfo.Column>(11);
                _columnsChatMessagesTable.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 1));
                _columnsChatMessagesTable.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0));
                _columnsChatMessagesTable.put("message_order", new TableInfo.Column("message_order", "INTEGER", true, 0));
                _columnsChatMessagesTable.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", true, 0));
                _columnsChatMessagesTable.put("message_text", new TableInfo.Column("message_text", "TEXT", false, 0));
                _columnsChatMessagesTable.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0));
                _columnsChatMessagesTable.put("message_time", new TableInfo.Column("message_time", "TEXT", false, 0));
                _columnsChatMessagesTable.put("message_status", new TableInfo.Column("message_status", "TEXT", false, 0));
                _columnsChatMessagesTable.put("user_sent", new TableInfo.Column("user_sent", "INTEGER", true, 0));
                _columnsChatMessagesTable.put("item_list_header", new TableInfo.Column("item_list_header", "TEXT", false, 0));
                _columnsChatMessagesTable.put("message_timestamp", new TableInfo.Column("message_timestamp", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessagesTable = new HashSet<TableInfo.ForeignKey>(0);
                // Both indices are single-column and non-unique, mirroring the CREATE INDEX
                // statements in createAllTables.
                final HashSet<TableInfo.Index> _indicesChatMessagesTable = new HashSet<TableInfo.Index>(2);
                _indicesChatMessagesTable.add(new TableInfo.Index("index_Chat_Messages_Table_message_order", false, Arrays.asList("message_order")));
                _indicesChatMessagesTable.add(new TableInfo.Index("index_Chat_Messages_Table_message_type", false, Arrays.asList("message_type")));
                final TableInfo _infoChatMessagesTable = new TableInfo("Chat_Messages_Table", _columnsChatMessagesTable, _foreignKeysChatMessagesTable, _indicesChatMessagesTable);
                final TableInfo _existingChatMessagesTable = TableInfo.read(db, "Chat_Messages_Table");
                if (!_infoChatMessagesTable.equals(_existingChatMessagesTable)) {
                    throw new IllegalStateException("Migration didn't properly handle Chat_Messages_Table(senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity).\n"
                            + " Expected:\n" + _infoChatMessagesTable + "\n"
                            + " Found:\n" + _existingChatMessagesTable);
                }
            }
        }, "020123cc355a6c2cd0876da0a6c25211", "b7864b573b7620885b6f353fb17a01d0");
        // Hands the configured database name and the Room callback to whichever
        // SupportSQLiteOpenHelper.Factory the builder supplied. With the framework helper, a null
        // name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Push_Messages_Table","Chat_Messages_Table");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Push_Messages_Table`");
            _db.execSQL("DELETE FROM `Chat_Messages_Table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a DELETE threw, and it commits only when
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A full WAL checkpoint moves pending pages into the main file, so the VACUUM that
            // follows can rewrite it and reclaim the space of the deleted rows.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PushMessagesDao pushNoticationsDao() {
        if (_pushMessagesDao != null) {
            return _pushMessagesDao;
        } else {
            synchronized(this) {
                if(_pushMessagesDao == null) {
                    _pushMessagesDao = new PushMessagesDao_Impl(this);
                }
                return _pushMessagesDao;
            }
        }
    }

    @Override
    public ChatMessagesDao chatMessagesDao() {
        if (_chatMessagesDao != null) {
            return _chatMessagesDao;
        } else {
            synchronized(this) {
                if(_chatMessagesDao == null) {
                    _chatMessagesDao = new ChatMessagesDao_Impl(this);
                }
                return _chatMessagesDao;
            }
        }
    }
}
