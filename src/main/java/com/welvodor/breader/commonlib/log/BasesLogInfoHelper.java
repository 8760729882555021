package com.welvodor.breader.commonlib.log;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.CommonLogData;

/**
 * Base of the helpers that build behaviour log lines. A line is a run of fields, each written as
 * genePrefix() + value + geneSuffix(), closed by genePrefix() + geneEndSuffix(); getCurrentBuffer
 * starts it with the fields every line carries (time, user, visitor, version, channel).
 */
public class BasesLogInfoHelper {
    private static final String FIELD_SEPARATOR = "\t";
    private static final String LINE_END = "\n";

    protected String genePrefix() {
        return "";
    }

    protected String geneSuffix() {
        return FIELD_SEPARATOR;
    }

    protected String geneEndSuffix() {
        return LINE_END;
    }

    protected StringBuffer getCurrentBuffer(StringBuffer buffer) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        String userId = BKUserManager.getInstance().getUserId();
        if (userId == null || userId.isEmpty()) {
            CommonLogData data = CommonDataCenter.getInstance().getCommonData();
            userId = data != null ? data.userId : "";
        }
        buffer.append(genePrefix()).append(System.currentTimeMillis()).append(geneSuffix());
        buffer.append(genePrefix()).append(userId == null ? "" : userId).append(geneSuffix());
        buffer.append(genePrefix()).append(BKUserManager.getVisitorId()).append(geneSuffix());
        buffer.append(genePrefix()).append(BKAppConstant.getVersion()).append(geneSuffix());
        buffer.append(genePrefix()).append(BKAppConstant.getChannel()).append(geneSuffix());
        return buffer;
    }
}
