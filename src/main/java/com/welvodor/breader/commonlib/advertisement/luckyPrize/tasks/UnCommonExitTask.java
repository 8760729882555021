package com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks;

/**
 * 退出转场任务执行类
 *
 */

public class UnCommonExitTask extends BaseLuckyPrizeTask {
}
