/*
 * Wraps View.OnClickListener with a debounce: onClick asks a ClickCoordinator whether more than
 * 300 ms have passed since the last accepted click, records the new time and only then calls
 * onViewClick. Listeners that share one coordinator are debounced together.
 */
package de.dorlator.wiesnapp.generic;

import android.view.View;

public abstract class OnClickListener implements View.OnClickListener {
    public static class ClickCoordinator {
        private static final int MINIMUM_CLICK_INTERVAL = 300; // in ms

        private long lastClickTimestamp;

        private ClickCoordinator() {
            this.lastClickTimestamp = 0;
        }

        public static ClickCoordinator getInstance() {
            // Returns a new coordinator on every call rather than a shared one; the same returned
            // instance has to be passed to each listener that should be debounced together.
            return new ClickCoordinator();
        }

        private long getTimestamp() {
            return System.currentTimeMillis();
        }

        private boolean canExecuteClick(long currentTimestamp) {
            // Strictly greater: with the last accepted click at 1000, a click at 1301 passes and
            // one at 1300 is dropped; a starting value of 0 lets the first click through.
            return (currentTimestamp - this.lastClickTimestamp) > MINIMUM_CLICK_INTERVAL;
        }

        private void notifyClick(long timestamp) {
            this.lastClickTimestamp = timestamp;
        }
    }

    private ClickCoordinator coordinator;

    public OnClickListener(ClickCoordinator coordinator) {
        super();
        this.coordinator = coordinator;
    }

    @Override
    public void onClick(View v) {
         long timestamp = coordinator.getTimestamp();
         if (coordinator.canExecuteClick(timestamp)) {
             // Only accepted clicks update the timestamp, so dropped clicks do not extend the
             // wait.
             coordinator.notifyClick(timestamp);
             this.onViewClick(v);
         }
    }

    public abstract void onViewClick(View v);
}
