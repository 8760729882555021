package com.welvodor.breader.bookstore.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvodor.breader.bookstore.databinding.DialogCommentBinding;

/**
 * The long-press menu of a comment: copy, and delete when the comment is the viewer's own.
 */
public class DelDialog extends Dialog {

    public interface OnClickBottomListener {
        void onCopy();

        void onDel();
    }

    private boolean single;
    private OnClickBottomListener listener;

    public DelDialog(@NonNull Context context) {
        super(context);
    }

    /** True: the comment is the viewer's own, so delete is offered besides copy. */
    public DelDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public DelDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogCommentBinding binding = DialogCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.dialogCommentDel.setVisibility(single ? View.VISIBLE : View.GONE);
        binding.dialogCommentLine.setVisibility(single ? View.VISIBLE : View.GONE);
        binding.dialogCommentCopy.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCopy();
            }
        });
        binding.dialogCommentDel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDel();
            }
        });
    }
}
