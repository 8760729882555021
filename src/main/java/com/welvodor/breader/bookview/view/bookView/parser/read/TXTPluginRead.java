/*
 * Reads a window of characters from a chapter file that is gzip-compressed two-byte little-endian
 * text with no header in front. getSize decompresses the whole file once to count characters and
 * caches the count in the inherited size field. read then uses size, length, skip and dir to
 * choose how many characters to skip and how many bytes to buffer, and unicodebytesToChars turns
 * the bytes into TextBlock objects. Every failure here is printed, and read returns null instead
 * of throwing.
 */
package com.welvodor.breader.bookview.view.bookView.parser.read;

import com.welvodor.breader.bookview.view.bookView.parser.model.BaseBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.TextBlock;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class TXTPluginRead extends PluginRead {

    /**
     * Largest chunk, in bytes, taken per read call in both read and getSize.
     */
    private final int READSIZE = 1000;

    public TXTPluginRead() {

    }

    @Override
    public BaseBlock[] read() {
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

            if (size == 0) {
                // Caught just below, so an empty or uncountable chapter yields null instead of an
                // exception.
                throw new Exception();
            }
            // open the gzip file
            if (dir == 0) {
                // Forward: skip is the first character, and the window is the smaller of length
                // and what remains; size 800, skip 500 and length 300 give 300 characters, or 600
                // bytes.
                byteBufSize = (size - skip > length ? length : size
                        - skip) * 2;
                in = getGzipInputStream();
                gin = new GZIPInputStream(in);
                inputSkip(gin, skip);
            } else {
                // 向后读取
                in = getGzipInputStream();
                gin = new GZIPInputStream(in);
                // Backward: skip is the end of the window and is reset to zero at or past the
                // chapter end; zero means read the last length characters, such as characters 4000
                // to 4999 of a 5000-character chapter with length 1000.
                if (skip >= size) {
                    skip = 0;
                }
                if (skip > length) {
//                    还可以读取一个完成长度的数据
                    byteBufSize = length * 2;
                    inputSkip(gin, skip - length);

                } else {
                    //读取的长度小于指定的长度
                    if (skip == 0) {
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

//          提前分配byte buffer空间
            SizeBufList = new byte[byteBufSize];
            int readSize = 0;
            // A stream that ends before byteBufSize bytes leaves readSize short and chars null.
            while (readSize < byteBufSize) {
                //读取数据
                int lwSize = byteBufSize - readSize;     // 剩余字节
                if (lwSize > READSIZE) {
                    readBuff = new byte[READSIZE];
                } else {
                    readBuff = new byte[lwSize];     // 剩余字节
                }

                int tempSize = gin.read(readBuff);
                if (-1 == tempSize) {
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

            if (readSize == byteBufSize) {
                //转换成对应的字课
                chars = unicodebytesToChars(SizeBufList);
            }
            return chars;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取文件的总字数
     *
     * @return
     */
    public int getSize() {
        // Zero means not yet counted; the count is the decompressed byte total halved, cast from a
        // long after counting.
        if (size == 0) {
            try {
                File file = new File(path);
                // The size is the decompressed byte count divided by two.
                InputStream gin = new GZIPInputStream(new FileInputStream(file));
                long total = 0;
                byte[] buf = new byte[READSIZE];
                int n;
                while ((n = gin.read(buf)) != -1) {
                    total += n;
                }
                gin.close();
                size = (int) (total / 2);
            } catch (Exception e) {
                // A failure leaves size at zero, which read treats as an empty chapter.
                e.printStackTrace();
            }
        }
        return size;
    }

    private InputStream getGzipInputStream() throws Exception {
        // The whole file is the gzip stream, so nothing is skipped before read wraps it.
        InputStream in = new FileInputStream(path);
        return in;
    }

    /**
     * Input skip.
     *
     * @param in      the in
     * @param skipLen the skip len
     * @throws Exception the exception
     */
    private void inputSkip(InputStream in, int skipLen) throws Exception {
//        该方法input跳过指定长度的字符（每个字符2个字节）
        int skiplen = skipLen * 2;
        int readLen = -1;
        // Each pass reads into a new array the size of the bytes still to skip and subtracts the
        // count actually read.
        while (skiplen > 0) {
            readLen = in.read(new byte[skiplen]);
            skiplen = skiplen - readLen;
        }
    }

    /**
     * 把一组byte数组转换为unicode char数组.
     *
     * @param data byte[]
     * @return TextBlock[]
     */
    private TextBlock[] unicodebytesToChars(byte[] data) {
        try {
            //as the char in unicode ,it's consist of 2 byte
            if (data == null || data.length == 0) {
                return null;
            }
            // Two bytes per character, low byte first: 0x41 0x00 gives 'A', while the pairs FF FE
            // and 0D 00 become spaces.
            int size = data.length / 2;
            TextBlock[] chars = new TextBlock[size];
            for (int i = 0; i < size; i++) {
                byte byte1 = data[i * 2];
                byte byte2 = data[i * 2 + 1];
                chars[i] = new TextBlock();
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
