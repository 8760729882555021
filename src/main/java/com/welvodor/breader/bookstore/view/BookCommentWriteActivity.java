package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.databinding.ActivityBookCommentWriteLayoutBinding;
import com.welvodor.breader.bookstore.request.BookCommentSendRequest;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * Writing a comment on a book (route /bookstore/bookCommentWrite, "bookId"): stars and text; only a
 * logged-in reader with a bound phone can send.
 */
public class BookCommentWriteActivity extends BKBaseFragmentActivity {
    private static final int MAX_WORDS = 500;

    public String mBookId;

    private ActivityBookCommentWriteLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookCommentWriteLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText("写评论");
        binding.tvCommentWordsCount.setText("0/" + MAX_WORDS);
        binding.etCommentWrite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCommentWordsCount.setText(s.length() + "/" + MAX_WORDS);
            }
        });
        binding.tvSendComment.setOnClickListener(v -> send());
    }

    private void send() {
        if (!BKAppConstant.isLogin()) {
            RouterHelper.startLoginActivity();
            return;
        }
        if (!BKAppConstant.isBindPhone()) {
            RouterHelper.startBindPhoneActivity();
            return;
        }
        String text = binding.etCommentWrite.getText().toString().trim();
        int grade = Math.round(binding.rb.getRating());
        if (grade <= 0) {
            Tools.showToast("请先打分", false);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            Tools.showToast("请输入评论内容", false);
            return;
        }
        if (text.length() > MAX_WORDS) {
            Tools.showToast("评论不能超过" + MAX_WORDS + "字", false);
            return;
        }
        binding.tvSendComment.setEnabled(false);
        new BookCommentSendRequest(this, mBookId, grade, text, new RequestListener() {
            @Override
            public void success(Object data) {
                Tools.showToast("评论成功", false);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(String msg) {
                binding.tvSendComment.setEnabled(true);
                Tools.showToast(TextUtils.isEmpty(msg) ? "评论失败" : msg, false);
            }
        });
    }
}
