/*
 * Stores, changes and reads push notification messages in the SQLite table Push_Messages_Table
 * through Room. The constructor builds one insert, one delete and one update adapter, plus two
 * fixed table-wide statements, all on the same database. Every write method wraps its work in a
 * database transaction, so a failure partway rolls back the whole call. getAllPushMessages reads
 * synchronously and returns an array. The LiveData methods re-run their query whenever the table
 * changes, and each turns every row back into a PushMessageEntity in the same column order that
 * the writers bind.
 */
package senkron.net.lapis.data_layer.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import senkron.net.lapis.data_layer.database.converter.DateConverter;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;

@SuppressWarnings("unchecked")
public final class PushMessagesDao_Impl implements PushMessagesDao {
  /**
   * Database shared by every adapter and statement here. It supplies the transactions that the
   * writers use and the invalidation tracker that the LiveData readers depend on.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by both insert methods. Its statement replaces a conflicting row rather than
   * failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPushMessageEntity;

  /**
   * Adapter used by both delete methods. It matches rows on id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPushMessageEntity;

  /**
   * Adapter used by both update methods. It rewrites every column of the row whose id matches the
   * entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPushMessageEntity;

  /**
   * Reusable statement that marks every row read. It is acquired and released around each call to
   * SetAllNotificationsToRead.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAllNotificationsToRead;

  /**
   * Reusable statement that empties the table. It is acquired and released around each call to
   * deleteAllMessages.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  /**
   * Builds all five statements against the same database, so every write and read in this class
   * goes through one connection source.
   */
  public PushMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushMessageEntity = new EntityInsertionAdapter<PushMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL, so the database chooses the key; any
        // other id is stored as given. OR REPLACE makes a row that conflicts on a unique key get
        // overwritten instead of raising an error, so inserting id 5 twice leaves one row holding
        // the second entity's values.
        return "INSERT OR REPLACE INTO `Push_Messages_Table`(`id`,`messsage_body`,`message_title`,`isRead`,`hasUrl`,`url_link`,`image_url`,`small_icon_url`,`icon_url`,`received_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessageEntity value) {
        // Parameter positions 1 to 10 follow the column list in the query above, so reordering
        // either side without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound as SQL NULL when absent, because binding a null string
        // directly is not accepted by the statement.
        if (value.getMessageBody() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageBody());
        }
        if (value.getMessageTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageTitle());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers and the unread
        // query (isRead = 0) rely on exactly these two values.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHasUrl() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getUrlLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrlLink());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getSmallIconUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSmallIconUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconUrl());
        }
        final Long _tmp_2;
        // The Date becomes a Long through the converter; a null result is stored as NULL rather
        // than as a number.
        _tmp_2 = DateConverter.toTimestamp(value.getReceivedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfPushMessageEntity = new EntityDeletionOrUpdateAdapter<PushMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used, so the other fields of the entity passed in don't matter; an id not
        // present in the table deletes nothing and raises no error.
        return "DELETE FROM `Push_Messages_Table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessageEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPushMessageEntity = new EntityDeletionOrUpdateAdapter<PushMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. In the
        // update methods that exception escapes before the transaction is marked successful, so
        // the whole call is rolled back.
        return "UPDATE OR ABORT `Push_Messages_Table` SET `id` = ?,`messsage_body` = ?,`message_title` = ?,`isRead` = ?,`hasUrl` = ?,`url_link` = ?,`image_url` = ?,`small_icon_url` = ?,`icon_url` = ?,`received_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessageEntity value) {
        // The id is bound twice: here as the new value of the id column and at position 11 for the
        // WHERE clause. With id 7 the statement becomes SET id = 7 ... WHERE id = 7, so an update
        // never moves a row to another key.
        stmt.bindLong(1, value.getId());
        if (value.getMessageBody() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageBody());
        }
        if (value.getMessageTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageTitle());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHasUrl() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getUrlLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrlLink());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getSmallIconUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSmallIconUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconUrl());
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.getReceivedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        // Position 11 fills the WHERE id = ? placeholder; if no row has this id, the update
        // changes nothing.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfSetAllNotificationsToRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is set to read, including ones already read.
        final String _query = "Update Push_Messages_Table Set isRead = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every stored message is removed.
        final String _query = "Delete from Push_Messages_Table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PushMessageEntity pushMessageEntity) {
    // Rejects a blocking call made while a suspending transaction is in progress, before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // The write runs inside a transaction; if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row. For an entity with id 0, that is the key SQLite
      // assigned.
      long _result = __insertionAdapterOfPushMessageEntity.insertAndReturnId(pushMessageEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even on an exception. It commits only if setTransactionSuccessful was reached and
      // rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertDataset(final List<PushMessageEntity> dataSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity in the list is inserted inside this single transaction, so one failing row
      // rolls back the rows before it too. An empty list commits an empty transaction.
      __insertionAdapterOfPushMessageEntity.insert(dataSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData(final PushMessageEntity pushMessageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the entity's id. The number of affected rows that the adapter reports is not
      // passed on to the caller.
      __deletionAdapterOfPushMessageEntity.handle(pushMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataset(final List<PushMessageEntity> pushMessageEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so they succeed or fail together.
      __deletionAdapterOfPushMessageEntity.handleMultiple(pushMessageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final PushMessageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row with the entity's id. The count of changed rows is dropped, so a missing
      // row goes unnoticed by the caller.
      __updateAdapterOfPushMessageEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDataset(final List<PushMessageEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn inside one transaction; a constraint failure on any of them
      // rolls back the earlier updates as well.
      __updateAdapterOfPushMessageEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void SetAllNotificationsToRead() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and must be handed back with
    // release, which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllNotificationsToRead.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and also on failure, so the shared statement is always
      // returned for the next call.
      __preparedStmtOfSetAllNotificationsToRead.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessages() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release pattern as SetAllNotificationsToRead, applied to the
    // delete-all statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement even when the delete throws.
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  @Override
  public PushMessageEntity[] getAllPushMessages() {
    final String _sql = "SELECT * FROM Push_Messages_Table";
    // Takes a pooled query object with zero bind arguments; it goes back to the pool in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, and the lookup throws if the
      // result lacks a column the entity needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMesssageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "messsage_body");
      final int _cursorIndexOfMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "message_title");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfHasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUrl");
      final int _cursorIndexOfUrlLink = CursorUtil.getColumnIndexOrThrow(_cursor, "url_link");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_icon_url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "received_date");
      // The array is sized from the row count up front, so an empty table gives a zero-length
      // array, not null. The query has no ORDER BY, so row order is whatever SQLite returns.
      final PushMessageEntity[] _result = new PushMessageEntity[_cursor.getCount()];
      int _index = 0;
      // Each row fills the next array slot; _index ends equal to the row count.
      while(_cursor.moveToNext()) {
        final PushMessageEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMessageBody;
        _tmpMessageBody = _cursor.getString(_cursorIndexOfMesssageBody);
        final String _tmpMessageTitle;
        _tmpMessageTitle = _cursor.getString(_cursorIndexOfMessageTitle);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero value reads as true, matching the 1 and 0 that the writers store.
        _tmpIsRead = _tmp != 0;
        final boolean _tmpHasUrl;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasUrl);
        _tmpHasUrl = _tmp_1 != 0;
        final String _tmpUrlLink;
        _tmpUrlLink = _cursor.getString(_cursorIndexOfUrlLink);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpSmallIconUrl;
        _tmpSmallIconUrl = _cursor.getString(_cursorIndexOfSmallIconUrl);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final Date _tmpReceivedDate;
        final Long _tmp_2;
        // NULL is checked first so that a missing date stays null instead of being read as a
        // number before conversion.
        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfReceivedDate);
        }
        _tmpReceivedDate = DateConverter.toDate(_tmp_2);
        // Constructor arguments follow the same field order that the insert adapter binds, from id
        // through received date.
        _item = new PushMessageEntity(_tmpId,_tmpMessageBody,_tmpMessageTitle,_tmpIsRead,_tmpHasUrl,_tmpUrlLink,_tmpImageUrl,_tmpSmallIconUrl,_tmpIconUrl,_tmpReceivedDate);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PushMessageEntity>> getAllPushMessagesOrdered() {
    // Rows come newest first. SQLite sorts NULL below every value, so rows with no received_date
    // come last.
    final String _sql = "Select * from Push_Messages_Table Order by received_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches Push_Messages_Table and runs the callable again after each write to
    // that table, such as an insert or SetAllNotificationsToRead.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Push_Messages_Table"}, false, new Callable<List<PushMessageEntity>>() {
      @Override
      public List<PushMessageEntity> call() throws Exception {
        // Runs once per refresh on a background executor, each time reusing the same bound query
        // object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMesssageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "messsage_body");
          final int _cursorIndexOfMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "message_title");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfHasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUrl");
          final int _cursorIndexOfUrlLink = CursorUtil.getColumnIndexOrThrow(_cursor, "url_link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_icon_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "received_date");
          // Builds a fresh list on every refresh; an empty table emits an empty list.
          final List<PushMessageEntity> _result = new ArrayList<PushMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PushMessageEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMessageBody;
            _tmpMessageBody = _cursor.getString(_cursorIndexOfMesssageBody);
            final String _tmpMessageTitle;
            _tmpMessageTitle = _cursor.getString(_cursorIndexOfMessageTitle);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpHasUrl;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUrl);
            _tmpHasUrl = _tmp_1 != 0;
            final String _tmpUrlLink;
            _tmpUrlLink = _cursor.getString(_cursorIndexOfUrlLink);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpSmallIconUrl;
            _tmpSmallIconUrl = _cursor.getString(_cursorIndexOfSmallIconUrl);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final Date _tmpReceivedDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            // The converter turns the stored Long, or null, back into a Date.
            _tmpReceivedDate = DateConverter.toDate(_tmp_2);
            _item = new PushMessageEntity(_tmpId,_tmpMessageBody,_tmpMessageTitle,_tmpIsRead,_tmpHasUrl,_tmpUrlLink,_tmpImageUrl,_tmpSmallIconUrl,_tmpIconUrl,_tmpReceivedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is shared by every refresh, so it is returned to the pool only when the
      // callable itself is garbage collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PushMessageEntity>> getUnReadMessages() {
    // Only rows stored with isRead 0 are returned, still newest first. After
    // SetAllNotificationsToRead this LiveData refreshes to an empty list.
    final String _sql = "Select * from Push_Messages_Table where isRead = 0 Order by received_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Push_Messages_Table"}, false, new Callable<List<PushMessageEntity>>() {
      @Override
      public List<PushMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMesssageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "messsage_body");
          final int _cursorIndexOfMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "message_title");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfHasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUrl");
          final int _cursorIndexOfUrlLink = CursorUtil.getColumnIndexOrThrow(_cursor, "url_link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_icon_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "received_date");
          // The mapping below is the same as in getAllPushMessagesOrdered; only the WHERE clause
          // differs.
          final List<PushMessageEntity> _result = new ArrayList<PushMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PushMessageEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMessageBody;
            _tmpMessageBody = _cursor.getString(_cursorIndexOfMesssageBody);
            final String _tmpMessageTitle;
            _tmpMessageTitle = _cursor.getString(_cursorIndexOfMessageTitle);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpHasUrl;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUrl);
            _tmpHasUrl = _tmp_1 != 0;
            final String _tmpUrlLink;
            _tmpUrlLink = _cursor.getString(_cursorIndexOfUrlLink);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpSmallIconUrl;
            _tmpSmallIconUrl = _cursor.getString(_cursorIndexOfSmallIconUrl);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final Date _tmpReceivedDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            // Converts the stored timestamp back to a Date, keeping NULL as null.
            _tmpReceivedDate = DateConverter.toDate(_tmp_2);
            _item = new PushMessageEntity(_tmpId,_tmpMessageBody,_tmpMessageTitle,_tmpIsRead,_tmpHasUrl,_tmpUrlLink,_tmpImageUrl,_tmpSmallIconUrl,_tmpIconUrl,_tmpReceivedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object shared by all refreshes of this LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PushMessageEntity>> getAllMessagesFromDateOrdered(Date date) {
    // The comparison is strict, so a message whose received_date equals the given date is
    // excluded.
    final String _sql = "Select * from Push_Messages_Table Where received_date > ? Order by received_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // The date is converted and bound once, when the LiveData is created; later refreshes keep
    // using this same cutoff. If the converter yields null, NULL is bound, and received_date >
    // NULL matches no row.
    _tmp = DateConverter.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Re-runs the filtered query whenever the table changes, still against the fixed cutoff.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Push_Messages_Table"}, false, new Callable<List<PushMessageEntity>>() {
      @Override
      public List<PushMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMesssageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "messsage_body");
          final int _cursorIndexOfMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "message_title");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfHasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUrl");
          final int _cursorIndexOfUrlLink = CursorUtil.getColumnIndexOrThrow(_cursor, "url_link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_icon_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "received_date");
          final List<PushMessageEntity> _result = new ArrayList<PushMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PushMessageEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMessageBody;
            _tmpMessageBody = _cursor.getString(_cursorIndexOfMesssageBody);
            final String _tmpMessageTitle;
            _tmpMessageTitle = _cursor.getString(_cursorIndexOfMessageTitle);
            final boolean _tmpIsRead;
            // The local names are shifted by one because _tmp holds the bound argument above; the
            // mapping is otherwise the same as in the other readers.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpHasUrl;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasUrl);
            _tmpHasUrl = _tmp_2 != 0;
            final String _tmpUrlLink;
            _tmpUrlLink = _cursor.getString(_cursorIndexOfUrlLink);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpSmallIconUrl;
            _tmpSmallIconUrl = _cursor.getString(_cursorIndexOfSmallIconUrl);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final Date _tmpReceivedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            // Converts the stored value back to a Date, keeping NULL as null.
            _tmpReceivedDate = DateConverter.toDate(_tmp_3);
            _item = new PushMessageEntity(_tmpId,_tmpMessageBody,_tmpMessageTitle,_tmpIsRead,_tmpHasUrl,_tmpUrlLink,_tmpImageUrl,_tmpSmallIconUrl,_tmpIconUrl,_tmpReceivedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object, which holds the bound cutoff, once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PushMessageEntity> loadPushMessage(int id) {
    // Filters on the id column, which the delete and update statements also use as the row's key.
    final String _sql = "select * from Push_Messages_Table Where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long at the single placeholder.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Push_Messages_Table"}, false, new Callable<PushMessageEntity>() {
      @Override
      public PushMessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMesssageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "messsage_body");
          final int _cursorIndexOfMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "message_title");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfHasUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUrl");
          final int _cursorIndexOfUrlLink = CursorUtil.getColumnIndexOrThrow(_cursor, "url_link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_icon_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "received_date");
          final PushMessageEntity _result;
          // Only the first row is read; any further rows matching the same id would be ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMessageBody;
            _tmpMessageBody = _cursor.getString(_cursorIndexOfMesssageBody);
            final String _tmpMessageTitle;
            _tmpMessageTitle = _cursor.getString(_cursorIndexOfMessageTitle);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpHasUrl;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUrl);
            _tmpHasUrl = _tmp_1 != 0;
            final String _tmpUrlLink;
            _tmpUrlLink = _cursor.getString(_cursorIndexOfUrlLink);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpSmallIconUrl;
            _tmpSmallIconUrl = _cursor.getString(_cursorIndexOfSmallIconUrl);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final Date _tmpReceivedDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateConverter.toDate(_tmp_2);
            _result = new PushMessageEntity(_tmpId,_tmpMessageBody,_tmpMessageTitle,_tmpIsRead,_tmpHasUrl,_tmpUrlLink,_tmpImageUrl,_tmpSmallIconUrl,_tmpIconUrl,_tmpReceivedDate);
          } else {
            // When no row has this id, the LiveData emits null, so observers have to handle a
            // missing message, for example one removed by deleteAllMessages.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object, bound to this id, only when the callable is collected, because
      // every refresh reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
