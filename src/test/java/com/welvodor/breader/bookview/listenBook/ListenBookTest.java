package com.welvodor.breader.bookview.listenBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.parser.compose.ComposeCallback;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Listening: the menu's listen button reads the current page aloud over the reader's overlay,
 * laid out for the user as he is (not VIP);
 * the player screen shows what is being read and stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenBookTest {

    @After
    public void closeReader() {
        TtsManager.getInstance().stopListen();
        ReaderTesting.close();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void listenReadsTheCurrentPageAloudOverTheReader() throws Exception {
        ReaderTesting.start();
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        ScreenInfo page = ReaderTesting.current(reader);
        ReaderTesting.openMenu(reader);
        reader.findViewById(R.id.fy_menu_bottom_view_listen_book_iv).performClick();

        // the speech engine (the platform's service) comes up
        TestServer.await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TestServer.await(() -> !engine.getSpokenTextList().isEmpty());
        String spoken = engine.getSpokenTextList().get(0);
        assertEquals(ReaderTesting.text(page).substring(0, 10), spoken.replaceAll("\\s", "").substring(0, 10));
        assertTrue(TtsManager.getInstance().isListening());
        assertEquals("1001", TtsManager.getInstance().listenBookId);
        assertFalse(((ComposeCallback) field(field(TtsManager.getInstance().listenBookManager.bookManage, "compose"),
                "composeCallback")).isVip());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.listen_book_view).getVisibility());

        ListenBookActivity player = ReaderTesting.showScreen(ListenBookActivity.class,
                new android.content.Intent().putExtra("bookId", "1001"));
        assertTrue(((TextView) player.findViewById(R.id.listen_title)).getText().toString().contains("山间来信"));
        player.findViewById(R.id.listen_stop).performClick();
        assertTrue(!TtsManager.getInstance().isCanListen());
    }

    @Test
    public void listeningGoesOnIntoTheChaptersFetchedMeanwhileAndStopsAtTheBooksEnd() {
        ReaderTesting.start();
        RouterHelper.startBookViewActivity("1001", 4, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        ReaderTesting.openMenu(reader);
        reader.findViewById(R.id.fy_menu_bottom_view_listen_book_iv).performClick();
        TestServer.await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the engine stand-in ends each page at once: the pages follow until the book ends
        TestServer.await(() -> !TtsManager.getInstance().isListening());
        String last = engine.getLastSpokenText().replaceAll("\\s", "");
        assertTrue(last, last.endsWith("都不会修了。"));
        assertFalse(reader.findViewById(R.id.listen_book_view).isShown());
    }
}
