package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.databinding.ActivitySearchLayoutBinding;
import com.welvodor.breader.bookstore.databinding.FlexItemSearchHistoryBinding;
import com.welvodor.breader.bookstore.request.SearchRequest;
import com.welvodor.breader.bookstore.ui.view.search.fragment.SearchResultFragment;
import com.welvodor.breader.bookstore.ui.view.search.fragment.SearchTipFragment;
import com.welvodor.breader.bookstore.ui.view.search.viewmodel.SearchBookViewModel;
import com.welvodor.breader.bookstore.view.adapter.SearchHotBookAdapter;
import com.welvodor.breader.bookstore.view.adapter.SearchHotKeyWordAdapter;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.HotSearchWordModel;
import com.welvodor.breader.commonlib.network.model.SearchResultModel;
import com.welvodor.breader.commonlib.request.HotSearchWordRequest;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The search page: hot words and hot books (HotSearchWordRequest) and the reader's last searches;
 * while typing, suggestions (SearchTipFragment); on search, the results (SearchResultFragment), or
 * the server's word on a keyword it refuses (code 101).
 */
@AndroidEntryPoint(BKBaseFragmentActivity.class)
public class SearchActivity extends Hilt_SearchActivity {
    private static final String KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY";
    private static final int MAX_HISTORY = 10;
    private static final int HOT_PAGE_SIZE = 10;

    /** A keyword handed in by the caller (route parameter "book"): shown as the hint and searched when the box is empty. */
    public String mDefaultKeyWord;

    private ActivitySearchLayoutBinding binding;
    private SearchBookViewModel viewModel;
    private int hotPage = 1;
    private boolean showingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(SearchBookViewModel.class);

        if (!TextUtils.isEmpty(mDefaultKeyWord)) {
            binding.etSearchInput.setHint(mDefaultKeyWord);
        }
        binding.actionbarBack.setOnClickListener(v -> finish());
        binding.deleteInputBtn.setOnClickListener(v -> binding.etSearchInput.setText(""));
        binding.tvSearchBtn.setOnClickListener(v -> search(currentInput()));
        binding.etSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search(currentInput());
                return true;
            }
            return false;
        });
        binding.etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s.toString().trim());
            }
        });
        binding.deleteSearchHistoryBtn.setOnClickListener(v -> {
            BKPreference.setPreferences(KEY_SEARCH_HISTORY, "");
            showHistory();
        });
        binding.tvChangeRecommend.setOnClickListener(v -> loadHot(hotPage + 1));
        showHistory();
        loadHot(1);
    }

    /** The typed keyword, or the default one while nothing is typed. */
    private String currentInput() {
        String text = binding.etSearchInput.getText().toString().trim();
        return TextUtils.isEmpty(text) && mDefaultKeyWord != null ? mDefaultKeyWord : text;
    }

    private void onInputChanged(String text) {
        binding.deleteInputBtn.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            showPage(null);
            viewModel.updateKeywords("");
            return;
        }
        if (showingResult && TextUtils.equals(text, viewModel.getKeyWordText())) {
            return;
        }
        showingResult = false;
        showPage(SearchTipFragment.TAG_NAME);
        viewModel.updateKeywords(text);
    }

    /** Searches keyword: a refused keyword (code 101) is told by the request, no hits show the empty page. */
    public void search(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        saveKeyword(keyword);
        new SearchRequest(this, keyword, 1, "", getUserPath(), new SearchRequest.SearchListener() {
            @Override
            public void illegalKeyword() {
                showingResult = false;
                showPage(null);
                binding.llEmptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void success(Object data) {
                SearchResultModel model = (SearchResultModel) data;
                showingResult = true;
                viewModel.updateKeywords(keyword);
                if (!TextUtils.equals(binding.etSearchInput.getText().toString().trim(), keyword)) {
                    binding.etSearchInput.setText(keyword);
                    binding.etSearchInput.setSelection(keyword.length());
                }
                if (model != null && model.totalNum == 0 && (model.bookInfoList == null || model.bookInfoList.isEmpty())) {
                    showPage(null);
                    binding.llEmptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                SearchResultFragment fragment = (SearchResultFragment) showPage(SearchResultFragment.TAG_NAME);
                fragment.reload();
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    /**
     * Shows the page with this tag in the fragment area (null: the hot words and history). Pages are
     * added at once, so their views are there when the keyword comes.
     */
    private Fragment showPage(String tag) {
        binding.llEmptyLayout.setVisibility(View.GONE);
        boolean home = tag == null;
        binding.searchHotKeywordLayout.setVisibility(home ? View.VISIBLE : View.GONE);
        binding.searchRecommendLayout.setVisibility(home ? View.VISIBLE : View.GONE);
        binding.searchHistoryLayout.setVisibility(home && !readHistory().isEmpty() ? View.VISIBLE : View.GONE);
        binding.fragmentRoot.setVisibility(home ? View.GONE : View.VISIBLE);
        Fragment shown = null;
        if (!home) {
            shown = getSupportFragmentManager().findFragmentByTag(tag);
            if (shown == null) {
                shown = SearchResultFragment.TAG_NAME.equals(tag) ? new SearchResultFragment() : new SearchTipFragment();
                getSupportFragmentManager().beginTransaction().add(binding.fragmentRoot.getId(), shown, tag).commitNowAllowingStateLoss();
            }
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f == shown) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        transaction.commitNowAllowingStateLoss();
        return shown;
    }

    /** Keeps keyword at the front of the last searches. */
    public void saveKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> history = readHistory();
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        BKPreference.setPreferences(KEY_SEARCH_HISTORY, ToolsGsonCommon.GsonString(history));
        showHistory();
    }

    private List<String> readHistory() {
        String saved = BKPreference.getPreferences(KEY_SEARCH_HISTORY);
        if (TextUtils.isEmpty(saved)) {
            return new ArrayList<>();
        }
        String[] words = ToolsGsonCommon.GsonToBean(saved, String[].class);
        return words == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(words));
    }

    private void showHistory() {
        List<String> history = readHistory();
        binding.flexboxSearchHistory.removeAllViews();
        for (String word : history) {
            FlexItemSearchHistoryBinding item = FlexItemSearchHistoryBinding.inflate(getLayoutInflater(), binding.flexboxSearchHistory, true);
            item.tvHisName.setText(word);
            item.getRoot().setOnClickListener(v -> search(word));
        }
        binding.searchHistoryLayout.setVisibility(history.isEmpty() || binding.fragmentRoot.getVisibility() == View.VISIBLE
                ? View.GONE : View.VISIBLE);
    }

    private void loadHot(int page) {
        new HotSearchWordRequest(this, page, HOT_PAGE_SIZE, true, new RequestListener() {
            @Override
            public void success(Object data) {
                HotSearchWordModel model = (HotSearchWordModel) data;
                if (model == null || isFinishing()) {
                    return;
                }
                if (model.hotSearchBookList != null && !model.hotSearchBookList.isEmpty()) {
                    hotPage = page;
                    binding.searchRecommendRecyclerView.setAdapter(new SearchHotBookAdapter(SearchActivity.this,
                            new ArrayList<>(model.hotSearchBookList), getUserPath()));
                } else if (page > 1) {
                    loadHot(1);
                    return;
                }
                if (model.hotSearchWordList != null) {
                    binding.searchHotKeywordRecyclerView.setAdapter(new SearchHotKeyWordAdapter(SearchActivity.this,
                            new ArrayList<>(model.hotSearchWordList), getUserPath(), SearchActivity.this::search));
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }
}
