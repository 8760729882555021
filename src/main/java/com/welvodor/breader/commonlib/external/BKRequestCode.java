package com.welvodor.breader.commonlib.external;

/** 
 * 描述:HTTP请求返回状态码
 */
public interface BKRequestCode {
	/**
	 * 登录过期,需要重新登录
	 */
	int IS_SESSION = 152;
	/**
	 * 操作成功
	 */
	int SUCCESS_OPERATION_2 = 0;
	/**
	 * 操作成功
	 */
	int SUCCESS_OPERATION = 100;
	/**
	 * 书籍为空
	 */
	int BOOK_NULL = 104;
	/**
	 * 可用余额不足以签约当前章节,需要充值
	 */
	int BALANCE_NOT_ENOUGH_TO_SIGN = 105;
	/**
	 * 已领取过
	 */
	int IS_GET_GIFT = 107;
	/**
	 * 已经是最新章节
	 */
	int IS_NEWCHAPTER = 121;
	/**
	 * 已经是最新更新
	 */
	int NO_UPDATE = 118;
	/**
	 * 可用余额不足
	 */
	int BALANCE_NOT_ENOUGH = 141;
	/**
	 * 本章需要付费
	 */
	int CHAPTER_NEED_PAY = 149;
	/**
	 * 已经签到过,不需要重复签到
	 */
	int SIGN_TODAY = 202;
	/**
	 * 需要绑定手机
	 */
	int NEED_BIND_PHONE = 183;
	/**
	 * 账号已被绑定
	 */
	int ACCOUNT_ALREADY_BINDED = 181;
}
