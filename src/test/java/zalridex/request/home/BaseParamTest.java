package zalridex.request.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zalridex.request.HttpMethod;
import zalridex.request.Params;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseParamTest {
    static class AppParam extends BaseParam {
        AppParam(String method) {
            super(method);
        }

        @Override
        protected String getServer() {
            return "http://host/";
        }

        @Override
        protected String getUid() {
            return "7";
        }

        @Override
        protected Map<String, String> getPubParams(String method, String content) {
            Map<String, String> pub = new HashMap<>();
            pub.put("method", method);
            pub.put("uid", getUid());
            pub.put("content", content);
            return pub;
        }
    }

    /**
     * cache() is null unless the request was built with useCache, so this helper suits only cached
     * requests.
     */
    private static String cacheKey(Params params) {
        return params.cache().getCacheKeyGenerator().getKey(params);
    }

    @Test
    public void serviceRequestPostsJsonBody() throws Exception {
        // param("a", null) must not erase a=1, and the JSON params merge into the same body, so
        // content is expected as {"a":1,"b":"x"}.
        Params params = new AppParam("login").param("a", 1).param("a", null)
                .params(new JSONObject("{\"b\":\"x\"}")).post();
        assertEquals(HttpMethod.POST, params.method());
        assertEquals("http://host/rest/api/service", params.url());
        assertEquals("{\"a\":1,\"b\":\"x\"}", params.params().get("content"));
        // The default unique key is the service path and the method joined by a colon.
        assertEquals("rest/api/service:login", params.uniqueKey());
        assertEquals("7", params.extras().get("uid"));
        assertEquals("login", params.extras().get("method"));
        assertEquals(EllaBean.class, params.encloseClass());

        // An explicit content() replaces the JSON that would be built from the params.
        Params raw = new AppParam("login").param("a", 1).content("raw").post();
        assertEquals("raw", raw.params().get("content"));
    }

    @Test
    public void requestOptionsReachTheRequest() {
        // timeout(30) is expected as the string "30" in an extra, and autoCancel and
        // abortOnSameTag as flag extras. listType(String.class) becomes the type List<String>.
        Params params = new AppParam("m").header("h", "v").extras(Collections.singletonMap("e", "1"))
                .timeout(30).autoCancel().abortOnSameTag().tag(5).listType(String.class)
                .uniqueKey("key").get();
        assertEquals("v", params.headers().get("h"));
        assertEquals("1", params.extras().get("e"));
        assertEquals("30", params.extras().get("RequestConstants.request_custom_time_out"));
        assertEquals("RequestConstants.auto_cancel_pending_request_yes",
                params.extras().get("RequestConstants.auto_cancel_pending_request_key"));
        assertEquals("RequestConstants.abort_on_same_tag_yes",
                params.extras().get("RequestConstants.abort_on_same_tag"));
        assertEquals(5, params.tag());
        assertEquals(TypeToken.getParameterized(List.class, String.class).getType(), params.type());
        assertEquals("key", params.uniqueKey());
    }

    @Test
    public void uploadsPostToTheirPaths() {
        // upload() returns an object whose getParams() is the built request; it is a POST to
        // rest/upload/avatar, with the path kept under its form field.
        Params avatar = new AppParam("m").file("avatar", "a.png").upload().getParams();
        assertEquals(HttpMethod.POST, avatar.method());
        assertEquals("http://host/rest/upload/avatar", avatar.url());
        assertEquals("a.png", avatar.files().get("avatar"));

        Params logs = new AppParam("m").uploadLogs("line").getParams();
        assertEquals(HttpMethod.POST, logs.method());
        assertEquals("http://host/rest/api/service/appLogs", logs.url());
        assertEquals("line", logs.params().get("logs"));
    }

    @Test
    public void downloadSavesTheBodyToTheFile() throws Exception {
        File file = File.createTempFile("download", null);
        file.deleteOnExit();
        String url = "http://files/x.bin";
        // download needs no server or uid: the url is used as given, the tag is url.hashCode(),
        // and no uid extra is added.
        Params params = BaseParam.download(url, file.getPath());
        assertEquals(HttpMethod.GET, params.method());
        assertEquals(url, params.url());
        assertEquals(url.hashCode(), params.tag());
        assertFalse(params.extras().containsKey("uid"));

        // Runs the parser on a fixed body in place of a response; it must return the target file
        // and write the bytes into it.
        Object saved = params.parser().parse(params, new ByteArrayInputStream("body".getBytes(StandardCharsets.UTF_8)));
        assertEquals(file, saved);
        assertEquals("body", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void cacheKeysExtendMethodAndUid() {
        // Keys start from method and uid. The default gives "m:7", a custom generator's result is
        // appended ("m:7" plus "x"), and ExpandedKeyGenerator appends "m:7:c" for content "c".
        assertEquals("m:7", cacheKey(new AppParam("m").useCache().post()));
        assertEquals("m:7x", cacheKey(new AppParam("m").useCache(params -> "x").post()));
        assertEquals("m:7m:7:c", cacheKey(new AppParam("m").content("c").useCache(new ExpandedKeyGenerator()).post()));
    }

    @Test
    public void printLogsPubParams() {
        // print() is expected to log once under tag "xrequest", which ShadowLog captures.
        new AppParam("m").print().post();
        assertEquals(1, ShadowLog.getLogsForTag("xrequest").size());
    }
}
