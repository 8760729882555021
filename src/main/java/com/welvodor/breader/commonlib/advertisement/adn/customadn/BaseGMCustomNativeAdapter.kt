/*
 * Gives custom native ad adapters a shared base: load does nothing unless a subclass overrides it,
 * and bid results go to the superclass and are then logged. Subclasses supply tag and origin.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn

import android.content.Context
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.welvodor.breader.commonlib.advertisement.adlog.Trace

abstract class BaseGMCustomNativeAdapter : GMCustomNativeAdapter() {
    override fun load(context: Context?, adSlot: GMAdSlotNative?, gmCustomServiceConfig: GMCustomServiceConfig?) {
    }

    /**
     * 设置竞价结果
     * @param isWin         true(竞价广告胜出)；false(竞价广告失败)
     * @param winnerPrice   胜出价格
     * @param loseReason     失败原因码
     * @param extra         扩展参数 */
    override fun receiveBidResult(
        isWin: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extra: Map<String?, Any?>?
    ) {
        // The superclass handles the result first, so logging never replaces the SDK's own
        // handling.
        super.receiveBidResult(isWin, winnerPrice, loseReason, extra)
        // All adapters log under the shared TAG, and the subclass tag in 【】 shows which adapter
        // logged.
        Trace.d(
            TAG,
            "【" + this.tag + "】" + "[receiveBidResult] win " + isWin + " , winnerPrice: " + winnerPrice + ", loseReason: " + loseReason + ", extra: " + extra
        )
    }

    /**
     * May be null, and a null tag is logged as "null".
     */
    abstract val tag: String?
    abstract val origin: String?

    companion object {
        const val TAG: String = "BaseGMCustomNativeAdapter"
    }
}
