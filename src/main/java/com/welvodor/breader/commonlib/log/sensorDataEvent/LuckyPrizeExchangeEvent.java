package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 幸运奖励兑换金币的结果：step 2 成功，3 失败，4 超时
 */
public class LuckyPrizeExchangeEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_step")
    protected int step;
    @Expose
    @SerializedName("lw_code")
    protected int code;
    @Expose
    @SerializedName("lw_msg")
    protected String msg;
    @Expose
    @SerializedName("lw_coin")
    protected int coin;

    protected LuckyPrizeExchangeEvent(int step, int code, String msg) {
        super("LuckyPrizeExchange");
        this.step = step;
        this.code = code;
        this.msg = msg;
    }

    public static LuckyPrizeExchangeEvent newLuckyPrizePopEvent(int step, int code, String msg) {
        return new LuckyPrizeExchangeEvent(step, code, msg);
    }

    public LuckyPrizeExchangeEvent setCoin(int coin) {
        this.coin = coin;
        return this;
    }
}
