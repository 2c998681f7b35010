/*
 * The two request methods a built Params can carry.
 */
package zalridex.request;

public enum HttpMethod {
    GET, POST
}
