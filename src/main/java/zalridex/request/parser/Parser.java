package zalridex.request.parser;

import zalridex.request.Params;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a response body into the value that the caller receives.
 */
public interface Parser {
    Object parse(Params params, InputStream body) throws IOException;
}
