/*
 * Declares a single method that implementers provide to receive an int status whenever a service's
 * status changes.
 */
package com.iflytek.autofly.keyservice.util;

public interface IKeyListener {

  public void onServiceStatusChanged(int status);

}
