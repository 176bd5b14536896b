/*
 * Per-thread SimpleDateFormat, because one instance shared across threads can produce wrong
 * results; get() returns Object from the raw ThreadLocal and is cast to DateFormat.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives each thread its own yyyy/MM/dd formatter, created on first get.
 */
class SlashDateFormat extends ThreadLocal
{
  protected DateFormat createFormat()
  {
    return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
  }

  @Override
  protected Object initialValue()
  {
    return createFormat();
  }
}
