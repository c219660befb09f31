/*
 * Calls the icon catalogue web service. It lists categories, lists and searches icons with paging,
 * fetches one icon's contents or raw bytes, publishes or updates an icon, and records a popularity
 * hit. Each URL except the raw-bytes one starts from the base URL configured under "icons.url",
 * which falls back to a fixed default. Every call goes through RequestRunner with the caller's
 * account. All calls but the popularity call log a failure and return the result, while the
 * popularity call rethrows an IO failure.
 */
package app.jalvazo.net;

import app.network.Endpoints;
import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpRequestFactory;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.RequestResult2;
import com.jalvazo.platform.devicewidget.config.icon.Base64IconInfo;
import com.jalvazo.platform.devicewidget.config.icon.editor.IconContents;
import com.jalvazo.platform.devicewidget.config.icon.editor.PublishIcon;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.web.IconCategory;
import com.jalvazo.platform.model.web.IconInfo;

import java.io.IOException;
import java.util.List;

import app.util2.AppLogger;
import app.util2.Preconditions2;
import com.google.gson.reflect.TypeToken;

public abstract class IconApi {

    private static final String TAG = "PixelboxWeb".concat(".Icons");

    /**
     * These paths are fixed strings, and the filter path carries its query string inline.
     */
    private static final String ICONS_PATH = "/api/v1".concat("/dev/icons");
    private static final String CATEGORIES_PATH = ICONS_PATH.concat("/categories");
    private static final String CATEGORIES_FILTER_PATH = ICONS_PATH.concat("/categories?filter=category");

    /**
     * Same request as getCategories but with the category filter query. An anonymous TypeToken
     * subclass keeps the List<IconCategory> element type at runtime for parsing.
     */
    public static RequestResult getFilteredCategories(HttpRequestFactory requestFactory, AccountVO account) {
        TypeToken<List<IconCategory>> listCategories = new TypeToken<List<IconCategory>>() {};
        String url = Endpoints.of("icons.url", "https://developer.pixelbox.example:443").concat(CATEGORIES_FILTER_PATH);
        RequestResult result = (RequestResult) Preconditions2.checkNotNull(RequestRunner.builder()
                .setRequestFactory2(requestFactory)
                .setMethod2("GET")
                .setUrl(url)
                .setAccount2(account)
                .setResultType(listCategories.getType())
                .build()
                .execute());

        // The failure is logged and returned, so callers must check result.exception.
        if (result.exception != null) {
            AppLogger.warn(TAG, "categoriesGet() " + result.exception);
        }
        return result;
    }

    /**
     * Lists all categories from the unfiltered categories path.
     */
    public static RequestResult getCategories(HttpRequestFactory requestFactory, AccountVO account) {
        TypeToken<List<IconCategory>> listCategories = new TypeToken<List<IconCategory>>() {};
        String url = Endpoints.of("icons.url", "https://developer.pixelbox.example:443").concat(CATEGORIES_PATH);
        RequestResult result = (RequestResult) Preconditions2.checkNotNull(RequestRunner.builder()
                .setRequestFactory2(requestFactory)
                .setMethod2("GET")
                .setUrl(url)
                .setAccount2(account)
                .setResultType(listCategories.getType())
                .build()
                .execute());

        if (result.exception != null) {
            AppLogger.warn(TAG, "categoriesGet() " + result.exception);
        }
        return result;
    }

    /**
     * For icon id 42, the path ends in "/dev/icons/42/contents", and the body is parsed as
     * IconContents.
     */
    public static RequestResult getIconContents(HttpRequestFactory requestFactory, AccountVO account, long iconId) {
        String url = Endpoints.of("icons.url", "https://developer.pixelbox.example:443").concat(ICONS_PATH).concat("/").concat(String.valueOf(iconId)).concat("/contents");
        RequestResult result = (RequestResult) Preconditions2.checkNotNull(RequestRunner.builder()
                .setRequestFactory2(requestFactory)
                .setMethod2("GET")
                .setUrl(url)
                .setAccount2(account)
                .setResultType(IconContents.class)
                .build()
                .execute());

        if (result.exception != null) {
            AppLogger.warn(TAG, "contentsGet() failed: ".concat(result.exception.toString()));
        }
        return result;
    }

    /**
     * Uses the given URI as it is, without the base URL, and returns the body as a byte array.
     */
    public static RequestResult getIconBinary(HttpRequestFactory requestFactory, AccountVO account, String uri) {
        RequestResult result = (RequestResult) Preconditions2.checkNotNull(RequestRunner.builder()
                .setRequestFactory2(requestFactory)
                .setMethod2("GET")
                .setUrl(uri)
                .setAccount2(account)
                .setResultType(byte[].class)
                .build()
                .execute());

        if (result.exception != null) {
            AppLogger.warn(TAG, "contentsGetBinary() failed: ".concat(result.exception.toString()));
        }
        return result;
    }

    /**
     * -1 omits limit, offset or category, and offset is sent as the skip parameter. For example,
     * category 3, limit 20, offset 40 and query "cat" give
     * "?limit=20&skip=40&category=3&search=cat", in that order.
     */
    public static RequestResult getIcons(HttpRequestFactory requestFactory, AccountVO account, long categoryId, int limit, int offset, String query) {
        String baseUrl = Endpoints.of("icons.url", "https://developer.pixelbox.example:443").concat(ICONS_PATH);
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        if (limit != -1) {
            builder.appendQueryParameter("limit", Integer.toString(limit));
        }
        if (offset != -1) {
            builder.appendQueryParameter("skip", Integer.toString(offset));
        }
        if (categoryId != -1) {
            builder.appendQueryParameter("category", Long.toString(categoryId));
        }
        // A null or empty query leaves out the search parameter.
        if (!TextUtils.isEmpty(query)) {
            builder.appendQueryParameter("search", query);
        }

        RequestResult result = (RequestResult) Preconditions2.checkNotNull(RequestRunner.builder()
                .setRequestFactory2(requestFactory)
                .setMethod2("GET")
                .setUrl(builder.toString())
                .setAccount2(account)
                .setResultType(new TypeToken<List<IconInfo>>() {}.getType())
                .build()
                .execute());

        if (result.exception != null) {
            AppLogger.warn(TAG, "get() failed: ".concat(result.exception.toString()));
        }
        return result;
    }

    /**
     * POST with the long timeout and the icon as the body. Status 403 is registered as an error
     * status whose body type is Base64IconInfo.
     */
    public static RequestResult2 publishIcon(HttpRequestFactory requestFactory, AccountVO account, PublishIcon iconContent) {
        String url = Endpoints.of("icons.url", "https://developer.pixelbox.example:443").concat(ICONS_PATH);

        RequestResult2 result = (RequestResult2) Preconditions2.checkNotNull(RequestRunner.builder()
                .setRequestFactory2(requestFactory)
                .setMethod2("POST")
                .setUrl(url)
                .setTimeout(RequestTimeout.LONG)
                .setAccount2(account)
                .setResultType(Base64IconInfo.class)
                .setErrorType(Base64IconInfo.class)
                .setErrorStatusCodes(403)
                .setBody(iconContent)
                .build()
                .execute());

        // HttpResponseException failures, such as a 403, are not logged here; other exceptions are
        // logged. Every failure is still returned to the caller.
        if (result.exception != null && !(result.exception instanceof HttpResponseException)) {
            AppLogger.warnWithCause(TAG, "publish() failed", result.exception);
        }
        return result;
    }

    /**
     * Same as publishIcon, but a PUT to the icon's own path; id 7 gives ".../dev/icons/7".
     */
    public static RequestResult2 updateIcon(HttpRequestFactory requestFactory, AccountVO account, PublishIcon icon, long id) {
        String url = Endpoints.of("icons.url", "https://developer.pixelbox.example:443").concat(ICONS_PATH).concat("/").concat(String.valueOf(id));

        RequestResult2 result = (RequestResult2) Preconditions2.checkNotNull(RequestRunner.builder()
                .setRequestFactory2(requestFactory)
                .setMethod2("PUT")
                .setUrl(url)
                .setTimeout(RequestTimeout.LONG)
                .setAccount2(account)
                .setResultType(Base64IconInfo.class)
                .setErrorType(Base64IconInfo.class)
                .setErrorStatusCodes(403)
                .setBody(icon)
                .build()
                .execute());

        if (result.exception != null && !(result.exception instanceof HttpResponseException)) {
            AppLogger.warnWithCause(TAG, "publishEdited() failed", result.exception);
        }
        return result;
    }

    /**
     * The response is read as a String and then dropped, so the method only signals success by
     * returning normally.
     */
    public static void recordIconStatistic(HttpRequestFactory requestFactory, AccountVO account, String iconId) throws IOException {
        String url = Endpoints.of("icons.url", "https://developer.pixelbox.example:443").concat(ICONS_PATH).concat("/").concat(iconId).concat("/popularity");
        RequestResult result = RequestRunner.builder()
                .setRequestFactory2(requestFactory)
                .setMethod2("POST")
                .setUrl(url)
                .setResultType(String.class)
                .setAccount2(account)
                .build()
                .execute();

        // Unlike the other calls, a null result is accepted here. A null result or a non-IO
        // exception is ignored, while an IOException is logged and rethrown.
        if (result != null && result.exception instanceof IOException) {
            AppLogger.warnWithCause(TAG, "statisticIcon() failed", result.exception);
            throw (IOException) result.exception;
        }
    }
}
