/*
 * Stores and reads chat messages in the Chat_Messages_Table SQLite table through Room, turning
 * each row into a ChatMessagesEntity and back. The constructor builds, once per database, the
 * insert, delete and update adapters plus three reusable fixed-SQL statements. The write methods
 * run those inside a transaction that commits only if the statement finishes without throwing.
 * Read methods bind their arguments into a pooled query and hand a callable to the database's
 * invalidation tracker, so the returned LiveData re-runs the query whenever a write touches the
 * table; one reader returns a paging factory instead. Every reader maps rows with the same
 * column-by-column code, so a change to the entity or its columns must be made in both binders and
 * in every mapping loop alike.
 */
package senkron.net.lapis.data_layer.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import senkron.net.lapis.data_layer.database.converter.DateConverter;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;

/**
 * Implements ChatMessagesDao against a single RoomDatabase. All fields are final and set in the
 * constructor, so an instance holds no per-call state beyond the pooled statements it borrows and
 * returns.
 */
public final class ChatMessagesDao_Impl implements ChatMessagesDao {
  /**
   * Database whose connection, transactions and invalidation tracker every method uses. The
   * adapters and shared statements below are tied to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes all eleven columns of an entity through the INSERT OR REPLACE statement. Both insert
   * and insertDataset go through it, so single and batch inserts follow the same conflict and id
   * rules.
   */
  private final EntityInsertionAdapter<ChatMessagesEntity> __insertionAdapterOfChatMessagesEntity;

  /**
   * Deletes by message_id alone. Every other field of the entity passed in is ignored, so an
   * entity carrying only the right id is enough to remove its row.
   */
  private final EntityDeletionOrUpdateAdapter<ChatMessagesEntity> __deletionAdapterOfChatMessagesEntity;

  /**
   * Overwrites every column of the row whose message_id equals the entity's id. Fields left null
   * on the entity become SQL NULL in the row rather than keeping their old values.
   */
  private final EntityDeletionOrUpdateAdapter<ChatMessagesEntity> __updateAdapterOfChatMessagesEntity;

  /**
   * Reusable statement that sets message_status for a single message_id. It is acquired and
   * released around each call of updateMessageStatus(int, String).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

  /**
   * Reusable statement that sets message_status for every row with user_sent = 0 and a given
   * message_type.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetMessageStatusForTypeAll;

  /**
   * Reusable statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatHistory;

  /**
   * Only builds the adapters and statement holders; no SQL runs here. Each statement is compiled
   * from its createQuery text the first time it is acquired.
   */
  public ChatMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessagesEntity = new EntityInsertionAdapter<ChatMessagesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a message id of 0 into NULL, so an entity whose id is still the
        // default 0 is not stored with id 0. OR REPLACE means a row already holding the same key
        // is removed and replaced. For example, id 15 overwrites the existing row 15 instead of
        // failing.
        return "INSERT OR REPLACE INTO `Chat_Messages_Table`(`message_id`,`server_id`,`message_order`,`sender_id`,`message_text`,`message_type`,`message_time`,`message_status`,`user_sent`,`item_list_header`,`message_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessagesEntity value) {
        // Placeholder indexes 1 to 11 follow the column order in createQuery. Reordering one side
        // without the other would write values into the wrong columns without any error, because
        // most of the columns are plain integers or text.
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getServerId());
        stmt.bindLong(3, value.getMessageOrder());
        stmt.bindLong(4, value.getSenderId());
        // Each String field is checked first because bindString does not accept null. A null field
        // is written as SQL NULL instead.
        if (value.getMessageText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageText());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageType());
        }
        if (value.getMessageTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageTime());
        }
        if (value.getMessageStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageStatus());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. The readers turn any non-zero value back into true.
        _tmp = value.isUserSent() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getItemHeader() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItemHeader());
        }
        // The Date goes through DateConverter to a Long. When the converter returns null, the
        // column gets NULL rather than a number.
        final Long _tmp_1 = DateConverter.toTimestamp(value.getTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfChatMessagesEntity = new EntityDeletionOrUpdateAdapter<ChatMessagesEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes the row matching the entity's key. An entity whose id matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `Chat_Messages_Table` WHERE `message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessagesEntity value) {
        stmt.bindLong(1, value.getMessageId());
      }
    };
    this.__updateAdapterOfChatMessagesEntity = new EntityDeletionOrUpdateAdapter<ChatMessagesEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. The surrounding transaction then ends
        // without being marked successful, so nothing from that call is kept. Placeholder 12 is
        // the WHERE key; 1 to 11 mirror the insert binder.
        return "UPDATE OR ABORT `Chat_Messages_Table` SET `message_id` = ?,`server_id` = ?,`message_order` = ?,`sender_id` = ?,`message_text` = ?,`message_type` = ?,`message_time` = ?,`message_status` = ?,`user_sent` = ?,`item_list_header` = ?,`message_timestamp` = ? WHERE `message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessagesEntity value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getServerId());
        stmt.bindLong(3, value.getMessageOrder());
        stmt.bindLong(4, value.getSenderId());
        if (value.getMessageText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageText());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageType());
        }
        if (value.getMessageTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageTime());
        }
        if (value.getMessageStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageStatus());
        }
        final int _tmp;
        _tmp = value.isUserSent() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getItemHeader() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItemHeader());
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        // The same id is bound both as the new message_id and as the WHERE match, so an update
        // never moves a row to another key. If no row has that id, the update changes nothing.
        stmt.bindLong(12, value.getMessageId());
      }
    };
    this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new status and 2 is the message_id. updateMessageStatus binds them
        // in that order.
        final String _query = "Update Chat_Messages_Table Set message_status = ? where message_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessageStatusForTypeAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose user_sent flag is 0 are touched. Rows with user_sent = 1 keep their
        // status even when their message_type matches.
        final String _query = "Update Chat_Messages_Table Set message_status = ? where user_sent = 0 And message_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement. Every LiveData reader below is invalidated by this
        // and re-queries to an empty list.
        final String _query = "Delete from Chat_Messages_Table";
        return _query;
      }
    };
  }

  @Override
  public long insert(ChatMessagesEntity chatMessagesEntity) {
    // The row is written inside its own transaction even though it is a single statement. That way
    // a failure leaves the table unchanged and observers are notified only after commit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. With the nullif rule, an entity passed with
      // id 0 gets back the id the database assigned to it.
      long _result = __insertionAdapterOfChatMessagesEntity.insertAndReturnId(chatMessagesEntity);
      // Marking the transaction successful must come before endTransaction. If insertAndReturnId
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDataset(List<ChatMessagesEntity> dataset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. Either every entity is stored or, if any
      // insert throws, none of them are.
      __insertionAdapterOfChatMessagesEntity.insert(dataset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData(ChatMessagesEntity chatMessagesEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is discarded here. Callers
      // cannot tell whether the row existed.
      __deletionAdapterOfChatMessagesEntity.handle(chatMessagesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataset(List<ChatMessagesEntity> dataset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes each entity in turn within this single transaction. A failure
      // partway through therefore undoes the earlier deletes as well.
      __deletionAdapterOfChatMessagesEntity.handleMultiple(dataset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(ChatMessagesEntity chatMessagesEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row changes nothing. A constraint conflict under OR ABORT throws, and
      // endTransaction then rolls the call back.
      __updateAdapterOfChatMessagesEntity.handle(chatMessagesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDataset(List<ChatMessagesEntity> dataset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates in the list commit together or not at all.
      __updateAdapterOfChatMessagesEntity.handleMultiple(dataset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageStatus(int messageId, String status) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement. It must be handed back with release, which the finally block
    // below guarantees even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
    int _argIndex = 1;
    // A null status is written as SQL NULL, which clears the column rather than skipping the
    // update.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // The int id is bound as a long to match the integer column. An id that matches no row leaves
    // the table untouched.
    _stmt.bindLong(_argIndex, messageId);
    __db.beginTransaction();
    try {
      // The returned count of changed rows is ignored, so an unknown id passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits inside finally. The statement therefore
      // returns to the pool on success and on failure alike.
      __preparedStmtOfUpdateMessageStatus.release(_stmt);
    }
  }

  @Override
  public void setMessageStatusForTypeAll(String status, String messageType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageStatusForTypeAll.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // In SQL, message_type = NULL is never true. Passing null as the type therefore updates no
    // rows at all, whatever the status.
    if (messageType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageStatusForTypeAll.release(_stmt);
    }
  }

  @Override
  public void deleteChatHistory() {
    // Clears the whole chat history inside a transaction, using the shared DELETE statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the pool after the transaction ends, so repeated calls reuse one compiled
      // statement.
      __preparedStmtOfDeleteChatHistory.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, ChatMessagesEntity> getAllMessagesForType(String messageType) {
    // Sorted by message_order descending, so the row with the highest order value comes first on
    // the first page.
    final String _sql = "Select * from Chat_Messages_Table Where message_type=? order by message_order desc";
    // Takes a pooled query with room for one argument. The bound query is shared by every data
    // source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type matches nothing, because message_type = NULL is never true; the pages would be
    // empty.
    if (messageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageType);
    }
    // Each create() builds a new LimitOffsetDataSource over the same bound query. After the table
    // changes, the old source is invalidated and the paging library asks the factory for a fresh
    // one.
    return new DataSource.Factory<Integer, ChatMessagesEntity>() {
      @Override
      public LimitOffsetDataSource<ChatMessagesEntity> create() {
        // The table name lets the source invalidate itself on writes. Each page is fetched by
        // wrapping the query with LIMIT and OFFSET, so with a page size of 20 the second page
        // reads rows 21 to 40 in descending message_order.
        return new LimitOffsetDataSource<ChatMessagesEntity>(__db, _statement, false, "Chat_Messages_Table") {
          @Override
          protected List<ChatMessagesEntity> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per cursor, before the loop.
            // getColumnIndexOrThrow fails at once if a column is missing, instead of reading the
            // wrong column.
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
            final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(cursor, "message_order");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
            final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(cursor, "message_text");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(cursor, "message_time");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(cursor, "message_status");
            final int _cursorIndexOfIsUserSent = CursorUtil.getColumnIndexOrThrow(cursor, "user_sent");
            final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(cursor, "item_list_header");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "message_timestamp");
            // Sized to the cursor's row count, which for a page is at most the page size.
            final List<ChatMessagesEntity> _result = new ArrayList<ChatMessagesEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChatMessagesEntity _item;
              final int _tmpMessageId;
              // The four integer columns are read with getInt, matching the int parameters of the
              // entity constructor.
              _tmpMessageId = cursor.getInt(_cursorIndexOfMessageId);
              final int _tmpServerId;
              _tmpServerId = cursor.getInt(_cursorIndexOfServerId);
              final int _tmpMessageOrder;
              _tmpMessageOrder = cursor.getInt(_cursorIndexOfMessageOrder);
              final int _tmpSenderId;
              _tmpSenderId = cursor.getInt(_cursorIndexOfSenderId);
              final String _tmpMessageText;
              // getString returns null for a NULL column, so nullable text comes back as null on
              // the entity.
              _tmpMessageText = cursor.getString(_cursorIndexOfMessageText);
              final String _tmpMessageType;
              _tmpMessageType = cursor.getString(_cursorIndexOfMessageType);
              final String _tmpMessageTime;
              _tmpMessageTime = cursor.getString(_cursorIndexOfMessageTime);
              final String _tmpMessageStatus;
              _tmpMessageStatus = cursor.getString(_cursorIndexOfMessageStatus);
              final boolean _tmpIsUserSent;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsUserSent);
              // Any non-zero stored value reads as true, mirroring the 1 or 0 written by the
              // binders.
              _tmpIsUserSent = _tmp != 0;
              final Date _tmpTimestamp;
              final Long _tmp_1;
              // isNull is checked before getLong so that a NULL timestamp reaches DateConverter as
              // null rather than being read as the number 0.
              if (cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfTimestamp);
              }
              _tmpTimestamp = DateConverter.toDate(_tmp_1);
              // The constructor takes ten values and the item header is not among them. That is
              // why the header is read and set separately just below.
              _item = new ChatMessagesEntity(_tmpMessageId,_tmpServerId,_tmpMessageOrder,_tmpSenderId,_tmpMessageText,_tmpMessageType,_tmpMessageTime,_tmpMessageStatus,_tmpIsUserSent,_tmpTimestamp);
              final String _tmpItemHeader;
              _tmpItemHeader = cursor.getString(_cursorIndexOfItemHeader);
              // Without this setter call the header stored in item_list_header would be lost on
              // every read.
              _item.setItemHeader(_tmpItemHeader);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Watches for rows carrying a given server id. Callers can tell from an empty or one-element
   * list whether that server message is already stored.
   */
  @Override
  public LiveData<List<ChatMessagesEntity>> checkIfDuplicateSend(int serverId) {
    // LIMIT 1 caps the list at one row. For server id 77, the list stays empty until a row with
    // server_id 77 is inserted, then holds that single row.
    final String _sql = "Select * from Chat_Messages_Table Where server_id =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    // The tracker re-runs call() whenever a write touches Chat_Messages_Table while the LiveData
    // is observed. Observers therefore receive a fresh list after every insert, update or delete
    // made through this class.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Chat_Messages_Table"}, false, new Callable<List<ChatMessagesEntity>>() {
      @Override
      public List<ChatMessagesEntity> call() throws Exception {
        // Runs the bound query on the database. The cursor is closed in the finally block below
        // even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "message_order");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfIsUserSent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sent");
          final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "item_list_header");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
          final List<ChatMessagesEntity> _result = new ArrayList<ChatMessagesEntity>(_cursor.getCount());
          // Same row mapping as the paged reader. With LIMIT 1, this loop runs zero or one time.
          while(_cursor.moveToNext()) {
            final ChatMessagesEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpServerId;
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final int _tmpMessageOrder;
            _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
            final int _tmpSenderId;
            _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            final String _tmpMessageText;
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageTime;
            _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
            final String _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            final boolean _tmpIsUserSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserSent);
            _tmpIsUserSent = _tmp != 0;
            final Date _tmpTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateConverter.toDate(_tmp_1);
            _item = new ChatMessagesEntity(_tmpMessageId,_tmpServerId,_tmpMessageOrder,_tmpSenderId,_tmpMessageText,_tmpMessageType,_tmpMessageTime,_tmpMessageStatus,_tmpIsUserSent,_tmpTimestamp);
            final String _tmpItemHeader;
            _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
            _item.setItemHeader(_tmpItemHeader);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage collected, not after each
      // call(). Each invalidation re-runs call() with the same bound statement, so it must stay
      // alive while the LiveData exists.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatMessagesEntity>> getLastMessages() {
    final String _sql = "Select * from Chat_Messages_Table Order by message_order asc LIMIT 500";
    // Zero arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Chat_Messages_Table"}, false, new Callable<List<ChatMessagesEntity>>() {
      @Override
      public List<ChatMessagesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "message_order");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfIsUserSent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sent");
          final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "item_list_header");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
          final List<ChatMessagesEntity> _result = new ArrayList<ChatMessagesEntity>(_cursor.getCount());
          // Maps each row exactly as the other readers do, including the separate header setter
          // after the constructor call.
          while(_cursor.moveToNext()) {
            final ChatMessagesEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpServerId;
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final int _tmpMessageOrder;
            _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
            final int _tmpSenderId;
            _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            final String _tmpMessageText;
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageTime;
            _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
            final String _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            final boolean _tmpIsUserSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserSent);
            _tmpIsUserSent = _tmp != 0;
            final Date _tmpTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateConverter.toDate(_tmp_1);
            _item = new ChatMessagesEntity(_tmpMessageId,_tmpServerId,_tmpMessageOrder,_tmpSenderId,_tmpMessageText,_tmpMessageType,_tmpMessageTime,_tmpMessageStatus,_tmpIsUserSent,_tmpTimestamp);
            final String _tmpItemHeader;
            _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
            _item.setItemHeader(_tmpItemHeader);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the argument-free query to the pool once this LiveData's callable is no longer
      // reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatMessagesEntity>> getNextPageMessages(int messageId) {
    // For messageId 300, only rows with ids 1 to 299 qualify, and at most 500 of them come back.
    // The rows are contiguous in message_order only if ids and orders rise together.
    final String _sql = "Select * from Chat_Messages_Table Where message_id < ? Order by message_order asc LIMIT 500";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here. A changed table re-runs the query with this same bound value,
    // not with a new one.
    _statement.bindLong(_argIndex, messageId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Chat_Messages_Table"}, false, new Callable<List<ChatMessagesEntity>>() {
      @Override
      public List<ChatMessagesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "message_order");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfIsUserSent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sent");
          final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "item_list_header");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
          final List<ChatMessagesEntity> _result = new ArrayList<ChatMessagesEntity>(_cursor.getCount());
          // Builds one entity per row, reading timestamps with the same NULL check as the other
          // readers.
          while(_cursor.moveToNext()) {
            final ChatMessagesEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpServerId;
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final int _tmpMessageOrder;
            _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
            final int _tmpSenderId;
            _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            final String _tmpMessageText;
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageTime;
            _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
            final String _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            final boolean _tmpIsUserSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserSent);
            _tmpIsUserSent = _tmp != 0;
            final Date _tmpTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateConverter.toDate(_tmp_1);
            _item = new ChatMessagesEntity(_tmpMessageId,_tmpServerId,_tmpMessageOrder,_tmpSenderId,_tmpMessageText,_tmpMessageType,_tmpMessageTime,_tmpMessageStatus,_tmpIsUserSent,_tmpTimestamp);
            final String _tmpItemHeader;
            _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
            _item.setItemHeader(_tmpItemHeader);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatMessagesEntity>> getLastMessagesForType(String messageType) {
    final String _sql = "Select * from Chat_Messages_Table where message_type = ?  Order by message_order asc LIMIT 500";
    // One placeholder, the message type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"Chat_Messages_Table"}, false, new Callable<List<ChatMessagesEntity>>() {
      @Override
      public List<ChatMessagesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "message_order");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfIsUserSent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sent");
          final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "item_list_header");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
          final List<ChatMessagesEntity> _result = new ArrayList<ChatMessagesEntity>(_cursor.getCount());
          // Rows are mapped in cursor order, so the list stays sorted by message_order ascending.
          while(_cursor.moveToNext()) {
            final ChatMessagesEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpServerId;
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final int _tmpMessageOrder;
            _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
            final int _tmpSenderId;
            _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            final String _tmpMessageText;
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageTime;
            _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
            final String _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            final boolean _tmpIsUserSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserSent);
            _tmpIsUserSent = _tmp != 0;
            final Date _tmpTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateConverter.toDate(_tmp_1);
            _item = new ChatMessagesEntity(_tmpMessageId,_tmpServerId,_tmpMessageOrder,_tmpSenderId,_tmpMessageText,_tmpMessageType,_tmpMessageTime,_tmpMessageStatus,_tmpIsUserSent,_tmpTimestamp);
            final String _tmpItemHeader;
            _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
            _item.setItemHeader(_tmpItemHeader);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatMessagesEntity>> getNextPageMessagesForType(int messageId,
      String messageType) {
    final String _sql = "Select * from Chat_Messages_Table Where message_id < ?  and message_type = ?  Order by message_order asc LIMIT 500";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the id bound as a long, and placeholder 2 is the type. A null type yields
    // an empty result.
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 2;
    if (messageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"Chat_Messages_Table"}, false, new Callable<List<ChatMessagesEntity>>() {
      @Override
      public List<ChatMessagesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "message_order");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfIsUserSent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sent");
          final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "item_list_header");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
          final List<ChatMessagesEntity> _result = new ArrayList<ChatMessagesEntity>(_cursor.getCount());
          // Mapping identical to the other readers; the list never exceeds 500 entities because of
          // the LIMIT.
          while(_cursor.moveToNext()) {
            final ChatMessagesEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpServerId;
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final int _tmpMessageOrder;
            _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
            final int _tmpSenderId;
            _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            final String _tmpMessageText;
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageTime;
            _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
            final String _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            final boolean _tmpIsUserSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserSent);
            _tmpIsUserSent = _tmp != 0;
            final Date _tmpTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateConverter.toDate(_tmp_1);
            _item = new ChatMessagesEntity(_tmpMessageId,_tmpServerId,_tmpMessageOrder,_tmpSenderId,_tmpMessageText,_tmpMessageType,_tmpMessageTime,_tmpMessageStatus,_tmpIsUserSent,_tmpTimestamp);
            final String _tmpItemHeader;
            _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
            _item.setItemHeader(_tmpItemHeader);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatMessagesEntity>> getMessagesForType(String messageStatus,
      String messageType) {
    final String _sql = "Select * from Chat_Messages_Table Where user_sent = 0 and message_status = ? and message_type = ? order by message_order asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Either argument being null makes its comparison never true, so the list is empty whenever
    // status or type is null.
    if (messageStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageStatus);
    }
    _argIndex = 2;
    if (messageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"Chat_Messages_Table"}, false, new Callable<List<ChatMessagesEntity>>() {
      @Override
      public List<ChatMessagesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "message_order");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfIsUserSent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sent");
          final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "item_list_header");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
          final List<ChatMessagesEntity> _result = new ArrayList<ChatMessagesEntity>(_cursor.getCount());
          // The returned list can grow without bound here, because this query has no LIMIT.
          while(_cursor.moveToNext()) {
            final ChatMessagesEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpServerId;
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final int _tmpMessageOrder;
            _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
            final int _tmpSenderId;
            _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            final String _tmpMessageText;
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageTime;
            _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
            final String _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            final boolean _tmpIsUserSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserSent);
            _tmpIsUserSent = _tmp != 0;
            final Date _tmpTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateConverter.toDate(_tmp_1);
            _item = new ChatMessagesEntity(_tmpMessageId,_tmpServerId,_tmpMessageOrder,_tmpSenderId,_tmpMessageText,_tmpMessageType,_tmpMessageTime,_tmpMessageStatus,_tmpIsUserSent,_tmpTimestamp);
            final String _tmpItemHeader;
            _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
            _item.setItemHeader(_tmpItemHeader);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatMessagesEntity>> getAllNewMsgs(String messageStatus) {
    final String _sql = "Select * from Chat_Messages_Table Where user_sent = 0 and message_status = ? order by message_order asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status matches nothing, since message_status = NULL is never true in SQL.
    if (messageStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageStatus);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"Chat_Messages_Table"}, false, new Callable<List<ChatMessagesEntity>>() {
      @Override
      public List<ChatMessagesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "message_order");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfIsUserSent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sent");
          final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "item_list_header");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
          final List<ChatMessagesEntity> _result = new ArrayList<ChatMessagesEntity>(_cursor.getCount());
          // Same mapping as every other reader. The user_sent value read here is always 0 for this
          // query, so every entity has isUserSent false.
          while(_cursor.moveToNext()) {
            final ChatMessagesEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpServerId;
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final int _tmpMessageOrder;
            _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
            final int _tmpSenderId;
            _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            final String _tmpMessageText;
            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageTime;
            _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
            final String _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            final boolean _tmpIsUserSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserSent);
            _tmpIsUserSent = _tmp != 0;
            final Date _tmpTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateConverter.toDate(_tmp_1);
            _item = new ChatMessagesEntity(_tmpMessageId,_tmpServerId,_tmpMessageOrder,_tmpSenderId,_tmpMessageText,_tmpMessageType,_tmpMessageTime,_tmpMessageStatus,_tmpIsUserSent,_tmpTimestamp);
            final String _tmpItemHeader;
            _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
            _item.setItemHeader(_tmpItemHeader);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the LiveData's callable is collected. Until then, each
      // table change re-runs the query with the bound status.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateMessageStatus(int[] messageIds, String messageStatus) {
    // messageIds must not be null, because its length is read before anything is bound.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Update Chat_Messages_Table Set message_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where message_id IN(");
    final int _inputSize = messageIds.length;
    // Adds one comma-separated placeholder per id. For ids {4, 7, 9} the SQL becomes ...
    // message_id IN(?,?,?), with the status at index 1 and the ids at indexes 2, 3 and 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call, since a different array length produces different SQL text.
    // The statement is not returned to any pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (messageStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageStatus);
    }
    // Ids start at placeholder 2 because placeholder 1 holds the status. The loop then advances
    // one index per id in array order.
    _argIndex = 2;
    for (int _item : messageIds) {
      // Each int id is bound as a long. Duplicate ids only repeat a placeholder and still update
      // that row once.
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The single UPDATE runs in a transaction, so every listed row gets the new status or, on
    // failure, none does.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
