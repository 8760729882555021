package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.therouter.TheRouter;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.CommonQuestionModel;
import com.welvodor.breader.usercenter.model.PreferenceInfo;
import com.welvodor.breader.usercenter.request.FeedbackRequest;
import com.welvodor.breader.usercenter.request.GetCommonQuestionsRequest;
import com.welvodor.breader.usercenter.request.GetPreferenceRequest;
import com.welvodor.breader.usercenter.request.PostFileParamsRequest;
import com.welvodor.breader.usercenter.request.update.BKGetUpdateRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 首页“我的”tab：用户信息和头像、消息、签到、充值、会员、充值/消费记录、阅读偏好、反馈、常见问题、检查更新、关于
 */
public class BKUserCenterFragment extends Fragment {
    private static final int REQUEST_PICK_AVATAR = 1001;
    public static final String PATH_MESSAGE = "/usercenter/message";

    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mVipState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bk_fragment_user_center, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAvatar = view.findViewById(R.id.iv_uc_avatar);
        mNickname = view.findViewById(R.id.tv_uc_nickname);
        mVipState = view.findViewById(R.id.tv_uc_vip_state);
        mAvatar.setOnClickListener(v -> pickAvatar());
        mNickname.setOnClickListener(v -> {
            if (!BKUserManager.getInstance().isUserRealLogin()) {
                RouterHelper.startLoginActivity();
            }
        });
        LinearLayout rows = view.findViewById(R.id.ll_uc_rows);
        addRow(rows, R.string.uc_row_message, v -> TheRouter.build(PATH_MESSAGE).navigation(getActivity()));
        addRow(rows, R.string.uc_row_sign, v -> RouterHelper.startSignActivity());
        addRow(rows, R.string.uc_row_charge, v -> RouterHelper.startChargeActivity());
        addRow(rows, R.string.uc_row_vip, v -> RouterHelper.startVipActivity(getActivity(), "usercenter", -1));
        addRow(rows, R.string.uc_row_charge_history, v -> RouterHelper.startChargeHistoryActivity());
        addRow(rows, R.string.uc_row_consume_history, v -> RouterHelper.startConsumeInfoListActivity("1"));
        addRow(rows, R.string.uc_row_preference, v -> showPreference());
        addRow(rows, R.string.uc_row_feedback, v -> showFeedback());
        addRow(rows, R.string.uc_row_questions, v -> showQuestions());
        addRow(rows, R.string.uc_row_update, v -> checkUpdate());
        addRow(rows, R.string.uc_row_about, v -> RouterHelper.startAboutActivity(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void addRow(LinearLayout rows, int title, View.OnClickListener listener) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.bk_user_center_row, rows, false);
        row.setText(title);
        row.setOnClickListener(listener);
        rows.addView(row);
    }

    private void showUser() {
        UserInfo userInfo = BKUserManager.getInstance().getUserInfo();
        boolean login = BKUserManager.getInstance().isUserRealLogin() && userInfo != null;
        mNickname.setText(login && !TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getNickname() : getString(R.string.uc_login));
        mVipState.setText(BKUserManager.getInstance().isMonthVipUser() ? R.string.uc_vip_on : R.string.uc_vip_off);
        Glide.with(this).load(login ? userInfo.getAvatarUrl() : null).placeholder(R.mipmap.default_avater)
                .error(R.mipmap.default_avater).transform(new GlideCircleTransform()).into(mAvatar);
    }

    // region 头像上传

    private void pickAvatar() {
        if (!BKUserManager.getInstance().isUserRealLogin()) {
            RouterHelper.startLoginActivity();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_AVATAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData());
        UserInfo userInfo = BKUserManager.getInstance().getUserInfo();
        if (file == null || userInfo == null) {
            return;
        }
        new PostFileParamsRequest(getActivity(), file.getAbsolutePath(), userInfo, new RequestListener() {
            @Override
            public void success(Object data) {
                Tools.showToast(ApplicationData.globalContext.getString(R.string.uc_avatar_saved), false);
                if (isAdded()) {
                    Glide.with(BKUserCenterFragment.this).load(file).transform(new GlideCircleTransform()).into(mAvatar);
                }
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    private File copyToCache(Uri uri) {
        File file = new File(requireContext().getCacheDir(), "avatar.jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    // endregion

    private void showPreference() {
        new GetPreferenceRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                PreferenceInfo info = (PreferenceInfo) data;
                if (info == null || !isAdded()) {
                    return;
                }
                String sex = getString(info.sex == 2 ? R.string.uc_pref_girl : R.string.uc_pref_man);
                String classify = info.classifyList == null ? "" : TextUtils.join("、", info.classifyList);
                showMessage(R.string.uc_row_preference, sex + "\n" + classify);
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    private void showFeedback() {
        View content = getLayoutInflater().inflate(R.layout.bk_user_center_feedback, null);
        EditText contact = content.findViewById(R.id.et_feedback_contact);
        EditText comment = content.findViewById(R.id.et_feedback_content);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.uc_row_feedback)
                .setView(content)
                .setNegativeButton(R.string.uc_cancel, null)
                .setPositiveButton(R.string.uc_submit, (dialog, which) -> {
                    if (TextUtils.isEmpty(comment.getText())) {
                        Tools.showToast(getString(R.string.uc_feedback_empty), false);
                        return;
                    }
                    new FeedbackRequest(getActivity(), contact.getText().toString(), comment.getText().toString(), new RequestListener() {
                        @Override
                        public void success(Object data) {
                            Tools.showToast(ApplicationData.globalContext.getString(R.string.uc_feedback_done), false);
                        }

                        @Override
                        public void fail(String msg) {
                            Tools.showToast(msg, false);
                        }
                    });
                })
                .show();
    }

    private void showQuestions() {
        new GetCommonQuestionsRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                CommonQuestionModel model = (CommonQuestionModel) data;
                if (model == null || !isAdded()) {
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (CommonQuestionModel.Question question : model.questions) {
                    text.append(question.question).append('\n').append(question.answer).append("\n\n");
                }
                showMessage(R.string.uc_row_questions, text.toString().trim());
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    private void checkUpdate() {
        new BKGetUpdateRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                if (isAdded() && !UpdateDialogHelper.showIfNewer(requireActivity(), data)) {
                    Tools.showToast(getString(R.string.uc_update_latest), false);
                }
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(TextUtils.isEmpty(msg) ? ApplicationData.globalContext.getString(R.string.uc_update_latest) : msg, false);
            }
        });
    }

    private void showMessage(int title, String message) {
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.uc_ok, null).show();
    }
}
