/*
 * Runnable that calls openHome on the held splash activity when a handler runs it.
 */
package alpine.group.august15.activities;

class DelayedHomeRunnable implements Runnable {
    final splsh splash;

    DelayedHomeRunnable(splsh splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.openHome();
    }
}
