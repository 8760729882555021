/*
 * Draws a pre-rendered bitmap of the book detail view and maps taps on it back to areas of that
 * view. onClick tests the tap against three areas in turn, the author name, the rank label and the
 * more link, each worked out from the block's y, fixed dp offsets, the screen width and measured
 * sizes of children of mView. The first hit opens the author page, a rank or library page, or a
 * details dialog, and logs a click event. Drawing uses the bitmap, while hit areas come only from
 * mView.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.dialog.BookViewDetailsDialog;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookDetailEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.List;
import java.util.Stack;

public class BookDetailsBlock extends BaseBlock {
    private Bitmap mBitmap;
    private View mView;
    private BookDetailModel mBookCoverDetails;
    /**
     * Kept so a later tap on more can dismiss a dialog that is still showing before opening a new
     * one.
     */
    private BookViewDetailsDialog bookViewMoreDialog;

    public BookDetailsBlock(Bitmap bitmap, View view, BookDetailModel bookCoverDetails) {
        mBitmap = bitmap;
        mView = view;
        mBookCoverDetails = bookCoverDetails;

    }

    @Override
    public int getType() {
        return BaseBlock.TYPE_IMAGE;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mBitmap == null) {
            return;
        }
        Paint imgPaint = new Paint(paint);
        RectF rect = new RectF();
        rect.left = getX();
        rect.top = getY();
        rect.right = getX() + getWidth();
        rect.bottom = getY() + getHeight();
        canvas.drawBitmap(mBitmap, null, rect, imgPaint);
    }

    @Override
    public boolean isClick() {
        return false;
    }

    @Override
    public void click() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Returns true when the tap was handled; with no book details every tap returns false.
     */
    public boolean onClick(float x, float y) {
        if (null == mBookCoverDetails) {
            return false;
        }
        int xx = (int)x;
        int yy = (int)y;
        if (isPointInView(xx, yy, mView.findViewById(R.id.tv_book_author))) {
            List<BookDetailModel.DeeplinkVOList> deeplinkVOList = mBookCoverDetails.deeplinkVOList;
            // Only lists of one or two entries are used; a null, empty or longer list routes
            // nothing, and an author tap then returns false.
            if (deeplinkVOList != null && deeplinkVOList.size() > 0 && deeplinkVOList.size() <= 2) {
                for (int i = 0; i < deeplinkVOList.size(); i++) {
                    BookDetailModel.DeeplinkVOList vo = deeplinkVOList.get(i);
                    // The first type-1 entry opens the author page and returns; if none matches,
                    // the method falls through to false.
                    if (vo != null && vo.type == 1) {
                        RouterHelper.startAuthorActivity(vo.authorId);
                        if (null != mBookCoverDetails && null != mBookCoverDetails.bookInfo) {
                            PageElementClickEvent.trackBookCoverPageClickEvent(mBookCoverDetails.bookInfo.bookId, "点击作者");
                        }
                        BookDetailEvent.trackBookDetailExposureEvent("作家主页");
                        return true;
                    }
                }
            }
        } else if (isPointInView(xx, yy)) {
            List<BookDetailModel.DeeplinkVOList> deeplinkVOList = mBookCoverDetails.deeplinkVOList;
            if (deeplinkVOList != null && deeplinkVOList.size() > 0 && deeplinkVOList.size() <= 2) {
                for (int i = 0; i < deeplinkVOList.size(); i++) {
                    BookDetailModel.DeeplinkVOList vo = deeplinkVOList.get(i);
                    // The loop does not stop after a match, so each non-type-1 entry starts its
                    // own route.
                    if (vo != null && vo.type != 1) {
                        String id = "" + vo.categoryId;
                        String type = vo.countType;
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                            RouterHelper.startClassifyRankActivity(id, type);
                        } else {
                            RouterHelper.startLibraryActivity("");
                        }
                        if (null != mBookCoverDetails && null != mBookCoverDetails.bookInfo) {
                            PageElementClickEvent.trackBookCoverPageClickEvent(mBookCoverDetails.bookInfo.bookId, "点击排行");
                            BookDetailEvent.trackBookDetailExposureEvent("排行榜");
                        }
                    }
                }
            }
            return true;
        } else if (isPointInViewMore(xx, yy)) {
            // The top activity on the manager's stack hosts the dialog; with a null or empty stack
            // the tap is not handled.
            Stack<Activity> stack = BKActivityManager.getStack();
            if (stack == null || stack.empty()) {
                return false;
            }
            Activity activity = stack.peek();

            if (bookViewMoreDialog != null && bookViewMoreDialog.isShowing()) {
                bookViewMoreDialog.dismiss();
                bookViewMoreDialog = null;
            }
            // Without bookInfo no dialog opens, yet the tap still counts as handled.
            if (null != mBookCoverDetails && null != mBookCoverDetails.bookInfo) {
                PageElementClickEvent.trackBookCoverPageClickEvent(mBookCoverDetails.bookInfo.bookId, "点击更多");
                bookViewMoreDialog = new BookViewDetailsDialog(activity, mBookCoverDetails.bookInfo);
                bookViewMoreDialog.show();
            }
            return true;
        }
        return false;
    }

    private boolean isPointInView(int x, int y, View view) {
        // A measure spec of 0 is UNSPECIFIED, so the view reports the size it wants without
        // limits.
        view.measure(0, 0);
        int nameWith = view.getMeasuredWidth();
        // tv_book_end is not measured here, so its last measured width is used.
        int endWith = mView.findViewById(R.id.tv_book_end).getMeasuredWidth();
        // Example: screen 1080, name 200, end 100 and 20dp taken as 60px give 540 - 200 - 50 - 60
        // = 230, so x must lie strictly between 230 and 490.
        int drawWidth = Tools.getScreenWidth() / 2 - nameWith - endWith / 2 - Tools.dipToPixel(20.0F);
        // The band starts 246dp plus the book name height below the block top and is 40dp tall.
        int top = (int) (getY() + Tools.dipToPixel(246.0F) + mView.findViewById(R.id.tv_book_name).getMeasuredHeight());
        int bottom = top + Tools.dipToPixel(40.0F);
        return x > drawWidth && x < (drawWidth + nameWith + Tools.dipToPixel(20.0F)) && y > top && y < bottom;
    }

    private boolean isPointInView(int x, int y) {
        View lableView = mView.findViewById(R.id.lay_rank);
        lableView.measure(0, 0);
        // Holds the measured width; it sets the horizontal span centred on the screen.
        int labelHeight = lableView.getMeasuredWidth();
        int bg_pd = Tools.dipToPixel(10.0F);
        // Top sits 274dp minus 10dp of padding plus the name height below the block; the band is
        // 50dp tall and 10dp wider on the right.
        int top = (int) (getY() + Tools.dipToPixel(274.0F) - bg_pd) + mView.findViewById(R.id.tv_book_name).getMeasuredHeight();
        int drawWidth = Tools.getScreenWidth() / 2 - labelHeight / 2;
        int bottom = top + Tools.dipToPixel(50.0F);
        return x > drawWidth && x < (drawWidth + labelHeight + bg_pd) && y > top && y < bottom;
    }


    private boolean isPointInViewMore(int x, int y) {
        View lableView = mView.findViewById(R.id.lay_rank);
        View more = mView.findViewById(R.id.tv_more);
        lableView.measure(0, 0);
        View intro = mView.findViewById(R.id.expandable_text);
        int bg_pd = Tools.dipToPixel(10.0F);
        // Top sits 362dp plus the heights of the name, rank label and intro below the block; the
        // band is 70dp tall.
        int top = (int) (getY() + Tools.dipToPixel(362.0F) + (mView.findViewById(R.id.tv_book_name).getMeasuredHeight() +
                lableView.getMeasuredHeight() + intro.getMeasuredHeight()));
        // Example: screen 1080, intro 900, more 120 and 30px padding give moreX 540 + 450 - 120 -
        // 30 = 840 and a right bound of 540 + 450 + 30 = 1020.
        int moreX = Tools.getScreenWidth() / 2 + intro.getMeasuredWidth() / 2 - more.getMeasuredWidth() - bg_pd;
        int cY = Tools.getScreenWidth() / 2 + intro.getMeasuredWidth() / 2 + bg_pd;
        int bottom = top + Tools.dipToPixel(70.0F);
        // A hidden more link never counts as hit.
        return x > moreX && x < cY && y > top && y < bottom && more.getVisibility() == View.VISIBLE;
    }

    @Override
    public void clean() {

    }

    @Override
    public BaseBlock cloneBlock() {
        return null;
    }
}
