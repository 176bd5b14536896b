/*
 * Per-thread SimpleDateFormat with the default locale; a subclass can override createFormat to
 * change the pattern, and get() needs a DateFormat cast.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives each thread its own yyyy-MM formatter, created on first get.
 */
class YearMonthFormat extends ThreadLocal
{
  protected DateFormat createFormat()
  {
    return new SimpleDateFormat("yyyy-MM", Locale.getDefault());
  }

  @Override
  protected Object initialValue()
  {
    return createFormat();
  }
}
