/*
 * Turns a built request into its cache key; CacheParam holds one.
 */
package zalridex.request.cache;

import zalridex.request.Params;

public interface CacheKeyGenerator {
    String getKey(Params params);
}
