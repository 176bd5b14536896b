/*
 * Static helpers with no state; formatPrice, formatPriceWithSymbol and both formatMoney overloads
 * all end in formatDecimal.
 */
package com.telsazo.beautifulfan.share;

import java.math.BigDecimal;

/**
 * String checks and the number formats prices and money are shown in: at most two decimals,
 * trailing zeros dropped.
 */
public class StringUtils2 {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isNotBlank(String s) {
		// isNotBlank and hasText treat text of only whitespace as empty, unlike isNotEmpty.
		return s != null && s.trim().length() > 0;
	}

	public static boolean hasText(String s) {
		return isNotBlank(s);
	}

	/** Digits only. */
	public static boolean isNumeric(String s) {
		return isNotEmpty(s) && s.matches("\\d+");
	}

	/** 11 digits starting with 1. */
	public static boolean isPhoneNumber(String s) {
		// matches needs the whole string to fit, so 12 digits or a leading + fail.
		return s != null && s.matches("1\\d{10}");
	}

	/** A price without currency sign; text that is no number is returned as it is. */
	public static String formatPrice(String price) {
		if (isNotBlank(price)) {
			try {
				return formatDecimal(Double.parseDouble(price.trim()));
			} catch (NumberFormatException e) {
				// NaN or Infinity parse as doubles but make the BigDecimal constructor in
				// formatDecimal throw NumberFormatException, which this catch turns into the
				// original text.
				return price;
			}
		}
		// A null or blank price shows as 0 rather than empty.
		return "0";
	}

	public static String formatPriceWithSymbol(String price) {
		return "￥" + formatPrice(price);
	}

	public static String formatMoney(String money) {
		return formatPrice(money);
	}

	public static String formatMoney(double money) {
		return formatDecimal(money);
	}

	public static String formatDecimal(double value) {
		// Going through Double.toString keeps the shown digits: 2.675 rounds half up to 2.68, then
		// trailing zeros go, so 3.1 prints 3.1 and 5.0 prints 5; toPlainString keeps 1e10 out of
		// exponent form.
		BigDecimal d = new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
		// Zero is written as plain 0 whatever scale is left after stripping.
		return d.signum() == 0 ? "0" : d.toPlainString();
	}
}
