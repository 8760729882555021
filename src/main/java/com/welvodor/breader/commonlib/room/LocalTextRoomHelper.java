/*
 * Lazily created singleton that moves LocalTextEntityDao work onto the IO executor from
 * ThreadPoolUtils, reaching the DAO through AppDatabaseManager each time a task runs. Save and
 * delete return at once, and any exception they hit is only printed. The query delivers its list
 * through a DaoCallBack from inside the background task.
 */
package com.welvodor.breader.commonlib.room;

import com.melrevia.common.thread.ThreadPoolUtils;

import java.util.List;

public class LocalTextRoomHelper {

    /**
     * volatile makes a fully constructed instance visible to other threads once it is assigned,
     * which the double-checked locking below depends on.
     */
    private static volatile LocalTextRoomHelper instance = null;

    /**
     * 私有构造方法
     */
    private LocalTextRoomHelper() {

    }

    public static LocalTextRoomHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (LocalTextRoomHelper.class) {
                if (instance == null) {
                    instance = new LocalTextRoomHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 保存文本
     * @param type 要保存的类型
     * @param content 保存的内容
     */
    public void saveLocalTextEntityAsyn(final String type, final String content) {
        try {
            // The entity is built on the caller's thread and captured by the task; the task only
            // hands it to the DAO.
            final LocalTextEntity localTextEntity = new LocalTextEntity();
            localTextEntity.setType(type);
            localTextEntity.setContent(content);
            ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The DAO's insert replaces on conflict, so saving under a type that
                        // already exists overwrites that type's earlier content.
                        AppDatabaseManager.getInstance().getAppDatabase().localTextEntityDao().insertLocalTextEntity(localTextEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 查询内容 异步方法
     */
    public void queryLocalTextEntity(final String type, final DaoCallBack<LocalTextEntity> callBack) {
        try {
            ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<LocalTextEntity> list = AppDatabaseManager.getInstance().getAppDatabase().localTextEntityDao().queryLocalTextEntity(type);
                        // The callback runs on the thread that executes the task, not necessarily
                        // the caller's thread. If the query throws, the exception is printed and
                        // neither onSucess nor onFail is called.
                        if (callBack != null) {
                            callBack.onSucess(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when submitting the task throws; failures inside the background task
            // never reach here.
            callBack.onFail();
        }
    }

    /**
     * 删除内容 异步方法
     */
    public void deleteLocalTextEntityAsyn(final String type) {
        try {
            ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Removes every row whose type equals the argument; a null type removes
                        // nothing.
                        AppDatabaseManager.getInstance().getAppDatabase().localTextEntityDao().deleteByType(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
