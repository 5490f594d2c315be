package com.assaabloy.shared.dsr;

/**
 * Measures wall-clock milliseconds from System.currentTimeMillis, so changing the system clock
 * mid-measurement shifts the result. A new instance is already running.
 */
public class Timer {
    private long startTime = -1;
    private long stopTime = -1;
    private boolean running = false;

    public Timer() {
        this.start();
    }

    public Timer start() {
        this.startTime = System.currentTimeMillis();
        this.running = true;
        return this;
    }

    public Timer stop() {
        this.stopTime = System.currentTimeMillis();
        this.running = false;
        return this;
    }

    //elaspsed time in milliseconds
    public long getElapsedTime() {
        // -1 marks a timer that was reset and not restarted; it reads as zero.
        if (startTime == -1) {
            return 0;
        }
        //elapsed time in milliseconds
        long elapsed;

        //if timer is running, reference the current time
        if (running) {
            elapsed = (System.currentTimeMillis() - startTime);
        }
        //if timer is stopped, reference the stop time
        else {
            elapsed = (stopTime - startTime);
        }
        return elapsed;
    }

    public Timer reset() {
        startTime = -1;
        stopTime = -1;
        running = false;
        return this;
    }


    /**
     * Reads before restarting. For example, started at 1000 and called at 1250, this returns 250
     * and the next interval starts near 1250.
     */
    public long getAndReset() {
        long elapsed = getElapsedTime();
        this.stop();
        this.reset();
        this.start();
        return elapsed;
    }
}
