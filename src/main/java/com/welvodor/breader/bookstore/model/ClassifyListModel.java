package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * The classify (library) page: the classes by sex.
 */
public class ClassifyListModel {
    public List<Classify> classifyList;

    public static class Classify {
        public String classifyId;
        public String name;
        public String coverUrl;
        public int bookNum;
    }
}
