/*
 * Holds the key generator for a cached request; it is null until setCacheKeyGenerator is called.
 */
package zalridex.request.cache;

public class CacheParam {
    private CacheKeyGenerator mCacheKeyGenerator;

    public void setCacheKeyGenerator(CacheKeyGenerator cacheKeyGenerator) {
        mCacheKeyGenerator = cacheKeyGenerator;
    }

    public CacheKeyGenerator getCacheKeyGenerator() {
        return mCacheKeyGenerator;
    }
}
