/*
 * Checked exception that carries an error code and an optional extra message, both read through
 * their own getters rather than the standard exception message.
 */
package cl.solnoria.common.ui;

public class UserFriendlyException extends Exception {
    private String code = null;
    private String msg = null;

    public UserFriendlyException(String code) {
        this.code = code;
    }

    public UserFriendlyException(String code, String msgAdic) {
        this.code = code;
        msg = msgAdic;
    }

    public String getCode() {
        return code;
    }

    public String getMsgAdic() {
        return msg;
    }
}
