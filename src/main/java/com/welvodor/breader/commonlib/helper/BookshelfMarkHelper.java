package com.welvodor.breader.commonlib.helper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Books the reader put on the shelf in this run (so their recommendation shows "on the shelf").
 */
public class BookshelfMarkHelper {
    public static final Set<String> bookTags = Collections.synchronizedSet(new HashSet<String>());
}
