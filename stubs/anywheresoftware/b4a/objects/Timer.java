// Stand-in for the B4A core library's Timer (written from this app's calls): raises <event>_tick
// on the main thread every interval while enabled, through BA.handler.postDelayed.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    /** Bumped on every (re)start and stop, so a tick posted for an older run is dropped. */
    private int generation;
    private Runnable pending;

    public void Initialize(BA ba, String eventName, long interval) {
        stop();
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.interval = interval;
        this.enabled = false;
    }

    public void setEnabled(boolean value) {
        if (value == enabled)
            return;
        if (ba == null)
            throw new RuntimeException("Timer should first be initialized.");
        enabled = value;
        if (value)
            start();
        else
            stop();
    }

    public void setInterval(long value) {
        interval = value;
        if (enabled) {
            stop();
            start();
        }
    }

    private void start() {
        final int myGeneration = ++generation;
        pending = new Runnable() {
            public void run() {
                if (!enabled || generation != myGeneration)
                    return;
                // schedule the next tick first: the tick sub may disable or restart the timer
                BA.handler.postDelayed(this, Math.max(1L, interval));
                ba.raiseEvent(Timer.this, eventName + "_tick");
            }
        };
        BA.handler.postDelayed(pending, Math.max(1L, interval));
    }

    private void stop() {
        generation++;
        if (pending != null) {
            BA.handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
