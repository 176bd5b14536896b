/*
 * Declares a final class with no constants or other members.
 */
package com.telsazo.beautifulfan;

public final class AppConstants {
}
