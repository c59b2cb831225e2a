// Stand-in for PermissionsDispatcher 3 (permissions.dispatcher), which is not served.
package permissions.dispatcher;

/**
 * A pending permission request that a rationale dialog either continues or drops.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
