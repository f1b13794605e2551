/*
 * Holds the variable ids that setVariable in the binding classes compares against, for example
 * BR.adapter is 1 and BR.bean is 2.
 */
package com.lanrotro.basicmodule;

/**
 * Ids of the binding variables of this module's layouts, as the data binding compiler numbers
 * them: _all first, then the names in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int bean = 2;
}
