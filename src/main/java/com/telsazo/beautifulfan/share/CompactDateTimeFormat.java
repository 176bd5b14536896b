/*
 * Gives each thread its own yyyyMMddHHmmss SimpleDateFormat in the default locale, built on first
 * get, since SimpleDateFormat is not thread-safe.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

class CompactDateTimeFormat extends ThreadLocal
{
  protected DateFormat createFormat()
  {
    return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
  }

  @Override
  protected Object initialValue()
  {
    return createFormat();
  }
}
