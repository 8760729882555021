package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ClassifyListThemeLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListCommonBookinfoSmallInfoBinding;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.view.adapter.delegates.classify.ThemeGvAdapter;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One class of the library page: its themes as a grid at the top, then the books of the chosen
 * rank tag; a theme goes to the CallBack, a book opens its detail page.
 */
public class ClassifyRankAdapter extends RecyclerView.Adapter<BindingHolder<ViewBinding>> {

    public interface CallBack {
        void onThemeItemClick(ClassifyNewModel.ThemeBean themeBean);
    }

    private static final int TYPE_THEME = 0;
    private static final int TYPE_BOOK = 1;

    private final Activity activity;
    private final String userPath;
    private final String classifyName;
    private final CallBack callBack;
    private final List<ClassifyNewModel.ThemeBean> themes = new ArrayList<>();
    private final List<BookInfo> books = new ArrayList<>();

    public ClassifyRankAdapter(Activity activity, String userPath, String classifyName, CallBack callBack) {
        this.activity = activity;
        this.userPath = userPath;
        this.classifyName = classifyName;
        this.callBack = callBack;
    }

    public void setThemes(List<ClassifyNewModel.ThemeBean> list) {
        themes.clear();
        if (list != null) {
            themes.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setBooks(List<? extends BookInfo> list, boolean append) {
        if (!append) {
            books.clear();
        }
        if (list != null) {
            books.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<BookInfo> getBooks() {
        return books;
    }

    private int themeRows() {
        return themes.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < themeRows() ? TYPE_THEME : TYPE_BOOK;
    }

    @Override
    public int getItemCount() {
        return themeRows() + books.size();
    }

    @NonNull
    @Override
    public BindingHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder<>(viewType == TYPE_THEME
                ? ClassifyListThemeLayoutBinding.inflate(activity.getLayoutInflater(), parent, false)
                : ListCommonBookinfoSmallInfoBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<ViewBinding> holder, int position) {
        if (getItemViewType(position) == TYPE_THEME) {
            ClassifyListThemeLayoutBinding b = (ClassifyListThemeLayoutBinding) holder.binding;
            b.themeTitle.setText(classifyName + "主题");
            b.themeGv.setAdapter(new ThemeGvAdapter(activity, themes, classifyName, callBack));
            return;
        }
        BookInfo book = books.get(position - themeRows());
        ListCommonBookinfoSmallInfoBinding b = (ListCommonBookinfoSmallInfoBinding) holder.binding;
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(book.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical).into(b.ivCover);
        b.tvTitle.setText(book.bookName);
        b.tvAuthor.setText(book.author);
        b.tvIntro.setText(book.intro);
        b.tvTag1.setText(book.tag1);
        b.tvTag2.setText(book.popularity);
        b.tvTag3.setText(book.score);
        holder.itemView.setOnClickListener(v -> RouterHelper.startBookDetailActivity(book.bookId, "library", userPath));
    }
}
