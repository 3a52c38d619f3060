package com.selvelin.server.ctsair;

/**
 * Ids of the binding variables (setVariable / notifyPropertyChanged), as the binding classes and
 * the app's DataBinderMapperImpl use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int select = 8388608;

  public static final int selectAll = 8388609;

  public static final int viewModel = 8388610;

  public static final int vm = 8388611;
}
