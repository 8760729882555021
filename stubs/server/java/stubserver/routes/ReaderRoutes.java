/*
 * Part of the API server stand-in: the paths that bookview (the reader) calls, on the books of the
 * one catalogue (Catalogue): chapter info, the chapter files in the reader's format, the directory,
 * reading history, the chapter-end and book-end recommendations, the reading tasks and the purchase
 * panel (data file reader/reading.json). Chapters from a book's "vipFrom" on are paid: their info
 * answers code 149, their file is not served, and a purchase answers 141 (balance not enough) —
 * nobody has coins here.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import stubserver.StubServer;

public final class ReaderRoutes {
    private ReaderRoutes() {
    }

    private static JsonObject reading;

    /** The reading tasks and the purchase batches. */
    private static synchronized JsonObject reading() {
        if (reading == null) {
            reading = JsonParser.parseString(StubServer.data("reader/reading.json")).getAsJsonObject();
        }
        return reading;
    }

    private static JsonObject book(String bookId) {
        return Catalogue.book(bookId);
    }

    private static int total(JsonObject book) {
        return Catalogue.chapters(book);
    }

    private static boolean paid(JsonObject book, int chapterNum) {
        return Catalogue.paid(book, chapterNum);
    }

    private static String chapterName(JsonObject book, int chapterNum) {
        return Catalogue.chapterName(book, chapterNum);
    }

    private static String reply(int code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", data);
        return out.toString();
    }

    private static int intParam(StubServer.Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String fileUrl(StubServer server, String bookId, int chapterNum) {
        // the app takes the file's suffix from the url's path
        return server.baseUrl() + "/reader/chapterFile.bz?bookId=" + bookId + "&chapterNum=" + chapterNum;
    }

    /** chapterInfo and its siblings: the chapter, with its file's address, or 149 / 121 / 104. */
    private static String chapterInfo(StubServer server, String bookId, int chapterNum) {
        JsonObject book = book(bookId);
        if (book == null) {
            return reply(104, "书籍不存在或已下架", null);
        }
        if (chapterNum < 1) {
            chapterNum = 1;
        }
        if (chapterNum > total(book)) {
            return reply(121, "已经是最后一章了", null);
        }
        JsonObject info = Catalogue.info(server, book);
        info.addProperty("chapterNum", chapterNum);
        info.addProperty("chapterName", chapterName(book, chapterNum));
        info.addProperty("elementNum", 0);
        info.addProperty("elementOffset", 0);
        info.addProperty("timestamp", "1");
        info.addProperty("isAd", false);
        if (paid(book, chapterNum)) {
            info.addProperty("tip", "本章为付费章节");
            return reply(149, "本章需要购买", info);
        }
        info.addProperty("chapterUrl", fileUrl(server, bookId, chapterNum));
        info.addProperty("chapterFutrueUrl", fileUrl(server, bookId, chapterNum));
        return reply(100, "success", info);
    }

    /**
     * A chapter file as the reader reads it: the reader's 4-byte tag, a 4-byte version, an 8-byte field whose first
     * two bytes (little-endian) give the remark's length, the remark, the text's length in chars
     * and the compressed length (8 bytes each), then the text gzipped as UTF-16LE.
     */
    public static byte[] chapterFile(String remark, String text) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_16LE));
        }
        byte[] remarkBytes = remark.getBytes(StandardCharsets.UTF_8);
        ByteBuffer head = ByteBuffer.allocate(4 + 4 + 8 + remarkBytes.length + 8 + 8).order(ByteOrder.LITTLE_ENDIAN);
        head.put("lwby".getBytes(StandardCharsets.UTF_8));
        head.putInt(1);
        head.putShort((short) remarkBytes.length).putShort((short) 0).putInt(0);
        head.put(remarkBytes);
        head.putLong(text.length());
        head.putLong(zipped.size());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.array());
        out.write(zipped.toByteArray());
        return out.toByteArray();
    }

    private static JsonObject otherBook(StubServer server, JsonObject book) {
        JsonObject cell = new JsonObject();
        cell.addProperty("bookId", book.get("bookId").getAsString());
        cell.addProperty("bookName", book.get("bookName").getAsString());
        cell.addProperty("author", book.get("author").getAsString());
        cell.addProperty("bookCoverUrl", Catalogue.cover(server, book.get("bookId").getAsString()));
        cell.addProperty("scheme", "breader://www.reader-two.example/bookview/bookread?bookId=" + book.get("bookId").getAsString());
        return cell;
    }

    /** The books other than bookIds (one id or a comma list), from the page'th on (the list turns round). */
    static JsonArray otherBooks(StubServer server, String bookIds, int page, int size) {
        JsonArray books = Catalogue.books();
        JsonArray others = new JsonArray();
        for (JsonElement e : books) {
            if (!java.util.Arrays.asList(bookIds.split(",")).contains(e.getAsJsonObject().get("bookId").getAsString())) {
                others.add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(size, others.size()); i++) {
            out.add(otherBook(server, others.get((page + i) % others.size()).getAsJsonObject()));
        }
        return out;
    }

    private static String balanceNotEnough() {
        return reply(141, "余额不足，请先充值", null);
    }

    public static void register(StubServer server) {
        server.route("/api/read/chapterInfo", call ->
                chapterInfo(server, call.param("bookId", ""), intParam(call, "chapterNum", 1)));
        server.route("/api/read/cacheChapterInfo", call ->
                chapterInfo(server, call.param("bookId", ""), intParam(call, "chapterNum", 1)));

        // the chapter at a percent (0..100) of the book
        server.route("/api/read/jumpChapterInfo", call -> {
            JsonObject book = book(call.param("bookId", ""));
            if (book == null) {
                return reply(104, "书籍不存在或已下架", null);
            }
            float percent = Float.parseFloat(call.param("percent", "0"));
            int chapter = Math.max(1, Math.min(total(book), (int) Math.ceil(percent / 100f * total(book))));
            return chapterInfo(server, call.param("bookId", ""), chapter);
        });

        // several chapters from chapterNum on, for the reader to fetch ahead (paid ones left out)
        server.route("/api/read/cachedCptInfo", call -> {
            String bookId = call.param("bookId", "");
            JsonObject book = book(bookId);
            if (book == null) {
                return reply(104, "书籍不存在或已下架", null);
            }
            int from = intParam(call, "chapterNum", 1);
            int count = Math.max(1, intParam(call, "count", 1));
            if (from > total(book)) {
                return reply(121, "已经是最后一章了", null);
            }
            JsonArray chapters = new JsonArray();
            for (int n = from; n < from + count && n <= total(book); n++) {
                if (paid(book, n)) {
                    break;
                }
                JsonObject c = new JsonObject();
                c.addProperty("chapterNum", n);
                c.addProperty("chapterName", chapterName(book, n));
                c.addProperty("chapterUrl", fileUrl(server, bookId, n));
                c.addProperty("backupChapterUrl", fileUrl(server, bookId, n));
                c.addProperty("is_ad", "0");
                chapters.add(c);
            }
            JsonObject data = new JsonObject();
            data.add("bookInfo", Catalogue.info(server, book));
            data.add("chapterInfo", chapters);
            data.addProperty("oldVersionSwitch", "0");
            return reply(100, "success", data);
        });

        server.route("/reader/chapterFile.bz", call -> {
            String bookId = call.param("bookId", "");
            int chapterNum = intParam(call, "chapterNum", 0);
            JsonObject book = book(bookId);
            if (book == null || chapterNum < 1 || chapterNum > total(book)) {
                return new StubServer.Reply(404, "no such chapter".getBytes(StandardCharsets.UTF_8));
            }
            if (paid(book, chapterNum)) {
                return new StubServer.Reply(403, "chapter not bought".getBytes(StandardCharsets.UTF_8));
            }
            String text = Catalogue.chapterText(bookId, chapterNum);
            return chapterFile("bookId=" + bookId + ";chapter=" + chapterNum, text);
        });

        server.route("/api/read/directory", call -> {
            JsonObject book = book(call.param("bookId", ""));
            if (book == null) {
                return reply(104, "书籍不存在或已下架", null);
            }
            JsonObject info = new JsonObject();
            info.addProperty("bookId", book.get("bookId").getAsString());
            info.addProperty("bookName", book.get("bookName").getAsString());
            info.addProperty("totalNum", total(book));
            JsonArray list = new JsonArray();
            boolean desc = "desc".equals(call.param("sort", "asc"));
            for (int i = 1; i <= total(book); i++) {
                int n = desc ? total(book) + 1 - i : i;
                JsonObject c = new JsonObject();
                c.addProperty("chapterNum", n);
                c.addProperty("chapterID", book.get("bookId").getAsString() + "_" + n);
                c.addProperty("chapterName", chapterName(book, n));
                c.addProperty("isVipChapter", paid(book, n));
                c.addProperty("isPay", false);
                c.addProperty("isLock", false);
                list.add(c);
            }
            JsonObject data = new JsonObject();
            data.add("bookInfo", info);
            data.add("chapterList", list);
            return reply(100, "success", data);
        });

        // the reading position on the server, per book (kept in the server's store)
        server.route("/api/read/addHistory", call -> {
            JsonObject h = new JsonObject();
            h.addProperty("chapterNum", intParam(call, "chapterNum", 1));
            h.addProperty("elementNum", intParam(call, "elementNum", 0));
            h.addProperty("elementOffset", intParam(call, "elementOffset", 0));
            server.store.put("reader:history:" + call.param("bookId", ""), h);
            return reply(100, "success", null);
        });
        server.route("/api/read/getHistory", call -> {
            String bookId = call.param("bookId", "");
            JsonObject book = book(bookId);
            Object stored = server.store.get("reader:history:" + bookId);
            JsonObject data = book == null ? new JsonObject() : Catalogue.info(server, book);
            if (stored instanceof JsonObject && book != null) {
                JsonObject h = (JsonObject) stored;
                int chapter = h.get("chapterNum").getAsInt();
                data.addProperty("chapterNum", chapter);
                data.addProperty("elementNum", h.get("elementNum").getAsInt());
                data.addProperty("elementOffset", h.get("elementOffset").getAsInt());
                if (chapter >= 1 && chapter <= total(book)) {
                    data.addProperty("chapterName", chapterName(book, chapter));
                    data.addProperty("tip", "上次读到 " + chapterName(book, chapter) + "，是否跳转？");
                }
            } else {
                data.addProperty("chapterNum", 0);
            }
            return reply(100, "success", data);
        });
        server.route("/api/read/chapterLog", call -> reply(100, "success", null));

        // purchases: the offer lists the batches, the purchase itself finds no coins
        server.route("/api/read/getBuyBatchChapter", call -> buyOffer(call));
        server.route("/api/read/getBuyChapterInfo", call -> buyOffer(call));
        server.route("/api/read/buyBatchChapter", call -> balanceNotEnough());
        server.route("/api/read/buyBook", call -> balanceNotEnough());
        server.route("/api/read/buyChapter", call -> balanceNotEnough());
        server.route("/api/read/getChapterPayInfo", call ->
                chapterInfo(server, call.param("bookId", ""), intParam(call, "chapterNum", 1)));

        // the book-end page
        server.route("/api/read/endInfo", call -> {
            String bookId = call.param("bookId", "");
            JsonObject book = book(bookId);
            if (book == null) {
                return reply(104, "书籍不存在或已下架", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("bookId", bookId);
            data.addProperty("bookName", book.get("bookName").getAsString());
            data.addProperty("isFinished", book.get("finished").getAsBoolean());
            JsonArray items = new JsonArray();
            JsonObject row = new JsonObject();
            row.addProperty("type", 6);
            row.addProperty("title", "读过这本书的人还在读");
            row.addProperty("isChange", true);
            row.addProperty("subType", 1);
            row.add("contentList", otherBooks(server, bookId, 0, 3));
            items.add(row);
            JsonObject column = new JsonObject();
            column.addProperty("type", 7);
            column.addProperty("title", "同类好书");
            column.addProperty("isChange", false);
            column.addProperty("subType", 2);
            column.add("contentList", otherBooks(server, bookId, 3, 3));
            items.add(column);
            data.add("itemList", items);
            return reply(100, "success", data);
        });
        server.route("/api/read/urge", call -> reply(100, "success", null));
        server.route("/api/read/like", call -> reply(100, "success", null));
        server.route("/api/read/endChangeMoreInfo", call -> {
            JsonArray books = new JsonArray();
            for (JsonElement e : otherBooks(server, call.param("bookId", ""), intParam(call, "pageNum", 0), 3)) {
                books.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("recommendBooks", books);
            return reply(100, "success", data);
        });

        // chapter-end recommendation: other books of the catalogue with their first chapter
        server.route("/book_store_api/readBook/getSecondRecommend", call -> {
            String bookId = call.param("bookId", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : otherBooks(server, bookId, 0, Math.max(1, intParam(call, "size", 1)))) {
                JsonObject cell = e.getAsJsonObject();
                JsonObject other = book(cell.get("bookId").getAsString());
                cell.addProperty("intro", other.get("intro").getAsString());
                // the kind of tag the card shows (1, 2 or another: the data's)
                cell.addProperty("mark", other.get("mark").getAsInt());
                cell.addProperty("recommendedPhrases", other.get("intro").getAsString());
                cell.addProperty("firstChapterTitle", chapterName(other, 1));
                cell.addProperty("firstChapterContent", Catalogue.chapterText(other.get("bookId").getAsString(), 1));
                out.add(cell);
            }
            return reply(100, "success", out);
        });
        // no drama is recommended in the reader
        server.route("/book_store_api/readBook/getVideoRecommend", call -> reply(100, "success", new JsonObject()));

        // the welfare page's reading tasks, done by the chapters read today
        server.route("/task_api/task/getServiceAreaTaskList", call -> {
            int read = intParam(call, "readChapterCount", 0);
            JsonArray tasks = new JsonArray();
            int coins = 0;
            for (JsonElement e : reading().getAsJsonArray("tasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                boolean done = read >= task.get("targetChapters").getAsInt();
                task.addProperty("isFinish", done);
                if (done) {
                    coins += task.get("rewardNum").getAsInt();
                }
                tasks.add(task);
            }
            JsonObject data = new JsonObject();
            data.addProperty("readChapterCount", read);
            data.addProperty("coinBalance", coins);
            data.add("taskList", tasks);
            return reply(100, "success", data);
        });

        // the short-story reader asks for a book's parts by number
        server.route("/book_store_api/baseBook/chapter", call ->
                chapterInfo(server, call.param("bookId", ""), intParam(call, "partNum", 1)));

        server.route("/api/other/readFeedback", call -> reply(100, "success", null));
    }

    /** The batches on sale from a chapter: 1, 10, ... chapters or the rest of the book (0). */
    private static String buyOffer(StubServer.Call call) {
        JsonObject book = book(call.param("bookId", ""));
        if (book == null) {
            return reply(104, "书籍不存在或已下架", null);
        }
        int from = intParam(call, "chapterNum", 1);
        int rest = Math.max(1, total(book) - from + 1);
        int price = reading().get("chapterPrice").getAsInt();
        JsonArray batches = new JsonArray();
        for (JsonElement e : reading().getAsJsonArray("batches")) {
            int num = e.getAsInt() == 0 ? rest : Math.min(e.getAsInt(), rest);
            JsonObject b = new JsonObject();
            b.addProperty("batchId", book.get("bookId").getAsString() + "_" + from + "_" + e.getAsInt());
            b.addProperty("title", e.getAsInt() == 0 ? "余下全部" : "后" + e.getAsInt() + "章");
            b.addProperty("subTitle", num * price + "书币");
            b.addProperty("buyNum", num);
            b.addProperty("price", num * price);
            batches.add(b);
        }
        JsonObject account = new JsonObject();
        account.addProperty("balance", 0);
        account.addProperty("scrolls", 0);
        JsonObject data = new JsonObject();
        data.add("accountInfo", account);
        data.add("batchList", batches);
        return reply(100, "success", data);
    }
}
