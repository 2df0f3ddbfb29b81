/*
 * Room data-access contract for the picture_bin table: insert one row that aborts on a key clash,
 * delete rows matched by their ids, and read back every row.
 */
package com.dornelia.now.cleanr.util.db.picture;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PictureBinDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertPicture(PictureBinDaoEntity image);

    @Delete
    void deletePicture(PictureBinDaoEntity... image);

    @Query("SELECT * FROM picture_bin")
    List<PictureBinDaoEntity> queryPicture();

}
