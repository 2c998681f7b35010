package zalridex.request.parser;

import zalridex.request.Params;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Saves the body to the file that the extra "parser.FILE_PATH" names.
 */
public class FileParser implements Parser {
    @Override
    public Object parse(Params params, InputStream body) throws IOException {
        File file = new File(params.extras().get("parser.FILE_PATH"));
        Files.copy(body, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
