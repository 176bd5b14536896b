/*
 * Keeps one SimpleDateFormat per thread, as the class holds mutable state; the raw ThreadLocal's
 * get() yields Object, so callers cast it to DateFormat.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives each thread its own yyyyMMddHHmm formatter, created on first get.
 */
class CompactMinuteFormat extends ThreadLocal
{
  protected DateFormat createFormat()
  {
    return new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
  }

  @Override
  protected Object initialValue()
  {
    return createFormat();
  }
}
