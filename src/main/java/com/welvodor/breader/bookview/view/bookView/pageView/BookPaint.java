/*
 * Holds the page layout metrics, text paints and background bitmap used to draw a book page. The
 * constructor writes the theme colors into preferences and reads them back. It then measures the
 * screen, derives the header, footer and text area sizes, configures the paints and applies the
 * theme font scales through setFontLine. setTheme, setFontLine, setMarginBottom and
 * setCurrentStartY later update these shared public fields in place. getBgBitmap lazily decodes
 * the background and scales it to the screen size, and onDestory recycles that cached bitmap.
 */
package com.welvodor.breader.bookview.view.bookView.pageView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;

/**
 * 书籍的画笔
 */
public class BookPaint {
    /**
     * Used to get resources when decoding the background and to re-read the content height.
     */
    private Context context;

    // 当前活动的视图宽
    public int srcWidth;
    // 当前活动的视图高
    public int srcHeight;

    // 正文字体尺寸
    public float fontSize = Tools.dipToPixel(24);
    // 正文行间距
    public float lineSpace = Tools.dipToPixel(28);
    // 正文行间距计算系数
    public float lineSpaceB = 0.9f;
    // 正文段间距
    public float blockSpace = 0;
    // 正文字体颜色
    public int fontColor = 0;
    // 背景颜色
    public int bgColor = 0;
    // 背景图片
	public int bgId = R.mipmap.reader_bg_one;
    // 背景位图
    private Bitmap bgBitmap = null;

    // 书籍正文画笔
    public Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 书籍头部画笔
	public TextPaint topPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // 书籍底部画笔
    public Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 电池部分画笔
    public Paint batteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 正文字段的最大宽度
    public float maxTextWidth = 0;
    // 最大显示字数
    public int showMaxWord = 0;
    // 屏幕正文段的左边距
    public float marginLeft = 0;
    // 屏幕正文段的右边距
    public float marginRight = 0;
	// 底部的边距
	private int marginBottom;


    // 书籍实际绘制起始点Y
    public float startY;
    // 书籍实际绘制起始点X
    public float startX;
    // 书籍正文可占的宽度
    public float paintWidth;
    // 书籍正文可占的高度
    public float paintHeight;

    // 头部高度(状态栏、标题、菜单)
    public int topHeight = 0;
    // 头部状态栏高度
    public int topStatusBarHeight = 0;
	// 上部分间隔
	public int topMargin1 = 0;
	// 下部分间隔
	public int topMargin2 = 0;
	// 章节标题高度
	public int topFontSize = 0;
    // 头部菜单按钮高
    private int topMenuBtnHeight;
	// 上行之间的相对高度
	public float topFontMultiple = 1.2f;

	// 底部高度(信息、电池、时间)
	public int bottomHeight = 0;
	// 上部分间隔
	public int bottomMargin1 = 0;
	// 下部分间隔
	public int bottomMargin2 = 0;
	// 底部字体高度
	public int bottomFontSize = 0;

    /**
     * Content height the background bitmap was last checked against; when it differs from
     * srcHeight, getBgBitmap decodes and rescales again.
     */
    public int srcOldHeight = 0;


    public BookPaint(Context context) {
        try {
            this.context = context;

            // 使颜色与主题相适配
            if (ToolsPreferences.getPreferences("SettingThemeNight", false))  {
                // 夜间模式
                ToolsPreferences.setPreferences("KeyFontColor", BookTheme.fontColor[0]);
                ToolsPreferences.setPreferences("KeyBgColor1", BookTheme.bgColor[0]);

            } else {
                // 白天模式
                int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
                ToolsPreferences.setPreferences("KeyFontColor", BookTheme.fontColor[themeIndex]);
                ToolsPreferences.setPreferences("KeyBgColor1", BookTheme.bgColor[themeIndex]);

            }

            // 实际字体(字号*放大比*系数)
            lineSpace = fontSize*1.15f;

            // 初始化颜色
            fontColor = ToolsPreferences.getPreferences("KeyFontColor", BookTheme.fontColor[1]);
            bgColor = ToolsPreferences.getPreferences("KeyBgColor1", -465212);
			bgId = BookTheme.getBgId();

            topStatusBarHeight = DeviceScreenUtils.getNotchHeight(context);

			// 初始化书籍可显示的区域
            srcWidth = Tools.getScreenWidth();
			srcHeight = DeviceScreenUtils.getScreenContentHeight(context);
			srcOldHeight = DeviceScreenUtils.getScreenContentHeight(context);

			// 【头部】
			// 活动内容头部菜单按钮高
			topMargin1 = Tools.dipToPixel(16);
			topMargin2 = Tools.dipToPixel(26);
			topFontSize = Tools.dipToPixel(12);
			topMenuBtnHeight = Tools.dipToPixel(16);
			// Header height stacks the notch height on four fixed parts, e.g. a 30 px notch plus
			// parts of 48, 36, 78 and 48 px gives 240 px.
			topHeight = topStatusBarHeight + topMargin1 + topFontSize + topMargin2 + topMenuBtnHeight;


			// 【底部】
			bottomMargin1 = Tools.dipToPixel(18);
			bottomMargin2 = Tools.dipToPixel(17);
			bottomFontSize = Tools.dipToPixel(10);
			bottomHeight = bottomMargin1 + bottomFontSize + bottomMargin2;


			// 屏幕正文段的边距
			marginLeft = Tools.dipToPixel(30);
			marginRight = Tools.dipToPixel(30);

			// 设置绘制起点
            startX = marginLeft;
			startY = topHeight;
            paintWidth = srcWidth - startX - marginRight;
            // The text area is what remains between header and footer; the bottom margin is only
            // subtracted once setMarginBottom or setCurrentStartY runs.
            paintHeight = srcHeight - topHeight - bottomHeight;


            // 【设置画笔】
            // 正文画笔
            bodyPaint.setTextSize(fontSize);
            bodyPaint.setTextAlign(Paint.Align.LEFT);
            bodyPaint.setColor(fontColor);
            bodyPaint.setTypeface(Typeface.DEFAULT);

            // 顶部画笔
            topPaint.setTextSize(topFontSize);
            topPaint.setColor(fontColor);

            //底部画笔
            bottomPaint.setTextSize(bottomFontSize);
            bottomPaint.setColor(fontColor);

            // 电池画笔
            batteryPaint.setColor(fontColor);


            // 最大宽度(一般比屏幕要稍微小一些)
            maxTextWidth = paintWidth;
            // 因为左侧会有边距，所以有效绘制的宽度并没有获得
            showMaxWord = ((int)((paintHeight + lineSpace)/(lineSpace + fontSize))) * ((int)(maxTextWidth /fontSize));
            // Replaces the defaults above with the theme font and line scales, recomputing
            // fontSize, lineSpace and showMaxWord.
            setFontLine(BookTheme.getFontSizeScale(), BookTheme.getLineHightScale());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置主题
     */
    public void setTheme(int batteryColor, int fontColor, int bgColor, int bgId) {
        try {
            this.bgColor = bgColor;
            this.bgId = bgId;
            // Dropping the cached bitmap makes the next getBgBitmap call decode the new bgId.
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                bgBitmap.recycle();
                bgBitmap = null;
            }
            // 字体颜色
            this.fontColor = fontColor;
            bodyPaint.setColor(fontColor);
            topPaint.setColor(fontColor);
            bottomPaint.setColor(fontColor);
            // The battery paint takes its own color, unlike the three text paints.
            batteryPaint.setColor(batteryColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置字体尺寸与行间距比例设置
     */
    public void setFontLine(float fontSizeScale, float lineSpaceScale) {
        try {
            // The font scale is converted as a dp value, and line space then multiplies the
            // resulting size by the line scale and 1.15.
            fontSize = Tools.dipToPixel(fontSizeScale);
            // 实际字体(字号*放大比*系数)
            lineSpace = fontSize *lineSpaceScale * 1.15f;
            // 设置字体大小
            bodyPaint.setTextSize(fontSize);
            // 更新最大字数
			// 因为左侧会有边距，所以有效绘制的宽度并没有获得
			maxTextWidth = paintWidth;
			showMaxWord = ((int)((paintHeight + lineSpace)/(lineSpace + fontSize))) * ((int)(maxTextWidth /fontSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取背景图片
     */
    public Bitmap getBgBitmap() {
        // Decodes only when a background id is set (not -1) and no usable bitmap is cached,
        // scaling it to the full width and content height. With bgId -1 the current cache,
        // possibly null, is returned as is.
        if (bgId != -1 && (bgBitmap == null || bgBitmap.isRecycled())) {
            Resources res = context.getResources();
            bgBitmap = BitmapFactory.decodeResource(res, bgId);
            bgBitmap = Tools.bitmapScale(bgBitmap, srcWidth, srcHeight);
		// 屏幕高度变化时重新缩放背景
		} else if (bgId != -1 && (srcOldHeight != srcHeight)) {
			// srcOldHeight is synced first so the rescale happens once per height change.
			srcOldHeight = srcHeight;
			Resources res = context.getResources();
			bgBitmap = BitmapFactory.decodeResource(res, bgId);
			bgBitmap = Tools.bitmapScale(bgBitmap, srcWidth, srcHeight);
		}
        return bgBitmap;
    }

	/**
	 * 设置底部边距并更新paintHeight
	 */
	public void setMarginBottom(int marginBottom) {
		// Marking the current height as old before a possible refetch means a refetched srcHeight
		// will differ, so getBgBitmap rescales the background.
		srcOldHeight = srcHeight;
		this.marginBottom = marginBottom;
		// 屏幕高度异常时重新获取
		if (srcHeight <= 0) {
			srcHeight = DeviceScreenUtils.getScreenContentHeight(context);
			CacheAdEventReportHelper.commonExceptionEvent("setMarginBottom", "srcHeight：" + srcHeight);
		}
		// E.g. srcHeight 2000, topHeight 240, bottomHeight 135 and a 150 px margin leave 1475 px
		// for text.
		paintHeight = srcHeight - topHeight - bottomHeight - getMarginBottom();
	}

	/**
	 * 根据阅读中TopMargin调整paintHeight
	 */
	public void setCurrentStartY(int topMargin) {
		// Same stack as the constructor's header, but the given topMargin takes the place of the
		// title font size; startY and topHeight are kept equal.
		int startY = topStatusBarHeight + topMargin1 + topMargin2 + topMenuBtnHeight + topMargin;
		this.startY = this.topHeight = startY;
		paintHeight = srcHeight - topHeight - bottomHeight - getMarginBottom();
	}

	public int getMarginBottom() {
		// The bottom margin counts as 0 for monthly VIP and temporary users, so their text area
		// also covers that space.
		if (BKUserManager.getInstance().isMonthVipUser()) {
			return 0;
		}
		if (BKUserManager.getInstance().isTemporary()) {
			return 0;
		}
		return marginBottom;
	}

    /**
     * 释放资源
     */
    public void onDestory() {
        // Once the cache is null, a later getBgBitmap call decodes the bitmap again.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }
}
