/*
 * Builds request `Params` for a service API through a fluent chain. Body fields gather in a
 * `JSONObject`, while headers, files, extras, parser, type and tag go straight to a
 * `RequestParams.Builder`. `get()` or `post()` ends the chain: it sets the HTTP method and calls
 * `getParams()`, which serializes the body and adds `uid` and `method` extras. It also sets the
 * unique key and cache key generator, then builds the URL from `getServer()` and `path`.
 * Subclasses supply server, uid and public params through the protected hooks.
 */
package zalridex.request.home;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import zalridex.request.HttpMethod;
import zalridex.request.Params;
import zalridex.request.RequestParams;
import zalridex.request.cache.CacheKeyGenerator;
import zalridex.request.cache.CacheParam;
import zalridex.request.parser.FileParser;
import zalridex.request.parser.Parser;
import zalridex.request.util.UrlFormatter;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseParam {
    /**
     * Service method name, sent as the `method` extra and used in the default unique key; it stays
     * null with the no-arg constructor.
     */
    private String method;
    /**
     * Request body; when still null at `getParams()`, it becomes `mParams` serialized, so any body
     * set here wins over `param()` values.
     */
    private String content;
    /**
     * Defaults to the service path; `upload()`, `uploadLogs()` and `download()` replace it.
     */
    private String path;
    private String logs;
    private JSONObject mParams;
    private CacheParam mCacheParam;
    private RequestParams.Builder mBuilder;
    private boolean printParams;
    /**
     * Set by `uniqueKey()` so that `getParams()` keeps the caller's key instead of writing
     * `path:method`.
     */
    private boolean customKey;
    private CacheKeyGenerator mCacheKeyGenerator;

    public BaseParam() {
        this(null);
    }

    public BaseParam(String method) {
        this.method = method;
        mParams = new JSONObject();
        path = "rest/api/service";
        mBuilder = new RequestParams.Builder();
    }

    /**
     * Copies every key of the given object into the body, overwriting same-named keys; a null
     * argument adds nothing, and a key whose copy throws is logged and skipped.
     */
    public BaseParam params(JSONObject params) {
        if (params != null) {
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    mParams.put(key, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }

    /**
     * A null value is ignored rather than stored, so an earlier value for the key stays.
     */
    public BaseParam param(String key, Object value) {
        try {
            if (value != null) {
                mParams.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public BaseParam file(String key, String filePath) {
        mBuilder.file(key, filePath);
        return this;
    }

    public BaseParam content(String content) {
        this.content = content;
        return this;
    }

    public BaseParam header(String key, String value) {
        mBuilder.header(key, value);
        return this;
    }

    public BaseParam parser(Parser parser) {
        mBuilder.parser(parser);
        return this;
    }

    public BaseParam extra(String key, String value) {
        mBuilder.extra(key, value);
        return this;
    }

    public BaseParam extras(Map<String, String> extras) {
        mBuilder.extras(extras);
        return this;
    }

    public BaseParam autoCancel() {
        mBuilder.extra("RequestConstants.auto_cancel_pending_request_key", "RequestConstants.auto_cancel_pending_request_yes");
        return this;
    }

    public BaseParam abortOnSameTag() {
        mBuilder.extra("RequestConstants.abort_on_same_tag", "RequestConstants.abort_on_same_tag_yes");
        return this;
    }

    public BaseParam timeout(int seconds){
        mBuilder.extra("RequestConstants.request_custom_time_out", String.valueOf(seconds));
        return this;
    }

    public BaseParam type(Type type) {
        mBuilder.setType(type);
        return this;
    }

    /**
     * Wraps the element class in a `List` type, e.g. `User.class` gives `List<User>` for the
     * response type.
     */
    public BaseParam listType(Class type) {
        mBuilder.setType(TypeToken.getParameterized(List.class, type).getType());
        return this;
    }

    public BaseParam tag(int tag) {
        mBuilder.tag(tag);
        return this;
    }

    public BaseParam uniqueKey(String key) {
        customKey = true;
        mBuilder.uniqueKey(key);
        return this;
    }

    public BaseParam print() {
        printParams = true;
        return this;
    }

    public BaseParam upload() {
        mBuilder.method(HttpMethod.POST);
        path = "rest/upload/avatar";
        return this;
    }

    public BaseParam uploadLogs(String logs) {
        this.logs = logs;
        mBuilder.method(HttpMethod.POST);
        path = "rest/api/service/appLogs";
        return this;
    }

    /**
     * Uses the full URL as the path and its hash code as the tag, so with `abortOnSameTag()`
     * requests for the same URL share one tag; the target file path travels as the
     * `parser.FILE_PATH` extra.
     */
    public static Params download(String url, String filePath) {
        BaseParam param = new BaseParam();
        param.path = url;
        return param.parser(new FileParser()).extra("parser.FILE_PATH", filePath)
                .abortOnSameTag().tag(url.hashCode()).get();
    }

    public Params get() {
        mBuilder.method(HttpMethod.GET);
        return getParams();
    }

    public Params post() {
        mBuilder.method(HttpMethod.POST);
        return getParams();
    }

    public BaseParam useCache() {
        return useCache(new CacheParam(), null);
    }

    public BaseParam useCache(CacheKeyGenerator cacheKeyGenerator) {
        return useCache(new CacheParam(), cacheKeyGenerator);
    }

    public BaseParam useCache(CacheParam cacheParam) {
        return useCache(cacheParam, null);
    }

    public BaseParam useCache(CacheParam cacheParam, CacheKeyGenerator cacheKeyGenerator) {
        mCacheParam = cacheParam;
        mCacheKeyGenerator = cacheKeyGenerator;
        return this;
    }

    /**
     * Hook for subclasses; the map returned here becomes the request params, and this base version
     * returns null.
     */
    protected Map<String, String> getPubParams(String method, String content) {
        return null;
    }

    protected String getServer() {
        return null;
    }

    protected String getUid() {
        return null;
    }

    /**
     * The `uid` and `method` extras are added here, before the cache key generator is set, because
     * the key generators read them from the built params.
     */
    public Params getParams() {
        if (content == null) {
            content = mParams.toString();
        }
        extra("uid", getUid());
        extra("method", method);
        // E.g. default path and method `user.get` give `rest/api/service:user.get`; a null method
        // gives `rest/api/service:null`.
        if (!customKey) mBuilder.uniqueKey(path + ":" + method);
        if (mCacheParam != null) {
            // The caller's generator, possibly null, is wrapped so cache keys always start with
            // method and uid.
            mCacheParam.setCacheKeyGenerator(new DefaultKeyGenerator(mCacheKeyGenerator));
        }
        Map<String, String> pubParamsMap = getPubParams(method, content);
        if (printParams) {
            Log.d("xrequest", pubParamsMap.toString());
        }
        // `logs` is set only by `uploadLogs()`; every response is read through the `EllaBean`
        // envelope.
        return mBuilder.url(UrlFormatter.getUrl(getServer(), path)).params(pubParamsMap)
                .param("logs", logs).cache(mCacheParam).setEncloseClass(EllaBean.class).build();
    }

}
