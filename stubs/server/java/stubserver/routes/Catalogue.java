/*
 * Part of the API server stand-in: the one catalogue that every part's routes read. Books (data file
 * books.json; chapter texts reader/<bookId>/<n>.txt; chapters from a book's "vipFrom" on are paid)
 * and dramas (dramas.json; episodes past "freeNum" are paid), each with one name, author and cover
 * wherever a screen shows it.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.StubServer;

public final class Catalogue {
    private static JsonObject books;
    private static JsonObject dramas;

    private Catalogue() {
    }

    private static synchronized JsonObject booksFile() {
        if (books == null) {
            books = JsonParser.parseString(StubServer.data("books.json")).getAsJsonObject();
        }
        return books;
    }

    private static synchronized JsonObject dramasFile() {
        if (dramas == null) {
            dramas = JsonParser.parseString(StubServer.data("dramas.json")).getAsJsonObject();
        }
        return dramas;
    }

    public static JsonArray books() {
        return booksFile().getAsJsonArray("books");
    }

    public static JsonArray authors() {
        return booksFile().getAsJsonArray("authors");
    }

    public static JsonObject book(String bookId) {
        for (JsonElement e : books()) {
            if (e.getAsJsonObject().get("bookId").getAsString().equals(bookId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonArray dramas() {
        return dramasFile().getAsJsonArray("dramas");
    }

    public static JsonObject drama(int id) {
        for (JsonElement e : dramas()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The cover of a book (its id) or a drama ("d" + its id), served by the store's routes. */
    public static String cover(StubServer server, String id) {
        return server.baseUrl() + "/store/cover/" + id + ".png";
    }

    public static int chapters(JsonObject book) {
        return book.getAsJsonArray("chapters").size();
    }

    public static boolean paid(JsonObject book, int chapterNum) {
        return book.has("vipFrom") && chapterNum >= book.get("vipFrom").getAsInt();
    }

    public static String chapterName(JsonObject book, int chapterNum) {
        return book.getAsJsonArray("chapters").get(chapterNum - 1).getAsString();
    }

    public static String chapterText(String bookId, int chapterNum) {
        return StubServer.data("reader/" + bookId + "/" + chapterNum + ".txt");
    }

    /** A book as the app's BookInfo names its fields, the same on every screen. */
    public static JsonObject info(StubServer server, JsonObject book) {
        JsonObject info = new JsonObject();
        for (String f : new String[]{"bookId", "bookName", "author", "intro", "classify", "popularity", "score"}) {
            info.addProperty(f, book.get(f).getAsString());
        }
        info.addProperty("bookCoverUrl", cover(server, book.get("bookId").getAsString()));
        boolean serial = !book.get("finished").getAsBoolean();
        info.addProperty("serial", serial);
        info.addProperty("tag1", serial ? "连载" : "完结");
        info.addProperty("chapterTotalNum", chapters(book));
        info.addProperty("bookTimestamp", "1");
        return info;
    }
}
