/*
 * Holds the integer ids of the data-binding variables, from _all at 0 to userModel at 7;
 * DataBinderMapperImpl's InnerBrLookup maps the same numbers to the same names.
 */
package com.pelvodex.driverapp;

public class BR {
  public static final int _all = 0;

  public static final int financeTransactionModel = 1;

  public static final int freight = 2;

  public static final int freightModel = 3;

  public static final int getTokenResponse = 4;

  public static final int item = 5;

  public static final int profileModel = 6;

  public static final int userModel = 7;
}
