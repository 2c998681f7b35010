/*
 * Holds one built request: url, method, ordered maps of headers, form params, file fields and
 * extras, plus parser, result type, tag, unique key, cache settings and an enclosing class. The
 * fields are package-private and are filled by RequestParams.Builder in this package. Each map
 * accessor returns an unmodifiable view, so later writes to the maps still show through.
 */
package zalridex.request;

import zalridex.request.cache.CacheParam;
import zalridex.request.parser.Parser;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A built request, read-only. files maps a form field to a file path.
 */
public class Params {
    String url;
    HttpMethod method;
    /**
     * LinkedHashMap keeps keys in insertion order, which is also the order toString prints.
     */
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> files = new LinkedHashMap<>();
    final Map<String, String> extras = new LinkedHashMap<>();
    Parser parser;
    Type type;
    /**
     * Stays 0 when no tag is set.
     */
    int tag;
    String uniqueKey;
    CacheParam cache;
    Class<?> encloseClass;

    Params() {
    }

    public String url() {
        return url;
    }

    public HttpMethod method() {
        return method;
    }

    public Map<String, String> headers() {
        return Collections.unmodifiableMap(headers);
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public Map<String, String> files() {
        return Collections.unmodifiableMap(files);
    }

    public Map<String, String> extras() {
        return Collections.unmodifiableMap(extras);
    }

    public Parser parser() {
        return parser;
    }

    public Type type() {
        return type;
    }

    public int tag() {
        return tag;
    }

    public String uniqueKey() {
        return uniqueKey;
    }

    public CacheParam cache() {
        return cache;
    }

    public Class<?> encloseClass() {
        return encloseClass;
    }
}
