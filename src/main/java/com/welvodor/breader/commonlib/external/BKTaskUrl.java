/*
 * Holds web page URLs for the task pages, each built by appending a hash-route fragment to the
 * task API host. All values are static finals computed once when the class is first initialized,
 * so a host changed afterwards is not reflected.
 */
package com.welvodor.breader.commonlib.external;

public class BKTaskUrl {
    /**
     * The bare host serves as the task list page; every other constant adds a "/#/…" route to it.
     */
    public static final String TASK_LIST = BKAppConstant.getTaskApiHost();
    public static final String TASK_REDPACKET = BKAppConstant.getTaskApiHost() + "/#/redpacket";
    public static final String TASK_WALLET = BKAppConstant.getTaskApiHost() + "/#/wallet";
    public static final String TASK_COMMENT = BKAppConstant.getTaskApiHost() + "/#/comment";
    public static final String TASK_OPERATION = BKAppConstant.getTaskApiHost() + "/#/operation";

    public static final String TASK_DOWNLOAD = BKAppConstant.getTaskApiHost() + "/#/download";
    public static final String TASK_WITHDRAW = BKAppConstant.getTaskApiHost() + "/#/withdraw";
    public static final String TASK_INVITATION = BKAppConstant.getTaskApiHost() + "/#/invitation";

    public static final String TASK_FACETOFACE = BKAppConstant.getTaskApiHost() + "/#/facetoface";
    public static final String TASK_SKILL = BKAppConstant.getTaskApiHost() + "/#/skill";
    public static final String TASK_INTRODUCE = BKAppConstant.getTaskApiHost() + "/#/introduce";
}
