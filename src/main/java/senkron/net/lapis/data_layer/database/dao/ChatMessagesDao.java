/*
 * Room DAO for Chat_Messages_Table. Reads return LiveData, or a paging DataSource.Factory, that
 * re-runs when the table changes. Updates set message_status by server id, by a list of local ids
 * or by type, and deleteChatHistory empties the table. Most reads share one list of excluded
 * message_type values. These are NOT LIKE tests, so they are case-insensitive for ASCII, each _
 * matches any single character, and rows whose message_type is null never pass, because NOT LIKE
 * on null is null.
 */
package senkron.net.lapis.data_layer.database.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.data_layer.database.helpers.BaseDao;

@Dao
public interface ChatMessagesDao extends BaseDao<ChatMessagesEntity> {

    /**
     * Removes every chat row. The invalidation tracker then re-runs the LiveData queries that
     * observe the table.
     */
    @Query("DELETE FROM Chat_Messages_Table")
    public void deleteChatHistory();

    /**
     * min() ignores the inner ORDER BY, so the subquery yields the smallest message_order among
     * non-excluded types. The outer query filters only on message_order, so every row with that
     * order is returned, whatever its type. An empty table gives an empty list.
     */
    @Query("SELECT * from Chat_Messages_Table where message_order = (select min(message_order) from (select * from Chat_Messages_Table order by message_order DESC) where message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode') ")
    LiveData<List<ChatMessagesEntity>> getLastMessages();

    /**
     * Returns up to 10 non-excluded rows whose message_order equals the smallest non-excluded
     * order and is also at least messageOrder, highest order first. Example: with a smallest order
     * of 3 and messageOrder 5, no row passes and the list is empty.
     */
    @Query("SELECT * from Chat_Messages_Table where message_order = (select min(message_order) from Chat_Messages_Table where message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode') and message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode' and message_order >= :messageOrder ORDER BY message_order DESC LIMIT 10")
    LiveData<List<ChatMessagesEntity>> getNextPageMessages(int messageOrder);

    /**
     * The subquery picks the smallest message_id among non-excluded types. The outer query keeps
     * that row only if its message_order is at least messageOrder and its type matches the pattern
     * type. Because message_id is the primary key, the list holds zero or one row.
     */
    @Query("SELECT * from Chat_Messages_Table where message_id = (select min(message_id) from Chat_Messages_Table where message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode') and message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode' and message_order >= :messageOrder AND  message_type like :type ORDER BY message_order DESC LIMIT 10")
    LiveData<List<ChatMessagesEntity>> getNextPageMessagesForType(int messageOrder, String type);


    /**
     * Feeds a paged list of all non-excluded messages, oldest message_timestamp first. Rows with a
     * null timestamp sort before all others in ascending order.
     */
    @Query("SELECT * from Chat_Messages_Table where message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode' ORDER BY message_timestamp ASC")
    DataSource.Factory<Integer,ChatMessagesEntity> getAllMessagesForType(String type);


    /**
     * Like getNextPageMessages, but the minimum order is taken only over rows matching
     * messageType, and the outer filter also requires that type. messageType is a LIKE pattern, so
     * '%' matches every non-null type.
     */
    @Query("SELECT * from Chat_Messages_Table where message_order = (select min(message_order) from Chat_Messages_Table where message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode' AND  message_type like :messageType) and message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode' and message_type like :messageType ORDER BY message_order DESC LIMIT 10")
    LiveData<List<ChatMessagesEntity>> getLastMessagesForType(String messageType);

    /**
     * This read skips the exclusion list. message_status must equal 'new_msg' exactly: = is
     * case-sensitive, unlike LIKE.
     */
    @Query("SELECT * from Chat_Messages_Table where message_status = 'new_msg' and message_type like :messageType")
    LiveData<List<ChatMessagesEntity>> getAllNewMsgs(String messageType);

    /**
     * Both status and messageType are LIKE patterns. Example: status '%' returns the non-excluded
     * messages of that type in any non-null status, while a null message_status never matches.
     */
    @Query("SELECT * from Chat_Messages_Table where message_status like :status and message_type not like 'msg_menu_with_header' and message_type not like 'msg_list' and message_type not like 'msg_location' and message_type not like 'msg_pending_menu' and message_type not like 'reset_command' and message_type not like 'msg_call' and message_type not like 'delivered_sms' and message_type not like 'failed_sms' and message_type not like 'reset_command' and message_type not like 'msg_resume_upload' and message_type not like 'msg_pincode' and message_type like :messageType")
    LiveData<List<ChatMessagesEntity>> getMessagesForType(String messageType, String status);

    /**
     * Matches on server_id, not the local message_id key. Every row sharing that server_id is
     * updated, and no match is a no-op.
     */
    @Query("UPDATE Chat_Messages_Table SET message_status = :status  WHERE server_id = :messageId")
    void updateMessageStatus(int messageId, String status);

    /**
     * Room binds one parameter per array element. Here the values are local message_id keys, and
     * an empty array updates nothing.
     */
    @Query("UPDATE Chat_Messages_Table SET message_status = :status  WHERE message_id in (:messageId)")
    void updateMessageStatus(int[] messageId, String status);

    /**
     * messageType is a LIKE pattern, so '%' updates every row whose type is not null.
     */
    @Query("UPDATE Chat_Messages_Table SET message_status = :status  WHERE message_type like :messageType")
    void setMessageStatusForTypeAll(String messageType, String status);

    /**
     * Emits every row with the given server_id; a non-empty list means a message with that server
     * id is already stored.
     */
    @Query("SELECT * from Chat_Messages_Table where server_id = :messageId")
    LiveData<List<ChatMessagesEntity>> checkIfDuplicateSend(int messageId);
}
