package alipay;

/**
 * The result of an Alipay payment. Status 9000 is paid, 8000 is being processed.
 */
public class AlipayResult {
    private final String resultStatus;

    public AlipayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "AlipayResult{resultStatus=" + resultStatus + "}";
    }
}
