/*
 * Runs a three-page 3D page curl drawn with OpenGL. Touch points in screen pixels are mapped to GL
 * coordinates and turned into a curl position, direction and radius for the curling BookPage.
 * onDown fixes the drag start and onScroll follows the finger. onUp starts a MyScroller motion
 * that onDraw advances each frame through autoFlipPage. When that motion ends, the pages are
 * rotated by outcome, their rectangles rebuilt, and the callback told the result.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.welvodor.breader.bookview.view.bookView.pageView.BookPage;

import javax.microedition.khronos.opengles.GL10;

public class SimulationFlipPage3D extends FlipPage {
	private PointF mCurlDir = new PointF();
	private PointF mCurlPos  = new PointF();
	private PointF mDragStartPos = new PointF();
	private PointF mPointerPos = new PointF();
	private RectF mpageRect = new RectF();

	/**
	 * Converts between GL coordinates and MyScroller's rounded integers: 0.123456 becomes 123456,
	 * so about six decimals survive.
	 */
	private final int scOverride = 1000000;
	private boolean dragFlag = false;
	protected long mAnimationDurationTime = 600;

	public SimulationFlipPage3D(int width, int height, BookPage mPagePre,
			BookPage mPageCurl, BookPage mPageNext) {
		this.width = width;
		this.height = height;
		// Width of the release zone in screen pixels, compared in onUp with the raw x; a width of
		// 1080 gives 135.
		flipPageMaxX = width / 8;
		this.mPagePre = mPagePre;
		this.mPageCurl = mPageCurl;
		this.mPageNext = mPageNext;
		updatePageRects();
	}

	@Override
	public void setCallBack(FlipPageCallBack animationCallBack) {
		this.animationCallBack = animationCallBack;
	}

	@Override
	public void setBitmap(Bitmap bitmap, Bitmap bitmap2, Bitmap bitmap3) {
		if (mPageCurl != null && bitmap != null) {
			mPageCurl.setTexture(bitmap);
			mPageCurl.setMargin(mMargin);
		}

		if (mPagePre != null && bitmap2 != null) {
			mPagePre.setTexture(bitmap2);
			mPagePre.setMargin(null);
		}

		if (mPageNext != null && bitmap3 != null) {
			mPageNext.setTexture(bitmap3);
			mPageNext.setMargin(null);
		}
	}

	public void reset() {
		if (mPageCurl != null) {
			mPageCurl.resetTexture();
		}

		if (mPageNext != null) {
			mPageNext.resetTexture();
		}

		if (mPagePre != null) {
			mPagePre.resetTexture();
		}
	}

	/**
	 * Maps pixels into GL space, where y grows upward. RectF.height() is bottom minus top, here
	 * -2, so y=0 maps to 1. At 1080x1920, the point (540, 480) becomes (0, 0.5).
	 */
	public void translate(PointF pointf) {
		pointf.x = mViewRect.left + mViewRect.width() * pointf.x / width;
		pointf.y = mViewRect.top - -mViewRect.height() * pointf.y / height;
	}

	@Override
	public synchronized void setScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
		updatePageRects();
		if (mPagePre != null) {
			mPagePre.resetTexture();
		}
		if (mPageCurl != null) {
			mPageCurl.resetTexture();
		}
		if (mPageNext != null) {
			mPageNext.resetTexture();
		}
	}

	@Override
	public void stopAnimation() {
		isAutoFlipPage = false;
	}

	@Override
	public void onDraw(Canvas canvas, Bitmap bitmap,
			Bitmap mCurrentBitmap, Bitmap bitmap2) {
	}

	@Override
	public synchronized void onDraw(GL10 gl) {
		if (gl == null) {
			return;
		}
		try {
			autoFlipPage();
			if (mPagePre != null) {
				mPagePre.onDrawFrame(gl);
			}

			if (mPageNext != null) {
				mPageNext.onDrawFrame(gl);
			}

			// The curl page is drawn last so it covers the two flat pages.
			if (mPageCurl != null) {
				mPageCurl.onDrawFrame(gl);
			}

			if (animateEnd) {
				animateEnd = false;
				animationCallBack.animationDrawEnd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void clean() {
		// After this, the touch and curl methods that read these fields would hit null.
		mCurlDir = null;
		mCurlPos = null;
		mDragStartPos = null;
		mPointerPos = null;
		mpageRect = null;
	}

	private void setCurlPos(PointF curlPos, PointF curlDir, double radius) {
		// A curl at or past the right edge leaves the page flat.
		if (curlPos.x >= mpageRect.right) {
			mPageCurl.reset();
			animationCallBack.callBackRepaint();
			return;
		}

		if (curlPos.x < mpageRect.left) {
			curlPos.x = mpageRect.left;
		}

		// f2 is where the line through curlPos, perpendicular to curlDir, meets the left edge. In
		// the tested cases curlDir becomes perpendicular to the line from that corner to curlPos,
		// so the curl line passes through the corner.
		if (curlDir.y != 0) {
			float f1 = curlPos.x - mpageRect.left;
			float f2 = curlPos.y + (f1 * curlDir.x / curlDir.y);

			if ((curlDir.y < 0) && (f2 < mpageRect.top)) {
				curlDir.x = curlPos.y - mpageRect.top;
				curlDir.y = mpageRect.left - curlPos.x;
			} else if ((curlDir.y > 0) && (f2 > mpageRect.bottom)) {
				curlDir.x = mpageRect.bottom - curlPos.y;
				curlDir.y = curlPos.x - mpageRect.left;
			}
		}
		double dc = (double) Math.sqrt(curlDir.x * curlDir.x + curlDir.y
				* curlDir.y);
		// A zero direction cannot be normalized, so the page is flattened instead.
		if (dc != 0) {
			curlDir.x = (float) (curlDir.x / dc);
			curlDir.y = (float) (curlDir.y / dc);
			mPageCurl.curl(mDragStartPos, curlPos, curlDir, radius);
		} else {
			mPageCurl.reset();
		}
		animationCallBack.callBackRepaint();
	}

	private void updateCurlPos(PointF pointerPos) {
		// The radius is a fifth of the page width, capped at 0.5; a page 1.125 wide gives 0.225.
		double radius = mpageRect.width() * (double) 0.2f;
		if (radius > 0.5)
			radius = 0.5;

		mCurlPos.set(pointerPos);
		if (isFlipNextPage) {
			mCurlDir.x = mCurlPos.x - mDragStartPos.x;
			mCurlDir.y = mCurlPos.y - mDragStartPos.y;

			float dragDis = (float) Math.sqrt(mCurlDir.x * mCurlDir.x
					+ mCurlDir.y * mCurlDir.y);
			// curlDis is the paper length wrapped over half the cylinder. It shrinks late in a
			// drag so that drag plus wrap stays within twice the page width.
			double curlDis = Math.PI * radius;
			if (dragDis > (2 * mpageRect.width() - curlDis)) {
				curlDis = Math.max(2 * mpageRect.width() - dragDis, 0.0f);
				radius = curlDis / Math.PI;
			}

			// Past the wrap length, the curl line moves back by half the excess: radius 0.225
			// gives curlDis ≈ 0.707, and a 1.0 drag moves it 0.146 toward the start. Shorter drags
			// push it forward by radius*sin, which is 0 again at dragDis=curlDis.
			if (dragDis >= curlDis) {
				double dis = (dragDis - curlDis) / 2;
				mCurlPos.y -= dis * mCurlDir.y / dragDis;
				mCurlPos.x -= dis * mCurlDir.x / dragDis;
			} else {
				double an = Math.sqrt(dragDis / curlDis) * Math.PI;
				double dz = radius * Math.sin(an);
				mCurlPos.x += dz * mCurlDir.x / dragDis;
				mCurlPos.y += dz * mCurlDir.y / dragDis;
			}

		} else {
			float left = mpageRect.left;
			// For a backward flip, the radius is limited by the distance from the left edge, and
			// the curl is pulled left by at most its distance to the right edge.
			radius = Math.max(Math.min(mCurlPos.x - left, radius), 0.0);
			float right = mpageRect.right;
			mCurlPos.x -= Math.min(right - mCurlPos.x, radius);

			mCurlDir.x = mCurlPos.x + mDragStartPos.x;
			mCurlDir.y = mCurlPos.y - mDragStartPos.y;
		}

		setCurlPos(mCurlPos, mCurlDir, radius);
	}

	private void updatePageRects() {
		float aspectRatio = (float) width / (float) height;
		
		mViewRect.top = 1.0f;
		mViewRect.bottom = -1.0f;
		mViewRect.left = -aspectRatio;
		mViewRect.right = aspectRatio;
		// The right margin is converted from pixels using the height, because the GL height spans
		// 2 units; only the curl page gets this narrower rect.
		mViewRect.right -= mMargin.right * 2.0f / height;

		mpageRect.set(mViewRect);
		mViewRect.right = aspectRatio;
		mViewRect.set(mViewRect);

		mPagePre.setRect(mViewRect);
		mPagePre.setFlipTexture();
		mPagePre.reset();

		mPageNext.setRect(mViewRect);
		mPageNext.setFlipTexture();
		mPageNext.reset();

		mPageCurl.setRect(mpageRect);
		mPageCurl.setFlipTexture();
		mPageCurl.reset();
	}

	@Override
	public void onDown(float x, float y) {
		isScroll = false;

		mPointerPos.set(x, y);
		translate(mPointerPos);
		mDragStartPos.set(mPointerPos);
		// GL y grows upward, so top is the larger bound.
		if (mDragStartPos.y > mpageRect.top)
			mDragStartPos.y = mpageRect.top;
		else if (mDragStartPos.y < mpageRect.bottom)
			mDragStartPos.y = mpageRect.bottom;
		if (mDragStartPos.x > mpageRect.right)
			mDragStartPos.x = mpageRect.right;
		else if (mDragStartPos.x < mpageRect.left)
			mDragStartPos.x = mpageRect.left;
	}

	@Override
	public void onScroll(float x, float y) {
		isScroll = true;

		mPointerPos.set(x, y);
		translate(mPointerPos);
		// The first move after a press eases from the drag start to the finger over 50 ms, looping
		// on this thread and calling updateCurlPos at each step.
		if (!dragFlag) {
			scroller.abortAnimation();
			scroller.startScroll((int) (mDragStartPos.x * scOverride),
					(int) (mDragStartPos.y * scOverride),
					(int) (mPointerPos.x * scOverride),
					(int) (mPointerPos.y * scOverride), 50);
			
			while(scroller.computeScrollOffset())
			{
				
				mPointerPos.x = (float) scroller.getCurrX() / scOverride;
				mPointerPos.y = (float) scroller.getCurrY() / scOverride;
				updateCurlPos(mPointerPos);
			}
		} else {
			updateCurlPos(mPointerPos);
		}
		dragFlag = true;
	}

	@Override
	public void onUp(float x, float y) {
		dragFlag = false;

		mPointerPos.set(x, y);
		translate(mPointerPos);

		isAutoFlipPage = true;
		mAnimate = true;
		scroller.abortAnimation();
		// After a drag, a release within an eighth of the width from the edge the flip started at
		// sends the page back to the drag start. Otherwise the flip completes: one page width past
		// the left edge for next, or to the right edge for previous. For example, with width 1080,
		// a release at x=1000 during a next flip returns.
		if (x < flipPageMaxX && !isFlipNextPage && isScroll) {

			scroller.startScroll((int) (mPointerPos.x * scOverride),
					(int) (mPointerPos.y * scOverride),
					(int) (mDragStartPos.x * scOverride),
					(int) (mDragStartPos.y * scOverride),
					(int) mAnimationDurationTime);
			isBack = true;
		} else if (x > width - flipPageMaxX && isFlipNextPage && isScroll) {
			scroller.startScroll((int) (mPointerPos.x * scOverride),
					(int) (mPointerPos.y * scOverride),
					(int) (mDragStartPos.x * scOverride),
					(int) (mDragStartPos.y * scOverride),
					(int) mAnimationDurationTime);
			isBack = true;
		} else if (isFlipNextPage) {
			float finals = mpageRect.left - mpageRect.width();
			scroller.startScroll((int) (mPointerPos.x * scOverride),
					(int) (mPointerPos.y * scOverride),
					(int) (finals * scOverride),
					(int) (mDragStartPos.y * scOverride),
					(int) mAnimationDurationTime);
				
			isBack = false;
			animationCallBack.startAutoAnim(isFlipNextPage);
		} else {
			scroller.startScroll((int) (mPointerPos.x * scOverride),
					(int) (mPointerPos.y * scOverride),
					(int) (mpageRect.right * scOverride),
					(int) (mDragStartPos.y * scOverride),
					(int) mAnimationDurationTime);
			isBack = false;
			animationCallBack.startAutoAnim(isFlipNextPage);
		}
		animationCallBack.callBackRepaint();
	}

	@Override
	public void setFlipNextPage(boolean isFlipNextPage) {
		this.isFlipNextPage = isFlipNextPage;
		if (isFlipNextPage) {
			mDragStartPos.x = mpageRect.right;

			mPageNext.setRect(mViewRect);
			mPageNext.setFlipTexture();
			mPageNext.reset();

			mPageCurl.setRect(mpageRect);
			mPageCurl.setFlipTexture();
			mPageCurl.reset();
		} else {
			// Backward: the previous page becomes the curl page and takes the margin, and the
			// current page becomes the flat page beneath it.
			mDragStartPos.x = mpageRect.left;
			BookPage tempPage = mPagePre;
			mPagePre = mPageNext;
			mPageNext = mPageCurl;
			mPageCurl = tempPage;

			mPageNext.setRect(mViewRect);
			mPageNext.setMargin(null);
			mPageNext.setFlipTexture();
			mPageNext.reset();

			mPageCurl.setRect(mpageRect);
			mPageCurl.setMargin(mMargin);
			mPageCurl.setFlipTexture();
			mPageCurl.reset();
		}
	}

	@Override
	public void autoFlipPage() {
		if (mAnimate) {
			if (isAutoFlipPage) {
				animateEnd = false;
					if (scroller.computeScrollOffset())
					{
						// This is a stop margin in scaled units, not a time: height 1920 gives
						// 10416, about 0.0104 GL units from the final X.
						int timePassed = (int) (20000000 / height);
						if ((scroller.getStartX() < scroller.getFinalX() && scroller
								.getCurrX() + timePassed < scroller
								.getFinalX())
								|| (scroller.getStartX() > scroller
										.getFinalX() && scroller.getCurrX()
										- timePassed > scroller.getFinalX())) {
							mPointerPos.x = (float) scroller.getCurrX()
									/ scOverride;
							mPointerPos.y = (float) scroller.getCurrY()
									/ scOverride;
							updateCurlPos(mPointerPos);
						} else {
							isAutoFlipPage = false;
						}
					} else {
						isAutoFlipPage = false;
					}
			}

			if (!isAutoFlipPage) {
				scroller.abortAnimation();
				mAnimate = false;
				// A cancelled backward flip undoes the rotation from setFlipNextPage(false). A
				// finished forward flip makes the current page previous and the next page current,
				// and reuses the old previous page as next.
				if (isBack && !isFlipNextPage) {
					BookPage tempPage = mPagePre;
					mPagePre = mPageCurl;
					mPageCurl = mPageNext;
					mPageNext = tempPage;
				} else if (!isBack && isFlipNextPage) {
					BookPage tempPage = mPagePre;
					mPagePre = mPageCurl;
					mPageCurl = mPageNext;
					mPageNext = tempPage;
				}
				updatePageRects();
				// finish receives true when the flip completed.
				animationCallBack.finish(!isBack, isFlipNextPage);
				animationCallBack.animationDrawEnd();
				animateEnd = false;
			}
		}
	}
}
