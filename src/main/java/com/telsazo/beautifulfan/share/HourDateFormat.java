/*
 * One SimpleDateFormat per thread, since instances keep mutable state; the pattern uses the
 * device's default locale, and get() needs a cast to DateFormat.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives each thread its own yyyy-MM-dd HH formatter, created on first get.
 */
class HourDateFormat extends ThreadLocal
{
  protected DateFormat createFormat()
  {
    return new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());
  }

  @Override
  protected Object initialValue()
  {
    return createFormat();
  }
}
