/*
 * Holds one custom permission name as a string constant.
 */
package com.pelvelor.app.beauty;

public final class Manifest {
  public static final class permission {
    public static final String beauty = "getui.permission.GetuiService.com.three.app.beauty";
  }
}
