package com.ad.c;

import com.ad.adManager.LoadAdError;
import com.ad.b.k;

import java.util.List;

/** Stand-in for the LanRen ads SDK, not served: result of a native load. */
public interface l {
    void onAdError(LoadAdError error);

    void onAdLoadList(List<k> list);
}
