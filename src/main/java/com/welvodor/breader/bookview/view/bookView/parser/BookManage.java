/*
 * Coordinates a chapter Buffer and a Compose engine. openBook loads the book through the buffer.
 * When the buffer reports finish, compose is given the buffer, paint and book info and lays out
 * the first screen. After that, composing and the screen getters run under one static lock, and
 * each compose step moves the buffer's load position to the current screen's chapter. Results
 * reach the caller through BookManagerListener.
 */
package com.welvodor.breader.bookview.view.bookView.parser;

import android.app.Activity;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsFile;
import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.bookview.view.bookView.parser.buffer.Buffer;
import com.welvodor.breader.bookview.view.bookView.parser.buffer.BufferListener;
import com.welvodor.breader.bookview.view.bookView.parser.compose.Compose;
import com.welvodor.breader.bookview.view.bookView.parser.compose.ComposeCallback;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.helper.ErrCodeHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ChapterErrorEvent;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 管理整个章节的buffer与compose,最终返回屏内容到view，刷新章节
 *
 */
public class BookManage {
	private Buffer buffer;
	private Compose compose;

	/**
	 * Static, so every instance shares one lock; the empty array serves only as a monitor.
	 */
	private static final byte[] lock = new byte[0];
	/**
	 * Set when an open starts and cleared on finish or fail; finish composes nothing if the flag
	 * was already cleared.
	 */
	private boolean isOpen = false;

	public BookManage(ComposeCallback callBack, WeakReference<Activity> mActivity) {
		super();
		buffer = new Buffer();
		compose = new Compose(callBack, mActivity);
	}

	/**
	 * 打开书籍
	 */
	public void openBook(final BookPaint bp, final String bookName, final String bookId,
						 final int chapterNum, final int offset, final boolean isDir, final BookManagerListener listener) {

		isOpen = true;
		buffer.openBook(bookId, chapterNum, offset, isDir,
				new BufferListener() {

					@Override
					public String getChapterPath(String bookId,
												 int chapterNum) {
						return listener.getChapterPath(bookId, chapterNum);
					}

					@Override
					public String getChapterName(String bookId, int chapterNum) {
						return listener.getChapterName(bookId, chapterNum);
					}
					@Override
					public void finish() {
						synchronized (lock) {
							if (!isOpen) {
								isOpen = false;
								return;
							}
							isOpen = false;
							// 打开成功
							try {
								// 初始化compose
								compose.setBuffer(buffer);
								compose.setBookPaint(bp);
								compose.setBookInfo(bookId, bookName);
								compose.resetChapterInfo();
								// Starts at the requested chapter and offset with an empty chapter
								// name.
								compose.setChapterInfo("", chapterNum, offset);

								// 开始排版第一屏
                                compose.isShowComposeForward = false;
								// isDir is passed straight to flushScreen, and renderFinish fires
								// only if that call does not throw.
								compose.flushScreen(isDir);
								if (listener != null)
									listener.renderFinish();

							} catch (Exception e) {
								// Failures go to the listener and to an analytics event, and the
								// lock is still released normally.
								e.printStackTrace();
								if (listener != null) {
									listener.renderError(e.getMessage());
                                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "ERR_RENDER_ERROR", "err_msg", " 1 ::: " + e.getMessage());
                                }

							}
						}

					}

					@Override
					public void fail(Exception e) {
						isOpen = false;
						String path = listener.getChapterPath(bookId, chapterNum);
						// The chapter file at the listener's path is deleted before the error is
						// reported and tracked.
						ToolsFile.deleteFile(path);
						if (listener != null) {
							listener.renderError(e.getMessage());
						}

						ErrCodeHelper.setErrorMsg("error 10001 " + e.getMessage());
						ChapterErrorEvent.trackChapterErrorEvent(bookId, chapterNum, " " + e.getMessage(), "err_render_error", "error_10001", "");
					}
				});
	}

	// 排下一屏
	public void composeNext() throws Exception {
		synchronized (lock) {
			// The buffer is updated only when composeNext returns true, while composePre always
			// updates it.
			if (compose.composeNext())
				updateBuffer();
		}
	}

	// 排上一屏
	public void composePre() throws Exception {
		synchronized (lock) {
			compose.composePre();
			updateBuffer();
		}
	}

	// 重读此屏
	public void flushSrc() throws Exception {
		synchronized (lock) {
			compose.isShowComposeForward = false;
		compose.flushScreen(false);
			updateBuffer();
		}
	}

	// 刷新buffer
	private synchronized void updateBuffer() throws Exception {
		// 当前有章节
		if (compose.getCurScreen() != null) {
			// 计算当前buffer状态
			buffer.setLoadVernier(compose.getCurScreen().getChapter());
			// Every caller holds the static lock, so buffer updates do not interleave with
			// composing or the screen getters.
			buffer.update();
		}
	}

	// 获取当前屏
	public ScreenInfo getCurSrc() {
		// The getters take the same lock, so they return a screen only after any compose step in
		// progress has finished.
		synchronized (lock) {
		return compose.getCurScreen();
	}
	}

	// 获取下一屏
	public ScreenInfo getNextSrc() {
		synchronized (lock) {
		return compose.getNextScreen();
	}
	}

	// 获取上一屏
	public ScreenInfo getPreSrc() {
		synchronized (lock) {
		return compose.getPreScreen();
	}
	}

	// 获取当前章节
	public ChapterInfo getCurChapterInfo(){
		synchronized (lock) {
		return compose.getChapterInfo();
	}
	}

	public void recycledBitMap(){
		if(compose!=null){
			compose.recycledBitMap();
		}
	}

}
