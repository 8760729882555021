/*
 * Stand-in for the one helper of the Getui push SDK that the OkHttp client setup calls: an
 * unmodifiable list of the given elements.
 */
package com.getui.gtc.base.http;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Util {
    @SafeVarargs
    public static <T> List<T> immutableList(T... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}
