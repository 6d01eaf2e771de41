package net.renverix.guessstar.wxapi;

/**
 * The result of a WeChat payment. Code 0 is paid.
 */
public class WXPayResultEvent {
    private final int code;

    public WXPayResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "WXPayResultEvent{code=" + code + "}";
    }
}
