/*
 * Builds four requests through BaseParam and prints each one's method, url, params and extras: a
 * posted service call with an ExpandedKeyGenerator cache, a file upload, a log upload and a
 * download. The cache key is printed only when a cache is set. For the download it then feeds a
 * fixed body through the request's own parser and prints what was written to a temp file. The
 * server comes from args[0], so running with no argument throws.
 */
import zalridex.request.Params;
import zalridex.request.home.BaseParam;
import zalridex.request.home.ExpandedKeyGenerator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Builds one request of each kind as an app would and prints it; args[0] is the server. */
public class Example {
    /**
     * Anonymous BaseParam that fixes uid "42" and fills the public params with the method, that
     * uid and the content. The server is captured from the argument.
     */
    static BaseParam request(final String server, String method) {
        return new BaseParam(method) {
            @Override
            protected String getServer() {
                return server;
            }

            @Override
            protected String getUid() {
                return "42";
            }

            @Override
            protected Map<String, String> getPubParams(String method, String content) {
                Map<String, String> pub = new HashMap<>();
                pub.put("method", method);
                pub.put("uid", getUid());
                pub.put("content", content);
                return pub;
            }
        };
    }

    static void show(Params params) {
        System.out.println(params.method() + " " + params.url() + "\n  params " + params.params()
                + "\n  extras " + params.extras());
        // cache() is null when no cache was configured; the generator reads the same Params it is
        // given to make the key.
        if (params.cache() != null) {
            System.out.println("  cache key " + params.cache().getCacheKeyGenerator().getKey(params));
        }
    }

    public static void main(String[] args) throws Exception {
        String server = args[0];
        show(request(server, "user.update").param("name", "Ada").param("age", 36)
                .useCache(new ExpandedKeyGenerator()).post());
        show(request(server, "user.avatar").file("avatar", "avatar.png").upload().getParams());
        show(request(server, "app.logs").uploadLogs("app started").getParams());

        File file = File.createTempFile("download", ".txt");
        file.deleteOnExit();
        // download takes a full url rather than a server-relative path, so the server is joined
        // here by hand.
        Params download = BaseParam.download(server + "/files/notes.txt", file.getPath());
        show(download);
        // Calls the parser directly with an in-memory body in place of a network response; the
        // printout below shows what it wrote to the file.
        download.parser().parse(download, new ByteArrayInputStream("hello from the body".getBytes("UTF-8")));
        System.out.println("  saved " + file + ": " + new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
