/*
 * Runnable that calls openHome on the held splash activity once the permission result grants both
 * storage permissions.
 */
package alpine.group.august15.activities;

class PermissionGrantedRunnable implements Runnable {
    final splsh splash;

    PermissionGrantedRunnable(splsh splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.openHome();
    }
}
