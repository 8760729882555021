package com.welvodor.breader.commonlib.advertisement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvodor.breader.commonlib.model.BookCommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The book detail (cover) page of a book, parsed by Gson: the book, its comments, the books
 * recommended beside it and the ranking links.
 */
public class BookDetailModel {
    public BookInfo bookInfo;
    public int commentNum;
    public List<BookCommentModel> commentList = new ArrayList<>();
    public Recommend recommend;
    public List<DeeplinkVOList> deeplinkVOList;
    public String copyright;

    public static class BookInfo implements Parcelable {
        public String bookId;
        public String bookName;
        public String author;
        public int authorId;
        public String bookCoverUrl;
        public String intro;
        public String popularity;
        public String classify;
        public float grade;
        public boolean isSerial;
        public String totalWords;
        public String quality;
        public String[] labelList;
        public String newestChapter;

        public BookInfo() {
        }

        protected BookInfo(Parcel in) {
            bookId = in.readString();
            bookName = in.readString();
            author = in.readString();
            authorId = in.readInt();
            bookCoverUrl = in.readString();
            intro = in.readString();
            popularity = in.readString();
            classify = in.readString();
            grade = in.readFloat();
            isSerial = in.readByte() != 0;
            totalWords = in.readString();
            quality = in.readString();
            labelList = in.createStringArray();
            newestChapter = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bookId);
            dest.writeString(bookName);
            dest.writeString(author);
            dest.writeInt(authorId);
            dest.writeString(bookCoverUrl);
            dest.writeString(intro);
            dest.writeString(popularity);
            dest.writeString(classify);
            dest.writeFloat(grade);
            dest.writeByte((byte) (isSerial ? 1 : 0));
            dest.writeString(totalWords);
            dest.writeString(quality);
            dest.writeStringArray(labelList);
            dest.writeString(newestChapter);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BookInfo> CREATOR = new Creator<BookInfo>() {
            @Override
            public BookInfo createFromParcel(Parcel in) {
                return new BookInfo(in);
            }

            @Override
            public BookInfo[] newArray(int size) {
                return new BookInfo[size];
            }
        };
    }

    /** Books recommended beside this one. */
    public static class Recommend implements Parcelable {
        public String title;
        public List<RecommendBook> bookInfoList = new ArrayList<>();

        public Recommend() {
        }

        protected Recommend(Parcel in) {
            title = in.readString();
            bookInfoList = in.createTypedArrayList(RecommendBook.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(bookInfoList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Recommend> CREATOR = new Creator<Recommend>() {
            @Override
            public Recommend createFromParcel(Parcel in) {
                return new Recommend(in);
            }

            @Override
            public Recommend[] newArray(int size) {
                return new Recommend[size];
            }
        };
    }

    public static class RecommendBook implements Parcelable {
        public String bookId;
        public String bookName;
        public String author;
        public String bookCoverUrl;

        public RecommendBook() {
        }

        protected RecommendBook(Parcel in) {
            bookId = in.readString();
            bookName = in.readString();
            author = in.readString();
            bookCoverUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bookId);
            dest.writeString(bookName);
            dest.writeString(author);
            dest.writeString(bookCoverUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RecommendBook> CREATOR = new Creator<RecommendBook>() {
            @Override
            public RecommendBook createFromParcel(Parcel in) {
                return new RecommendBook(in);
            }

            @Override
            public RecommendBook[] newArray(int size) {
                return new RecommendBook[size];
            }
        };
    }

    /** A ranking the book stands in, and where it leads. */
    public static class DeeplinkVOList {
        public int type;
        public int authorId;
        public String categoryId;
        public String countType;
        public String countTitle;
        public String tag2;
    }
}
