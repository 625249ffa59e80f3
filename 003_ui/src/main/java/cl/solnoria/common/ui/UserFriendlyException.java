package cl.solnoria.common.ui;

public class UserFriendlyException extends Exception {
    private String code;
    private String msg;

    public UserFriendlyException(String code) {
        this.code = null;

        msg = null;


        this.code = code;
    }

    public UserFriendlyException(String code, String msgAdic) {
        this.code = null;

        msg = null;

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
