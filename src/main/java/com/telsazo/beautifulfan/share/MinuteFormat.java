/*
 * Per-thread SimpleDateFormat for minutes alone, zero-padded, so five past prints 05; get()
 * returns Object and needs a DateFormat cast.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives each thread its own mm formatter, created on first get.
 */
class MinuteFormat extends ThreadLocal
{
  protected DateFormat createFormat()
  {
    return new SimpleDateFormat("mm", Locale.getDefault());
  }

  @Override
  protected Object initialValue()
  {
    return createFormat();
  }
}
