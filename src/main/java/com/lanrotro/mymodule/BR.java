/*
 * Fixed ints naming this module's binding variables. setVariable compares against them, and _all
 * (0) stands for every variable.
 */
package com.lanrotro.mymodule;

/**
 * Ids of the data binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int bean = 2;
}
