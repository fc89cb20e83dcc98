/*
 * Exposes one permission name string as a constant, nested in a holder class.
 */
package com.ixbevia.store;

public final class Manifest {
  public final static class permission {
    public final static java.lang.String C2D_MESSAGE = "com.tu.store.up.vip.permission.C2D_MESSAGE";
  }
}
