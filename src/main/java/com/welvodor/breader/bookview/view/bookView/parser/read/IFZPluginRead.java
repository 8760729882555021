/*
 * Reads a window of characters from a chapter file made of a custom header followed by
 * gzip-compressed two-byte little-endian text. getGzipInputStream checks the magic value and steps
 * past the header. getSize decompresses the whole body once to count characters and caches the
 * count in the inherited size field. read then uses that count, the requested length, the position
 * in skip and the direction to choose how many characters to skip and how many bytes to buffer,
 * and unicodebytesToChars turns the buffered bytes into TextBlock objects. setInfo must be called
 * first so that path, length, skip and dir are set.
 */
package com.welvodor.breader.bookview.view.bookView.parser.read;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookview.view.bookView.parser.exception.BufferException;
import com.welvodor.breader.bookview.view.bookView.parser.model.BaseBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.TextBlock;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ChapterErrorEvent;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

public class IFZPluginRead extends PluginRead {

    /**
     * Compared with the first four bytes of the file decoded as UTF-8; any mismatch makes
     * getGzipInputStream return null.
     */
    private final String ifzHeader = "lwby";   //the file magic head
    /**
     * Upper bound, in bytes, on each chunk the read loop pulls from the decompressed stream.
     */
    private final int READSIZE = 1000;  //read buffer size

    public IFZPluginRead() {

    }

    @Override
    public BaseBlock[] read() throws Exception {
        //从GZIP打包的文件中读取数据
        try {
            byte[] SizeBufList = null;      //转换后的byte buffer（2个byte转换成一个char)
            TextBlock[] chars = null;       //字块数据

            int byteBufSize = 0;

            byte[] readBuff = null;
            InputStream in = null;
            InputStream gin = null;

            if (size == 0) {
                size = getSize();
            }

            // Still zero after getSize means the body is empty or could not be counted; the second
            // argument of BufferException is 2 when reading forward and 0 when reading back.
            if (size == 0) {
                //该章没有数据
                throw new BufferException("chapterSize is zero :" + path, dir == DIR_FORWARD ? 2 : 0);
            }

            // open the gzip file
            if (dir == DIR_FORWARD) {
                //前进方向
                byteBufSize = (size - skip > length ? length : size - skip) * 2;
                in = getGzipInputStream();
                // Forward reads start at character skip and take at most length characters, two
                // bytes each: with size 5000, skip 4500 and length 1000 the buffer is 500 * 2 =
                // 1000 bytes, taken after skipping 9000 bytes.
                gin = new GZIPInputStream(in);
                inputSkip(gin, skip);
            } else {
                // 向后读取
                in = getGzipInputStream();
                gin = new GZIPInputStream(in);
                // Going back, skip marks the end of the window; a value at or past the chapter end
                // is reset to zero, which the branch below treats as the chapter end.
                if (skip >= size) {
                    skip = 0;
                }
                // Example with length 1000: skip 3000 buffers 2000 bytes after skipping 2000
                // characters, giving characters 2000 to 2999; skip 600 takes the else branch and
                // buffers characters 0 to 599 without skipping.
                if (skip > length) {
                    //还可以读取一个完成长度的数据
                    byteBufSize = length * 2;
                    inputSkip(gin, skip - length);
                } else {
                    //读取的长度小于指定的长度
                    if (skip == 0) {
                        // From the chapter end, size 5000 and length 1000 skip 4000 characters and
                        // read the last 1000; a chapter no longer than length is read whole.
                        if (size > length) {
                            byteBufSize = length * 2;
                            inputSkip(gin, size - length);
                        } else {
                            byteBufSize = size * 2;
                        }
                    } else {
                        byteBufSize = skip * 2;
                    }
                }
            }

            //提前分配byte buffer空间
            SizeBufList = new byte[byteBufSize];
            int readSize = 0;
            // Fills the buffer in chunks of at most READSIZE bytes; if the stream ends first,
            // readSize stays short of byteBufSize.
            while (readSize < byteBufSize) {
                //读取数据
                int lwSize = byteBufSize - readSize;     // 剩余字节
                if (lwSize > READSIZE) {
                    readBuff = new byte[READSIZE];
                } else {
                    readBuff = new byte[lwSize];     // 剩余字节
                }

                int tempSize = gin.read(readBuff);
                if (tempSize == -1) {
                    //已经读取文件末尾
                    break;
                }
                System.arraycopy(readBuff, 0, SizeBufList, readSize, tempSize);
                readSize = readSize + tempSize;
            }
            gin.close();
            if (in != null) {
                in.close();
            }

            // A short read leaves chars null, so the caller receives null rather than a partial
            // window.
            if (readSize == byteBufSize) {
                //转换成对应的字课
                chars = unicodebytesToChars(SizeBufList);
            }
            return chars;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure is rethrown as BufferException. That includes a null stream from a bad
            // magic header failing in the GZIPInputStream constructor.
            throw new BufferException("read error" + e.getMessage(), dir == DIR_FORWARD ? 2 : 0);
        }
    }

    /**
     *
     * Gets the size.
     *
     * @return the size
     */
    public int getSize() {
        // The count is cached in size, so the body is decompressed only while size is still zero;
        // a chapter that counts as zero is decompressed again on the next call.
        if (size == 0) {
            try {
                InputStream in = getGzipInputStream();
                // open the gzip file
                GZIPInputStream gin = new GZIPInputStream(in);
                int contentLength = 0;
                byte[] readBuff = new byte[1024];
                int readLen = 0;
                // Counts decompressed bytes without keeping them; an odd trailing byte is dropped
                // by the halving that follows.
                while ((readLen = gin.read(readBuff, 0, 1024)) != -1) {
                    contentLength = contentLength + readLen;
                }
                // unicode 编码，2个byte合成一个char
                size = contentLength / 2;

                if (size == 0) {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext,"BOOK_FILE_DOWNLOAD_SIZE_WRONG", "err_msg"," file size is zero ");
                }

                gin.close();
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                // On any failure size stays zero, both analytics events are sent and zero is
                // returned, which read turns into a BufferException.
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOAD_SIZE_ERROR", "err_msg", " get file size error ");
                ChapterErrorEvent.trackChapterErrorEvent("", 0, e.getMessage() + "", "file_size_error", "error_10006", "");
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Opens the chapter file and skips its header.
     *
     * @return the stream positioned at the compressed data, or null if the magic code does not match
     * @throws Exception
     */
    private InputStream getGzipInputStream() throws Exception {
        // Header layout as read here: four magic bytes, four skipped bytes, an eight-byte field
        // whose first two bytes give the remark length, that many remark bytes, then two
        // eight-byte fields; the returned stream is left at the first gzip byte.
        InputStream in = new FileInputStream(path);
        byte[] buff = new byte[4];
        //read the file magic id;
        in.read(buff, 0, 4);
        String headStr = new String(buff, "utf-8");
        if (!ifzHeader.equals(headStr)) {
            HashMap<String, String> infoMap = new HashMap<>();
            infoMap.put("chapterPath", path);
            infoMap.put("err_msg", TextUtils.isEmpty(headStr) ? " magic code is null" : headStr);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_MAGIC_CODE_ERROR", infoMap);
            in.close();
            return null;

        }

        // read remarkHead size
        buff = new byte[4];
        in.read(buff, 0, 4);

        // read remark
        buff = new byte[8];
        in.read(buff, 0, 8);
        // read remark head size
        int rhead = bytesToInt(buff);
        // rhead comes from the first two bytes of the eight just read; for example, 0x10 0x01
        // gives 272 remark bytes to step over.
        buff = new byte[rhead];

        //read remark
        in.read(buff, 0, rhead);

        // read 8 byte
        buff = new byte[8];
        in.read(buff, 0, 8);

        // read 8 byte
        buff = new byte[8];
        in.read(buff, 0, 8);

        return in;
    }

    /**
     * Bytes to int (little-endian, first two bytes).
     *
     * @param b
     *            the b
     * @return the int
     */
    private int bytesToInt(byte[] b) {
        int ret = 0;
        // Only two bytes are combined, low byte first: bytes 0x10 and 0x01 give 16 + (1 << 8) =
        // 272.
        for (int i = 0; i < 2; i++) {
            // byte is signed, convert to 0..255
            int shift = i * 8;
            int bi = b[i];
            // Java bytes are signed, so 0xC8 arrives as -56 and becomes 200 here.
            if (bi < 0) {
                bi += 256;
            }
            ret += bi << shift;
        }
        return ret;

    }

    /**
     * Input skip.
     *
     * @param in
     *            the in
     * @param skipLen
     *            the skip len
     * @throws Exception
     *             the exception
     */
    private void inputSkip(InputStream in, int skipLen) throws Exception {
        // skipLen counts characters, so it is doubled to bytes; each pass reads into a fresh array
        // sized to what remains and subtracts what was actually read.
        int skiplen = skipLen * 2;
        int readLen = -1;
        while (skiplen > 0) {
            readLen = in.read(new byte[skiplen]);
            skiplen = skiplen - readLen;
        }
    }

    /**
     * 把一组byte数组转换为unicode char数组.
     *
     * @param data
     *            byte[]
     * @return TextBlock[]
     */
    private TextBlock[] unicodebytesToChars(byte[] data) {
        try {
            //as the char in unicode ,it's consist of 2 byte ;
            if (data == null || data.length == 0) {
                return null;
            }
            // Pairs are taken low byte first: 0x41 0x00 becomes 'A' (0x0041), and a trailing odd
            // byte is ignored.
            int size = data.length / 2;
            TextBlock[] chars = new TextBlock[size];
            for (int i = 0; i < size; i++) {
                byte byte1 = data[i * 2];
                byte byte2 = data[i * 2 + 1];
                chars[i] = new TextBlock();
                // The pair FF FE, which as little-endian forms U+FEFF, and the carriage return
                // pair 0D 00 are both mapped to a space rather than kept.
                if (byte1 == (byte) 0xff && byte2 == (byte) 0xfe) {
                    //空格处理
                    chars[i].setChar(' ');
                } else if (byte1 == 0x0d && byte2 == 0x00) {
                    //换行符处理
                    chars[i].setChar(' ');
                } else {
                    //否则转换成对应的字
                    chars[i].setChar((char) (0x0000 ^ (((byte2 << 8) & 0xff00) | (byte1 & 0x00ff))));
                }
            }
            return chars;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
