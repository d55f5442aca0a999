/*
 * Exposes a permission name as a compile-time string constant, nested under permission, for code
 * in this package.
 */
package jalvonor.apps.salon80849;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.example.gcm.permission.C2D_MESSAGE";
  }
}
