/*
 * One t_strong_operation_local_app row, matched on packageName for delete and update, with two
 * long times; toString renders all three fields.
 */
package com.welvodor.breader.commonlib.room;

public class StrongOperationAppEntity {

    public String packageName;

    public long installTime;

    public long lastFinishTime;

    @Override
    public String toString() {
        return "StrongOperationAppEntity{" +
                "packageName='" + packageName + '\'' +
                ", installTime=" + installTime +
                ", lastFinishTime=" + lastFinishTime +
                '}';
    }

}
