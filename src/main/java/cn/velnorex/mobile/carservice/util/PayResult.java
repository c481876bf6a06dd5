/*
 * Parses a payment result string split on semicolons and keeps only the resultStatus value.
 */
package cn.velnorex.mobile.carservice.util;

/**
 * 支付宝支付结果：从 resultStatus={..};result={..};memo={..} 中取出 resultStatus
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				// For resultStatus={x};memo={y} this yields x. A later resultStatus piece
				// overwrites an earlier one, and a null input leaves the field null.
				resultStatus = getValue(resultParam, "resultStatus");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		if (!content.startsWith(prefix) || !content.endsWith("}")) {
			return "";
		}
		return content.substring(prefix.length(), content.length() - 1);
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
