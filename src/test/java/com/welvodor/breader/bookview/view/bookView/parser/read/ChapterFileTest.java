package com.welvodor.breader.bookview.view.bookView.parser.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.welvodor.breader.bookview.view.bookView.parser.exception.BufferException;
import com.welvodor.breader.bookview.view.bookView.parser.model.BaseBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.TextBlock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import stubserver.routes.ReaderRoutes;

/**
 * The chapter file (what the server sends and IFZPluginRead reads): its size in chars, windows
 * read forward from an offset and back from one or from the end, and a file without the magic.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(BaseBlock[] blocks) {
        StringBuilder out = new StringBuilder();
        for (BaseBlock block : blocks) {
            out.append(((TextBlock) block).getChar());
        }
        return out.toString();
    }

    private static BaseBlock[] read(File file, int length, int skip, int dir) throws Exception {
        IFZPluginRead reader = new IFZPluginRead();
        reader.setInfo(file.getPath(), length, skip, dir);
        return reader.read();
    }

    @Test
    public void readsWindowsOfTheChapterForwardAndBack() throws Exception {
        String chapter = "第一段，山路。\n第二段\r的结尾";
        File file = folder.newFile("1001_1.bz");
        Files.write(file.toPath(), ReaderRoutes.chapterFile("bookId=1001;chapter=1", chapter));

        IFZPluginRead reader = new IFZPluginRead();
        reader.setInfo(file.getPath(), 100, 0, PluginRead.DIR_FORWARD);
        assertEquals(chapter.length(), reader.getSize());

        assertEquals("山路。\n第", text(read(file, 5, 4, PluginRead.DIR_FORWARD)));
        // back from offset 7: the 4 chars before it
        assertEquals("，山路。", text(read(file, 4, 7, PluginRead.DIR_BACK)));
        // back from 0: the chapter's tail; a carriage return reads as a blank
        assertEquals("第二段 的结尾", text(read(file, 7, 0, PluginRead.DIR_BACK)));
        // forward past the end: what is left
        assertEquals("结尾", text(read(file, 50, chapter.length() - 2, PluginRead.DIR_FORWARD)));
    }

    @Test
    public void aFileWithoutTheMagicIsABufferError() throws Exception {
        File file = folder.newFile("bad.bz");
        byte[] good = ReaderRoutes.chapterFile("x", "正文");
        good[0] = 'x';
        Files.write(file.toPath(), good);
        try {
            read(file, 10, 0, PluginRead.DIR_FORWARD);
            fail("read a file without the magic");
        } catch (BufferException expected) {
            // the reader reports it as a failed buffer read
        }
    }

    /** A chapter kept as plain gzip (".txt") reads as the headed one: its size, a window, its tail. */
    @Test
    public void readsAPlainGzipChapterAsTheHeadedOne() throws Exception {
        String chapter = "第一段，山路。\n第二段\r的结尾";
        File file = folder.newFile("1001_1.txt");
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(file))) {
            out.write(chapter.getBytes(StandardCharsets.UTF_16LE));
        }
        TXTPluginRead reader = new TXTPluginRead();
        reader.setInfo(file.getPath(), 5, 4, PluginRead.DIR_FORWARD);
        assertEquals(chapter.length(), reader.getSize());
        assertEquals("山路。\n第", text(reader.read()));
        reader.setInfo(file.getPath(), 7, 0, PluginRead.DIR_BACK);
        assertEquals("第二段 的结尾", text(reader.read()));
    }
}
