/*
 * Room row for t_local_function_experiment, keyed by experimentId, with a config value, an int
 * status and extraData stored as columns. The extra field is @Ignore, so it exists only in memory
 * and is empty after a round trip through the DAO.
 */
package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_local_function_experiment")
public class FunctionExperimentEntity {

    // 实验组
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "experimentId")
    public String experimentId;
    // 配置值
    @ColumnInfo(name = "configValue")
    public String configValue;
    // 状态
    @ColumnInfo(name = "status")
    public int status;
    // 额外信息（不存库）
    @Ignore
    public String extra;
    // 额外数据
    @ColumnInfo(name = "extraData")
    public String extraData;

    /**
     * Prints every field including extra, which stays null on instances built by the DAO readers
     * because they never set it.
     */
    @Override
    public String toString() {
        return "FunctionExperimentEntity{" +
                "experimentId='" + experimentId + '\'' +
                ", configValue='" + configValue + '\'' +
                ", status=" + status +
                ", extra='" + extra + '\'' +
                ", extraData='" + extraData + '\'' +
                '}';
    }
}
