// Small replacement for MPermissions' PermissionProxy (the MPermissions library is not served).
// Written from how this app's committed *$$PermissionProxy classes implement it; not the library's code.
package com.zhy.m.permission;

/**
 * Routes a permission result for one class: the class named X has its proxy named
 * X + "$$PermissionProxy", which calls X's @PermissionGrant / @PermissionDenied methods.
 */
public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
