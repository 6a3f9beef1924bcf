package senkron.net.lapis.data_layer.database.helpers;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

/**
 * Writes every DAO shares. Inserts replace a row with the same primary key; insert answers the
 * new row id.
 */
public interface BaseDao<T> {
    /**
     * REPLACE drops the old row with that key and writes the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(T entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDataset(List<T> dataset);

    @Delete
    void deleteData(T entity);

    @Delete
    void deleteDataset(List<T> dataset);

    /**
     * Update and Delete match rows by primary key; a row with no match is left alone.
     */
    @Update
    void updateData(T entity);

    @Update
    void updateDataset(List<T> dataset);
}
