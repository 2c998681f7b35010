/*
 * Builds cache keys from the request's `method` and `uid` extras, adding whatever an optional
 * wrapped generator returns.
 */
package zalridex.request.home;

import zalridex.request.Params;
import zalridex.request.cache.CacheKeyGenerator;

public class DefaultKeyGenerator implements CacheKeyGenerator {
    private CacheKeyGenerator mCacheKeyGenerator;

    public DefaultKeyGenerator(CacheKeyGenerator cacheKeyGenerator) {
        mCacheKeyGenerator = cacheKeyGenerator;
    }

    @Override
    public String getKey(Params params) {
        String method = params.extras().get("method");
        String uid = params.extras().get("uid");
        String customKey = mCacheKeyGenerator == null ? null : mCacheKeyGenerator.getKey(params);
        // E.g. method `m`, uid `7` and custom `p` give `m:7p`, with no separator before the custom
        // part.
        return customKey == null ? method + ":" + uid : method + ":" + uid + customKey;
    }
}
