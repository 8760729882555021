/*
 * Stores and reads a book's chapter directory in the SQLite table t_directory, one row per chapter
 * of a book, through a database handle obtained from MyOpenHelper. Every public operation takes
 * MyOpenHelper.databaseLock, opens the writable database, runs its statements inside a
 * transaction, then closes the database through closeDB, so calls from different threads never
 * overlap. save inserts or updates ChapterInfo rows, find and checkDirectoryRecord look rows up,
 * and the delete methods remove one book's rows, its isAd rows, or the whole table. Booleans and
 * ints are written as text and parsed back on read.
 */
package com.welvodor.breader.commonlib.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

public class BookDirectoryTable {
	
	/**
	 * Table name concatenated into every statement below, so renaming it here renames it
	 * everywhere in this class.
	 */
	public static String tableName = "t_directory";
	/**
	 * Column definitions in the form used inside the parentheses of a CREATE TABLE statement; none
	 * of the statements in this class write the username column.
	 */
	public static String tableColumn ="_id integer primary key autoincrement," +
			                            "bookId varchar(200)," +
			                            "chapterId varchar(200)," +
			                            "chapterNum varchar(200)," +
			                            "chapterName varchar(200)," +
			                            "chapterAbsoluteOffset integer(11)," +
			                            "chapterUrl varchar(200)," +
			                            "timestamp varchar(200)," +
			                            "username varchar(200)," +
			                            "isAd varchar(200)," +
			                            "isChapterCommendAd varchar(200)," +
			                            "redPacketStatus varchar(200)," +
			                            "isLuckyPrizeLock varchar(200)";


	/**
	 * Wraps one chapter in a one-element list so single and batch saves share the same transaction
	 * and lookup logic.
	 */
	public boolean save(ChapterInfo objDirectory, boolean isUpdate){
		List<ChapterInfo> objData = new ArrayList<ChapterInfo>();
		objData.add(objDirectory);
		return save(objData, isUpdate);
	}

	/**
	 * Returns true only when every chapter was processed and the transaction committed; an
	 * exception on any chapter skips setTransactionSuccessful, so the whole batch is rolled back
	 * and false is returned.
	 */
	public boolean save(List<ChapterInfo> objData, boolean isUpdate){

        // The null or empty check sits inside the lock but before the database is opened, so an
        // empty call costs no database work.
        synchronized (MyOpenHelper.databaseLock) {
			if(objData == null || objData.size()==0){
				return false;
			}
			
			SQLiteDatabase DBhelper = null;

            try {
            	DBhelper = MyOpenHelper.getInstance().getWritableDatabase();
                DBhelper.beginTransaction();
                try {
                	ChapterInfo objDirectory;
                    for (int i = 0; i < objData.size(); i++) {
                    	objDirectory = objData.get(i);

                    	// The lookup passes the chapter number as the chapterId key: in this table
                    	// the chapterId column holds the chapter number and the chapterNum column
                    	// holds the chapter id, and every statement here keeps that pairing.
                    	if(isHaveRecord(DBhelper,objDirectory.getBookID(), objDirectory.getChapterNum()+"")){
                    		//如果存在，只做更新,章节号不需要更新
                    		if(isUpdate){
                    			// The row is matched on bookId plus the chapterId column, which by
                    			// the pairing above receives getChapterNum().
                    			String sql = "UPDATE "+ tableName +
    								" SET chapterName=?,chapterAbsoluteOffset=?,chapterUrl=?,timestamp=?,chapterNum=?," +
										"isAd=?, isChapterCommendAd=? ,redPacketStatus=? ,isLuckyPrizeLock=? " +
    								"WHERE bookId=? and chapterId=?";
				     			// Booleans go in as the strings "true" or "false", and
				     			// redPacketStatus and isLuckyPrizeLock as decimal text, e.g.
				     			// status 2 becomes "2"; find parses them back with Boolean.valueOf
				     			// and Integer.valueOf.
				     			Object[] bindArgs = new Object[]{objDirectory.getChapterName(),objDirectory.getBookOffset(), objDirectory.getChapterUrl(),
				     				objDirectory.getTimestamp(), objDirectory.getChapterId(), String.valueOf(objDirectory.isAd()),
				     					String.valueOf(objDirectory.isChapterCommendAd()), String.valueOf(objDirectory.getRedPacketStatus()),
				     					String.valueOf(objDirectory.getIsLuckyPrizeLock()),objDirectory.getBookID(), objDirectory.getChapterNum()};
				     			DBhelper.execSQL(sql, bindArgs);
                    		}
                    	}else{
                    		//不存在，做插入
                			String sql = "INSERT INTO "+ tableName +
                				"(bookId, chapterId,chapterNum,chapterName," +
									"chapterAbsoluteOffset,chapterUrl,timestamp,isAd, isChapterCommendAd," +
									"redPacketStatus,isLuckyPrizeLock)" +
    							" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";
                			// Values follow the column list in order, so getChapterNum() lands in
                			// chapterId and getChapterId() in chapterNum, matching the lookup key
                			// used above.
                			Object[] bindArgs = new Object[]{objDirectory.getBookID(), objDirectory.getChapterNum(),
                				objDirectory.getChapterId(), objDirectory.getChapterName(), objDirectory.getBookOffset(),
                				objDirectory.getChapterUrl(), objDirectory.getTimestamp(), String.valueOf(objDirectory.isAd()),
								String.valueOf(objDirectory.isChapterCommendAd()),
								String.valueOf(objDirectory.getRedPacketStatus()),
								String.valueOf(objDirectory.getIsLuckyPrizeLock())};
                			DBhelper.execSQL(sql, bindArgs);
                    	}
                    }
                    // Committed only after the loop finishes, so a failure part-way through leaves
                    // no rows of the batch behind.
                    DBhelper.setTransactionSuccessful();
                    return true;
                } catch(Exception e){
                	e.printStackTrace();
                } finally {
    				// The transaction is ended before the outer finally closes the database,
    				// whether or not it was marked successful.
    				DBhelper.endTransaction();
    			}
            } catch(Exception e){
            	e.printStackTrace();
            } finally{
            	closeDB(DBhelper);
            }
        }
		return false;
    }	
	

	/**
	 * Runs on the caller's open database inside its transaction and does not close it; any query
	 * error is printed and reported as false, so save then takes the insert branch.
	 */
	private boolean isHaveRecord(SQLiteDatabase DBhelper,String bookId, String chapterId){
		Cursor cursor = null;
		try{
    		String sql = "SELECT count(*) FROM "+ tableName +" where bookId=? and chapterId=?";
    		String[] args ={bookId, chapterId};
            cursor = DBhelper.rawQuery(sql, args);
            // count(*) always yields one row, so the count value, not the cursor size, decides the
            // result; e.g. a count of 0 returns false.
            if(cursor!=null && cursor.getCount()>0){
            	cursor.moveToFirst();
            	long count = cursor.getLong(0);
            	cursor.close();
            	if(count>0){
            		return true;
            	}
            }
            if(cursor!=null && !cursor.isClosed())
            	cursor.close();
            return false;
		} catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor!=null)cursor.close();
		}			
		return false;
	}
	
	/**
	 * Same count query as isHaveRecord, but standalone: it takes the lock, opens and closes the
	 * database itself, and the int chapter number is turned into text to match the stored column.
	 */
	public boolean checkDirectoryRecord(String bookId, int chapterId) {
		synchronized (MyOpenHelper.databaseLock) {
			SQLiteDatabase DBhelper = null;
			Cursor cursor = null;
			try{
	    		String sql = "SELECT count(*) FROM "+ tableName +" where bookId=? and chapterId=?";
	    		String[] args ={bookId, chapterId+""};
				DBhelper = MyOpenHelper.getInstance().getWritableDatabase();
				DBhelper.beginTransaction();
				try {
		            cursor = DBhelper.rawQuery(sql, args);
		            DBhelper.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}
				finally{
					DBhelper.endTransaction();
				}				
	            if(cursor!=null && cursor.getCount()>0){
	            	cursor.moveToFirst();
	            	long count = cursor.getLong(0);
	            	cursor.close();
	            	if(count>0){
	            		return true;
	            	}
	            }
	            if(cursor!=null && !cursor.isClosed())
	            	cursor.close();
			} catch(Exception e){
				e.printStackTrace();
			}
			finally{
				closeDB(DBhelper);
				if(cursor!=null)cursor.close();
			}			
			return false;
		}
	}
	
	/**
	 * Returns null when no row matches or when any stored value fails to parse, since the
	 * exception is caught and the method falls through to null.
	 */
	public ChapterInfo find(String bookId, int chapterId)
    {
		synchronized (MyOpenHelper.databaseLock) {
			SQLiteDatabase DBhelper = null;
			Cursor cursor = null;
	
			try {
				String sql = "SELECT chapterId,chapterNum,chapterName,chapterAbsoluteOffset,chapterUrl,timestamp,isAd,isChapterCommendAd," +
						"redPacketStatus,isLuckyPrizeLock FROM "
	                    + tableName + " where bookId=? and chapterId=?";
	            String[] args = { bookId, chapterId+"" };
	
				DBhelper = MyOpenHelper.getInstance().getWritableDatabase();
				DBhelper.beginTransaction();
	            try {
	            	cursor = DBhelper.rawQuery(sql, args);
	            	DBhelper.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}
				finally{
					DBhelper.endTransaction();
				}		           
	            if (cursor != null && cursor.getCount() > 0) {
	                cursor.moveToFirst();
	                ChapterInfo chapterInfo = new ChapterInfo();
					chapterInfo.setBookID(bookId);
	                // Column 0 is the chapterId column, which holds the chapter number, so it
	                // fills chapterNum, while column 1 fills chapterId; trim removes surrounding
	                // spaces before parsing, e.g. " 12" gives 12.
	                chapterInfo.setChapterNum(Integer.valueOf(cursor.getString(0).trim()));
	                chapterInfo.setChapterId(cursor.getString(1));
	                chapterInfo.setChapterName(cursor.getString(2));
	                chapterInfo.setBookOffset(Integer.valueOf(cursor.getString(3)));
	                chapterInfo.setChapterUrl(cursor.getString(4));
					chapterInfo.setTimestamp(cursor.getString(5));
					// Boolean.valueOf yields true only for "true" in any letter case; null or any
					// other text gives false.
					chapterInfo.setIsAd(Boolean.valueOf(cursor.getString(6)));
					chapterInfo.setChapterCommendAd(Boolean.valueOf(cursor.getString(7)));
					// Integer.valueOf throws on null or non-numeric text, which sends the whole
					// lookup to the catch block and a null result.
					chapterInfo.setRedPacketStatus(Integer.valueOf(cursor.getString(8)));
					chapterInfo.setIsLuckyPrizeLock(Integer.valueOf(cursor.getString(9)));
	                cursor.close();
	
	                return chapterInfo;
	            }
	            if (cursor != null && !cursor.isClosed())
	            	cursor.close();
	            return null;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDB(DBhelper);
				if(cursor!=null)cursor.close();
			}
	
	        return null;
        }
    }
	
	
	/**
	 * Removes every chapter row of one book in a single transaction; errors are printed, not
	 * returned, so callers cannot tell whether rows were deleted.
	 */
	public void deleteAllDirectory(String bookId){
		
		synchronized (MyOpenHelper.databaseLock) {

			SQLiteDatabase DBhelper = null;

            String sql = "DELETE FROM "+tableName+" WHERE bookId=?";
            Object[] bindArgs = new Object[]{bookId};

            try {
            	DBhelper = MyOpenHelper.getInstance().getWritableDatabase();
            	DBhelper.beginTransaction();
                try {
                    DBhelper.execSQL(sql, bindArgs);
                    DBhelper.setTransactionSuccessful();
                } catch(Exception e){
                	e.printStackTrace();
                } finally {
    				DBhelper.endTransaction();
    			}
            } catch(Exception e){
            	e.printStackTrace();
            } finally{
            	closeDB(DBhelper);
            }
		}	
	}
	
	/**
	 * Empties the entire table for every book, without filtering on bookId or username.
	 */
	public void cleanCurUser(){
		
		synchronized (MyOpenHelper.databaseLock) {

			SQLiteDatabase DBhelper = null;

            String sql = "DELETE FROM "+tableName;
            
            try {
            	DBhelper = MyOpenHelper.getInstance().getWritableDatabase();
            	DBhelper.beginTransaction();
                try {
                    DBhelper.execSQL(sql);
                    DBhelper.setTransactionSuccessful();
                } catch(Exception e){
                	e.printStackTrace();
                } finally {
    				DBhelper.endTransaction();
    			}
            } catch(Exception e){
            	e.printStackTrace();
            } finally{
            	closeDB(DBhelper);
            }
		}	
	}


	/**
	 * 删除该书中 isAd 为 true 的章节
     */
	public void deleteVipChapter(String bookId) {
		// Matches the text "true", the value String.valueOf(true) that save writes for isAd, so
		// only rows saved with isAd true are removed.
		synchronized (MyOpenHelper.databaseLock) {

			SQLiteDatabase DBhelper = null;

			String sql = "DELETE FROM "+tableName+" WHERE bookId=? and isAd=? ";
			Object[] bindArgs = new Object[]{bookId, "true"};

			try {
				DBhelper = MyOpenHelper.getInstance().getWritableDatabase();
				DBhelper.beginTransaction();
				try {
					DBhelper.execSQL(sql, bindArgs);
					DBhelper.setTransactionSuccessful();
				} catch(Exception e){
					e.printStackTrace();
				} finally {
					DBhelper.endTransaction();
				}
			} catch(Exception e){
				e.printStackTrace();
			} finally{
				closeDB(DBhelper);
			}
		}
	}

	/**
	 * Null-tolerant so callers can call it in finally blocks even when getWritableDatabase threw
	 * before assigning the handle.
	 */
	public void closeDB(SQLiteDatabase DBhelper) {

        if (null != DBhelper) {
            try {
				DBhelper.close();
            } catch (Exception e) {
                e.printStackTrace();
				e.printStackTrace();
            }
        }
    }

}
