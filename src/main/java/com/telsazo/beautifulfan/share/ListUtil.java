/*
 * Null-safe check: a null and an empty collection both count as empty.
 */
package com.telsazo.beautifulfan.share;

import java.util.Collection;

public class ListUtil {

	public static boolean isNotEmpty(Collection<?> list) {
		return list != null && !list.isEmpty();
	}
}
