/*
 * Keeps a ring of SIZE parsed BaseBlock entries for one book around the reading position, and
 * fills it from chapter files on the IO executor. openBook resets the ring and submits the shared
 * runnable. The runnable first fills backward with readBack and then forward with readForward.
 * Before each read, isNeedReadBack or isNeedReadForward decides whether to read and sets
 * chapterNum, chapterOffset, fillVernier and fillLength for that read. The chapterInfo map
 * records, per chapter, the ring slots it occupies and the offset of its first held block, so
 * slots and chapter offsets can be converted either way. Readers move vernier and take blocks
 * through readCur, readNext and readPre, while update queues another fill when loadVernier sits
 * too close to an edge of the held range.
 */
package com.welvodor.breader.bookview.view.bookView.parser.buffer;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.bookview.view.bookView.parser.exception.BufferException;
import com.welvodor.breader.bookview.view.bookView.parser.exception.ComposeException;
import com.welvodor.breader.bookview.view.bookView.parser.model.BaseBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.ChapterInfoBuffer;
import com.welvodor.breader.bookview.view.bookView.parser.read.IFZPluginRead;
import com.welvodor.breader.bookview.view.bookView.parser.read.PluginRead;
import com.welvodor.breader.bookview.view.bookView.parser.read.TXTPluginRead;
import com.welvodor.breader.commonlib.helper.ErrCodeHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ChapterErrorEvent;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * readBack and readForward keep the occupied slots as the wrapped run from bufferStart up to
 * bufferEnd, and shrink or drop the chapterInfo entry that owned any slot they overwrite.
 */
public class Buffer {
    private final String ifzFileExtension = ".bz";
    private final String txtFileExtension = ".txt";
    private String bookID = "";
    /**
     * Chapter number and offset where the next read starts; openBook sets them, and the two need
     * checks overwrite them from the chapter entry at the edge they extend.
     */
    private int chapterNum = 0;
    private int chapterOffset = 0;
    /**
     * Ring capacity in blocks; getPose wraps every index by it, so -1 maps to 15359 and 15360 to
     * 0.
     */
    private final int SIZE = 15360;
    /**
     * LOADSIZE is 5120: on an empty ring the backward fill targets slots 5119 down to 0 and the
     * forward fill 10240 slots from 5120 upward.
     */
    private final int LOADSIZE = SIZE / 3;
    /**
     * Entries keyed by getKey(), each holding its ring range (bufferStart, bufferEnd, bufferLen)
     * and the chapter offset of the block at its bufferStart.
     */
    private HashMap<String, ChapterInfoBuffer> chapterInfo = null;
    private BaseBlock[] buffer = null;
    /**
     * Count of occupied slots, capped at SIZE; zero makes both need checks take their initial-fill
     * branch.
     */
    private int curBufferSize = 0;
    /**
     * Inclusive wrapped range of occupied slots; -1 in both marks an empty ring, which the read
     * loops test to seed them.
     */
    private int bufferStart = 0;
    private int bufferEnd = 0;
    private int vernier = 0;
    /**
     * Reference slot refill needs are measured from: readBack is wanted when it lies fewer than
     * LOADSIZE slots above bufferStart, readForward when it lies far above it.
     */
    private int loadVernier = 0;
    /**
     * fillLength is how many blocks the pending read still wants and fillVernier the next slot it
     * writes; readBack moves fillVernier down, readForward up.
     */
    private int fillLength = 0;
    private int fillVernier = 0;
    private BufferListener bufferListener = null;
    /**
     * Used only as a monitor by openBook and the runnable; the synchronized methods lock the
     * instance instead.
     */
    private final byte[] lock = new byte[0];
    /**
     * True while the runnable runs, so update does not queue it again.
     */
    private boolean runFlag = false;
    //线程任务
    private Runnable runnable = null;
    /**
     * Makes listener.finish fire only for the load that follows openBook; cleared when the
     * runnable ends.
     */
    private boolean isOpenBook = false;
    /**
     * Chapter and offset of the active read loop, attached to the BufferException on failure.
     */
    private int cn = 0;
    private int co = 0;


    public Buffer() {
        buffer = new BaseBlock[SIZE];
        chapterInfo = new HashMap<String, ChapterInfoBuffer>();
        //初始化任务
        initRunnable();
    }

    /**
     * 打开一本书
     */
    public void openBook(String bookID, int chapterNum, int chapterOffset, boolean isUpdatePreference,
                         BufferListener bufferListener) {
        // Takes the same monitor the runnable holds, so a reset waits for a running fill to
        // finish.
        synchronized (lock) {
            isOpenBook = true;
            this.bookID = bookID;
            this.chapterNum = chapterNum;
            this.chapterOffset = chapterOffset;
            this.bufferListener = bufferListener;

            // Emptying the map and every slot sets curBufferSize to 0 in effect, sending both need
            // checks into their initial-fill branch.
            this.chapterInfo.clear();
            //清空buffer数据
            for (int i = 0; i < SIZE; i++) {
                buffer[i] = null;
            }
            curBufferSize = 0;
            // With -1 the first block either read loop writes becomes both bufferStart and
            // bufferEnd.
            bufferStart = -1;
            bufferEnd = -1;
            //初始化
            loadVernier = LOADSIZE;
            fillVernier = LOADSIZE - 1;
            // With isUpdatePreference the opening offset becomes 0, so readBack starts with the
            // previous chapter.
            if (isUpdatePreference) {
                this.chapterOffset = 0;
            }
            //调用线程
            ThreadPoolUtils.getInstance().getIOExecuter().execute(runnable);
        }
    }

    /**
     * 更新
     */
    public synchronized void update() {
        // Both checks also set fillVernier, fillLength, chapterNum and chapterOffset; the runnable
        // calls them again before reading, so here they only decide whether to queue it, and the
        // forward check is skipped once a backward read is needed.
        if (!runFlag) {
            boolean isBack = isNeedReadBack();
            if (!isBack) {
                isBack = isNeedReadForward();
            }
            // runFlag is tested again because the executor thread sets it under lock, not under
            // this instance's monitor.
            if (isBack && !runFlag)
                //调用线程
                ThreadPoolUtils.getInstance().getIOExecuter().execute(runnable);
        }
    }

    /**
     * 取得章节的路径
     *
     * @param chapterNum
     * @return
     */
    private String getChapterPath(int chapterNum) {
        // A null or empty path ends whichever read loop asked for it.
        return bufferListener.getChapterPath(bookID, chapterNum);
    }

    /**
     * 获取读取插件
     *
     * @param path
     * @return
     */
    private PluginRead getReadPlugin(String path) {
        // Chosen by file suffix; any other or empty path yields null, which the read loops turn
        // into a BufferException.
        PluginRead read = null;
        if (path != null && path.length() > 0) {
            if (path.endsWith(ifzFileExtension)) {
                read = new IFZPluginRead();
            } else if (path.endsWith(txtFileExtension)) {
                read = new TXTPluginRead();
            }
        }
        return read;
    }

    /**
     * 初始化线程
     */
    private void initRunnable() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Holds lock for the whole fill so openBook cannot reset fields mid-read; the
                // methods called inside also synchronize on the instance.
                synchronized (lock) {
                    runFlag = true;
                    try {
                        // Backward runs first, so on the first load the forward check sees the
                        // blocks readBack placed and continues from bufferEnd + 1.
                        if (isNeedReadBack()) {
                            try {
                                readBack();
                            } catch (Exception e) {
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "ERR_RENDER_ERROR", "err_msg", " 4 ::: " + e.getMessage());
                                ErrCodeHelper.setErrorMsg("error 10004 " + e.getMessage());
                                ChapterErrorEvent.trackChapterErrorEvent(bookID, chapterNum, e.getMessage() + "", "read_back", "error_10004", "");

                                if (bufferListener != null) {
                                    bufferListener.fail(e);
                                }
                                // Rethrown as BufferException with code 0 here and 2 for the
                                // forward read; a backward failure therefore skips the forward
                                // read and lands in the outer catch.
                                if (!(e instanceof BufferException)) {
                                    throw new BufferException("readBace exception", 0);
                                } else {
                                    throw e;
                                }
                            }
                        }
                        if (isNeedReadForward()) {
                            try {
                                readForward();
                            } catch (Exception e) {
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "ERR_RENDER_ERROR", "err_msg", " 3 ::: " + e.getMessage());
                                ErrCodeHelper.setErrorMsg("error 10005 " + e.getMessage());
                                ChapterErrorEvent.trackChapterErrorEvent(bookID, chapterNum, e.getMessage() + "", "read_Forward", "error_10005", "");
                                if (bufferListener != null) {
                                    bufferListener.fail(e);
                                }
                                if (!(e instanceof BufferException)) {
                                    throw new BufferException("readForward exception", 2);
                                } else {
                                    throw e;
                                }
                            }
                        }
                        // Sent only when both reads finished without throwing and this run follows
                        // openBook; refills queued by update end silently.
                        if (bufferListener != null && isOpenBook) {
                            bufferListener.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "ERR_RENDER_ERROR", "err_msg", " 2 ::: " + e.getMessage());
                        if (!(e instanceof BufferException)) {
                            e = new BufferException("buffer exception");
                        }
                        ((BufferException) e).setChapterInfo(cn, co);
                        if (bufferListener != null) {
                            bufferListener.fail(e);
                        }
                        ErrCodeHelper.setErrorMsg("error 10003 " + e.getMessage());
                        ChapterErrorEvent.trackChapterErrorEvent(bookID, chapterNum, e.getMessage() + "", "err_render_error", "error_10003", "");

                    } finally {
                        // Cleared in finally so a failed fill does not block later update calls.
                        isOpenBook = false;
                        runFlag = false;
                    }

                }
            }
        };
    }


    /**
     * 判断是否需要读取向上
     */
    synchronized private boolean isNeedReadBack() {
        // Empty ring: read LOADSIZE blocks backward ending at slot 5119, from the position
        // openBook stored.
        if (curBufferSize == 0) {
            fillVernier = LOADSIZE - 1;
            fillLength = LOADSIZE;
            return true;
        } else {
            // freeSize is the wrapped distance from bufferStart up to loadVernier; e.g.
            // loadVernier 6000 and bufferStart 3000 give 3000, under 5120, so 2120 blocks go into
            // the slots from 2999 downward.
            int freeSize = getPose(loadVernier - bufferStart);
            if (freeSize < LOADSIZE) {
                fillVernier = getPose(bufferStart - 1);
                fillLength = LOADSIZE - freeSize;
                // The read resumes at the chapter and offset of the first held block.
                ChapterInfoBuffer info = getChapterInfoFromPosition(bufferStart);
                chapterNum = info.getChapterNum();
                chapterOffset = info.getChapterOffset();
                return true;
            }
        }
        return false;
    }

    /**
     * 读向上
     *
     * @throws Exception
     */
    synchronized private void readBack() throws Exception {
        // cn and co walk from chapter to chapter while chapterNum and chapterOffset keep the
        // starting point.
        cn = chapterNum;
        co = chapterOffset;
        PluginRead readPlugin = null;
        ChapterInfoBuffer cib = null;

        int bufferNextNode = 0;
        int bufferPreNode = 0;
        while (fillLength > 0) {
            // co is the offset of the first block already held; at 0 that chapter's start is held,
            // so the read moves to the previous chapter.
            if (co == 0) {
                cn--;
            }
            String ch_path = getChapterPath(cn);

            if (ch_path != null && ch_path.length() > 0) {
                try {
                    readPlugin = getReadPlugin(ch_path);
                    if (readPlugin == null) throw new BufferException("get readPlugin error :" + ch_path, 0);
                    // Same call as in readForward except for the last argument, 1 here and 0
                    // there.
                    readPlugin.setInfo(ch_path, fillLength, co, 1);
                    //读取block
                    BaseBlock block[] = readPlugin.read();
                    if (block == null) {
                        return;
                    }

                    // The returned entry is a copy, so changes below only count through the put
                    // after the loop; a chapter not yet held gets a new entry with -1 in its range
                    // and offset fields.
                    cib = getChapterInfoFromChapterNum(cn);
                    ChapterInfoBuffer cibPre = null;
                    if (cib == null) {
                        cib = new ChapterInfoBuffer();
                        cib.setBookID(bookID);
                        cib.setChapterNum(cn);
                        cib.setChapterName(bufferListener.getChapterName(bookID, cn));

                        cib.setSize(readPlugin.getSize());
                        cib.setBufferLen(0);
                        cib.setBufferStart(-1);
                        cib.setBufferEnd(-1);
                        cib.setChapterOffset(-1);
                    }

                    // Blocks are stored last to first while fillVernier moves down, so the chapter
                    // ends up in reading order.
                    for (int i = block.length - 1; i >= 0; i--) {
                        // Overwriting a held slot trims its owner from the bufferEnd side; an
                        // owner other than cib is dropped from the map once its length reaches 0.
                        // A new cib with -1/-1 covers no slot, so it never matches here.
                        if (buffer[fillVernier] != null) {
                            if (isInChapter(fillVernier, cib)) {
                                cib.setBufferLen(cib.getBufferLen() - 1);
                                cib.setBufferEnd(getPose(cib.getBufferEnd() - 1));
                            } else {
                                if (cibPre == null)
                                    cibPre = getChapterInfoFromPosition(fillVernier);
                                cibPre.setBufferLen(cibPre.getBufferLen() - 1);
                                cibPre.setBufferEnd(getPose(cibPre.getBufferEnd() - 1));

                                if (cibPre.getBufferLen() == 0) {
                                    chapterInfo.remove(cibPre.getKey());
                                    cibPre = null;
                                }
                            }
                        }
                        cib.setBufferLen(cib.getBufferLen() + 1);
                        cib.setBufferStart(fillVernier);
                        // The first block stored gets offset co - 1, or size - 1 when a previous
                        // chapter is read from its end; each later one is one lower (co 40 gives
                        // 39, 38, ...), so chapterOffset names the block at bufferStart.
                        if (-1 == cib.getChapterOffset()) {
                            if (co == 0) {
                                cib.setChapterOffset(cib.getSize() - 1);
                            } else {
                                cib.setChapterOffset(co - 1);
                            }
                        } else {
                            cib.setChapterOffset(cib.getChapterOffset() - 1);
                        }
                        if (-1 == cib.getBufferEnd())
                            cib.setBufferEnd(fillVernier);

                        // bufferStart follows each write; when it wraps onto bufferEnd the top
                        // block is lost, so bufferEnd steps back one.
                        bufferNextNode = fillVernier;
                        bufferStart = bufferNextNode;
                        if (-1 == bufferEnd)
                            bufferEnd = bufferNextNode;
                        else {
                            if (bufferEnd == bufferNextNode) {
                                bufferPreNode = bufferEnd - 1;
                                bufferEnd = getPose(bufferPreNode);
                            }
                        }

                        buffer[fillVernier] = block[i];
                        fillVernier = getPose(fillVernier - 1);
                    }
                    fillLength = fillLength - block.length;
                    // curBufferSize counts slots, so it stops at SIZE even when overwriting adds
                    // more blocks.
                    if (curBufferSize < SIZE) {
                        curBufferSize += block.length;
                    }
                    if (curBufferSize > SIZE) {
                        curBufferSize = SIZE;
                    }
                    // Writes the updated copies back; an owner removed at length 0 is not put
                    // back.
                    chapterInfo.put(cib.getKey(), cib);
                    if (cibPre != null) {
                        chapterInfo.put(cibPre.getKey(), cibPre);
                    }
                } catch (Exception e) {
                    throw e;
                }
            } else {
                return;
            }
            // Later iterations read whole chapters, so co 0 makes each one step to the previous
            // chapter.
            co = 0;
        }
    }


    /**
     * 判断是否需要向前读取
     */
    synchronized private boolean isNeedReadForward() {
        // Empty ring, which means the backward read found nothing: fill 10240 slots upward from
        // 5120.
        if (curBufferSize == 0) {
            fillVernier = LOADSIZE;
            fillLength = LOADSIZE * 2;
            return true;
        } else if (curBufferSize <= LOADSIZE * 2) {
            fillVernier = getPose(bufferEnd + 1);
            fillLength = SIZE - curBufferSize;
            ChapterInfoBuffer info = getChapterInfoFromPosition(bufferEnd);
            //得到应该补充的块的章节标记和章节偏移量
            chapterNum = info.getChapterNum();
            // Offset of the block at that chapter's bufferStart plus its held length is the first
            // offset not yet held; e.g. offset 100 with 300 blocks resumes at 400.
            chapterOffset = info.getChapterOffset() + info.getBufferLen();
            return true;
        } else {
            // Once loadVernier sits 10240 or more slots above bufferStart, the oldest blocks are
            // overwritten by new ones.
            int freeSize = getPose(loadVernier - bufferStart);
            if (freeSize >= LOADSIZE * 2) {
                fillVernier = getPose(bufferEnd + 1);
                // On a full ring with freeSize 10240 this is 10240 + 5120 + 2560 - 15360 + 1 =
                // 2561 blocks, written from bufferEnd + 1, which on a full ring is bufferStart.
                fillLength = freeSize + LOADSIZE + LOADSIZE / 2 - curBufferSize + 1;
                ChapterInfoBuffer info = getChapterInfoFromPosition(bufferEnd);
                chapterNum = info.getChapterNum();
                chapterOffset = info.getChapterOffset() + info.getBufferLen();
                return true;
            } else if (curBufferSize != SIZE) {
                fillVernier = getPose(bufferEnd + 1);
                fillLength = SIZE - curBufferSize;
                ChapterInfoBuffer info = getChapterInfoFromPosition(bufferEnd);
                chapterNum = info.getChapterNum();
                chapterOffset = info.getChapterOffset() + info.getBufferLen();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 读向后
     *
     * @throws Exception
     */
    synchronized private void readForward() throws Exception {
        PluginRead readPlugin = null;
        ChapterInfoBuffer cib = null;
        int bufferNextNode = 0;
        int bufferPreNode = 0;
        // cn and co start at the position the forward check set.
        cn = chapterNum;
        co = chapterOffset;
        while (fillLength > 0) {
            String ch_path = getChapterPath(cn);
            if (ch_path != null && ch_path.length() > 0) {
                try {
                    readPlugin = getReadPlugin(ch_path);
                    if (readPlugin == null) throw new BufferException("get readPlugin exception : " + ch_path, 2);
                    readPlugin.setInfo(ch_path, fillLength, co, 0);
                    int size = readPlugin.getSize();
                    // A zero-size chapter throws; an offset at or past the size skips the chapter
                    // without reading, so the loop goes on to the next chapter at offset 0.
                    if (size != 0) {
                        if (co < size) {
                            BaseBlock block[] = readPlugin.read();
                            // A null block array ends the fill with fillLength still positive.
                            if (block == null) {
                                return;
                            }
                            cib = getChapterInfoFromChapterNum(cn);

                            ChapterInfoBuffer cibPre = null;


                            if (cib == null) {
                                cib = new ChapterInfoBuffer();
                                cib.setBookID(bookID);
                                cib.setChapterNum(cn);
                                cib.setChapterName(bufferListener.getChapterName(bookID, cn));

                                cib.setSize(readPlugin.getSize());
                                cib.setBufferLen(0);
                                cib.setBufferStart(-1);
                                cib.setBufferEnd(-1);
                                cib.setChapterOffset(-1);
                            }


                            for (int i = 0; i < block.length; i++) {
                                // Overwriting a held slot trims its owner from the bufferStart
                                // side and raises its chapterOffset, so it still names the block
                                // at the new bufferStart; an owner other than cib left with no
                                // slots is removed.
                                if (buffer[fillVernier] != null) {
                                    if (isInChapter(fillVernier, cib)) {
                                        cib.setBufferLen(cib.getBufferLen() - 1);
                                        cib.setBufferStart(getPose(cib.getBufferStart() + 1));
                                        cib.setChapterOffset(cib.getChapterOffset() + 1);
                                    } else {
                                        if (cibPre == null)
                                            cibPre = getChapterInfoFromPosition(fillVernier);
                                        cibPre.setBufferLen(cibPre.getBufferLen() - 1);
                                        cibPre.setBufferStart(getPose(cibPre.getBufferStart() + 1));
                                        cibPre.setChapterOffset(cibPre.getChapterOffset() + 1);

                                        if (cibPre.getBufferLen() == 0) {
                                            chapterInfo.remove(cibPre.getKey());
                                            cibPre = null;
                                        }
                                    }
                                }
                                cib.setBufferLen(cib.getBufferLen() + 1);
                                cib.setBufferEnd(fillVernier);
                                // A new entry takes co as the offset of its first block and the
                                // first slot written as its bufferStart.
                                if (-1 == cib.getChapterOffset())
                                    cib.setChapterOffset(co);
                                if (-1 == cib.getBufferStart())
                                    cib.setBufferStart(fillVernier);

                                // bufferEnd follows each write; when it lands on bufferStart the
                                // oldest block is overwritten, so bufferStart moves up one.
                                bufferPreNode = fillVernier;
                                bufferEnd = bufferPreNode;
                                if (-1 == bufferStart)
                                    bufferStart = bufferPreNode;
                                else {
                                    if (bufferPreNode == bufferStart) {
                                        bufferNextNode = bufferStart + 1;
                                        bufferStart = getPose(bufferNextNode);
                                    }
                                }
                                buffer[fillVernier] = block[i];
                                fillVernier = getPose(fillVernier + 1);
                            }
                            fillLength = fillLength - block.length;
                            if (curBufferSize < SIZE) {
                                curBufferSize += block.length;
                            }
                            if (curBufferSize > SIZE) {
                                curBufferSize = SIZE;
                            }
                            chapterInfo.put(cib.getKey(), cib);
                            if (cibPre != null) {
                                chapterInfo.put(cibPre.getKey(), cibPre);
                            }
                        }
                    } else {
                        throw new BufferException("size is zero :" + ch_path, 2);
                    }
                } catch (Exception e) {
                    throw e;
                }
            } else {
                break;
            }
            // After the first chapter the loop reads whole chapters from offset 0, stepping cn
            // only while blocks are still wanted, so cn names the last chapter read when it ends.
            co = 0;
            if (fillLength > 0) {
                cn++;
            }
        }
    }


    /**
     * 读取当前block的clone
     *
     * @return
     */
    synchronized public BaseBlock readCur() {

        // If the range does not wrap, vernier must lie between bufferStart and bufferEnd; if it
        // wraps, it must be at or above bufferStart or at or below bufferEnd. With the -1/-1 empty
        // markers every slot fails, so the array is not read.
        if (bufferStart <= bufferEnd) {
            if (vernier < bufferStart || vernier > bufferEnd)
                return null;
        } else {
            if (vernier < bufferStart && vernier > bufferEnd)
                return null;
        }
        return buffer[vernier].cloneBlock();
    }

    /**
     * 读取下一个block的clone
     *
     * @return
     */
    synchronized public BaseBlock readNext() {
        BaseBlock block = null;
        // Same range check as readCur, applied to the slot after vernier with wrap; null when that
        // slot is outside the held run.
        int node = getPose(vernier + 1);
        if ((bufferStart <= bufferEnd && (node >= bufferStart && node <= bufferEnd)) || (bufferStart > bufferEnd && (node >= bufferStart || node <= bufferEnd)))
            block = buffer[node].cloneBlock();
        return block;
    }

    /**
     * 读取上一个block的clone
     *
     * @return
     */
    synchronized public BaseBlock readPre() {
        BaseBlock block = null;
        int node = getPose(vernier - 1);
        if ((bufferStart <= bufferEnd && (node >= bufferStart && node <= bufferEnd)) || (bufferStart > bufferEnd && (node >= bufferStart || node <= bufferEnd)))
            block = buffer[node].cloneBlock();
        return block;
    }

    /**
     * 游标移动向后
     */
    synchronized public void next() {
        // Moves without checking the held range; the read methods return null when the cursor
        // falls outside it.
        vernier = getPose(vernier + 1);
    }

    /**
     * 游标移动向前
     */
    synchronized public void pre() {
        vernier = getPose(vernier - 1);
    }

    synchronized public int getVernier() {
        return vernier;
    }

    /**
     * Stores the value unwrapped and without the instance lock; readCur indexes the array with it,
     * so callers pass a slot from 0 to SIZE - 1.
     */
    public void setVernier(int vernier) {
        this.vernier = vernier;
    }

    /**
     * 设置游标到某个特定的位置
     *
     * @param chapterInfo
     * @throws Exception
     */
    synchronized public void setVernier(ChapterInfo chapterInfo) throws Exception {
        // Needs the chapter held and the offset inside [chapterOffset, chapterOffset + bufferLen);
        // e.g. bufferStart 15000, chapterOffset 100, bufferLen 800 and offset 500 give 15400,
        // wrapped to slot 40. Anything else throws ComposeException.
        ChapterInfoBuffer cib = this.chapterInfo.get(chapterInfo.getKey());
        int startChapterOff = chapterInfo.getChapterOffset();
        //检测参数合法性
        if (cib != null && cib.getChapterOffset() <= startChapterOff && (cib.getChapterOffset() + cib.getBufferLen()) > startChapterOff) {
            vernier = getPose(cib.getBufferStart() + (startChapterOff - cib.getChapterOffset()));
        } else {
            throw new ComposeException();
        }
    }

    /**
     * 设置loadVernier到某个特定的位置
     *
     * @param chapterInfo
     * @throws Exception
     */
    synchronized public void setLoadVernier(ChapterInfo chapterInfo) throws Exception {
        // Same mapping as setVernier, applied to the slot the need checks measure from.
        ChapterInfoBuffer cib = this.chapterInfo.get(chapterInfo.getKey());
        int startChapterOff = chapterInfo.getChapterOffset();
        //检测参数合法性
        if (cib != null && cib.getChapterOffset() <= startChapterOff && (cib.getChapterOffset() + cib.getBufferLen()) > startChapterOff) {
            loadVernier = getPose(cib.getBufferStart() + (startChapterOff - cib.getChapterOffset()));
        } else {
            throw new ComposeException();
        }
    }


    /**
     * 获取章节buffer信息通过buffer的位置
     *
     * @param bufferPos
     * @return
     */
    synchronized public ChapterInfoBuffer getChapterInfoFromPosition(int bufferPos) {
        ChapterInfoBuffer chapterInfoBuffer = null;
        // Scans the map and returns a copy of the first entry whose range contains the slot; null
        // for a slot outside 0..SIZE-1, an empty slot, or one no entry covers.
        if (bufferPos >= 0 && bufferPos < SIZE && buffer[bufferPos] != null) {
            boolean isFind = true;

            Iterator<Map.Entry<String, ChapterInfoBuffer>> iterator = chapterInfo.entrySet().iterator();
            while (iterator.hasNext() && isFind) {
                Map.Entry<String, ChapterInfoBuffer> entry = iterator.next();
                ChapterInfoBuffer _info = (ChapterInfoBuffer) entry.getValue();
                if (isInChapter(bufferPos, _info)) {
                    if (_info != null) {
                        chapterInfoBuffer = new ChapterInfoBuffer(_info);
                    }
                    isFind = false;
                    break;
                }
            }
        }
        return chapterInfoBuffer;
    }

    /**
     * getChapterOffset
     */
    public int getChapterOffset(int bufferPos, ChapterInfoBuffer chapterInfoBuffer) {
        int chapterOffset = 0;
        if (chapterInfoBuffer == null) {
            chapterInfoBuffer = getChapterInfoFromPosition(bufferPos);
        }
        // Offset of the block at the chapter's bufferStart plus the wrapped distance to bufferPos;
        // e.g. start 15300, offset 10 and bufferPos 40 give 10 + 100 = 110. Runs without the
        // instance lock.
        chapterOffset = chapterInfoBuffer.getChapterOffset() + getPose(bufferPos - chapterInfoBuffer.getBufferStart());
        return chapterOffset;
    }

    /**
     * 通过章节偏移量获取buffer偏移量
     *
     * @param chapterOffset
     * @param chapterInfo
     * @return
     */
    synchronized public int getBufferposFromChapterOffset(int chapterOffset, ChapterInfo chapterInfo) {
        int bufferPos = -1;
        if (chapterInfo != null) {
            ChapterInfoBuffer tempcib;
            if (chapterInfo instanceof ChapterInfoBuffer) {
                tempcib = (ChapterInfoBuffer) chapterInfo;
            } else {
                tempcib = getChapterInfoFromChapterNum(chapterInfo.getChapterNum());
            }
            // Inverse of getChapterOffset: a ChapterInfoBuffer argument is used as is, any other
            // ChapterInfo is looked up by chapter number; -1 comes back only for a null
            // chapterInfo.
            bufferPos = getPose(tempcib.getBufferStart() + chapterOffset - tempcib.getChapterOffset());
        }
        return bufferPos;
    }

    /**
     * 检测是否在章节内
     *
     * @param bufferPos
     * @param chapterInfoBuffer
     * @return
     */
    synchronized private boolean isInChapter(int bufferPos, ChapterInfoBuffer chapterInfoBuffer) {
        boolean flag = false;
        if (chapterInfoBuffer != null) {
            int chapterNodeStart = (chapterInfoBuffer).getBufferStart();
            int chapterNodeEnd = (chapterInfoBuffer).getBufferEnd();
            // Covers a range that wraps past the array end, e.g. start 15300 and end 40 cover
            // 15300..15359 and 0..40; an entry still holding -1 for both covers no slot.
            if (chapterNodeEnd >= chapterNodeStart) {
                if ((bufferPos >= chapterNodeStart) && bufferPos <= chapterNodeEnd) {
                    flag = true;
                }
            } else {
                if ((bufferPos >= chapterNodeStart) || bufferPos <= chapterNodeEnd) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 获取书籍，章节信息 通过章节编号
     *
     * @param chapterNum
     * @return
     */
    synchronized public ChapterInfoBuffer getChapterInfoFromChapterNum(int chapterNum) {
        // A probe carrying only the chapter number is built so its getKey() can look up the map;
        // the result is a copy, so callers must put it back for changes to stick.
        ChapterInfoBuffer cib = new ChapterInfoBuffer();
        cib.setChapterNum(chapterNum);
        ChapterInfoBuffer chapterInfoBuffer = chapterInfo.get(cib.getKey());
        if (chapterInfoBuffer != null) {
            chapterInfoBuffer = new ChapterInfoBuffer(chapterInfoBuffer);
        }
        return chapterInfoBuffer;
    }

    /**
     * 获取位置
     *
     * @param position
     * @return
     */
    private int getPose(int position) {
        // Adding SIZE first keeps the result in 0..SIZE-1 for any position from -SIZE upward; e.g.
        // -1 gives 15359 and 15360 gives 0.
        return (position + SIZE) % SIZE;
    }
}
