/*
 * Extends SmartRefreshLayout so each instance is created with a MaterialHeader tinted with
 * comm_color and a RefreshDefaultFooter already installed. Both are set in init, so code that
 * builds the layout sees them before it can replace them.
 */
package com.tornevan.lib.ui.widget.refreshlayout

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.widget.refreshlayout.footer.RefreshDefaultFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader

class LTRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): SmartRefreshLayout(context, attrs) {

    init {
        //设置 Header
        setRefreshHeader(createDefaultHeader())
        //设置 Footer
        setRefreshFooter(createDefaultFooter())
    }

    /**
     * Only delegates to the superclass; the result is the header set in init unless a caller has
     * set another.
     */
    override fun getRefreshHeader(): RefreshHeader? {
        return super.getRefreshHeader()
    }

    private fun createDefaultHeader(): RefreshHeader {
        val refreshDefaultHeader = MaterialHeader(context)
        refreshDefaultHeader.setColorSchemeColors(ContextCompat.getColor(refreshDefaultHeader.context, R.color.comm_color))
        return refreshDefaultHeader
    }

    private fun createDefaultFooter(): RefreshFooter {
        return RefreshDefaultFooter(context)
    }
}
