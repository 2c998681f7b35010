/*
 * Like `DefaultKeyGenerator` but adds the `content` param, so one method with different bodies
 * gets separate keys, e.g. `m:7:{"a":1}`.
 */
package zalridex.request.home;

import zalridex.request.Params;
import zalridex.request.cache.CacheKeyGenerator;

public class ExpandedKeyGenerator implements CacheKeyGenerator {
    @Override
    public String getKey(Params params) {
        String method = params.extras().get("method");
        String uid = params.extras().get("uid");
        String childParams = params.params().get("content");
        return method + ":" + uid + ":" + childParams;
    }
}
