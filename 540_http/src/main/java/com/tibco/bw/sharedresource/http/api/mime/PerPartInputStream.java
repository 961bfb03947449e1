/*
 * Wraps a PartInputStream and latches a completed state once a read returns -1 or setComplete is
 * called. From then on reads return -1, skip and available return 0, mark does nothing, close
 * returns without closing and reset throws EOFException, so a consumer of one part cannot read
 * past its end or disturb the shared stream.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

class PerPartInputStream extends InputStream {

    private PartInputStream stream;

    private boolean complete;

    PerPartInputStream(PartInputStream base) {
        super();
        if (base == null) {
            throw new IllegalArgumentException("No underlying stream to wrap");
        }
        stream = base;
    }

    @Override
    public long skip(long n) throws IOException {
        if (complete) {
            return 0;
        } else {
            return stream.skip(n);
        }
    }

    @Override
    public int available() throws IOException {
        if (complete) {
            return 0;
        } else {
            return stream.available();
        }
    }

    @Override
    public void close() throws IOException {

        // Closing after the end returns quietly instead of closing the shared stream.
        if (complete) {
            return;
        }
        stream.close();
    }

    @Override
    public synchronized void mark(int readlimit) {
        if (!complete) {
            stream.mark(readlimit);
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        if (complete) {
            throw new EOFException();
        }
        stream.reset();
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        if (complete) {
            return -1;
        }

        int i = stream.read();
        // End of data from the wrapped stream latches completion, so later calls never reach the
        // shared stream.
        if (i == -1) {
            setComplete();
        }
        return i;
    }

    void setComplete() {
        complete = true;
    }
}
