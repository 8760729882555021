package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.storecheck.R;

/**
 * 审核态书籍详情tab：封面、书名、作者、简介和推荐书
 */
public class SCBookDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sc_fragment_book_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        BookDetailModel.BookInfo bookInfo = args == null ? null : args.getParcelable("bookInfo");
        BookDetailModel.Recommend recommend = args == null ? null : args.getParcelable("recommend");
        if (bookInfo != null) {
            Glide.with(this).load(bookInfo.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .into((ImageView) view.findViewById(R.id.sc_detail_cover));
            ((TextView) view.findViewById(R.id.sc_detail_name)).setText(bookInfo.bookName);
            ((TextView) view.findViewById(R.id.sc_detail_author)).setText(bookInfo.author);
            ((TextView) view.findViewById(R.id.sc_detail_intro)).setText(bookInfo.intro);
        }
        LinearLayout list = view.findViewById(R.id.sc_detail_recommend);
        if (recommend == null || recommend.bookInfoList == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.sc_detail_recommend_title)).setText(recommend.title);
        for (BookDetailModel.RecommendBook book : recommend.bookInfoList) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.sc_text_row, list, false);
            row.setText(book.bookName + "  " + (book.author == null ? "" : book.author));
            row.setOnClickListener(v -> RouterHelper.startBookDetailActivity(book.bookId, "storeCheck", "storeCheck"));
            list.addView(row);
        }
    }
}
