/*
 * Holds one permission name as a constant for compile-time reference.
 */
package renrelor.client47828;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.gcm.permission.C2D_MESSAGE";
    }
}
