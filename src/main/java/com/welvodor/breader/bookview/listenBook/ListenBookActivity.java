package com.welvodor.breader.bookview.listenBook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;

/**
 * The listen-book player (opened from the reader's listen button): the book and chapter being read
 * aloud, pause / go on, and stop.
 */
public class ListenBookActivity extends BKBaseFragmentActivity {
    public String mBookId;
    private TextView mTitle;
    private TextView mPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_listen_activity);
        mTitle = findViewById(R.id.listen_title);
        mPlay = findViewById(R.id.listen_play);
        findViewById(R.id.listen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TtsManager tts = TtsManager.getInstance();
                if (tts.isListening()) {
                    tts.pauseListen();
                } else {
                    tts.resumeListen();
                }
                refresh();
            }
        });
        findViewById(R.id.listen_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TtsManager.getInstance().stopListen();
                finish();
            }
        });
        refresh();
    }

    private void refresh() {
        TtsManager tts = TtsManager.getInstance();
        boolean ours = tts.isCanListen() && (TextUtils.isEmpty(mBookId) || TextUtils.equals(mBookId, tts.listenBookId));
        ScreenInfo page = ours ? tts.listenBookManager.bookManage.getCurSrc() : null;
        if (page != null && page.getChapter() != null) {
            mTitle.setText(page.getBookName() + "  " + page.getChapter().getChapterName());
        } else {
            mTitle.setText(R.string.reader_listen_none);
        }
        mPlay.setEnabled(ours);
        mPlay.setText(tts.isListening() ? R.string.reader_listen_pause : R.string.reader_listen_play);
    }
}
