/*
 * Runnable that calls openHome on the held splash activity, posted when no storage permission
 * needs requesting.
 */
package alpine.group.august15.activities;

class PermissionDelayRunnable implements Runnable {
    final splsh splash;

    PermissionDelayRunnable(splsh splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.openHome();
    }
}
