package com.tibco.bw.palette.fileplugin.runtime.fileparser;

/**
 * Running totals of parsed lines; the setters add to the current counts.
 */
public class FASumInfo {
    /**
     * Both counters are only read or changed under this object's lock, so several threads may add
     * to them.
     */
    private long totalLines = 0L;

    private long errorLines = 0L;

    public synchronized long getErrorLines() {
        return this.errorLines;
    }

    public synchronized void setErrorLines(long lErrorLines) {
        this.errorLines += lErrorLines;
    }

    public synchronized long getTotalLines() {
        return this.totalLines;
    }

    public synchronized void setTotalLines(long lLines) {
        this.totalLines += lLines;
    }
}
