/*
 * Integer business status codes compared against the code field of parsed server responses, apart
 * from the HTTP status line. NetWorkCache, for example, caches a body only when its code equals
 * SUCCESS_OPERATION. Values are neither ordered nor contiguous, and each constant's meaning comes
 * from the comment above it.
 */
package com.tornevan.lib.network.config

/**
 * Several names share one value. 102 is ERROR_DATA, OVER_ANSWER_COUNT, PAY_PROCESSING,
 * NEW_STATUS_TASK_PAY_ERROR and CHECK_CONTENT_ERROR. 101 is NOT_USER_ACCOUNT and PAY_EXCEPTION,
 * and 152 is INVALID_SESSION and IS_SESSION. A when over these values cannot tell such names
 * apart, so which meaning applies depends on the request that produced the code.
 */
object HttpCode {

    /**
     * The only negative value here, so it cannot collide with any of the positive codes below.
     */
    const val NO_SESSION = -99

    /**
     * 请求成功
     */
    const val SUCCESS_OPERATION = 100

    /**
     * 非正版用户
     */
    const val NOT_USER_ACCOUNT = 101

    /**
     * 审核未通过
     */
    const val ERROR_DATA = 102


    /**
     * 日常任务获取数据失败
     */
    const val TASK_GET_FAILED = 103

    /**
     * 小说已下架
     */
    const val IS_SHELVES = 104

    /**
     * 未登陆
     */
    const val NO_LOGIN_STATUS = 108

    /**
     * 登陆失败
     */
    const val LOGIN_FAILED = 113

    /**
     * 章节更新
     */
    const val IS_NEWCHAPTER = 121

    /**
     * 没有资源
     */
    const val NO_RESOURCE = 120

    /**
     * 已经是最新版本
     */
    const val LATEST_VERSION = 118

    /**
     * 未审核
     */
    const val IS_UNAUDITED = 140

    /**
     * 账户余额不足
     */
    const val IS_LACK_OF_BALANCE = 141

    /**
     * 含有违禁词
     */
    const val IS_PROHIBITED_WORDS = 142

    /**
     * T本已订阅
     */
    const val REPEAT_SUBSCRIPTION = 143

    /**
     * 无会员权限,抓取不缓存
     */
    const val IS_MEMBER_CHAPTER = 125

    /**
     * 5次回答错误
     */
    const val OVER_ANSWER_COUNT = 102

    /**
     * 书籍过期
     */
    const val BOOK_EXPIRED = 177

    /**
     * 书籍下架
     */
    const val BOOK_OFFLINE = 178

    /**
     * 秘钥错误
     */
    const val KEY_FAILURE = 148

    /**
     * 需要下单
     */
    const val ORDER = 149

    /**
     * 失效的session
     */
    const val INVALID_SESSION = 152

    /**
     * 这里应该跟上面又错误，等着后台重定义
     */
    const val IS_SESSION = 152

    /**
     * 操作频繁
     */
    const val FREQUENT_OPERATION = 154

    /**
     * 绑定手机
     */
    const val IS_BINDING = 162

    /**
     * 绑定手机第三方
     */
    const val IS_BINDING_OTHER = 199

    /**
     * 验证码错误
     */
    const val CAPTCHA_ERROR = 164

    /**
     * 错误三次
     */
    const val OVER_THREE_TIMES = 163

    /**
     * 未验证主站账号
     */
    const val NOT_OFFICIAL_USER = 203

    /**
     * 显示登录框
     */
    const val IS_SHOW_LOGIN = 202

    /**
     * 书被删除
     */
    const val BOOK_DELETED = 188
    /**
     * 账号没有注册
     */
    const val ACCOUNT_UN_REGISTER = 385

    /**
     * 用户不存在
     */
    const val USER_NOT_EXIST = 167

    /**
     * 密码错误次数过多
     */
    const val PASSWORD_ERROR = 168

    /**
     * 该手机已被领取+过 奖励
     */
    const val PHONE_USER_BINDING = 172

    /**
     * 非主站用户
     */
    const val USER_NOT_NATIVE = 171

    /**
     * 登录设备限制
     */
    const val LOGIN_DEVICE_RESTRICTION = 261

    /**
     * 手机号未绑定，注册账号
     */
    const val PHONE_UNBOUND = 175

    /**
     * Codes 234 to 236 are declared out of order: 235, VOTE_FREQUENCY_CONTROL, sits further down.
     * Search the whole object before reusing a number.
     */
    const val CLIENT_TIME_ERROR = 234

    const val VIDEO_DETAIL_NONE = 236

    /**
     * 投错太频繁 相当于投票成功
     */
    const val VOTE_FREQUENCY_CONTROL = 235

    /**
     * 支付异常,可以忽略
     */
    const val PAY_EXCEPTION = 101

    /**
     * No comment explains 211 or 210. They sit next to 212, SYN_BOOK_SHELF_OVER_CODE, which is
     * declared further down.
     */
    const val CASUAL_USER = 211

    const val HAS_REACHED = 210

    //中老年VIP开通成功
    const val MONTH_PAY_VIP = 231
    /**
     * 232 directly follows 231, MONTH_PAY_VIP. The comment above 231 describes only that constant.
     */
    const val EXIT_VIP_PAY_REFRASHPAGE = 232

    /**
     * 行为验证
     */
    const val REQUEST_AUTH_ERROR = 304


    /**
     * 同步书架状态码
     */
    const val SYN_BOOK_SHELF_OVER_CODE = 212


    /**
     **支付处理中
     */
    const val PAY_PROCESSING = 102


    /**
     * 新女频章节任务支付错误码
     */
    const val NEW_STATUS_TASK_PAY_ERROR = 102
    /**
     * Token过期
     */
    const val TOKEN_EXPIRE = 301
    /**
     * RefreshToken过期
     */
    const val REFRESH_TOKEN_EXPIRE = 302

    /**
     * 考勤签到，游客身份
     */
    const val ATTENDANCE_IS_VISTOR = 351

    /**
     * 考勤签到，未配置考勤
     */
    const val ATTENDANCE_NO_CONFIG = 350

    //重复修改昵称
    const val CHANGE_NICK_NAME = 365

    /**
     * 参数校验不通过(服务端)
     */
    const val CHECK_CONTENT_ERROR = 102

    /**
     * 服务端拦截，(可能被封)
     */
    const val REQUEST_BLOCKED = 999

    /**
     * 多账号需要切换，新后台
     */
    const val NEED_SWITCH_USER = 900


    //用户未使用过二维码
    const val USER_NOT_EQUAL_QRCODE = 602
    //二维码已经被使用过
    const val USER_HAS_USED_QRCODE = 603
}
