/*
 * Splits the result text on ';' and keeps each part of the form key={value} in a map, where
 * getResultStatus looks the status up.
 */
package com.alrarix.m.app.biz;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the Alipay result text, "resultStatus={9000};memo={...};result={...}", into its parts.
 */
class PaymentParser {

    final PaymentBiz biz;
    private final Map<String, String> values = new HashMap<String, String>();

    PaymentParser(PaymentBiz biz, String resultText) {
        this.biz = biz;
        if (resultText != null) {
            for (String part : resultText.split(";")) {
                int eq = part.indexOf("={");
                // Parts without "={", with an empty key or without a closing '}' are skipped;
                // "resultStatus={9000};memo={}" yields resultStatus "9000" and memo "".
                if (eq > 0 && part.endsWith("}")) {
                    values.put(part.substring(0, eq), part.substring(eq + 2, part.length() - 1));
                }
            }
        }
    }

    String getResultStatus() {
        return values.get("resultStatus");
    }
}
