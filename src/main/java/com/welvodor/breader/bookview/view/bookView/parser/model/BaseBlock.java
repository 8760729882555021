package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Base of every element laid out on a page. Position, size, spacing and alignment live here;
 * subclasses draw and handle input.
 */
public abstract class BaseBlock {
	/** 容器类型: 0字符, 1字符串, 2图片, 3超链接*/
	public static final int TYPE_CHAR = 0;
	public static final int TYPE_STRING = 1;
	public static final int TYPE_IMAGE = 2;
	public static final int TYPE_HYPERLINK = 3;
	/** 容器长度*/
	private float width;
	/** 容器高度*/
	private float height;
	/** 容器左x值*/
	private float x;
	/** 容器上y值*/
	private float y;
	/** 左右间距*/
	protected float blockSpace;
	/** 标记容器对齐方式*/
	private int gravity_line = -1;
	/** 对齐方式*/
	public static final int GRAVITY_DEFAULT = -1;
	/**
	 * gravity_line starts at GRAVITY_DEFAULT (-1), meaning no alignment has been set.
	 */
	public static final int GRAVITY_LEFT = 0;
	public static final int GRAVITY_CENTER = 1;
	public static final int GRAVITY_RIGHT = 2;
	/** 点击事件URL*/
	private String url = "";
	/** 选中状态 */
	protected boolean isSelectInvert = false;
	/** 选中状态背景色 */
	protected int selectInvertBgColor = 0x33FF7F00;
	
	/**
	 * 获得容器长度
	 * @return float
	 */
	public float getWidth() {
		return width;
	}
	
	/**
	 * 设置容器长度
	 * @param width
	 */
	public void setWidth(float width) {
		this.width = width;
	}
	
	/**
	 * 获得容器高度
	 * @return float
	 */
	public float getHeight() {
		return height;
	}
	
	/**
	 * 设置容器高度
	 * @param height
	 */
	public void setHeight(float height) {
		this.height = height;
	}
	
	/**
	 * 获得左右间距
	 * @return float
	 */
	public float getBlockSpace(){
		return blockSpace;
	}
	
	/**
	 * 设置左右间距
	 * @param blockSpace
	 */
	public void setBlockSpace(float blockSpace){
		this.blockSpace = blockSpace;
	}
	
	/**
	 * 获得容器x坐标
	 * @return float
	 */
	public float getX() {
		return x;
	}
	/**
	 * 设置容器x坐标
	 * @param x
	 */
	public void setX(float x) {
		this.x = x;
	}
	
	/**
	 * 获得容器y坐标
	 * @return float
	 */
	public float getY() {
		return y;
	}
	
	/**
	 * 设置容器y坐标
	 * @param y
	 */
	public void setY(float y) {
		this.y = y;
	}
	
	/**
	 * 判断点是否在容器内
	 * @param x
	 * @param y
	 * @return boolean
	 */
	public boolean isInRegion(float x, float y){
		// Bounds run from (x, y) to (x+width, y+height). RectF.contains includes the left and top
		// edges but not the right and bottom, so a block at x=10 with width 20 matches x=10 but
		// not x=30.
		RectF rectF = new RectF(getX(), getY(), getX()+width, getY()+height);
		return rectF.contains(x, y);
	}
	
	/**
	 * 设置链接地址
	 * @param url
	 */
	public void setUrl(String url){
		this.url = url;
	}
	
	/**
	 * 获得链接地址
	 * @return String
	 */
	public String getUrl(){
		return url;
	}
	
	/**
	 * 设置对齐方式
	 * @param gravity_line
	 */
	public void setGravityLine(int gravity_line){
		this.gravity_line = gravity_line;
	}
	
	/**
	 * 获得对齐方式
	 * @return int
	 */
	public int getGravityLine(){
		return gravity_line;
	}
	
	public boolean isSelectInvert() {
		return isSelectInvert;
	}

	public void setSelectInvert(boolean isSelectInvert) {
		this.isSelectInvert = isSelectInvert;
	}
	
	public void setSelectInvertBgColor(int c) {
		this.selectInvertBgColor = c;
	}
	
    /**
     * Draws at getX/getY with getWidth/getHeight, so layout must set these before the first draw.
     */
    public abstract void draw(Canvas canvas, Paint paint);
	
	public abstract int getType();

	public abstract boolean isClick();
	
	public abstract void click();
	
	public abstract boolean onTouchEvent(MotionEvent event);
	
	public abstract void clean();
	
	/**
	 * The image subclasses here return null, so callers must handle a missing clone.
	 */
	public abstract BaseBlock cloneBlock();
}
