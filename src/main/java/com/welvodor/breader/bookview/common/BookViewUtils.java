/*
 * Static helpers for the reading screen. They build chapter file paths, delete history, directory
 * and chapter data, open reward and share dialogs after a network request, and count the days
 * between a date string and now. Each database method makes a new BookHistoryTable or
 * BookDirectoryTable and calls it on the caller's thread, which is why BookTableManager wraps them
 * in background tasks.
 */
package com.welvodor.breader.bookview.common;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RewardInfo;
import com.welvodor.breader.commonlib.model.ShareInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.request.other.BKBookGetRewardRequest;
import com.welvodor.breader.commonlib.request.other.BKBookGetShareInfoRequest;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.other.BKBookShareDialog;
import com.welvodor.breader.commonlib.view.other.BKRewardDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BookViewUtils {
    public static String getChapterPath(String fileName, int chapterIndex, String chapterSuffix) {
        String filePath;
        try {
            // The internal files directory is used only when both the config switch and the
            // KEY_NEW_BOOK_VIEW_DOWNLOAD_PATH preference are on; otherwise the root path is used.
            // Example: fileName 123, chapterIndex 5 and suffix .txt give
            // base/breader/books/123/123_5.txt.
            boolean useDefaultPath = !CommonStaticConfigManager.getInstance().isDownloadChapterPathSwitch()
                    || !BKPreference.getPreferences("KEY_NEW_BOOK_VIEW_DOWNLOAD_PATH", false);
            if (useDefaultPath) {
                filePath = Tools.getRootPath() + "/breader/books/" + fileName + "/" +
                        fileName + "_" + chapterIndex + chapterSuffix;
            } else {
                filePath = ApplicationData.globalContext.getFilesDir().getPath() + "/breader/books/" + fileName + "/" +
                        fileName + "_" + chapterIndex + chapterSuffix;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Records the failure and its message as a BOOK_FILE_DOWNLOAD_FAIL event before
            // falling back to the root path.
            HashMap<String, String> map = new HashMap<>();
            map.put("msg", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOAD_FAIL", map);
        /*
            通过设置获取的路径出现问题时，继续使用旧的路径，确保书籍可以正常阅读
         */
            filePath = Tools.getRootPath() + "/breader/books/" + fileName + "/" + fileName + "_" + chapterIndex + chapterSuffix;
        }
        return filePath;
    }

    /**
     * Runs synchronously on the caller's thread; BookTableManager calls these from its background
     * tasks.
     */
    public static void delete(String bookId) {
        new BookHistoryTable().delete(bookId);
    }

    public static void deleteList(List<BookInfo> bookInfos) {
        new BookHistoryTable().deleteList(bookInfos);
    }

    public static void deleteUserAllList() {
        new BookHistoryTable().delelteAll();
    }

    public static List<BookInfo> findAll() {
        return new BookHistoryTable().findAll();
    }

    /**
     * 删除书籍目录
     *
     * @param bookId
     */
    public static void deleteBookDirectory(String bookId) {
        new BookDirectoryTable().deleteAllDirectory(bookId);
    }

    /**
     * description：删除数据库目录信息
     *
     * @param bookId
     */
    public static void deleteBookChapterDB(String bookId) {
        new BookDirectoryTable().deleteAllDirectory(bookId);
    }

    /**
     * description：删除章节目录
     */
    public static void deleteBookChapterFile(String bookId) {
        try {
            // Deletes the book's folder under the root path, which is the same base as
            // getChapterPath's default path.
            String sonPath = Tools.getRootPath() + "/breader/books/" + bookId;
            ToolsFile.deleteFile(sonPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开打赏界面
     *
     * @param context       上下文
     * @param bookId        打赏书籍bookId
     * @param isChangeTheme 打赏完成是否切换阅读主题
     */
    public static void openBookReward(final Activity context, String bookId, final boolean isChangeTheme) {
        // No request is sent when toLogin returns false.
        if (!BKAppConstant.toLogin(context)) {
            return;
        }
        new BKBookGetRewardRequest(context, bookId, new RequestListener() {
            @Override
            public void success(Object o) {
                // The dialog is created with the fetched RewardInfo, and isChangeTheme is passed
                // through for use after the reward.
                new BKRewardDialog(context, (RewardInfo) o, bookId, isChangeTheme);
            }

            @Override
            public void fail(String message) {
                // The failure message from the request is shown as a centered toast on the read
                // page.
                ToolsToast.showBlackCenterToastForReadPage(message, false);
            }
        });
    }

    /**
     * 打开分享
     *
     * @param context  上下文
     * @param bookInfo 分享的书籍bookinfo
     */
    public static void openBookShare(final Activity context, final BookInfo bookInfo, final String sharePath) {
        final String bookId = bookInfo.getBookId();
        final String bookCoverUrl = bookInfo.getBookCoverUrl();
        final String bookName = bookInfo.getBookName();
        // The book fields are read before this check, so bookInfo itself must not be null. An
        // empty id sends no request.
        if (TextUtils.isEmpty(bookId)) return;

        new BKBookGetShareInfoRequest(context, bookId, new RequestListener() {
            @Override
            public void success(Object o) {
                ShareInfo shareInfo = (ShareInfo) o;
                // The fetched ShareInfo is filled with the local cover, name, share path and video
                // cover before the dialog opens. A null result or a failure opens nothing.
                if (shareInfo != null) {
                    shareInfo.setShareBookCover(bookCoverUrl);
                    shareInfo.setShareBookName(bookName);
                    shareInfo.setSharePath(sharePath);
                    shareInfo.setVideoCoverUrl(bookInfo.videoCoverUrl);
                    new BKBookShareDialog(context, shareInfo);
                }
            }

            @Override
            public void fail(String message) {
            }
        });
    }

    public static void openBookComment(Activity context, String bookId) {
    }

    public static void openBookReply(Activity context, String bookId) {
    }

    /**
     * 将“yyyy-MM-dd”格式的时间转换为距当前时间间隔的天数
     *
     * @param drawStr
     * @return
     */
    public static int getData(String drawStr) {
        try {
            // Parses the string to midnight of that date and compares it with now. Example: a date
            // 3 days ahead in the same year gives 3. Today's date gives 0, because its midnight is
            // before now and the else branch subtracts the same day-of-year from itself.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date drawData = format.parse(drawStr);
            Date currData = new Date();

            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(currData);
            c2.setTime(drawData);
            int year1 = c1.get(Calendar.YEAR);
            int year2 = c2.get(Calendar.YEAR);

            int days = 0;
            int year = 0;
            // Future dates take this branch. days counts from now's day-of-year to the target's,
            // then each year crossed adds that year's actual length, 365 or 366, starting from
            // c1's year.
            if (c1.before(c2)) {
                days -= c1.get(Calendar.DAY_OF_YEAR);
                days += c2.get(Calendar.DAY_OF_YEAR);

                year = year2 - year1;
                int yearDays = 0;
                Calendar o = c1;
                // Advancing o also advances c1, because o refers to the same Calendar object.
                for (int i = 0; i < Math.abs(year); i++) {
                    yearDays += o.getActualMaximum(Calendar.DAY_OF_YEAR);
                    o.add(Calendar.YEAR, 1);
                }
                return days + yearDays;
            } else {
                days -= c2.get(Calendar.DAY_OF_YEAR);
                days += c1.get(Calendar.DAY_OF_YEAR);
                year = year1 - year2;
                int yearDays = 0;
                Calendar o = c2;
                for (int i = 0; i < Math.abs(year); i++) {
                    yearDays += o.getActualMaximum(Calendar.DAY_OF_YEAR);
                    o.add(Calendar.YEAR, 1);
                }

                return days + yearDays;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the string cannot be parsed.
        return -1;
    }
}
