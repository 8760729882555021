package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Readers ranked by the votes they gave a book, and the user's own place.
 */
public class BookFriendRankInfo {
    public List<BookFriend> rankList = new ArrayList<>();
    public BookFriendMyRank myRank;

    public static class BookFriend {
        public String headUrl;
    }

    public static class BookFriendMyRank {
        public int rank;
    }
}
