package com.tornevan.lib.common.account

/**
 * The signed-in user as the account API gives it and AppUser keeps it.
 */
class UserInfoModel {
    var nickname: String? = null
    var sessionId: String? = null
    var userId: Int = 0
    var userStatus: Int = 0

    /**
     * AppUser.VIP_INACTIVE (0), VIP (1) or VIP_EXPIRE (2).
     */
    var isVip: Int = 0
    var visitor: Boolean = false
    var visitorId: String? = null
    var avatarUrl: String? = null
    var userCreateTime: Long = 0L
    var mainAccountBalance: Int = 0
}
