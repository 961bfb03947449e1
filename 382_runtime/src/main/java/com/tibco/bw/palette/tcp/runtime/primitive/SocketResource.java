/*
 * Wraps one TCP socket so pooled activities can read delimited messages from it and write to it.
 * read() asks a Delimiter for a fresh reader; any bytes read past the delimiter are kept here as
 * overflow and consumed by the next read. The socket's streams are handed out through lazily built
 * wrappers that call TCPConnectionUtils.invalidate on end of stream or I/O failure, except while a
 * stale check is running. SocketData carries one read result back to the caller.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.runtime.Activator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class SocketResource {

    /**
     * Set to null by release(), after which this resource no longer holds the socket.
     */
    private Socket socket;

    /**
     * Bytes already taken off the socket after the last delimiter, waiting for the next read; null
     * means there is nothing pending.
     */
    private byte[] overflowdata;

    /**
     * Built once on first request and reused, so every caller shares the same invalidation
     * behaviour.
     */
    private BWSocketInputStreamWrapper isWrapper;
    private BWSocketOutputStreamWrapper osWrapper;
    /**
     * While true, end of stream or read errors on the input wrapper do not invalidate the socket;
     * validateObject in the factory clears it after each check.
     */
    private boolean staleCheckRunning;
    // set to true when resource is poolable and to false when resource is non poolable
    // (i.e) Poolable resources will be returned to the pool and will be reused.
    private boolean poolable = false;
    /**
     * Pool key from TCPConnectionUtils.createPoolKey when built by SocketResourceFactory; null
     * with the one-argument constructor.
     */
    private String key; // the key stored

    /**
     * Leaves poolable false and key null.
     */
    public SocketResource(Socket socket) {
        super();
        this.socket = socket;
    }
    public SocketResource(Socket socket, boolean poolable, String key) {
        super();
        this.socket = socket;
        this.poolable = poolable;
        this.key = key;
    }


    /**
     * Each call wraps the same held array in a new stream; returns null when there is no overflow.
     */
    public InputStream getOverflowAsStream() {

        if ( overflowdata == null) {
            return null;
        }
        return new ByteArrayInputStream(overflowdata);
    }

    /**
     * Returns the held array itself, so changes through it alter the pending overflow.
     */
    public byte[] getOverflow() {
        return overflowdata;
    }

    public String getOverflowAsString(String encoding) throws IOException {

        if ( overflowdata == null) {
            return null;
        }
        // Decodes with the delimiter's encoding, the one the string reader stores overflow in; a
        // null or empty encoding means the platform default charset on both sides.
        return encoding != null && !encoding.equals("") ? new String(overflowdata, encoding) : new String(overflowdata);
    }

    public void setOverflowData(byte[] data) {
        overflowdata = data;
    }

    /**
     * Same effect as setSoTimeout; StringDelimitedStreamReader calls it before every blocking
     * read.
     */
    public void setTimeout(int timeout) throws Exception {
        socket.setSoTimeout(timeout);
    }

    /**
     * Closes the socket unless the property bw.plugin.tcp.closeSocketOnShutdown is set to false.
     * @throws IOException
     */
    public void release() throws IOException {
        // Closing is the default. Boolean.valueOf is true only for "true" in any case, so any
        // other non-empty value leaves the socket open.
        boolean tcpCloseSocketOnShutdown = true;
        String tcpCloseSocketProp = Activator.getContext().getProperty("bw.plugin.tcp.closeSocketOnShutdown");
        if ((null != tcpCloseSocketProp) && (!tcpCloseSocketProp.isEmpty())) {
            tcpCloseSocketOnShutdown = Boolean.valueOf(tcpCloseSocketProp);
        }
        if (socket != null) {
            if ((!socket.isClosed()) && (tcpCloseSocketOnShutdown)) {
                socket.close();
            }
            // The reference is cleared whether or not the socket was closed.
            socket = null;
        }
    }

    /**
     * Synchronized so two reads on one resource cannot interleave their overflow handling. A new
     * reader is made per call; state between calls lives only in the overflow. Binary delimiters
     * must produce a BinaryDelimitedStreamReader or the cast fails.
     */
    public synchronized SocketResource.SocketData read(Delimiter delimiter, TCPReadTimer timer) throws Exception {

        DelimitedStreamReader reader = delimiter.createReader(this, timer);

    	byte[] returnBuf = null;
    	SocketData data = new SocketData();
    	if (delimiter.isBinary()) {
    		returnBuf = ((BinaryDelimitedStreamReader) reader).readUntilDeilimiter();
    		data.setBinaryData(returnBuf);
    		data.setBinary(true);
    	} else {
    	    String s = reader.readUntilDelimiter();
    	    data.setTextData(s);
    	}
        // Lets the caller tell a partial message cut short by end of stream from one ended by the
        // delimiter.
        data.setEndofStreamreached(reader.isEndOfStreamReached());
    	return data;
    }

    /**
     * Created on first use over the socket's stream, so all reads pass through invalidation.
     */
    public InputStream getInputStream() throws IOException {
    	if(isWrapper==null){
    		isWrapper = new BWSocketInputStreamWrapper(socket.getInputStream(),this);
    	}
    	return isWrapper;
    }
    public OutputStream getOutputStream() throws IOException {
    	if(osWrapper==null){
    		osWrapper = new BWSocketOutputStreamWrapper(socket.getOutputStream(),this);
    	}
    	return osWrapper;
    }

    public SocketAddress getRemoteSocketAddress(){
    	return socket.getRemoteSocketAddress();
    }

    public boolean isClosed(){
        return socket.isClosed();
    }
    public void close() throws IOException{
        socket.close();
    }
    public boolean isConnected(){
        return socket.isConnected();
    }
    public boolean isOutputShutdown(){
        return socket.isOutputShutdown();
    }
    public boolean isInputShutdown(){
        return socket.isInputShutdown();
    }
    public int getSoTimeout() throws SocketException{
        return socket.getSoTimeout();
    }
    public void setSoTimeout(int timeout) throws SocketException{
        socket.setSoTimeout(timeout);
    }
    /**
     * @return true if used for Stale check
     */
    public boolean isStaleCheckRunning() {
        return staleCheckRunning;
    }
    /**
     * @param staleCheckRunning true while a stale check is in progress
     */
    public void setStaleCheckRunning(boolean staleCheckRunning) {
        this.staleCheckRunning = staleCheckRunning;
    }

    /**
     * Delegates to the socket stream and invalidates the socket when a read returns -1 or throws
     * an IOException other than a timeout. skip and available invalidate on any IOException;
     * close, mark and reset just delegate.
     */
    class BWSocketInputStreamWrapper extends InputStream{
    	private InputStream is;
    	private SocketResource socketRes;

    	public BWSocketInputStreamWrapper(InputStream is,SocketResource socketRes) {
            super();
            this.is=is;
            this.socketRes = socketRes;
        }
    	
    	/**
         * Invalidates the socket unless a stale check is running.
         */
        private void invalidateSocket(){
            // During a stale check a failed probe must not invalidate the resource; the pool's
            // validation decides its fate instead.
            if(!socketRes.isStaleCheckRunning()){
                TCPConnectionUtils.invalidate(socketRes);
            }
        }

        public int read() throws IOException {
            try{
                int n = is.read();
                if(n==-1){
                    invalidateSocket();
                }
                return n;
            }catch(IOException e){
                // A read timeout leaves the connection usable, so only other I/O errors invalidate
                // it before rethrowing.
                if(!(e instanceof SocketTimeoutException)){
                    invalidateSocket();
                }
                throw e;
            }
        }
        public int read(byte[] b) throws IOException {
            try{
                int n=is.read(b,0,b.length);
                if(n==-1){
                    invalidateSocket();
                }
                return n;
            }catch(IOException e){
                if(!(e instanceof SocketTimeoutException)){
                    invalidateSocket();
                }
                throw e;
            }
        }

        public int read(byte[] b, int off, int len) throws IOException {
            try{
                int n=is.read(b, off, len);
                if(n==-1){
                    invalidateSocket();
                }
                return n;
            }catch(IOException e){
                if(!(e instanceof SocketTimeoutException)){
                    invalidateSocket();
                }
                throw e;
            }
        }

        public long skip(long n) throws IOException{
            try{
                return is.skip(n);
            }catch(IOException e){
                invalidateSocket();
                throw e;
            }
        }

        public int available() throws IOException{
            try{
                return is.available();
            }catch(IOException e){
                invalidateSocket();
                throw e;
            }
        }

        public void close() throws IOException {
                is.close();
        }
        public synchronized void mark(int readlimit) {
            is.mark(readlimit);
        }
        public synchronized void reset() throws IOException {
            is.reset();
        }
        public boolean markSupported() {
            return is.markSupported();
            }
    }

    /**
     * Delegates every call to the socket's output stream; any IOException, including one from
     * close, invalidates the socket before being rethrown.
     */
    class BWSocketOutputStreamWrapper extends OutputStream{
    	private OutputStream os;
    	private SocketResource socketRes;

    	/**
         * Invalidates the socket after a failed stream operation.
         */
        private void invalidateSocket(){
            TCPConnectionUtils.invalidate(socketRes);
        }

    	public BWSocketOutputStreamWrapper(OutputStream os, SocketResource socketRes) {
            super();
            this.os=os;
            this.socketRes = socketRes;
        }

    	public void write(int b) throws IOException {
            try{
                os.write(b);
            }catch(IOException e){
                invalidateSocket();
                throw e;
            }
        }

    	public void write(byte[] b) throws IOException {
            try{
                os.write(b);
            }catch(IOException e){
                invalidateSocket();
                throw e;
            }
        }

    	public void write(byte[] b, int off, int len) throws IOException {
            try{
                os.write(b,off,len);
            }catch(IOException e){
                invalidateSocket();
                throw e;
            }
        }

    	public void flush() throws IOException {
            try{
                os.flush();
            }catch(IOException e){
                invalidateSocket();
                throw e;
            }
        }

    	public void close() throws IOException {
            try{
                os.close();
            }catch(IOException e){
                invalidateSocket();
                throw e;
            }
        }
    }

    /**
     * Result of one read(): text in textData, or bytes in binaryData with isBinary true; the
     * unused field stays null.
     */
    public class SocketData {

    	private byte[] binaryData;

    	private String textData;

    	private boolean isEndofStreamreached = false;

    	private boolean isBinary = false;

    	public byte[] getBinaryData() {
    		return binaryData;
    	}

    	public void setBinaryData(byte[] data) {

    		binaryData = data;
    	}

    	public boolean isEndofStreamreached() {
    		return isEndofStreamreached;
    	}

    	public void setEndofStreamreached(boolean isEndofStreamreached) {
    		this.isEndofStreamreached = isEndofStreamreached;
    	}

    	public String getTextData() {
    		return textData;
    	}

    	public void setTextData(String textData) {
    		this.textData = textData;
    	}

    	public boolean isBinary() {
    		return isBinary;
    	}

    	public void setBinary(boolean isBinary) {
    		this.isBinary = isBinary;
    	}
    }

    /**
     * True for resources made by SocketResourceFactory, false by default otherwise.
     */
    public boolean isPoolable() {
        return poolable;
    }
    public void setPoolable(boolean poolable) {
        this.poolable = poolable;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }

}
