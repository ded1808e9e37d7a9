package com.melravik.app.pay;

/**
 * Reads the Alipay SDK's answer, resultStatus={..};memo={..};result={..}. Status "9000" means
 * paid, "8000" still in progress; any other means not paid (6001: the user cancelled).
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        for (String part : rawResult.split(";")) {
            int start = part.indexOf("={");
            if (start < 0) {
                continue;
            }
            String key = part.substring(0, start);
            String value = part.substring(start + 2, part.lastIndexOf('}'));
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
