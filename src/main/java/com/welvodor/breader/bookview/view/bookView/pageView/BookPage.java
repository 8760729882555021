package com.welvodor.breader.bookview.view.bookView.pageView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One page for the OpenGL page turns: a grid mesh over a rect in GL units (height -1..1) textured
 * with the page bitmap. reset() lays it flat; curl() wraps the part behind the curl line around a
 * cylinder of the given radius, so the page rolls over itself. alphaValue (0..100) fades the page
 * while gradientFlag is set.
 */
public class BookPage {
    private static final int GRID_X = 24;
    private static final int GRID_Y = 32;
    private static final int VERTEX_COUNT = (GRID_X + 1) * (GRID_Y + 1);

    // 渐变透明度 0..100
    public int alphaValue = 100;
    // 渐变中
    public boolean gradientFlag = false;

    private final RectF mRect = new RectF();
    private RectF mMargin;

    private final float[] mVertices = new float[VERTEX_COUNT * 3];
    private final float[] mTexCoords = new float[VERTEX_COUNT * 2];
    private final float[] mShade = new float[VERTEX_COUNT];
    private final FloatBuffer mVertexBuffer;
    private final FloatBuffer mTexBuffer;
    private final FloatBuffer mColorBuffer;
    private final ShortBuffer mIndexBuffer;
    private final int mIndexCount;

    private Bitmap mBitmap;
    private boolean mTextureDirty;
    private int mTextureId = -1;
    // 纹理中页面所占比例(纹理为2的幂)
    private float mTexRight = 1f;
    private float mTexBottom = 1f;

    public BookPage() {
        mVertexBuffer = floatBuffer(VERTEX_COUNT * 3);
        mTexBuffer = floatBuffer(VERTEX_COUNT * 2);
        mColorBuffer = floatBuffer(VERTEX_COUNT * 4);
        mIndexCount = GRID_X * GRID_Y * 6;
        ByteBuffer ib = ByteBuffer.allocateDirect(mIndexCount * 2).order(ByteOrder.nativeOrder());
        mIndexBuffer = ib.asShortBuffer();
        for (int y = 0; y < GRID_Y; y++) {
            for (int x = 0; x < GRID_X; x++) {
                short a = (short) (y * (GRID_X + 1) + x);
                short b = (short) (a + 1);
                short c = (short) (a + GRID_X + 1);
                short d = (short) (c + 1);
                mIndexBuffer.put(a).put(c).put(b).put(b).put(c).put(d);
            }
        }
        mIndexBuffer.position(0);
    }

    private static FloatBuffer floatBuffer(int size) {
        return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * The page image; it is uploaded on the GL thread at the next frame.
     */
    public synchronized void setTexture(Bitmap bitmap) {
        mBitmap = bitmap;
        mTextureDirty = true;
    }

    /**
     * Forgets the uploaded texture (a new GL surface, a new size); the bitmap is uploaded again.
     */
    public synchronized void resetTexture() {
        mTextureId = -1;
        mTextureDirty = mBitmap != null;
    }

    public synchronized void setRect(RectF rect) {
        mRect.set(rect);
    }

    /**
     * Margins in pixels of the bitmap that the mesh leaves out; null shows the whole bitmap.
     */
    public synchronized void setMargin(RectF margin) {
        mMargin = margin == null ? null : new RectF(margin);
        setFlipTexture();
    }

    /**
     * Maps the page image onto the mesh for the current rect and margins.
     */
    public synchronized void setFlipTexture() {
        float left = 0, top = 0, right = 1, bottom = 1;
        if (mMargin != null && mBitmap != null && mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0) {
            left = mMargin.left / mBitmap.getWidth();
            right = 1 - mMargin.right / mBitmap.getWidth();
            top = mMargin.top / mBitmap.getHeight();
            bottom = 1 - mMargin.bottom / mBitmap.getHeight();
        }
        for (int y = 0; y <= GRID_Y; y++) {
            for (int x = 0; x <= GRID_X; x++) {
                int i = y * (GRID_X + 1) + x;
                mTexCoords[i * 2] = (left + (right - left) * x / GRID_X) * mTexRight;
                mTexCoords[i * 2 + 1] = (top + (bottom - top) * y / GRID_Y) * mTexBottom;
            }
        }
    }

    /**
     * Lays the page flat over its rect.
     */
    public synchronized void reset() {
        for (int y = 0; y <= GRID_Y; y++) {
            for (int x = 0; x <= GRID_X; x++) {
                int i = y * (GRID_X + 1) + x;
                mVertices[i * 3] = mRect.left + (mRect.right - mRect.left) * x / GRID_X;
                mVertices[i * 3 + 1] = mRect.top + (mRect.bottom - mRect.top) * y / GRID_Y;
                mVertices[i * 3 + 2] = 0;
                mShade[i] = 1f;
            }
        }
    }

    /**
     * Curls the page: the curl line runs through pos, across dir (a unit vector pointing away from
     * the lifted edge, where the drag started). Paper behind the line rolls around a cylinder of the radius and,
     * past half a turn, lies back over the page, its back side shaded.
     */
    public synchronized void curl(PointF start, PointF pos, PointF dir, double radius) {
        reset();
        for (int i = 0; i < VERTEX_COUNT; i++) {
            float px = mVertices[i * 3];
            float py = mVertices[i * 3 + 1];
            // distance behind the curl line, towards the lifted edge
            double dist = -((px - pos.x) * dir.x + (py - pos.y) * dir.y);
            if (dist <= 0) {
                continue;
            }
            // foot of the point on the curl line
            double qx = px + dir.x * dist;
            double qy = py + dir.y * dist;
            double back;
            double z;
            if (radius > 0 && dist < Math.PI * radius) {
                double angle = dist / radius;
                back = radius * Math.sin(angle);
                z = radius * (1 - Math.cos(angle));
                mShade[i] = angle > Math.PI / 2 ? 0.8f : 1f - (float) (0.2 * angle / (Math.PI / 2));
            } else {
                back = -(dist - Math.PI * radius);
                z = 2 * radius;
                mShade[i] = 0.8f;
            }
            mVertices[i * 3] = (float) (qx - dir.x * back);
            mVertices[i * 3 + 1] = (float) (qy - dir.y * back);
            // lifted towards the viewer, who looks down -z
            mVertices[i * 3 + 2] = (float) z;
        }
    }

    public synchronized void onDrawFrame(GL10 gl) {
        if (mTextureDirty) {
            loadTexture(gl);
        }
        float alpha = gradientFlag ? alphaValue / 100f : 1f;
        mVertexBuffer.position(0);
        mVertexBuffer.put(mVertices).position(0);
        mTexBuffer.position(0);
        mTexBuffer.put(mTexCoords).position(0);
        mColorBuffer.position(0);
        for (int i = 0; i < VERTEX_COUNT; i++) {
            mColorBuffer.put(mShade[i]).put(mShade[i]).put(mShade[i]).put(alpha);
        }
        mColorBuffer.position(0);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
        if (mTextureId != -1) {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexBuffer);
        }
        if (gradientFlag) {
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
        gl.glDrawElements(GL10.GL_TRIANGLES, mIndexCount, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
        if (mTextureId != -1) {
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisable(GL10.GL_TEXTURE_2D);
        }
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * GL ES 1 wants power-of-two textures: the page is drawn into the top-left of one and the
     * texture coordinates are scaled to it.
     */
    private void loadTexture(GL10 gl) {
        mTextureDirty = false;
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int potW = Integer.highestOneBit(Math.max(w - 1, 1)) << 1;
        int potH = Integer.highestOneBit(Math.max(h - 1, 1)) << 1;
        Bitmap texture = Bitmap.createBitmap(potW, potH, Bitmap.Config.ARGB_8888);
        new Canvas(texture).drawBitmap(mBitmap, 0, 0, null);
        mTexRight = (float) w / potW;
        mTexBottom = (float) h / potH;
        setFlipTexture();

        if (mTextureId == -1) {
            int[] ids = new int[1];
            gl.glGenTextures(1, ids, 0);
            mTextureId = ids[0];
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, texture, 0);
        texture.recycle();
    }
}
