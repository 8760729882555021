package com.welvodor.breader.bookview.model;

import com.welvodor.breader.commonlib.model.AccountInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The batch-purchase offer for a chapter: the reader's account and the batches on sale.
 */
public class BatchListInfo {
    private final AccountInfo accountInfo = new AccountInfo();
    private final List<BatchInfo> batchInfoList = new ArrayList<>();

    public BatchListInfo(JSONObject json) {
        JSONObject account = json.optJSONObject("accountInfo");
        if (account != null) {
            accountInfo.setBalance(account.optInt("balance"));
            accountInfo.setScrolls(account.optInt("scrolls"));
        }
        JSONArray batches = json.optJSONArray("batchList");
        if (batches != null) {
            for (int i = 0; i < batches.length(); i++) {
                JSONObject batch = batches.optJSONObject(i);
                if (batch != null) {
                    batchInfoList.add(new BatchInfo(batch));
                }
            }
        }
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public List<BatchInfo> getBatchInfoList() {
        return batchInfoList;
    }
}
