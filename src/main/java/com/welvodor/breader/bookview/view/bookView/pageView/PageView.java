package com.welvodor.breader.bookview.view.bookView.pageView;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.view.bookView.BookViewManager;
import com.welvodor.breader.bookview.view.bookView.flipAnim.FlipPage;
import com.welvodor.breader.bookview.view.bookView.flipAnim.FlipPageCallBack;
import com.welvodor.breader.bookview.view.bookView.flipAnim.HorizontalFlipPage2D;
import com.welvodor.breader.bookview.view.bookView.flipAnim.HorizontalFlipPage3D;
import com.welvodor.breader.bookview.view.bookView.flipAnim.SimulationFlipPage3D;
import com.welvodor.breader.bookview.view.bookView.parser.model.LineInfo;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The reading page: draws the current screen (background, chapter title, lines, progress, time and
 * battery) and turns pages. Touch arrives from BookViewManager through mTouchEventDown/Move/Up;
 * the turn itself is a FlipPage: the page curl (flip mode 0) or the slide (any other mode) on an
 * OpenGL surface, or the 2-D slide where the device reports no OpenGL ES. When a turn completes
 * the listener composes the next or previous screen.
 */
public class PageView extends FrameLayout implements FlipPageCallBack {

    /**
     * True from the finger's release until the turn has finished; BookViewManager ignores touch
     * meanwhile.
     */
    public boolean isFlipPageAnimation = false;

    private final BookPaint bookPaint;
    private PageViewListener listener;
    private FlipPage flipPage;
    private GLSurfaceView glView;
    private BookPage[] glPages;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Object bitmapLock = new Object();
    private Bitmap curBitmap;
    private Bitmap preBitmap;
    private Bitmap nextBitmap;
    private Bitmap bgBitmap;

    // 本次手势可以翻页
    private boolean canFlip = false;
    private boolean flipNext = true;
    // 翻页动画已通知 startAutoAnim
    private boolean autoAnimReported = false;
    private boolean isClosed = false;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        bookPaint = new BookPaint(context);
        markPaint.setColor(0xFFE0523E);
        initAnimation();
    }

    public BookPaint getPaint() {
        return bookPaint;
    }

    public void setListener(PageViewListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the name of a chapter as its title shows it: trimmed, runs of blanks (also full-width
     * ones) made one space.
     */
    public static String getRuleChapterName(String chapterName) {
        if (chapterName == null) {
            return "";
        }
        return chapterName.replace('\u3000', ' ').trim().replaceAll("\\s+", " ");
    }

    /**
     * Builds the page turn for the stored flip mode: 0 is the page curl, others the slide.
     */
    public void initAnimation() {
        if (flipPage != null) {
            flipPage.stopAnimation();
        }
        int width = pageWidth();
        int height = pageHeight();
        if (supportsOpenGl()) {
            ensureGlView();
            if (BookTheme.getFilePageMode() == 0) {
                flipPage = new SimulationFlipPage3D(width, height, glPages[0], glPages[1], glPages[2]);
            } else {
                flipPage = new HorizontalFlipPage3D(width, height, glPages[0], glPages[1], glPages[2]);
            }
        } else {
            removeGlView();
            flipPage = new HorizontalFlipPage2D(width, height);
        }
        flipPage.setCallBack(this);
        isFlipPageAnimation = false;
        canFlip = false;
        updateGlTextures();
    }

    private boolean supportsOpenGl() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x10000;
    }

    private int pageWidth() {
        return getWidth() > 0 ? getWidth() : bookPaint.srcWidth;
    }

    private int pageHeight() {
        return getHeight() > 0 ? getHeight() : bookPaint.srcHeight;
    }

    private void ensureGlView() {
        if (glView != null) {
            return;
        }
        glPages = new BookPage[]{new BookPage(), new BookPage(), new BookPage()};
        glView = new GLSurfaceView(getContext());
        glView.setRenderer(new PageRenderer());
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(glView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void removeGlView() {
        if (glView != null) {
            removeView(glView);
            glView = null;
            glPages = null;
        }
    }

    /**
     * Draws the current, previous and next screens again.
     */
    public void flushSrc() {
        if (isClosed || listener == null) {
            return;
        }
        ScreenInfo cur = listener.getCurSrc();
        ScreenInfo pre = listener.getPreSrc();
        ScreenInfo next = listener.getNextSrc();
        synchronized (bitmapLock) {
            curBitmap = render(curBitmap, cur, true);
            preBitmap = pre == null ? null : render(preBitmap, pre, true);
            nextBitmap = next == null ? null : render(nextBitmap, next, true);
        }
        updateGlTextures();
        callBackRepaint();
    }

    /**
     * Draws only the page background, as shown while a chapter opens.
     */
    public void flushSrcBg() {
        if (isClosed) {
            return;
        }
        synchronized (bitmapLock) {
            curBitmap = render(curBitmap, null, false);
        }
        updateGlTextures();
        callBackRepaint();
    }

    private void updateGlTextures() {
        if (glView == null || flipPage == null || isFlipPageAnimation) {
            return;
        }
        synchronized (bitmapLock) {
            if (curBitmap != null) {
                flipPage.setBitmap(curBitmap, preBitmap != null ? preBitmap : curBitmap,
                        nextBitmap != null ? nextBitmap : curBitmap);
            }
        }
    }

    /**
     * A new bitmap with the screen drawn on it.
     */
    public Bitmap getScreenBitmap(ScreenInfo screenInfo, boolean withBookMark) {
        return render(null, screenInfo, withBookMark);
    }

    private Bitmap render(Bitmap reuse, ScreenInfo screenInfo, boolean withBookMark) {
        int w = Math.max(bookPaint.srcWidth, 1);
        int h = Math.max(bookPaint.srcHeight, 1);
        Bitmap bitmap = reuse;
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        drawScreen(new Canvas(bitmap), screenInfo, withBookMark);
        return bitmap;
    }

    private void drawScreen(Canvas canvas, ScreenInfo screen, boolean withBookMark) {
        Bitmap bg = bookPaint.getBgBitmap();
        if (bookPaint.bgId != -1 && bg != null && !bg.isRecycled()) {
            canvas.drawBitmap(bg, 0, 0, null);
        } else {
            canvas.drawColor(bookPaint.bgColor);
        }
        if (screen == null) {
            return;
        }
        if (!screen.isShowCoverImg) {
            drawTitle(canvas, screen);
        }
        for (int i = 0; i < screen.size(); i++) {
            LineInfo line = screen.getContent(i);
            if (line != null) {
                line.draw(canvas, bookPaint.bodyPaint);
            }
        }
        if (!screen.isShowCoverImg) {
            drawFooter(canvas, screen);
        }
        if (withBookMark && listener != null && listener.isHaveBookMark(screen)) {
            drawBookMark(canvas);
        }
    }

    /**
     * The chapter name: large above a chapter's first page, small on its other pages; Compose
     * leaves the room for it.
     */
    private void drawTitle(Canvas canvas, ScreenInfo screen) {
        ChapterInfo chapter = screen.getChapter();
        if (chapter == null) {
            return;
        }
        String name = getRuleChapterName(chapter.getChapterName());
        if (TextUtils.isEmpty(name)) {
            return;
        }
        boolean chapterHead = chapter.getChapterOffset() == 0;
        TextPaint titlePaint = new TextPaint(bookPaint.topPaint);
        titlePaint.setColor(bookPaint.fontColor);
        titlePaint.setTextSize(chapterHead ? (int) (bookPaint.fontSize * bookPaint.topFontMultiple) : Tools.dipToPixel(12));
        titlePaint.setFakeBoldText(chapterHead);
        int titleSpace = chapterHead ? (int) (bookPaint.lineSpace * 1.8f) : 0;
        StaticLayout layout = new StaticLayout(name, titlePaint, bookPaint.srcWidth - Tools.dipToPixel(60),
                Layout.Alignment.ALIGN_NORMAL, 1.3F, 0.0F, true);
        float top = bookPaint.topStatusBarHeight + bookPaint.topMargin1 + Tools.dipToPixel(16) + titleSpace;
        canvas.save();
        canvas.translate(bookPaint.marginLeft, top);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Reading progress of the chapter on the left, the time and the battery on the right.
     */
    private void drawFooter(Canvas canvas, ScreenInfo screen) {
        Paint paint = bookPaint.bottomPaint;
        float baseline = bookPaint.srcHeight - bookPaint.getMarginBottom() - bookPaint.bottomMargin2;
        canvas.drawText(screen.getPercent(), bookPaint.marginLeft, baseline, paint);

        String time = timeFormat.format(new Date());
        float timeWidth = paint.measureText(time);
        float right = bookPaint.srcWidth - bookPaint.marginRight;
        canvas.drawText(time, right - timeWidth, baseline, paint);

        float batteryWidth = Tools.dipToPixel(20);
        float batteryHeight = Tools.dipToPixel(10);
        float batteryRight = right - timeWidth - Tools.dipToPixel(6);
        RectF body = new RectF(batteryRight - batteryWidth, baseline - batteryHeight, batteryRight - Tools.dipToPixel(2), baseline);
        Paint battery = bookPaint.batteryPaint;
        Paint.Style style = battery.getStyle();
        battery.setStyle(Paint.Style.STROKE);
        battery.setStrokeWidth(1);
        canvas.drawRect(body, battery);
        battery.setStyle(Paint.Style.FILL);
        canvas.drawRect(body.right, body.top + batteryHeight / 3, batteryRight, body.bottom - batteryHeight / 3, battery);
        int level = batteryLevel();
        if (level >= 0) {
            float inner = (body.width() - 4) * level / 100f;
            canvas.drawRect(body.left + 2, body.top + 2, body.left + 2 + inner, body.bottom - 2, battery);
        }
        battery.setStyle(style);
    }

    private int batteryLevel() {
        try {
            Intent status = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (status == null) {
                return -1;
            }
            int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        } catch (Exception e) {
            return -1;
        }
    }

    private void drawBookMark(Canvas canvas) {
        float right = bookPaint.srcWidth - Tools.dipToPixel(24);
        float left = right - Tools.dipToPixel(16);
        float bottom = bookPaint.topStatusBarHeight + Tools.dipToPixel(36);
        Path path = new Path();
        path.moveTo(left, 0);
        path.lineTo(right, 0);
        path.lineTo(right, bottom);
        path.lineTo((left + right) / 2, bottom - Tools.dipToPixel(6));
        path.lineTo(left, bottom);
        path.close();
        canvas.drawPath(path, markPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (bitmapLock) {
            if (curBitmap == null || curBitmap.isRecycled()) {
                canvas.drawColor(bookPaint.bgColor);
                return;
            }
            if (flipPage instanceof HorizontalFlipPage2D) {
                flipPage.onDraw(canvas, preBitmap != null ? preBitmap : background(),
                        curBitmap, nextBitmap != null ? nextBitmap : background());
            } else {
                canvas.drawBitmap(curBitmap, 0, 0, null);
            }
        }
    }

    private Bitmap background() {
        if (bgBitmap == null || bgBitmap.isRecycled()) {
            bgBitmap = render(null, null, false);
        }
        return bgBitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (flipPage != null && glView == null && w > 0 && h > 0) {
            flipPage.setScreenSize(w, h);
        }
    }

    /**
     * Starts a turn. dir 1: the finger went right (previous page); 2: it went left (next page);
     * 0: a tap, whose side of the page chooses. Where no screen is ready in that direction the
     * listener opens the neighbouring chapter instead.
     */
    public void mTouchEventDown(int dir, float x, float y) {
        canFlip = false;
        if (listener == null || flipPage == null || isClosed) {
            return;
        }
        boolean next = dir == 2 || (dir == 0 && x >= pageWidth() / 2f);
        ScreenInfo target = next ? listener.getNextSrc() : listener.getPreSrc();
        if (listener.getCurSrc() == null || target == null) {
            listener.flipChapter(next);
            return;
        }
        synchronized (bitmapLock) {
            if (curBitmap == null || (next ? nextBitmap : preBitmap) == null) {
                curBitmap = render(curBitmap, listener.getCurSrc(), true);
                if (next) {
                    nextBitmap = render(nextBitmap, target, true);
                } else {
                    preBitmap = render(preBitmap, target, true);
                }
            }
        }
        canFlip = true;
        flipNext = next;
        autoAnimReported = false;
        updateGlTextures();
        flipPage.setFlipNextPage(next);
        flipPage.onDown(x, y);
    }

    public void mTouchEventMove(float x, float y) {
        if (canFlip) {
            flipPage.onScroll(x, y);
        }
    }

    public void mTouchEventUp(float x, float y) {
        if (!canFlip) {
            return;
        }
        canFlip = false;
        isFlipPageAnimation = true;
        flipPage.onUp(x, y);
    }

    public boolean onBaseBlockTouchEvent(MotionEvent event, BookViewManager.CloseAdCallback callback) {
        if (listener == null) {
            return false;
        }
        ScreenInfo cur = listener.getCurSrc();
        return cur != null && cur.onBaseBlockTouchEvent(event, this, callback);
    }

    public void setTheme(int batteryColor, int fontColor, int bgColor, int bgId) {
        bookPaint.setTheme(batteryColor, fontColor, bgColor, bgId);
        synchronized (bitmapLock) {
            bgBitmap = null;
        }
    }

    public void setFontLine(float fontSizeScale, float lineSpaceScale) {
        bookPaint.setFontLine(fontSizeScale, lineSpaceScale);
    }

    public void setBookPaintMarginBottom(int marginBottom) {
        bookPaint.setMarginBottom(marginBottom);
    }

    public void closeBookView() {
        isClosed = true;
        if (flipPage != null) {
            flipPage.stopAnimation();
        }
        mainHandler.removeCallbacksAndMessages(null);
        removeGlView();
        synchronized (bitmapLock) {
            curBitmap = null;
            preBitmap = null;
            nextBitmap = null;
            bgBitmap = null;
        }
        bookPaint.onDestory();
        listener = null;
    }

    // ---- FlipPageCallBack: the turn's reports, from the main, pool or GL thread ----

    @Override
    public void callBackRepaint() {
        if (glView != null) {
            glView.requestRender();
        } else {
            postInvalidate();
        }
    }

    @Override
    public void finish(final boolean isFinish, final boolean isFlipNextPage) {
        if (isFinish) {
            synchronized (bitmapLock) {
                if (isFlipNextPage) {
                    Bitmap old = preBitmap;
                    preBitmap = curBitmap;
                    curBitmap = nextBitmap;
                    nextBitmap = old;
                } else {
                    Bitmap old = nextBitmap;
                    nextBitmap = curBitmap;
                    curBitmap = preBitmap;
                    preBitmap = old;
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFlipFinished(isFinish, isFlipNextPage);
            }
        });
    }

    private void onFlipFinished(boolean isFinish, boolean isFlipNextPage) {
        if (isClosed || listener == null) {
            return;
        }
        if (isFinish) {
            if (!autoAnimReported) {
                autoAnimReported = true;
                listener.startAutoAnim(isFlipNextPage);
            }
            try {
                if (isFlipNextPage) {
                    listener.composeNext();
                } else {
                    listener.composePre();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isFlipNextPage) {
                listener.flipNextPage();
            } else {
                listener.flipBeforePage();
            }
        }
        isFlipPageAnimation = false;
        flushSrc();
    }

    @Override
    public void startAutoAnim(final boolean isFlipNextPage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !autoAnimReported) {
                    autoAnimReported = true;
                    listener.startAutoAnim(isFlipNextPage);
                }
            }
        });
    }

    @Override
    public void animationDrawEnd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                isFlipPageAnimation = false;
                postInvalidate();
            }
        });
    }

    @Override
    public void animationDrawStart() {
        isFlipPageAnimation = true;
    }

    /**
     * Draws the OpenGL turns: GL units span -1..1 in height, the aspect ratio in width.
     */
    private class PageRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glClearColor(0f, 0f, 0f, 1f);
            gl.glDisable(GL10.GL_DITHER);
            gl.glShadeModel(GL10.GL_SMOOTH);
            gl.glEnable(GL10.GL_DEPTH_TEST);
            gl.glDepthFunc(GL10.GL_LEQUAL);
            BookPage[] pages = glPages;
            if (pages != null) {
                for (BookPage page : pages) {
                    page.resetTexture();
                }
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glViewport(0, 0, width, height);
            float ratio = (float) width / Math.max(height, 1);
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            gl.glOrthof(-ratio, ratio, -1f, 1f, -10f, 10f);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            FlipPage flip = flipPage;
            if (flip != null && !isFlipPageAnimation) {
                flip.setScreenSize(width, height);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            gl.glEnable(GL10.GL_DEPTH_TEST);
            FlipPage flip = flipPage;
            if (flip != null) {
                flip.onDraw(gl);
            }
        }
    }
}
