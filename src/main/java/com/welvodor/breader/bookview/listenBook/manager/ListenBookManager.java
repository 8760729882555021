package com.welvodor.breader.bookview.listenBook.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.bookview.request.BKChapterRequest;
import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.bookview.view.bookView.parser.BookManage;
import com.welvodor.breader.bookview.view.bookView.parser.BookManagerListener;
import com.welvodor.breader.bookview.view.bookView.parser.compose.ComposeCallback;
import com.welvodor.breader.bookview.view.bookView.parser.model.LineInfo;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Reads one book aloud: its own BookManage lays the book out in pages like the reader, the
 * platform's text-to-speech engine speaks each page, and the next page follows when the voice is
 * done, across chapters. The reader follows through the ListenAndReadCallback.
 */
public class ListenBookManager {
    public BookManage bookManage;

    private final String bookId;
    private final String bookName;
    private final WeakReference<Activity> activityRef;
    private final BookPaint bookPaint;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ListenAndReadCallback callback;
    private TextToSpeech tts;
    private boolean ttsReady;
    private boolean speaking;
    private boolean paused;
    private String pageText = "";
    private int utterance;

    public ListenBookManager(Activity activity, String bookId, String bookName) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.activityRef = new WeakReference<>(activity);
        this.bookPaint = new BookPaint(activity.getApplicationContext());
        this.bookManage = new BookManage(new ListenComposeCallback(), activityRef);
        tts = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ttsReady = status == TextToSpeech.SUCCESS;
                if (ttsReady) {
                    tts.setLanguage(Locale.CHINA);
                    if (speaking && !paused) {
                        speakPage();
                    }
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onRangeStart(String utteranceId, final int start, int end, int frame) {
                if (!String.valueOf(utterance).equals(utteranceId)) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.listenProgressUpdate(pageText.length(), start);
                        }
                    }
                });
            }

            @Override
            public void onDone(final String utteranceId) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (String.valueOf(utterance).equals(utteranceId) && speaking && !paused) {
                            nextPage();
                        }
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                });
            }
        });
    }

    public void setmListenAndReadCallback(ListenAndReadCallback callback) {
        this.callback = callback;
    }

    public boolean isSpeaking() {
        return speaking && !paused;
    }

    /**
     * Lays the chapter out from the offset and speaks from there.
     */
    public void openChapterToListen(int chapterNum, int offset, boolean reload) {
        speaking = true;
        paused = false;
        if (tts != null) {
            tts.stop();
        }
        bookManage.openBook(bookPaint, bookName, bookId, chapterNum, offset, false, new BookManagerListener() {
            @Override
            public String getChapterPath(String id, int chapter) {
                String path = BookViewUtils.getChapterPath(id, chapter, ".bz");
                // as in the reader: a file is whole once its directory row is written after it
                return new File(path).exists() && new BookDirectoryTable().find(id, chapter) != null ? path : null;
            }

            @Override
            public String getChapterName(String id, int chapter) {
                ChapterInfo info = new BookDirectoryTable().find(id, chapter);
                return info != null && info.getChapterName() != null ? info.getChapterName() : "";
            }

            @Override
            public void renderFinish() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pageChanged();
                    }
                });
            }

            @Override
            public void renderError(String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                });
            }
        });
    }

    private void pageChanged() {
        if (callback != null) {
            callback.listenToNewPage(bookManage.getCurSrc());
        }
        if (speaking && !paused) {
            speakPage();
        }
    }

    private void speakPage() {
        ScreenInfo screen = bookManage.getCurSrc();
        if (screen == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < screen.size(); i++) {
            LineInfo line = screen.getContent(i);
            if (line != null) {
                text.append(line.toString());
            }
        }
        pageText = text.toString();
        if (!ttsReady || tts == null) {
            return;
        }
        utterance++;
        tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(utterance));
    }

    /**
     * The page after the spoken one; at a chapter's end the next chapter is fetched when it is not
     * in the books folder yet. At the book's end listening stops.
     */
    private void nextPage() {
        final ScreenInfo cur = bookManage.getCurSrc();
        if (cur == null) {
            stop();
            return;
        }
        if (bookManage.getNextSrc() != null) {
            try {
                bookManage.composeNext();
            } catch (Exception e) {
                stop();
                return;
            }
            pageChanged();
            return;
        }
        final int next = cur.getChapter().getChapterNum() + 1;
        Activity activity = activityRef.get();
        if (activity == null) {
            stop();
            return;
        }
        BKChapterRequest.newCacheChapterRequest(bookId, next, activity, "listen", "", next, "", new BKChapterRequest.ChapterRequestListener() {
            @Override
            public void success(Object o) {
                if (new File(BookViewUtils.getChapterPath(bookId, next, ".bz")).exists()) {
                    openChapterToListen(next, 0, false);
                } else {
                    stop();
                }
            }

            @Override
            public void fail(String message) {
                stop();
            }

            @Override
            public void noBook(int code, String path) {
                stop();
            }

            @Override
            public void noMore(String msg) {
                stop();
            }
        });
    }

    public void pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
    }

    public void resume() {
        if (!speaking) {
            return;
        }
        paused = false;
        speakPage();
    }

    private void stop() {
        speaking = false;
        if (tts != null) {
            tts.stop();
        }
        if (callback != null) {
            callback.closeListen();
        }
    }

    public void release() {
        stop();
        callback = null;
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Listening lays out text only: no cover page, buttons or ads.
     */
    private static class ListenComposeCallback implements ComposeCallback {
        @Override public boolean adAuthorRewardType() { return false; }
        @Override public boolean isVip() { return BKUserManager.getInstance().isMonthVipUser(); }
        @Override public boolean insertAdTaskState() { return false; }
        @Override public boolean nativeAdTaskState() { return false; }
        @Override public boolean rewardVideoTaskState() { return false; }
        @Override public int ChapterEndStartNum() { return 0; }
        @Override public boolean ChapterEndValidRead() { return false; }
        @Override public boolean isAuthorRewardShowInterval() { return false; }
        @Override public BookDetailModel getBookCoverDetails() { return null; }
        @Override public Drawable getBookCoverUrl() { return null; }
        @Override public boolean getShowAuthorReward() { return false; }
        @Override public boolean getAuthorRewardFinishState() { return false; }
        @Override public boolean getAuthorRewardDialogTaskState() { return false; }
        @Override public boolean getAuthorRewardInsertAdTaskState() { return false; }
        @Override public boolean getAuthorRewardVideoAdTaskState() { return false; }
        @Override public boolean getChapterEndTaskFinishState() { return false; }
        @Override public int getChapterEndBtnCoin() { return 0; }
        @Override public void isAuthorRewardShowFailForHeight() { }
        @Override public void setAuthorRewardChangeAdType(boolean adType) { }
        @Override public void setChangeInterstitialState() { }
        @Override public void setInterstitialState(int index) { }
        @Override public void setShowOrHideBottomAd(boolean adType) { }
        @Override public void setAuthorRewardChangeAdType() { }
        @Override public boolean isAdChapter(int index) { return false; }
        @Override public boolean getShowChapterEndOpenVip(int index) { return false; }
        @Override public int adType() { return 0; }
    }
}
