/*
 * Describes the response envelope passed to `setEncloseClass`; annotations mark the status, data,
 * business code and message fields, and `@Extra` names three fields.
 */
package zalridex.request.home;

import zalridex.request.parser.annotation.BusiCode;
import zalridex.request.parser.annotation.Code;
import zalridex.request.parser.annotation.Data;
import zalridex.request.parser.annotation.Extra;
import zalridex.request.parser.annotation.Message;

public class EllaBean {
    @Code
    public String status;
    @Data
    public String data;

    @BusiCode
    @Extra(name = "ella_extra_code")
    public String code;

    @Message
    @Extra(name = "ella_extra_message")
    public String message;

    @Extra(name = "ella_extra_remark")
    public String remark;
}
