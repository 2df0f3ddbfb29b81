/*
 * Room queries over deep_we_chat_file. Callers insert one row per found file, set its isSelect
 * flag by path, list or page rows by type and folder, and total counts and sizes. Other queries
 * group paths into buckets by a prefix of filePath for timeline views. Updates and deletes match
 * rows by filePath, not by the generated id, so every row sharing a path is affected together.
 */
package com.dornelia.now.cleanr.util.db.wechat;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dornelia.now.cleanr.util.db.wechat.WeChatDeepEntity.DayCount;

import java.util.List;

@Dao
public interface WeChatDeepDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDeepFile(WeChatDeepEntity file);

    /**
     * There is no WHERE clause, so this sets isSelect on every row of the table at once.
     */
    @Query("UPDATE deep_we_chat_file SET isSelect = :isSelect ")
    void updateDeepAllFile(boolean isSelect);

    /**
     * Room expands the list into one placeholder per path; paths that are not in the table are
     * ignored.
     */
    @Query("UPDATE deep_we_chat_file SET isSelect = :isSelect WHERE filePath IN (:filePaths)")
    void updateDeepFiles(List<String> filePaths, boolean isSelect);

    /**
     * Changes every row whose filePath equals the argument exactly.
     */
    @Query("UPDATE deep_we_chat_file SET isSelect = :isSelect WHERE filePath = :filePath")
    void updateDeepFile(String filePath, boolean isSelect);

    @Query("DELETE FROM deep_we_chat_file WHERE filePath = :filePath")
    void deleteDeepFile(String filePath);

    /**
     * Returns at most the five largest selected files of the given type, largest first.
     */
    @Query("SELECT * FROM deep_we_chat_file WHERE fileType = :fileType AND isSelect = 1  ORDER BY fileSize DESC LIMIT 5")
    List<WeChatDeepEntity> query5Item(int fileType);

    /**
     * Here page is used directly as the row limit. The query returns the newest page rows of that
     * folder and skips none.
     */
    @Query("SELECT * FROM deep_we_chat_file WHERE fileType = :fileType AND folderName = :folderName ORDER BY date DESC LIMIT :page")
    List<WeChatDeepEntity> queryItems(int fileType, String folderName, int page);

    /**
     * Page number page, counted from 0, of pageSize rows, newest first.
     */
    @Query("SELECT * FROM deep_we_chat_file WHERE fileType = :fileType AND folderName = :folderName ORDER BY date DESC LIMIT :pageSize OFFSET :page * :pageSize")
    List<WeChatDeepEntity> queryPage(int fileType, String folderName, int page, int pageSize);

    /**
     * Ordered by size, largest first. The three queries below share one identical statement
     * ordered newest first.
     */
    @Query("SELECT * FROM deep_we_chat_file WHERE fileType = :fileType  AND isExport = :isExport ORDER BY fileSize DESC")
    List<WeChatDeepEntity> queryVoiceBigAndExport(int fileType, boolean isExport);

    @Query("SELECT * FROM deep_we_chat_file WHERE fileType = :fileType  AND isExport = :isExport ORDER BY date DESC")
    List<WeChatDeepEntity> queryVoiceHafYearBigAndExport(int fileType, boolean isExport);

    @Query("SELECT * FROM deep_we_chat_file WHERE fileType = :fileType  AND isExport = :isExport ORDER BY date DESC")
    List<WeChatDeepEntity> queryVoiceMonthBigAndExport(int fileType, boolean isExport);

    @Query("SELECT * FROM deep_we_chat_file WHERE fileType = :fileType  AND isExport = :isExport ORDER BY date DESC")
    List<WeChatDeepEntity> queryVoiceWeekBigAndExport(int fileType, boolean isExport);

    /**
     * Two overloads: this one counts across all folders of a type, and the next one counts within
     * a single folder.
     */
    @Query("SELECT COUNT(*) FROM deep_we_chat_file WHERE fileType = :fileType")
    int getFileCount(int fileType);

    @Query("SELECT COUNT(*) FROM deep_we_chat_file WHERE fileType = :fileType AND folderName = :folderName")
    int getFileCount(int fileType, String folderName);

    @Query("SELECT SUM(fileSize) FROM deep_we_chat_file WHERE fileType = :fileType")
    long getFileCountSize(int fileType);

    /**
     * Each folder name appears once, in no defined order, since there is no ORDER BY.
     */
    @Query("SELECT DISTINCT folderName FROM deep_we_chat_file WHERE fileType = :fileType")
    List<String> queryFolderTabs(int fileType);

    /**
     * The day column is the part of filePath before its first '/'. It is found by subtracting the
     * length of the tail that starts at the slash from the full length, so 'abc/x.amr' gives
     * 'abc'. Rows are grouped by that prefix; list holds their paths joined by commas, and
     * day_count is how many there are.
     */
    @Query("SELECT SUBSTR(filePath,1,LENGTH(filePath)-LENGTH(SUBSTR(filePath,INSTR(filePath,'/')))) day, GROUP_CONCAT(filePath) list, COUNT(filePath) day_count FROM deep_we_chat_file WHERE fileType = :fileType GROUP BY day ORDER BY day DESC")
    List<DayCount> queryVoicePageDesc(int fileType);

    @Query("SELECT SUBSTR(filePath,1,LENGTH(filePath)-LENGTH(SUBSTR(filePath,INSTR(filePath,'/')))) day, GROUP_CONCAT(filePath) list, COUNT(filePath) day_count FROM deep_we_chat_file WHERE fileType = :fileType GROUP BY day ORDER BY day ASC")
    List<DayCount> queryVoicePageAsc(int fileType);

    /**
     * Buckets by the first six characters of filePath, so 'abcdefg/x' gives 'abcdef'. This query
     * and its ascending twin select no day_count, so that field of each DayCount keeps its default
     * of 0.
     */
    @Query("SELECT SUBSTR(filePath,1,6) day, GROUP_CONCAT(filePath) list FROM deep_we_chat_file WHERE fileType = :fileType GROUP BY day ORDER BY day DESC")
    List<DayCount> queryVoicePageMonthDesc(int fileType);

    @Query("SELECT SUBSTR(filePath,1,6) day, GROUP_CONCAT(filePath) list FROM deep_we_chat_file WHERE fileType = :fileType GROUP BY day ORDER BY day ASC")
    List<DayCount> queryVoicePageMonthAsc(int fileType);

    /**
     * Same statement as queryVoicePageDesc, so week buckets and day buckets come out identical.
     */
    @Query("SELECT SUBSTR(filePath,1,LENGTH(filePath)-LENGTH(SUBSTR(filePath,INSTR(filePath,'/')))) day, GROUP_CONCAT(filePath) list, COUNT(filePath) day_count FROM deep_we_chat_file WHERE fileType = :fileType GROUP BY day ORDER BY day DESC")
    List<DayCount> queryVoicePageWeekDesc(int fileType);

    @Query("SELECT SUBSTR(filePath,1,LENGTH(filePath)-LENGTH(SUBSTR(filePath,INSTR(filePath,'/')))) day, GROUP_CONCAT(filePath) list, COUNT(filePath) day_count FROM deep_we_chat_file WHERE fileType = :fileType GROUP BY day ORDER BY day ASC")
    List<DayCount> queryVoicePageWeekAsc(int fileType);

    /**
     * Buckets by the first five characters of filePath and counts the rows in each bucket.
     */
    @Query("SELECT SUBSTR(filePath,1,5) day, GROUP_CONCAT(filePath) list, COUNT(filePath) day_count FROM deep_we_chat_file WHERE fileType = :fileType GROUP BY day ORDER BY day DESC")
    List<DayCount> queryVoicePageHafYearDesc(int fileType);

    @Query("SELECT SUBSTR(filePath,1,5) day, GROUP_CONCAT(filePath) list, COUNT(filePath) day_count FROM deep_we_chat_file WHERE fileType = :fileType GROUP BY day ORDER BY day ASC")
    List<DayCount> queryVoicePageHafYearAsc(int fileType);

}
