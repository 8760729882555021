package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvodor.breader.bookview.request.SCDirectoryRequest;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.SCBookDirectoryInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.storecheck.R;

import java.util.List;

/**
 * 审核态书籍目录tab：章节列表，点击从该章开始阅读
 */
public class SCBookCataFragment extends Fragment {
    private String mBookId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sc_fragment_book_cata, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBookId = getArguments() == null ? null : getArguments().getString("bookId");
        if (mBookId == null) {
            return;
        }
        LinearLayout list = view.findViewById(R.id.sc_cata_list);
        new SCDirectoryRequest(getActivity(), mBookId, 0, true, false, new RequestListener() {
            @Override
            public void success(Object data) {
                if (getView() == null || !(data instanceof List)) {
                    return;
                }
                list.removeAllViews();
                for (Object item : (List<?>) data) {
                    SCBookDirectoryInfo chapter = (SCBookDirectoryInfo) item;
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.sc_text_row, list, false);
                    row.setText(chapter.chapterName);
                    row.setOnClickListener(v -> RouterHelper.startBookViewActivity(mBookId, chapter.chapterNum,
                            "storeCheck", "storeCheck"));
                    list.addView(row);
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }
}
