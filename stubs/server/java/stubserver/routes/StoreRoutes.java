/*
 * Part of the API server stand-in: the paths that bookstore calls. The one catalogue (Catalogue)
 * stands behind the channels (store/channels.json, store/channel/<id>.json, whose modules name their
 * books by id), the book lists, rankings, library, search, details and comments (store/comments.json)
 * and behind the theatre's dramas (store/theatre.json: its modules and tags); store/videos.json
 * behind the short videos. What readers post
 * (comments, replies, likes, collections, watch history) is kept in server.store ("store:*").
 * Payments answer unpaid: the recharge list is served, an order is made, nothing is ever paid.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import stubserver.AppProtocol;
import stubserver.StubServer;

public final class StoreRoutes {
    /** "store:comments:" + bookId: the comments readers posted on a book (JsonObject each). */
    public static final String COMMENTS = "store:comments:";
    /** "store:replies:" + commentId: the replies posted to a book comment. */
    public static final String REPLIES = "store:replies:";
    /** "store:stars:" + reader: ids of the comments the reader likes. */
    public static final String STARS = "store:stars:";
    /** "store:videoLikes:" + reader / "store:collect:" + reader: video ids. */
    public static final String VIDEO_LIKES = "store:videoLikes:";
    public static final String COLLECT = "store:collect:";
    /** "store:history:" + reader: the videos watched, latest first. */
    public static final String HISTORY = "store:history:";
    /** "store:videoComments:" + videoId: comments posted on a video. */
    public static final String VIDEO_COMMENTS = "store:videoComments:";
    /** Recharge orders made (none is ever paid). */
    public static final String ORDERS = "store:orders";

    private static final int PAGE_SIZE = 10;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    private StoreRoutes() {
    }

    // ---- data ----

    private static final Map<String, JsonObject> FILES = new ConcurrentHashMap<>();

    private static JsonObject file(String name) {
        return FILES.computeIfAbsent(name, n -> JsonParser.parseString(StubServer.data("store/" + n)).getAsJsonObject());
    }

    private static JsonArray books() {
        return Catalogue.books();
    }

    private static JsonObject book(String bookId) {
        return Catalogue.book(bookId);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** A request parameter: from the query or form body, or from a JSON body. */
    private static String p(StubServer.Call call, String name, String fallback) {
        String v = AppProtocol.param(call, name, null);
        if (v == null) {
            String body = call.bodyText().trim();
            if (body.startsWith("{")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                if (json.has(name) && !json.get(name).isJsonNull()) {
                    v = json.get(name).getAsString();
                }
            }
        }
        return v == null || v.isEmpty() ? fallback : v;
    }

    private static int ip(StubServer.Call call, String name, int fallback) {
        try {
            return Integer.parseInt(p(call, name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Who is asking: the session when logged in, else the visitor id. */
    private static String reader(StubServer.Call call) {
        String session = AppProtocol.session(call);
        if (session != null && !session.isEmpty()) {
            return session;
        }
        String visitor = AppProtocol.visitorId(call);
        return visitor == null ? "" : visitor;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(StubServer server, String key) {
        return (List<T>) server.store.computeIfAbsent(key, k -> new CopyOnWriteArrayList<T>());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(StubServer server, String key) {
        return (Set<String>) server.store.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private static String cover(StubServer server, String id) {
        return Catalogue.cover(server, id);
    }

    /** A book as the app's BookInfo (and the search and list models) names its fields. */
    private static JsonObject bookInfo(StubServer server, JsonObject book) {
        JsonObject info = Catalogue.info(server, book);
        JsonObject report = new JsonObject();
        report.addProperty("bookId", str(book, "bookId"));
        info.add("reportInfo", report);
        return info;
    }

    /** A book as a cell of a store module. */
    private static JsonObject cell(StubServer server, JsonObject book, String channelId, String module) {
        JsonObject cell = bookInfo(server, book);
        cell.addProperty("title", str(book, "intro"));
        cell.addProperty("subtitle", str(book, "author"));
        cell.addProperty("tagName", str(cell, "tag1"));
        cell.addProperty("picUrl", cover(server, str(book, "bookId")));
        cell.addProperty("scheme", "breader://bookstore/bookDetails?bookId=" + str(book, "bookId"));
        JsonObject report = cell.getAsJsonObject("reportInfo");
        report.addProperty("channelId", channelId);
        report.addProperty("module", module);
        return cell;
    }

    private static JsonArray cells(StubServer server, JsonArray ids, String channelId, String module) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject book = book(id.getAsString());
            if (book != null) {
                out.add(cell(server, book, channelId, module));
            }
        }
        return out;
    }

    /** Books of the catalogue chosen by the request: a class, an author, or all, by a ranking's order. */
    private static List<JsonObject> pick(String classifyId, String rankingId, int authorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : books()) {
            JsonObject b = e.getAsJsonObject();
            if (!classifyId.isEmpty() && !classifyId.equals(str(b, "classifyId"))) {
                continue;
            }
            if (authorId > 0 && b.get("authorId").getAsInt() != authorId) {
                continue;
            }
            out.add(b);
        }
        if ("score".equals(rankingId) || "hot".equals(rankingId)) {
            out.sort((a, b) -> str(b, "score").compareTo(str(a, "score")));
        } else if ("end".equals(rankingId)) {
            out.removeIf(b -> !b.get("finished").getAsBoolean());
        } else if ("new".equals(rankingId)) {
            out.removeIf(b -> b.get("finished").getAsBoolean());
        }
        return out;
    }

    private static JsonArray page(StubServer server, List<JsonObject> all, int pageNum, int size) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < all.size() && i < pageNum * size; i++) {
            out.add(bookInfo(server, all.get(i)));
        }
        return out;
    }

    private static byte[] png(String seed) throws Exception {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 + (Math.abs(seed.hashCode()) % 0x7f7f7f);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void register(StubServer server) {
        registerStore(server);
        registerBooks(server);
        registerSearch(server);
        registerVideos(server);
        registerTheatre(server);
    }

    // ---- the store tab ----

    private static void registerStore(StubServer server) {
        server.route("/api/bookstore/channelList", call -> AppProtocol.ok(call, file("channels.json")));

        server.route("/api/bookstore/channelInfo", call -> {
            String channelId = p(call, "channelId", "1");
            int pageNum = ip(call, "pageNum", 1);
            JsonArray pages;
            try {
                pages = file("channel/" + channelId + ".json").getAsJsonArray("pages");
            } catch (IllegalArgumentException e) {
                return AppProtocol.fail(call, 404, "没有这个频道");
            }
            JsonArray rows = new JsonArray();
            if (pageNum >= 1 && pageNum <= pages.size()) {
                int order = (pageNum - 1) * 100;
                for (JsonElement e : pages.get(pageNum - 1).getAsJsonArray()) {
                    JsonObject module = e.getAsJsonObject().deepCopy();
                    order++;
                    module.addProperty("bookOrder", order);
                    module.addProperty("channelInfoId", Integer.parseInt(channelId) * 1000 + order);
                    if (module.has("books")) {
                        module.add("contentList", cells(server, module.remove("books").getAsJsonArray(), channelId, str(module, "title")));
                    }
                    if (module.has("channelInfoRankVOList")) {
                        for (JsonElement r : module.getAsJsonArray("channelInfoRankVOList")) {
                            JsonObject rank = r.getAsJsonObject();
                            rank.add("bookInfoVOList", cells(server, rank.remove("books").getAsJsonArray(), channelId, str(rank, "name")));
                        }
                    }
                    JsonObject extra = new JsonObject();
                    extra.addProperty("swapExp", "exp-" + channelId);
                    module.add("extraData", extra);
                    rows.add(module);
                }
            }
            JsonObject data = new JsonObject();
            data.add("channelInfoList", rows);
            data.addProperty("nextPage", pageNum < pages.size());
            data.addProperty("traceId", "trace-" + channelId + "-" + pageNum);
            return AppProtocol.ok(call, data);
        });

        // "change batch": a store module (it names its channel and subType) gets, from page 2 on, the
        // catalogue's books other than the ones the channel's data gives it, then those, in turn; the book
        // end (it names only the books it shows) gets the books other than those, from the page on
        server.route("/api/bookstore/bookListChange", call -> {
            int pageNum = ip(call, "pageNum", 2);
            if (p(call, "channelId", "").isEmpty()) {
                String shown = p(call, "accordingToBookId", "");
                JsonObject data = new JsonObject();
                data.add("contentList", ReaderRoutes.otherBooks(server, shown, pageNum, 3));
                return AppProtocol.ok(call, data);
            }
            int size = Math.max(3, ip(call, "assistPageSize", 3));
            List<String> shown = new ArrayList<>();
            try {
                for (JsonElement page : file("channel/" + p(call, "channelId", "") + ".json").getAsJsonArray("pages")) {
                    for (JsonElement m : page.getAsJsonArray()) {
                        if (p(call, "subType", "").equals(str(m.getAsJsonObject(), "subType"))) {
                            m.getAsJsonObject().getAsJsonArray("books").forEach(id -> shown.add(id.getAsString()));
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                // no such channel: the whole catalogue in turn
            }
            List<JsonObject> all = pick("", "", 0);
            all.sort((a, b) -> Boolean.compare(shown.contains(str(a, "bookId")), shown.contains(str(b, "bookId"))));
            JsonArray batch = new JsonArray();
            JsonArray assist = new JsonArray();
            for (int i = 0; i < size; i++) {
                JsonObject b = all.get((Math.max(0, pageNum - 2) * size + i) % all.size());
                batch.add(cell(server, b, p(call, "channelId", ""), "change"));
                assist.add(bookInfo(server, b));
            }
            JsonObject data = new JsonObject();
            data.add("contentList", batch);
            data.add("bookInfoList", assist);
            data.addProperty("accordingToBookId", p(call, "accordingToBookId", ""));
            data.addProperty("nextPage", true);
            return AppProtocol.ok(call, data);
        });

        List<String> covers = new ArrayList<>();
        for (JsonElement e : books()) {
            covers.add(e.getAsJsonObject().get("bookId").getAsString());
        }
        for (JsonElement e : Catalogue.dramas()) {
            covers.add("d" + e.getAsJsonObject().get("id").getAsInt());
        }
        for (String id : covers) {
            server.route("/store/cover/" + id + ".png", call -> new StubServer.Reply(200, png(id)).header("Content-Type", "image/png"));
        }
        server.route("/store/h5/event.html", call -> new StubServer.Reply(200,
                ("<html><head><title>春日读书节</title></head><body><h1>春日读书节</h1>"
                        + "<a href=\"breader://addBookshelf?bookId=1001\">加入书架</a>"
                        + "<a href=\"breader://bookstore/bookDetails?bookId=2002\">去看看</a></body></html>")
                        .getBytes(StandardCharsets.UTF_8)).header("Content-Type", "text/html; charset=utf-8"));

        server.route("/api/luckyBox/getLuckyBoxInfo", call -> {
            JsonObject box = file("library.json").getAsJsonObject("luckyBox").deepCopy();
            box.addProperty("canOpen", !set(server, "store:luckyBox").contains(reader(call)));
            return AppProtocol.ok(call, box);
        });
        server.route("/api/luckyBox/getLuckyBoxRewardInfo", call -> {
            if (set(server, "store:luckyBox").contains(reader(call))) {
                return AppProtocol.fail(call, 10002, "今天已经开过了");
            }
            set(server, "store:luckyBox").add(reader(call));
            JsonObject award = new JsonObject();
            award.addProperty("coin", file("library.json").getAsJsonObject("luckyBox").get("coin").getAsInt());
            award.addProperty("desc", "获得金币");
            return AppProtocol.ok(call, award);
        });
        server.route("/api/getGiftBagInfo", call -> {
            JsonObject data = new JsonObject();
            data.add("giftInfo", file("library.json").get("giftBag"));
            return AppProtocol.ok(call, data);
        });
        server.route("/api/receiverGiftBag", call -> {
            set(server, "store:giftBag").add(reader(call));
            return AppProtocol.ok(call, new JsonObject());
        });
    }

    // ---- book lists, details, comments ----

    private static void registerBooks(StubServer server) {
        // lists: a book list, a ranking, a class, or a module's "more"; PK pages also get the books
        // matched against them
        server.route("/api/bookstore/bookInfoList", call -> {
            int pageNum = ip(call, "pageNum", 1);
            String classify = p(call, "subClassifyId", p(call, "labelId", ""));
            String ranking = p(call, "rankingId", "");
            List<JsonObject> all = pick(classify, ranking, 0);
            JsonObject data = new JsonObject();
            data.addProperty("title", !ranking.isEmpty() ? "排行榜" : !classify.isEmpty() ? "分类" : "书单");
            data.add("bookInfoList", page(server, all, pageNum, PAGE_SIZE));
            if (ip(call, "subType", 0) > 0) {
                List<JsonObject> others = pick("", "score", 0);
                Collections.reverse(others);
                data.add("assistBookInfoList", page(server, others, pageNum, 3));
            }
            data.addProperty("nextPage", pageNum * PAGE_SIZE < all.size());
            return AppProtocol.ok(call, data);
        });

        server.route("/book_store_api/authorHomepage/getInfo", call -> {
            int authorId = ip(call, "authorId", 0);
            for (JsonElement e : Catalogue.authors()) {
                JsonObject author = e.getAsJsonObject();
                if (author.get("authorId").getAsInt() == authorId) {
                    JsonObject data = author.deepCopy();
                    data.add("bookInfoList", page(server, pick("", "", authorId), 1, 100));
                    return AppProtocol.ok(call, data);
                }
            }
            return AppProtocol.fail(call, 404, "作者不存在");
        });

        server.route("/api/bookcover/bookcoverInfo", call -> {
            JsonObject book = book(p(call, "bookId", ""));
            if (book == null) {
                return AppProtocol.fail(call, 404, "书籍不存在");
            }
            JsonObject info = bookInfo(server, book);
            int words = 0;
            for (int n = 1; n <= Catalogue.chapters(book); n++) {
                words += Catalogue.chapterText(str(book, "bookId"), n).trim().length();
            }
            info.addProperty("totalWords", words + "字");
            info.addProperty("newestChapter", Catalogue.chapterName(book, Catalogue.chapters(book)));
            info.addProperty("authorId", book.get("authorId").getAsInt());
            info.addProperty("isSerial", !book.get("finished").getAsBoolean());
            info.addProperty("grade", Float.parseFloat(str(book, "score")));
            info.add("labelList", book.get("labelList"));
            JsonObject data = new JsonObject();
            data.add("bookInfo", info);
            JsonArray comments = comments(server, call, str(book, "bookId"));
            data.addProperty("commentNum", comments.size());
            JsonArray first = new JsonArray();
            for (int i = 0; i < comments.size() && i < 3; i++) {
                first.add(comments.get(i));
            }
            data.add("commentList", first);
            JsonObject recommend = new JsonObject();
            recommend.addProperty("title", "看过本书的人还在看");
            recommend.add("bookInfoList", recommend(server, str(book, "bookId"), 1));
            data.add("recommend", recommend);
            data.addProperty("copyright", file("comments.json").get("copyright").getAsString());
            return AppProtocol.ok(call, data);
        });

        server.route("/api/bookcover/recommend", call -> {
            JsonObject data = new JsonObject();
            data.add("bookInfoList", recommend(server, p(call, "bookId", ""), ip(call, "pageNum", 1)));
            return AppProtocol.ok(call, data);
        });

        server.route("/api/bookcover/commentList", call -> {
            JsonArray all = comments(server, call, p(call, "bookId", ""));
            int pageNum = ip(call, "pageNum", 1);
            JsonArray pageItems = new JsonArray();
            for (int i = (pageNum - 1) * PAGE_SIZE; i < all.size() && i < pageNum * PAGE_SIZE; i++) {
                pageItems.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("commentNum", all.size());
            data.add("commentList", pageItems);
            data.addProperty("nextPage", pageNum * PAGE_SIZE < all.size());
            return AppProtocol.ok(call, data);
        });

        server.route("/api/bookcover/replyList", call -> {
            String commentId = p(call, "commentId", "");
            JsonArray replies = new JsonArray();
            for (JsonElement e : file("comments.json").getAsJsonArray("replies")) {
                if (str(e.getAsJsonObject(), "parentId").equals(commentId)) {
                    replies.add(e);
                }
            }
            for (JsonObject posted : StoreRoutes.<JsonObject>list(server, REPLIES + commentId)) {
                replies.add(posted);
            }
            JsonObject data = new JsonObject();
            data.addProperty("replyNum", replies.size());
            data.add("replyList", replies);
            data.addProperty("nextPage", false);
            return AppProtocol.ok(call, data);
        });

        server.route("/api/bookcover/comment", call -> {
            String content = p(call, "comment", "");
            if (content.isEmpty()) {
                return AppProtocol.fail(call, 102, "评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", "p" + NEXT_ID.incrementAndGet());
            comment.addProperty("bookId", p(call, "bookId", ""));
            comment.addProperty("userId", reader(call));
            comment.addProperty("nickName", "我");
            comment.addProperty("content", content);
            comment.addProperty("grade", ip(call, "grade", 5));
            comment.addProperty("createTime", "刚刚");
            StoreRoutes.<JsonObject>list(server, COMMENTS + p(call, "bookId", "")).add(0, comment);
            return AppProtocol.ok(call, comment);
        });

        server.route("/api/bookcover/reply", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("commentId", "p" + NEXT_ID.incrementAndGet());
            reply.addProperty("nickName", "我");
            reply.addProperty("content", p(call, "comment", ""));
            reply.addProperty("createTime", "刚刚");
            StoreRoutes.<JsonObject>list(server, REPLIES + p(call, "commentId", "")).add(reply);
            return AppProtocol.ok(call, reply);
        });

        server.route("/community/comment/star", call -> {
            set(server, STARS + reader(call)).add(p(call, "parentId", ""));
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/community/comment/unStar", call -> {
            set(server, STARS + reader(call)).remove(p(call, "parentId", ""));
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/community/comment/reply", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("commentId", "p" + NEXT_ID.incrementAndGet());
            reply.addProperty("content", p(call, "content", ""));
            StoreRoutes.<JsonObject>list(server, REPLIES + p(call, "parentId", "")).add(reply);
            return AppProtocol.ok(call, reply);
        });

        server.route("/api/bookstore/editorList", call -> {
            JsonArray editors = new JsonArray();
            if (ip(call, "pageNum", 1) == 1) {
                for (JsonElement e : file("library.json").getAsJsonArray("editors")) {
                    JsonObject editor = e.getAsJsonObject().deepCopy();
                    editor.remove("books");
                    editors.add(editor);
                }
            }
            JsonObject data = new JsonObject();
            data.add("editorInfoList", editors);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/bookstore/editorRecommendList", call -> {
            String editorId = p(call, "editorId", "e1");
            for (JsonElement e : file("library.json").getAsJsonArray("editors")) {
                JsonObject editor = e.getAsJsonObject();
                if (str(editor, "editorId").equals(editorId)) {
                    JsonArray books = new JsonArray();
                    for (JsonElement r : editor.getAsJsonArray("books")) {
                        JsonObject pick = r.getAsJsonObject();
                        JsonObject b = bookInfo(server, book(str(pick, "bookId")));
                        b.addProperty("tag2", str(b, "tag1"));
                        b.addProperty("tag1", str(b, "classify"));
                        b.addProperty("comment", str(pick, "comment"));
                        b.addProperty("date", str(pick, "date"));
                        books.add(b);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("editorName", str(editor, "editorName"));
                    data.add("bookInfoList", books);
                    data.addProperty("nextPage", false);
                    return AppProtocol.ok(call, data);
                }
            }
            return AppProtocol.fail(call, 404, "主编不存在");
        });

        server.route("/api/bookstore/ranking", call -> {
            JsonObject library = file("library.json");
            JsonObject data = new JsonObject();
            data.add("rankList", library.get("rankList"));
            JsonArray operations = new JsonArray();
            for (JsonElement e : library.getAsJsonArray("operationList")) {
                JsonObject op = e.getAsJsonObject().deepCopy();
                op.addProperty("picUrl", cover(server, str(op, "bookId")));
                operations.add(op);
            }
            data.add("operationList", operations);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/bookstore/classifyRankList", call -> {
            JsonObject data = new JsonObject();
            data.add("classifyList", file("library.json").get("classifyList"));
            return AppProtocol.ok(call, data);
        });
        server.route("/api/bookstore/activity_list", call -> {
            JsonObject data = new JsonObject();
            data.add("activityList", ip(call, "pageNum", 1) == 1 ? file("library.json").get("activities") : new JsonArray());
            return AppProtocol.ok(call, data);
        });
    }

    private static JsonArray recommend(StubServer server, String bookId, int pageNum) {
        List<JsonObject> others = pick("", "", 0);
        others.removeIf(b -> str(b, "bookId").equals(bookId));
        JsonArray out = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject b = others.get(((pageNum - 1) * 3 + i) % others.size());
            JsonObject r = new JsonObject();
            r.addProperty("bookId", str(b, "bookId"));
            r.addProperty("bookName", str(b, "bookName"));
            r.addProperty("author", str(b, "author"));
            r.addProperty("bookCoverUrl", cover(server, str(b, "bookId")));
            out.add(r);
        }
        return out;
    }

    /** A book's comments, newest posted first, with the reader's likes. */
    private static JsonArray comments(StubServer server, StubServer.Call call, String bookId) {
        Set<String> stars = set(server, STARS + reader(call));
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>(StoreRoutes.<JsonObject>list(server, COMMENTS + bookId));
        for (JsonElement e : file("comments.json").getAsJsonArray("comments")) {
            if (str(e.getAsJsonObject(), "bookId").equals(bookId)) {
                all.add(e.getAsJsonObject());
            }
        }
        for (JsonObject c : all) {
            JsonObject copy = c.deepCopy();
            boolean starred = stars.contains(str(c, "commentId"));
            copy.addProperty("starStatus", starred);
            int base = c.has("starNum") ? c.get("starNum").getAsInt() : 0;
            copy.addProperty("starNum", base + (starred ? 1 : 0));
            copy.addProperty("replyNum", (c.has("replyNum") ? c.get("replyNum").getAsInt() : 0)
                    + StoreRoutes.<JsonObject>list(server, REPLIES + str(c, "commentId")).size());
            out.add(copy);
        }
        return out;
    }

    // ---- search ----

    private static void registerSearch(StubServer server) {
        server.route("/api/recommendbusiness/hotSearch/getHotSearchWordList", call -> {
            JsonObject search = file("search.json");
            JsonObject data = new JsonObject();
            data.add("hotSearchWordList", search.get("hotWords"));
            if (Boolean.parseBoolean(p(call, "getHotSearchBookList", "false"))) {
                int pageNum = ip(call, "pageNum", 1);
                int size = ip(call, "pageSize", 10);
                JsonArray ids = search.getAsJsonArray("hotBooks");
                JsonArray books = new JsonArray();
                for (int i = (pageNum - 1) * size; i < ids.size() && i < pageNum * size; i++) {
                    JsonObject b = book(ids.get(i).getAsString());
                    JsonObject hot = new JsonObject();
                    hot.addProperty("bookId", str(b, "bookId"));
                    hot.addProperty("bookName", str(b, "bookName"));
                    hot.addProperty("bookCoverUrl", cover(server, str(b, "bookId")));
                    hot.addProperty("categoryName", str(b, "classify"));
                    books.add(hot);
                }
                data.add("hotSearchBookList", books);
            }
            return AppProtocol.ok(call, data);
        });

        // book results and suggestions: names or authors containing the keyword; a refused keyword
        // answers 101
        StubServer.Handler search = call -> {
            String keyword = p(call, "keyword", "");
            JsonObject words = file("search.json");
            for (JsonElement bad : words.getAsJsonArray("illegalWords")) {
                if (keyword.contains(bad.getAsString())) {
                    return AppProtocol.fail(call, 101, words.get("illegalMsg").getAsString());
                }
            }
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : books()) {
                JsonObject b = e.getAsJsonObject();
                if (!keyword.isEmpty() && (str(b, "bookName").contains(keyword) || str(b, "author").contains(keyword)
                        || str(b, "classify").contains(keyword))) {
                    hits.add(b);
                }
            }
            int pageNum = ip(call, "pageNum", 1);
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", hits.size());
            data.addProperty("ratio", hits.isEmpty() ? "" : "找到" + hits.size() + "本相关书籍");
            data.add("bookInfoList", page(server, hits, pageNum, PAGE_SIZE));
            return AppProtocol.ok(call, data);
        };
        server.route("/api/bookstore/search", search);
        server.route("/api/bookstore/associativeSearch", search);

        StubServer.Handler videoSearch = call -> {
            String keyword = p(call, "keyword", "");
            JsonArray list = new JsonArray();
            if (ip(call, "fromIndex", 0) <= 1) { // tips send none, the result page its page number from 1
                for (JsonElement e : Catalogue.dramas()) {
                    JsonObject d = e.getAsJsonObject();
                    if (!keyword.isEmpty() && str(d, "dramaName").contains(keyword)) {
                        list.add(drama(server, d));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return AppProtocol.ok(call, data);
        };
        server.route("/book_store_api/api/video/associativeSearch", videoSearch);
        server.route("/book_store_api/api/video/search", videoSearch);
    }

    // ---- short videos ----

    private static JsonObject video(StubServer server, StubServer.Call call, JsonObject v) {
        JsonObject out = v.deepCopy();
        String id = str(v, "id");
        boolean liked = set(server, VIDEO_LIKES + reader(call)).contains(id);
        out.addProperty("likeStatus", liked);
        out.addProperty("likeNum", v.get("likeNum").getAsInt() + (liked ? 1 : 0));
        out.addProperty("collectStatus", set(server, COLLECT + reader(call)).contains(id));
        out.addProperty("commentNum", videoComments(server, id).size());
        out.addProperty("videoUrl", server.baseUrl() + "/store/video/" + id + ".mp4");
        JsonObject cover = new JsonObject();
        cover.addProperty("horizontalCoverUrl", cover(server, id));
        cover.addProperty("verticalCoverUrl", cover(server, id));
        out.add("cover", cover);
        if (v.has("book")) {
            JsonObject b = book(str(v.getAsJsonObject("book"), "bookId"));
            JsonObject bookOut = bookInfo(server, b);
            out.add("book", bookOut);
        }
        JsonObject report = new JsonObject();
        report.addProperty("videoId", id);
        out.add("reportInfo", report);
        return out;
    }

    private static List<JsonObject> allVideos() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : file("videos.json").getAsJsonArray("videos")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject videoById(String id) {
        for (JsonObject v : allVideos()) {
            if (str(v, "id").equals(id)) {
                return v;
            }
        }
        return null;
    }

    private static Object videoPage(StubServer server, StubServer.Call call, List<JsonObject> all) {
        int pageNum = ip(call, "pageNum", 1);
        int size = ip(call, "pageSize", PAGE_SIZE);
        JsonArray feed = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < all.size() && i < pageNum * size; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", 1); // a feed entry of kind 1 is a video (others are ads)
            entry.add("videoInfo", video(server, call, all.get(i)));
            feed.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("dataList", feed);
        data.addProperty("pageNum", pageNum);
        return AppProtocol.ok(call, data);
    }

    /** A video's comments: the data file's and the posted ones, with replies. */
    private static List<JsonObject> videoComments(StubServer server, String videoId) {
        List<JsonObject> out = new ArrayList<>(StoreRoutes.<JsonObject>list(server, VIDEO_COMMENTS + videoId));
        for (JsonElement e : file("videos.json").getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "videoId").equals(videoId) && !set(server, "store:deleted").contains(str(c, "id"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static void registerVideos(StubServer server) {
        server.route("/api/video/recommendVideoList", call -> {
            int type = ip(call, "type", 0);
            List<JsonObject> all = allVideos();
            all.removeIf(v -> type > 0 && v.get("type").getAsInt() != type);
            return videoPage(server, call, all);
        });
        server.route("/api/video/ownCollect", call -> {
            int type = ip(call, "type", 0);
            Set<String> collected = set(server, COLLECT + reader(call));
            List<JsonObject> all = allVideos();
            all.removeIf(v -> !collected.contains(str(v, "id")) || (type > 0 && v.get("type").getAsInt() != type));
            return videoPage(server, call, all);
        });
        server.route("/api/video/getFailarmyVideoList", call -> {
            String failarmyId = p(call, "failarmyId", "");
            List<JsonObject> all = allVideos();
            all.removeIf(v -> !v.has("extendInfo") || !failarmyId.equals(str(v.getAsJsonObject("extendInfo"), "failarmyId")));
            return videoPage(server, call, all);
        });
        server.route("/api/video/getVideoById", call -> {
            JsonObject v = videoById(p(call, "videoId", ""));
            if (v == null) {
                return AppProtocol.fail(call, 404, "视频不存在");
            }
            JsonObject data = new JsonObject();
            data.add("videoInfo", video(server, call, v));
            return AppProtocol.ok(call, data);
        });
        server.route("/api/video/star", call -> {
            toggle(set(server, VIDEO_LIKES + reader(call)), p(call, "videoId", ""), Boolean.parseBoolean(p(call, "increase", p(call, "inc", "true"))));
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/api/video/collect", call -> {
            toggle(set(server, COLLECT + reader(call)), p(call, "videoId", ""), Boolean.parseBoolean(p(call, "inc", "true")));
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/api/video/addUserLookHistory", call -> {
            List<String> history = list(server, HISTORY + reader(call));
            String id = p(call, "videoId", "");
            history.remove(id);
            history.add(0, id);
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/api/video/getUserLookHistoryList", call -> {
            JsonArray items = new JsonArray();
            List<String> history = list(server, HISTORY + reader(call));
            int pageNum = ip(call, "pageNum", 1);
            int size = ip(call, "pageSize", PAGE_SIZE);
            for (int i = (pageNum - 1) * size; i < history.size() && i < pageNum * size; i++) {
                JsonObject v = videoById(history.get(i));
                if (v != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("playTime", "最近观看");
                    item.add("videoInfo", video(server, call, v));
                    items.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("dataList", items);
            return AppProtocol.ok(call, data);
        });

        server.route("/api/video/commentList", call -> {
            String videoId = p(call, "videoId", "");
            int pageNum = ip(call, "pageNum", 1);
            int size = ip(call, "pageSize", PAGE_SIZE);
            List<JsonObject> all = videoComments(server, videoId);
            Set<String> stars = set(server, STARS + reader(call));
            JsonArray pageItems = new JsonArray();
            for (int i = (pageNum - 1) * size; i < all.size() && i < pageNum * size; i++) {
                JsonObject c = all.get(i).deepCopy();
                boolean starred = stars.contains("v" + c.get("id").getAsInt());
                c.addProperty("starStatus", starred);
                c.addProperty("starsNum", c.get("starsNum").getAsInt() + (starred ? 1 : 0));
                c.addProperty("owner", reader(call).equals(str(c, "userId")));
                JsonArray second = c.has("secondCommentList") ? c.getAsJsonArray("secondCommentList") : new JsonArray();
                c.addProperty("secondCommentNum", second.size());
                c.addProperty("totalCount", all.size());
                pageItems.add(c);
            }
            JsonObject data = new JsonObject();
            data.addProperty("commentNum", all.size());
            data.add("commentList", pageItems);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/message/getSecondCommentList", call -> {
            String parent = p(call, "commentId", "");
            JsonArray second = new JsonArray();
            for (JsonObject v : allVideos()) {
                for (JsonObject c : videoComments(server, str(v, "id"))) {
                    if (String.valueOf(c.get("id").getAsInt()).equals(parent) && c.has("secondCommentList")) {
                        second = c.getAsJsonArray("secondCommentList");
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("commentList", ip(call, "pageNum", 1) == 1 ? second : new JsonArray());
            return AppProtocol.ok(call, data);
        });
        server.route("/api/video/comment/replyComment", call -> {
            String videoId = p(call, "videoId", "");
            int parent = ip(call, "commentId", -1);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", NEXT_ID.incrementAndGet());
            comment.addProperty("videoId", videoId);
            comment.addProperty("userId", reader(call));
            comment.addProperty("nickName", "我");
            comment.addProperty("content", p(call, "value", p(call, "content", "")));
            comment.addProperty("starsNum", 0);
            comment.addProperty("createTime", "刚刚");
            if (parent > 0) {
                for (JsonObject c : videoComments(server, videoId)) {
                    if (c.get("id").getAsInt() == parent) {
                        if (!c.has("secondCommentList")) {
                            c.add("secondCommentList", new JsonArray());
                        }
                        c.getAsJsonArray("secondCommentList").add(comment);
                    }
                }
            } else {
                StoreRoutes.<JsonObject>list(server, VIDEO_COMMENTS + videoId).add(0, comment);
            }
            return AppProtocol.ok(call, comment);
        });
        server.route("/api/video/comment/star", call -> {
            toggle(set(server, STARS + reader(call)), "v" + p(call, "commentId", ""), Boolean.parseBoolean(p(call, "inc", "true")));
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/api/video/deleteComment", call -> {
            String id = p(call, "commentId", "");
            set(server, "store:deleted").add(id);
            for (JsonObject v : allVideos()) {
                StoreRoutes.<JsonObject>list(server, VIDEO_COMMENTS + str(v, "id")).removeIf(c -> String.valueOf(c.get("id").getAsInt()).equals(id));
            }
            return AppProtocol.ok(call, new JsonObject());
        });
        for (String path : new String[]{"/api/video/saveVideoDuration", "/api/other/videoFeedBack", "/api/video/refreshCommentFailarmyInfo"}) {
            server.route(path, call -> AppProtocol.ok(call, new JsonObject()));
        }
        server.route("/book/video/info", call -> {
            JsonArray ids = file("videos.json").getAsJsonObject("bookEndVideos").getAsJsonArray(p(call, "bookId", ""));
            JsonArray data = new JsonArray();
            if (ids != null) {
                for (JsonElement id : ids) {
                    JsonObject v = video(server, call, videoById(id.getAsString()));
                    JsonObject b = book(str(v.getAsJsonObject("book"), "bookId"));
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(v, "id"));
                    item.addProperty("videoUrl", str(v, "videoUrl"));
                    item.addProperty("coverUrl", cover(server, str(v, "id")));
                    item.addProperty("bookId", str(b, "bookId"));
                    item.addProperty("bookName", str(b, "bookName"));
                    item.addProperty("author", str(b, "author"));
                    item.addProperty("intro", str(b, "intro"));
                    item.addProperty("category", str(b, "classify"));
                    item.addProperty("popularity", str(b, "popularity"));
                    item.addProperty("likeNum", v.get("likeNum").getAsInt());
                    data.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", AppProtocol.CODE_SUCCESS);
            out.addProperty("msg", "");
            out.add("data", data);
            return out.toString();
        });
    }

    private static void toggle(Set<String> set, String id, boolean on) {
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
    }

    // ---- the drama theatre ----

    private static JsonObject drama(StubServer server, JsonObject d) {
        JsonObject out = d.deepCopy();
        out.addProperty("coverUrl", cover(server, "d" + str(d, "id")));
        return out;
    }

    private static JsonObject dramaById(StubServer server, int id) {
        JsonObject d = Catalogue.drama(id);
        return d == null ? null : drama(server, d);
    }

    private static JsonArray dramas(StubServer server, JsonArray ids, int from, int count) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < count && ids.size() > 0; i++) {
            out.add(dramaById(server, ids.get((from + i) % ids.size()).getAsInt()));
        }
        return out;
    }

    /** An answer whose "data" is an array (the theatre's lists). */
    private static String arrayAnswer(JsonArray data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", AppProtocol.CODE_SUCCESS);
        out.addProperty("msg", "");
        out.add("data", data);
        return out.toString();
    }

    private static void registerTheatre(StubServer server) {
        server.route("/book_store_api/theatre/home/page/newList", call -> {
            JsonObject theatre = file("theatre.json");
            int from = ip(call, "fromIndex", 0);
            JsonObject data = new JsonObject();
            JsonArray all = new JsonArray();
            for (JsonElement e : Catalogue.dramas()) {
                all.add(e.getAsJsonObject().get("id"));
            }
            if (from == 0) {
                JsonArray modules = new JsonArray();
                for (JsonElement e : theatre.getAsJsonArray("modules")) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject module = new JsonObject();
                    module.addProperty("moduleId", str(m, "moduleId"));
                    module.addProperty("title", str(m, "title"));
                    module.addProperty("style", m.get("style").getAsInt());
                    // a change batch only where the catalogue holds dramas the module doesn't show
                    module.addProperty("nextPage", m.getAsJsonArray("dramas").size() < Catalogue.dramas().size());
                    module.add("videoResourceVOList", dramas(server, m.getAsJsonArray("dramas"), 0, m.getAsJsonArray("dramas").size()));
                    modules.add(module);
                }
                data.add("moduleList", modules);
                JsonObject rank = new JsonObject();
                rank.add("hotRank", dramas(server, all, 0, 3));
                rank.add("tagList", theatre.get("tags"));
                data.add("hotRank", rank);
            }
            JsonObject list = new JsonObject();
            list.add("list", dramas(server, all, from, Math.max(0, Math.min(ip(call, "pageSize", 12), all.size() - from))));
            data.add("videoList", list);
            data.addProperty("nextIndex", -1);
            return AppProtocol.ok(call, data);
        });
        server.route("/book_store_api/theatre/channel/videoResourceVo/list", call -> {
            String moduleId = p(call, "moduleId", "");
            for (JsonElement e : file("theatre.json").getAsJsonArray("modules")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "moduleId").equals(moduleId)) {
                    JsonArray ids = m.getAsJsonArray("dramas");
                    // the catalogue's dramas other than the module's own first, then those, in turn
                    JsonArray turn = new JsonArray();
                    for (JsonElement d : Catalogue.dramas()) {
                        if (!ids.contains(d.getAsJsonObject().get("id"))) {
                            turn.add(d.getAsJsonObject().get("id"));
                        }
                    }
                    turn.addAll(ids);
                    int pageNum = ip(call, "pageNum", 2);
                    JsonObject data = new JsonObject();
                    data.addProperty("moduleId", moduleId);
                    data.addProperty("title", str(m, "title"));
                    data.addProperty("style", m.get("style").getAsInt());
                    data.addProperty("nextPage", true);
                    data.add("videoResourceVOList", dramas(server, turn, Math.max(0, pageNum - 2) * ids.size(), ids.size()));
                    return AppProtocol.ok(call, data);
                }
            }
            return AppProtocol.fail(call, 404, "模块不存在");
        });
        server.route("/book_store_api/api/video/rank", call -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : Catalogue.dramas()) {
                all.add(e.getAsJsonObject().get("id"));
            }
            int from = ip(call, "fromIndex", 0);
            return arrayAnswer(from == 0 ? dramas(server, all, 0, all.size()) : new JsonArray());
        });
        server.route("/book_store_api/api/tag/list", call -> arrayAnswer(file("theatre.json").getAsJsonArray("tags")));
        server.route("/book_store_api/api/tag/video/list", call -> {
            int tagId = ip(call, "tagId", 0);
            JsonArray out = new JsonArray();
            if (ip(call, "fromIndex", 0) == 0) {
                for (JsonElement e : Catalogue.dramas()) {
                    for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tagList")) {
                        if (t.getAsJsonObject().get("id").getAsInt() == tagId) {
                            out.add(drama(server, e.getAsJsonObject()));
                        }
                    }
                }
            }
            return arrayAnswer(out);
        });
        server.route("/api/recharge/list", call -> arrayAnswer(file("theatre.json").getAsJsonArray("recharge")));
        server.route("/api/v2/recharge/weChatPayInfo", call -> {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "o" + NEXT_ID.incrementAndGet());
            order.addProperty("goodsId", p(call, "goodsId", ""));
            order.addProperty("paid", false);
            StoreRoutes.<JsonObject>list(server, ORDERS).add(order);
            // the app maps the whole answer onto its order model: the order's fields stand at the top too
            JsonObject out = order.deepCopy();
            out.addProperty("code", AppProtocol.CODE_SUCCESS);
            out.addProperty("msg", "");
            out.add("data", order);
            return out.toString();
        });
    }
}
