/*
 * Backs a per-thread SimpleDateFormat, which is not safe to share between threads; get() returns
 * Object from this raw ThreadLocal, so callers cast it to DateFormat.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives each thread its own yyyyMMdd formatter, created on first get.
 */
class CompactDateFormat extends ThreadLocal
{
  protected DateFormat createFormat()
  {
    return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
  }

  @Override
  protected Object initialValue()
  {
    return createFormat();
  }
}
