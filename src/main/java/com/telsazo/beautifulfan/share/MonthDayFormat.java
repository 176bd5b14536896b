/*
 * Per-thread SimpleDateFormat, as instances hold mutable state; month and day come zero-padded,
 * and get() must be cast to DateFormat.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives each thread its own MM-dd formatter, created on first get.
 */
class MonthDayFormat extends ThreadLocal
{
  protected DateFormat createFormat()
  {
    return new SimpleDateFormat("MM-dd", Locale.getDefault());
  }

  @Override
  protected Object initialValue()
  {
    return createFormat();
  }
}
