/*
 * Draws a toolbar as a FrameLayout, configured from styled attributes. The constructor reads every
 * attribute first, then calls init(). init() inflates the normal or browser layout and caches its
 * back icon, title and menu views. It then adds an optional bottom divider and applies the back
 * icon, tint, colours, title and menu. The public setters change those cached views at runtime. A
 * double tap within 300 ms asks a hosting context that implements IScrollToTop to scroll to top.
 */
package com.tornevan.lib.ui.theme.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.IncludeCommBrowserToolbarBinding
import com.tornevan.lib.ui.databinding.IncludeCommToolbarBinding
import com.tornevan.lib.utils.getDp
import com.tornevan.lib.utils.BKThreadUtils
import com.tornevan.lib.utils.func.IScrollToTop
import com.tornevan.lib.utils.listener.OnBlockInvalidClickListener

class BKToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Time of the previous click; it starts at 0, so the first click never counts as a double tap.
     */
    private var mToolbarLastClickTime: Long = 0

    /**
     * This and the next view fields are set by the attach methods and point into whichever layout
     * was inflated.
     */
    private var mToolbarView: View? = null
    private var mImageIconBack: ImageView? = null
    private var mTextMenu: TextView? = null
    private var mTextTitle: TextView? = null
    private var mDividerView: View? = null

    /**
     * Selects the layout init() inflates; defaults to MODEL_NORMAL.
     */
    private var mCurrentModel: Int
    private var mTitle: String? = null
    private var mMenu: String? = null
    private var mMenuColor: Int
    private var hasDivider: Boolean
    private var mToolbarColor = 0
    private var mToolbarTitleColor = 0
    private var mDrawableBack: Drawable? = null
    /**
     * A value of 0 means no tint; init applies the tint only when it is non-zero.
     */
    private var mBackIconTintColor = 0

    companion object {
        const val MODEL_NORMAL = 0
        const val MODEL_BROWSER = 1
    }

    init {
        // Attributes are read with no default style attribute or resource, so unset ones fall back
        // to the defaults given below.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BKToolbarView, 0, 0)
        mCurrentModel = typedArray.getInt(R.styleable.BKToolbarView_toolbar_model, MODEL_NORMAL)
        mTitle = typedArray.getString(R.styleable.BKToolbarView_toolbar_title_name)
        mMenu = typedArray.getString(R.styleable.BKToolbarView_toolbar_menu_name)
        mMenuColor =
            typedArray.getColor(
                R.styleable.BKToolbarView_toolbar_menu_color,
                ContextCompat.getColor(context, R.color.comm_toolbar_menu_color)
            )
        hasDivider = typedArray.getBoolean(R.styleable.BKToolbarView_toolbar_has_divider, false)
        mToolbarColor = typedArray.getColor(
            R.styleable.BKToolbarView_toolbar_background_color,
            ContextCompat.getColor(context, R.color.comm_toolbar_color)
        )
        mToolbarTitleColor = typedArray.getColor(
            R.styleable.BKToolbarView_toolbar_title_color,
            ContextCompat.getColor(context, R.color.comm_toolbar_title_color)
        )
        mDrawableBack = typedArray.getDrawable(R.styleable.BKToolbarView_toolbar_icon_back)
        mBackIconTintColor =
            typedArray.getColor(R.styleable.BKToolbarView_toolbar_back_icon_tint_color, 0)
        // The array is recycled only after every read, and init() runs afterwards because it
        // relies on the fields just set.
        typedArray.recycle()
        init()
    }

    /**
     * Each call inflates and attaches another layout and, with a divider, another divider view;
     * the constructor runs it once.
     */
    fun init() {
        isClickable = true

        // Only the two model constants inflate a layout and set the cached view references.
        when (mCurrentModel) {
            MODEL_NORMAL -> {
                attachNormalView()
            }
            MODEL_BROWSER -> {
                attachBrowserView()
            }
        }

        // The divider is added after the layout, so it is the last child and is drawn over the
        // bottom edge.
        if (hasDivider) {
            val dividerView = createDividerView()
            mDividerView = dividerView
            addView(dividerView)
        }

        // With no toolbar_icon_back attribute, the layout's own back image stays.
        mDrawableBack?.apply {
            mImageIconBack!!.setImageDrawable(this)
        }

        if (mBackIconTintColor != 0) {
            setBackIconColor(mBackIconTintColor)
        }

        setBackgroundColor(mToolbarColor)
        mTextTitle!!.setTextColor(mToolbarTitleColor)

        // An empty title attribute leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(mTitle)) {
            mTextTitle!!.text = mTitle
        }

        // The menu is touched only when the attribute has text; otherwise it keeps the layout's
        // visibility and colour.
        if (!TextUtils.isEmpty(mMenu)) {
            setMenuText(mMenu)
            setMenuTextColor(mMenuColor)
        }
    }

    override fun performClick(): Boolean {
        val clickTime = System.currentTimeMillis()
        if (clickTime - mToolbarLastClickTime < 300) {//双击toolBar，调用子类的scrollToTop
            // Only the view's context itself is checked, so a wrapped context whose base
            // implements the interface does not match.
            if (context is IScrollToTop) {
                (context as IScrollToTop).scrollToTop()
            }
        }
        // The time updates on every click. Clicks at 0, 200 and 600 ms trigger scrollToTop only at
        // 200, because 600 - 200 = 400 is not under 300.
        mToolbarLastClickTime = clickTime
        // The normal click handling still runs on every tap, including a double tap.
        return super.performClick()
    }

    /**
     * The divider spans the full width, its height comes from comm_divider_width, and it is pinned
     * to the bottom.
     */
    private fun createDividerView(): View {
        return View(context).apply {
            val height = resources.getDimensionPixelOffset(R.dimen.comm_divider_width)
            val dividerColor =
                ContextCompat.getColor(context, R.color.comm_toolbar_divider_color)
            val dividerLayoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, height)
            dividerLayoutParams.gravity = Gravity.BOTTOM
            layoutParams = dividerLayoutParams
            setBackgroundColor(dividerColor)
        }
    }

    private fun attachNormalView() {
        // attachToParent is true, so the binding root becomes a child of this view right away.
        val inflate = IncludeCommToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        val toolbarBinding = inflate
        mToolbarView = toolbarBinding.toolbarRoot
        mImageIconBack = toolbarBinding.toolbarIconBack
        mTextTitle = toolbarBinding.toolbarTitle
        mTextMenu = toolbarBinding.toolbarMenu
    }

    private fun attachBrowserView() {
        val inflate =
            IncludeCommBrowserToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        val toolbarBinding = inflate
        mToolbarView = toolbarBinding.toolbarRoot
        mImageIconBack = toolbarBinding.toolbarIconBack
        mTextTitle = toolbarBinding.toolbarTitle
        mTextMenu = toolbarBinding.toolbarMenu
    }

    fun setTitleText(text: CharSequence?) {
        mTextTitle?.text = text
    }

    fun setTitleMaxSize(maxEms: Int) {
        mTextTitle?.maxEms = maxEms
    }

    /**
     * Off the main thread the animation is posted through the title view, so it runs on the UI
     * thread later.
     */
    fun setTitleVisibility(visibility: Int) {
        if (BKThreadUtils.inMainThread()) {
            animateTitle(visibility)
        } else {
            mTextTitle?.let {
                it.post {
                    animateTitle(visibility)
                }
            }
        }
    }

    /**
     * The same listener goes on the title and the back icon, so tapping the title acts as back.
     */
    fun setOnBackClickListener(l: OnClickListener?) {
        mTextTitle?.setOnClickListener(l)
        mImageIconBack?.setOnClickListener(l)
    }

    /**
     * Only alpha is animated over 500 ms; visibility is never changed, so a faded title still
     * takes space and still gets clicks.
     */
    private fun animateTitle(visibility: Int) {
        mTextTitle?.apply {
            if (visibility == View.VISIBLE) {
                animate().setDuration(500).alpha(1f).start()
            } else {
                animate().setDuration(500).alpha(0f).start()
            }
        }
    }

    fun setTitleColor(color: Int) {
        mTextTitle?.setTextColor(color)
    }

    fun setBackIcon(resId: Int) {
        mImageIconBack?.setImageResource(resId)
    }

    fun setBackIconColor(color: Int) {
        mImageIconBack?.setColorFilter(color)
    }

    fun setDividerVisibility(visibility: Int) {
        mDividerView?.visibility = visibility
    }

    fun setDividerBackgroundColor(color: Int) {
        mDividerView?.setBackgroundColor(color)
    }

    fun setDividerAlpha(alpha: Float) {
        mDividerView?.alpha = alpha
    }

    /**
     * Empty text hides the menu with INVISIBLE, so it keeps its space in the layout.
     */
    fun setMenuText(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            mTextMenu?.visibility = View.INVISIBLE
        } else {
            mTextMenu?.visibility = View.VISIBLE
            mTextMenu?.text = text
        }
    }

    fun setMenuTextColor(color: Int) {
        mTextMenu?.setTextColor(color)
    }

    fun setMenuTextColorList(color: ColorStateList?) {
        mTextMenu?.setTextColor(color)
    }

    /**
     * The cast requires the menu's layout params to be LinearLayout.LayoutParams. The 16 dp right
     * margin is converted with getDp and reassigned so the change is applied.
     */
    fun setMenuTextBackGround(drawable: Drawable?) {
        mTextMenu?.background = drawable
        val lp = mTextMenu?.layoutParams as LinearLayout.LayoutParams
        lp.rightMargin = getDp(16)
        mTextMenu?.layoutParams = lp
    }

    fun setMenuVisibility(visibility: Int) {
        mTextMenu?.visibility = visibility
    }

    fun setOnMenuClickListener(listener: OnClickListener) {
        // The listener is wrapped, and the caller's listener runs only for clicks the wrapper
        // passes to onValidClick.
        mTextMenu?.setOnClickListener(object : OnBlockInvalidClickListener() {
            override fun onValidClick(view: View) {
                listener.onClick(view)
            }
        })
    }

    fun setMenuEnable(enable: Boolean) {
        mTextMenu?.isEnabled = enable
    }

    /**
     * Bottom, left and right are zeroed, so the default handling pads the toolbar only by the top
     * inset, such as the status bar.
     */
    override fun fitSystemWindows(insets: Rect): Boolean {
        insets.apply {
            bottom = 0
            left = 0
            right = 0
        }

        return super.fitSystemWindows(insets)
    }
}
