/*
 * Room DAO for Push_Messages_Table. Reads return rows newest received_date first, either as
 * LiveData that refreshes when the table changes or as a plain array for a synchronous call.
 * Writes either clear the table or mark unread rows as read.
 */
package senkron.net.lapis.data_layer.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;
import senkron.net.lapis.data_layer.database.helpers.BaseDao;

@Dao
public interface PushMessagesDao extends BaseDao<PushMessageEntity> {
    @Query("SELECT * from Push_Messages_Table ORDER BY received_date DESC")
    LiveData<List<PushMessageEntity>> getAllPushMessagesOrdered();

    @Query("SELECT * from Push_Messages_Table ORDER BY received_date DESC")
    PushMessageEntity[] getAllPushMessages();

    /**
     * The Date is turned into epoch milliseconds by the type converter. The strict > leaves out a
     * message received exactly at date, and a null received_date never matches.
     */
    @Query("SELECT * from Push_Messages_Table where received_date > :date ORDER BY received_date DESC ")
    LiveData<List<PushMessageEntity>> getAllMessagesFromDateOrdered(Date date);


    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * from Push_Messages_Table where Push_Messages_Table.id = :id ")
    LiveData<PushMessageEntity> loadPushMessage(int id);

    @Query("SELECT * from Push_Messages_Table where isRead = 0 ")
    LiveData<List<PushMessageEntity>> getUnReadMessages();

    @Query("DELETE from Push_Messages_Table")
    void deleteAllMessages();

    /**
     * Sets every unread row with a positive id to read; rows already read are left as they are.
     */
    @Query("UPDATE Push_Messages_Table SET isRead = 1  WHERE isRead = 0 AND Push_Messages_Table.id > 0")
    void SetAllNotificationsToRead();


}
