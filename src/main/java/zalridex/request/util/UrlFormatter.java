package zalridex.request.util;

public class UrlFormatter {
    /**
     * Joins server and path with one "/". With a null server the path is taken as the whole url.
     */
    public static String getUrl(String server, String path) {
        if (server == null) {
            return path;
        }
        return server.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }
}
