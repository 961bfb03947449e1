/*
 * Servlet output stream that forwards each write, print and println overload declared here
 * unchanged to a wrapped stream, while flush and close do nothing, so callers holding this wrapper
 * cannot flush or close the underlying stream.
 */
package com.tibco.bw.sharedresource.http.runtime.interceptor.server;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

public class BWHttpServletOutputStreamWrapper extends ServletOutputStream {
	/**
	 * Since this wrapper never flushes or closes this stream, whoever supplied it must do so.
	 */
	private final ServletOutputStream output;

    public BWHttpServletOutputStreamWrapper(ServletOutputStream output) {
        this.output = output;
    }

    @Override
    public void write(final int i) throws IOException {
            // Single-byte writes go straight through with no buffering here, so each call reaches
            // the wrapped stream immediately.
            output.write(i);
    }

    @Override
    public void print(boolean b) throws IOException {
        output.print(b);

    }

    @Override
    public void print(char c) throws IOException {
        output.print(c);

    }

    @Override
    public void print(double d) throws IOException {
        output.print(d);

    }

    @Override
    public void print(float f) throws IOException {
        output.print(f);
    }

    @Override
    public void print(int i) throws IOException {
        output.print(i);
    }

    @Override
    public void print(long l) throws IOException {
        output.print(l);
    }

    @Override
    public void print(String str) throws IOException {
        output.print(str);

    }

    @Override
    public void println() throws IOException {
        output.println();
    }

    @Override
    public void println(boolean b) throws IOException {
        output.println(b);

    }

    @Override
    public void println(char c) throws IOException {
        output.println(c);

    }

    @Override
    public void println(double d) throws IOException {
        output.println(d);
    }

    @Override
    public void println(float f) throws IOException {
        output.println(f);
    }

    @Override
    public void println(int i) throws IOException {
        output.println(i);

    }

    @Override
    public void println(long l) throws IOException {
        output.println(l);
    }

    @Override
    public void println(String str) throws IOException {
        output.println(str);

    }

    @Override
    public boolean isReady() {
        // Always reports not ready and ignores write listeners, so this wrapper does not take part
        // in non-blocking output; writes still go through in blocking mode.
        return false;
    }

    @Override
    public void setWriteListener(WriteListener arg0) {

    }

    @Override
    public void write(byte[] b) throws IOException {
        // Array writes are forwarded as a whole rather than byte by byte through write(int).
        output.write(b);

    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        output.write(b, off, len);

    }

    @Override
    public void flush() throws IOException {
        // no action
    }

    @Override
    public void close() throws IOException {
        // no action
    }
}
