package com.welvodor.breader.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.UpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import stubserver.routes.AppRoutes;

@RunWith(RobolectricTestRunner.class)
public class BKUserCenterFragmentTest {

    private static BKUserCenterFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BKUserCenterFragment fragment = new BKUserCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps the row with the given title. */
    private static void tapRow(BKUserCenterFragment fragment, int title) {
        LinearLayout rows = fragment.requireView().findViewById(R.id.ll_uc_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().equals(fragment.getString(title))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + fragment.getString(title));
    }

    /** Feedback is posted, and its thanks shown even after leaving the tab. */
    @SuppressWarnings("unchecked")
    @Test
    public void feedbackIsPosted() {
        StubServer server = TestServer.start();
        BKUserCenterFragment fragment = open();
        tapRow(fragment, R.string.uc_row_feedback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("翻页太慢");
        ((EditText) dialog.findViewById(R.id.et_feedback_contact)).setText("13800000000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        TestServer.await(() -> "感谢你的反馈".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> all = (List<Map<String, String>>) server.store.get(AppRoutes.POSTED + "/api/feedback");
        Map<String, String> posted = all.get(all.size() - 1);
        assertEquals("翻页太慢", posted.get("content"));
        assertEquals("13800000000", posted.get("contact"));
    }

    /** A newer version on the server brings up the update dialog. */
    @Test
    public void updateCheckShowsNewerVersion() {
        TestServer.start();
        BKUserCenterFragment fragment = open();
        tapRow(fragment, R.string.uc_row_update);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修复了一些问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A forced update's dialog stays up after its button opens the download page. */
    @Test
    public void forcedUpdateDialogStaysAfterItsButton() {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateInfo info = new UpdateInfo();
        info.setVersion("99.0");
        info.setContent("必须更新");
        info.setUrl("https://example.invalid/app.apk");
        info.setForce(true);
        assertTrue(UpdateDialogHelper.showIfNewer(activity, info));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Common questions and reading preference come from the server. */
    @Test
    public void questionsAndPreferenceAreShown() {
        TestServer.start();
        BKUserCenterFragment fragment = open();
        tapRow(fragment, R.string.uc_row_questions);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("补签"));

        ShadowAlertDialog.reset();
        tapRow(fragment, R.string.uc_row_preference);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("悬疑"));
    }

    /** A picked picture is uploaded with the profile as a file part; the user is told even after leaving the tab. */
    @SuppressWarnings("unchecked")
    @Test
    public void avatarIsUploaded() throws Exception {
        StubServer server = TestServer.start();
        BKUserManager.setSession("s-avatar");
        server.store.remove(AppRoutes.USER + "s:s-avatar");
        BKUserManager.getInstance().saveUser(ToolsGsonCommon.GsonToBean(
                "{\"username\":\"u1\",\"nickname\":\"小林\",\"sex\":\"1\",\"birthday\":\"2000-01-01\",\"area\":\"杭州\"}",
                UserInfo.class));
        BKUserCenterFragment fragment = open();
        File picture = new File(fragment.requireContext().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[1234]);
        }
        fragment.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        TestServer.await(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> user = (Map<String, String>) server.store.get(AppRoutes.USER + "s:s-avatar");
        assertEquals("file:1234", user.get("file"));
        assertEquals("小林", user.get("nickname"));
        assertNotNull(user.get("area"));
    }
}
