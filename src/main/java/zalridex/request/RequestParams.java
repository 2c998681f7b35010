/*
 * Fills a Params through a fluent Builder; the constructor is private, so outside code gets one
 * only this way. Every setter writes straight into one shared instance and returns the builder.
 * build() hands out that same instance, so calls made on the builder after build() still change
 * the returned Params.
 */
package zalridex.request;

import zalridex.request.cache.CacheParam;
import zalridex.request.parser.Parser;

import java.lang.reflect.Type;
import java.util.Map;

public final class RequestParams extends Params {
    private RequestParams() {
    }

    /**
     * A null value or map is skipped, so an earlier value for the key is kept.
     */
    public static class Builder {
        /**
         * One instance per builder; build() returns it without copying, so repeated build() calls
         * yield the same object.
         */
        private final RequestParams p = new RequestParams();

        /**
         * A null value leaves any earlier entry in place, e.g. param("a","1") then param("a",null)
         * keeps a=1. A null key is passed on to the map, which LinkedHashMap accepts.
         */
        private Builder put(Map<String, String> map, String key, String value) {
            if (value != null) {
                map.put(key, value);
            }
            return this;
        }

        /**
         * A null map is a no-op, and each entry goes through put, so null values inside the map
         * are skipped as well.
         */
        private Builder putAll(Map<String, String> map, Map<String, String> values) {
            if (values != null) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    put(map, entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public Builder url(String url) {
            p.url = url;
            return this;
        }

        public Builder method(HttpMethod method) {
            p.method = method;
            return this;
        }

        public Builder header(String key, String value) {
            return put(p.headers, key, value);
        }

        public Builder param(String key, String value) {
            return put(p.params, key, value);
        }

        public Builder params(Map<String, String> params) {
            return putAll(p.params, params);
        }

        public Builder file(String key, String filePath) {
            return put(p.files, key, filePath);
        }

        public Builder extra(String key, String value) {
            return put(p.extras, key, value);
        }

        public Builder extras(Map<String, String> extras) {
            return putAll(p.extras, extras);
        }

        public Builder parser(Parser parser) {
            p.parser = parser;
            return this;
        }

        public Builder setType(Type type) {
            p.type = type;
            return this;
        }

        public Builder tag(int tag) {
            p.tag = tag;
            return this;
        }

        public Builder uniqueKey(String uniqueKey) {
            p.uniqueKey = uniqueKey;
            return this;
        }

        public Builder cache(CacheParam cache) {
            p.cache = cache;
            return this;
        }

        public Builder setEncloseClass(Class<?> encloseClass) {
            p.encloseClass = encloseClass;
            return this;
        }

        public Params build() {
            return p;
        }
    }
}
