/*
 * Formats money amounts from integer cents, BigDecimal or float with two-decimal or trimmed
 * output, measures a text line height, and maps exceptions to user-facing error strings. The
 * amount helpers share the ##0.00 pattern, and trimTrailingZeros removes zero decimals afterward.
 * resolveErrorMessage picks a message by exception type, hands the async ApiException and
 * AppException to getApiErrorMessage and getNetworkErrorMessage, and falls back to an
 * unknown-error string.
 */
package com.alrarix.m.app.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;

import com.alrarix.app.R;
import com.frame.ResourceUtil;
import com.alrarix.m.app.exception.AppException;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 文本格式化工具类，用于金额格式化和错误信息的处理
 */
public class TextFormatUtils {

	public TextFormatUtils() {
	}

	/**
	 * 12345 cents gives 123.45 and 5 cents gives 0.05; the ##0 part keeps at least one integer
	 * digit.
	 */
	public static String formatCentsFixed(long priceInCents) {
		BigDecimal price = toDecimal(priceInCents);
		NumberFormat formatter = new DecimalFormat("##0.00");
		return formatter.format(price);
	}

	/**
	 * 12300 cents gives 123 and 12350 gives 123.5.
	 */
	public static String formatCentsTrimmed(long priceInCents) {
		BigDecimal price = toDecimal(priceInCents);
		return trimTrailingZeros(price);
	}

	public static String formatFixedTwoDecimal(BigDecimal price) {
		NumberFormat formatter = new DecimalFormat("##0.00");
		return formatter.format(price);
	}

	public static String formatDecimalAmount(BigDecimal price) {
		return trimTrailingZeros(price);
	}

	/**
	 * new BigDecimal(float) keeps the float's exact binary value, so 0.1f is slightly above 0.1;
	 * the two-decimal format rounds it back to 0.10, which trims to 0.1.
	 */
	public static String formatFloatAmount(float price) {
		BigDecimal amount = new BigDecimal(price);
		return trimTrailingZeros(amount);
	}

	/**
	 * longValue drops any fraction, so 1.239 gives 123 rather than 124.
	 */
	public static long toCents(BigDecimal price) {
		return price.multiply(new BigDecimal(100)).longValue();
	}

	/**
	 * Divides as a double, then rounds half up to two places, so 12345 becomes 123.45 with scale
	 * 2.
	 */
	public static BigDecimal toDecimal(long priceInCents) {
		return new BigDecimal(priceInCents / 100.0).setScale(2,
				BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Only a whole .00 or a single trailing zero is removed: 12.00 becomes 12, 12.50 becomes 12.5
	 * and 12.34 stays. DecimalFormat rounds extra places with HALF_EVEN by default.
	 */
	private static String trimTrailingZeros(BigDecimal decimal) {
		String price = new DecimalFormat("##0.00").format(decimal);
		if (price.endsWith(".00")) {
			price = price.substring(0, price.length() - 3);
		} else if (price.endsWith("0")) {
			price = price.substring(0, price.length() - 1);
		}
		return price;
	}

	/**
	 * Height from the font's top to its descent, rounded up, plus 2.
	 */
	public static int getTextHeight(float textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		return (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
	}

	private static String getApiErrorMessage(com.alrarix.m.app.async.ApiException e, Context context) {
		String message = "";

		// -1, 1000 and 1030 map to their own strings; every other code leaves message empty and
		// ends as unknown_error through the check below.
		switch (e.getCode()) {
		case -1:
			message = ResourceUtil.getString(R.string.unknown_error);
			break;

		case 1000:
			message = ResourceUtil.getString(R.string.token_missing);
			break;

		case 1030:
			message = ResourceUtil.getString(R.string.request_time_out);
			break;

		default:
			break;
		}

		if (TextUtils.isEmpty(message)) {
			message = ResourceUtil.getString(R.string.unknown_error);
		}

		return message;
	}

	private static String getNetworkErrorMessage(AppException e, Context context) {
		
		String message = "";
		// A null errorCode is handled before the switch, since switching on a null enum throws
		// NullPointerException.
		if (e.errorCode == null) {
			message = ResourceUtil.getString(R.string.unknown_error);
		} else {
			switch (e.errorCode) {
			// UNKNOWN, HTTP_TIME_OUT and HTTP_CONN_FAIL all share the network error string.
			case UNKNOWN:
				message = ResourceUtil.getString(R.string.network_error_message);
				break;

			case TOKEN_MISSING:
				message = ResourceUtil.getString(R.string.account_exception_tip);
				break;

			case HTTP_TIME_OUT:
				message = ResourceUtil.getString(R.string.network_error_message);
				break;

			case HTTP_CONN_FAIL:
				message = ResourceUtil.getString(R.string.network_error_message);
				break;

			case OUT_OF_MEMORY:
				message = ResourceUtil.getString(R.string.oom_toast_message);
				break;

			default:
				break;
			}

			if (TextUtils.isEmpty(message)) {
				message = ResourceUtil.getString(R.string.unknown_error);
			}
		}

		return message;
	}

	/**
	 * Same as resolveErrorMessage with no default text.
	 */
	public static String getErrorMessage(Exception e, Context context) {
		return resolveErrorMessage(e, context, null);
	}
	
	public static String resolveErrorMessage(Exception e, Context context, String defaultMessage) {
		String message = null;

		// Checks run in order: this ApiException shows its own message text, while the async
		// ApiException is mapped by code.
		if (e instanceof com.alrarix.m.app.utils.api.ApiException) {
			message = e.getMessage();
		} else if (e instanceof com.alrarix.m.app.async.ApiException) {
			message = getApiErrorMessage((com.alrarix.m.app.async.ApiException) e,
					context);
		} else if (e instanceof ConnectTimeoutException) {
			// ConnectTimeoutException is tested before the general IOException branch, which would
			// otherwise claim it.
			message = ResourceUtil.getString(R.string.request_time_out);
		} else if (e instanceof ConnectException
				|| e instanceof SocketException
				|| e instanceof SocketTimeoutException
				|| e instanceof UnknownHostException) {
			message = ResourceUtil.getString(R.string.network_error_message);
		} else if (e instanceof IOException) {
			// Any other IOException, after the network-specific types above, reads as a data
			// request error.
			message = ResourceUtil.getString(R.string.request_data_error);
		} else if (e instanceof AppException) {
			message = getNetworkErrorMessage((AppException) e, context);
		} else if (TextUtils.isEmpty(defaultMessage)) {
			// Reached only when no type matched; getErrorMessage passes null here, so it always
			// gets unknown_error in this case.
			message = ResourceUtil.getString(R.string.unknown_error);
		} else {
			message = defaultMessage;
		}

		return message;
	}

}
