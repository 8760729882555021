/*
 * Keeps the current user's profile in SP storage under keys prefixed "bk_user:" and answers login,
 * visitor and VIP questions from those values. save spreads a UserInfoModel across the individual
 * setters, getUser rebuilds a partial model from the getters, and deleteUserInfo removes a fixed
 * set of keys. Only the privacy-agreement flag is read from ToolsPreferences instead.
 */
package com.tornevan.lib.common.account

import com.tornevan.lib.datastore.sp.SP
import com.tornevan.lib.storage.mmkv.ToolsPreferences

import kotlin.jvm.JvmStatic

/**
 * 用户相关属性
 */
object AppUser {

    /**
     * 游客注册用户
     */
    const val MODE_REGISTERED_USERS = 0

    /**
     * 基础登录用户
     */
    const val MODE_BASIC = 1

    /**
     * 用户未注册/未登录
     */
    const val STATUS_LOGOUT = 0

    /**
     * 用户已注册/已登录
     */
    const val STATUS_LOGIN = 1

    /**
     * 微信绑定
     */
    const val STATUS_BIND = 1

    /**
     * 开关(vip状态)
     */
    private const val SWITCH_OFF = 0
    /**
     * VIP_INACTIVE and VIP reuse these switch values, so a stored VIP state of 0 reads as
     * inactive, 1 as active and 2 as expired.
     */
    private const val SWITCH_ON = 1

    /**
     * 未激活
     */
    const val VIP_INACTIVE = SWITCH_OFF

    /**
     * 已激活
     */
    const val VIP = SWITCH_ON

    /**
     * 已到期
     */
    const val VIP_EXPIRE = 2


    /**
     * Null input is ignored. Each field goes through its setter, so a userId of 0 leaves any
     * stored id unchanged, while a null nickname or avatar is stored as an empty string.
     */
    fun save(user: UserInfoModel?) {
        user?.let {
            val nickname = user.nickname
            val sessionId = user.sessionId
            val userId = user.userId
            val userStatus = user.userStatus
            val vip = user.isVip
            val visitor = user.visitor
            val visitorId = user.visitorId
            val avatarUrl = user.avatarUrl
            val userCreateTime = user.userCreateTime
            val mainAccountBalance = user.mainAccountBalance
            setNickName(nickname)
            setSessionId(sessionId)
            setUserId(userId)
            setUserStatus(userStatus)
            setVipState(vip)
            setUserAvatar(avatarUrl)
            setVisitorId(visitorId)
            setVisitor(visitor)
            setUserCreateTime(userCreateTime)
            setMainAccountBalance(mainAccountBalance)
        }
    }

    /**
     * Only nickname, session id, user id, status, visitor id, visitor flag and balance are read
     * back; VIP state, avatar and create time keep the model's own defaults.
     */
    fun getUser() = UserInfoModel().apply {
        this.nickname = AppUser.getNickName()
        this.sessionId = AppUser.getSessionId()
        this.userId = AppUser.getUserId()
        this.userStatus = AppUser.getUserStatus()
        this.visitorId = AppUser.getVisitorId()
        this.visitor = AppUser.isVisitor()
        this.mainAccountBalance = AppUser.getMainAccountBalance()
    }

    /**
     * 清理用户信息
     */
    fun deleteUserInfo() {
        // Only these keys are removed; visitor id, visitor state, VIP state, avatar and balance
        // keep their stored values.
        SP.removeValue("bk_user:user_name")
        SP.removeValue("bk_user:user_pass_word")
        SP.removeValue("bk_user:user_nick_name")
        SP.removeValue("bk_user:session_id")
        SP.removeValue("bk_user:user_id")
        SP.removeValue("bk_user:user_status")
        SP.removeValue("bk_user:access_token")
        SP.removeValue("bk_user:refresh_token")
        SP.removeValue("bk_user:token_expire_time_slot")
        SP.removeValue("bk_user:token_expire_time")
        SP.removeValue("bk_user:request_early_token_time")
        SP.removeValue("bk_user:user_create_time")
    }

    fun setNickName(nickname: String?) {
        SP.setValue("bk_user:user_nick_name", nickname ?: "")
    }

    /**
     * JvmOverloads gives Java callers a no-argument overload; the default is returned only when
     * the stored lookup yields null.
     */
    @JvmStatic
    @JvmOverloads
    fun getNickName(default: String = "") = SP.getStringValue("bk_user:user_nick_name") ?: default

    @JvmStatic
    fun setSessionId(sessionId: String?) = SP.setValue("bk_user:session_id", sessionId)

    @JvmStatic
    fun getSessionId(): String? = SP.getStringValue("bk_user:session_id")

    @JvmStatic
    fun setVisitorId(id: String?) = SP.setValue("bk_user:visitor_id", id)

    @JvmStatic
    fun getVisitorId(): String? = SP.getStringValue("bk_user:visitor_id")

    fun setVisitor(isVisitor: Boolean) = SP.setValue("bk_user:visitor_state", isVisitor)

    @JvmStatic
    fun isVisitor(): Boolean = SP.getBooleanValue("bk_user:visitor_state")

    /**
     * 设置用Id
     */
    fun setUserId(userId: Int) {
        // Zero counts as no id and is skipped, so an id stored earlier stays in place.
        if (userId != 0) {
            SP.setValue("bk_user:user_id", userId)
        }
    }

    /**
     * 获取用户Id
     * @return Int 默认值，-1
     */
    @JvmStatic
    fun getUserId() = SP.getIntValue("bk_user:user_id", -1)

    /**
     * 获取用户Id
     * @return String
     */
    fun getUserStringId(): String {
        // -1 is the default passed to getUserId and becomes an empty string here; a stored 42
        // gives "42".
        val userId = getUserId()
        return if (userId == -1) {
            ""
        } else userId.toString()
    }

    /**
     * 设置主账户金额
     */
    fun setMainAccountBalance(value: Int) =
        SP.setValue("bk_user:main_account_balance", value)

    /**
     * 获取主账户金额
     */
    @JvmStatic
    fun getMainAccountBalance() = SP.getIntValue("bk_user:main_account_balance", 0)

    /**
     * 设置用户类型
     */
    fun setUserStatus(status: Int) = SP.setValue("bk_user:user_status", status)

    /**
     * 获取用户类型
     */
    fun getUserStatus() = SP.getIntValue("bk_user:user_status")

    /**
     * 是否绑定微信
     */
    @JvmStatic
    fun isBind() =
        getUserStatus() == STATUS_BIND

    /**
     * 获取VIP状态（1.已激活 2.已过期）
     */
    fun getVipState() = SP.getIntValue("bk_user:user_vip_state")

    /**
     * save passes UserInfoModel.isVip here as the state, which isVip, isVipInactive and
     * isVipExpire then compare against VIP, VIP_INACTIVE and VIP_EXPIRE.
     */
    fun setVipState(state: Int) = SP.setValue("bk_user:user_vip_state", state)

    /**
     * vip是否已激活
     */
    @JvmStatic
    fun isVip() = getVipState() == VIP

    /**
     * vip是否未激活
     */
    @JvmStatic
    fun isVipInactive() = getVipState() == VIP_INACTIVE

    /**
     * vip是否已过期(续费)
     */
    @JvmStatic
    fun isVipExpire() = getVipState() == VIP_EXPIRE

    /**
     * 设置用户头像
     */
    fun setUserAvatar(avatar: String?) = SP.setValue("bk_user:user_avatar", avatar ?: "")

    /**
     * 获取用户头像
     */
    @JvmStatic
    fun getUserAvatar(): String = SP.getStringValue("bk_user:user_avatar", "") ?: ""

    /**
     * 用户创建时间
     */
    fun setUserCreateTime(time: Long) = SP.setValue("bk_user:user_create_time", time)

    /**
     * 获取用户创建时间
     */
    fun getUserCreateTime() = SP.getLongValue("bk_user:user_create_time")

    /**
     * 《隐私政策》授权申请弹窗
     */
    fun isConfirmAgreement() = ToolsPreferences.getPreferences(
        "PREF_KEY_PERMISSION_DIALOG_SHOWN",
        false
    )

    /**
     * A user counts as registered with either a non-blank session id or a non-blank visitor id,
     * whereas isLogin requires the session id alone.
     */
    fun isRegistered() = !this.getSessionId().isNullOrBlank() || !this.getVisitorId().isNullOrBlank()

    fun isLogin() = !this.getSessionId().isNullOrBlank()

}
