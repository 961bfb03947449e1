package com.tibco.bw.palette.mail.runtime.pop3Provider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.mail.internet.SharedInputStream;

/**
 * Implements a InputStream based on a file, but ensures the file can
 * be shared among multiple readers.  This is useful for accessing
 * Mime Parts inside mailboxes.
 *
 * We provide explicit methods for 
 * 	1) Returning the offset of the current position within file.
 *  2) Returning a new InputStream over the same file that
 *     provides access to a designated subrange.
 * Using these methods, it is also possible to recursively share
 * SharedFileInputStreams and still have them work correctly.
 */

public class SharedFileInputStream extends InputStream 
        implements SharedInputStream {

    // The file we are reading
    private BufferedInputStream is;
    private File file; 
    private boolean inMarkMode = false;
    private long resettableAmt = 0;
    private long currPos = 0;
    
    /**
     * Each substream's start is relative to its parent, so offsets add up along this chain.
     */
    SharedFileInputStream parent = null;
    private boolean isClosed = false;

    // A range based on this file
    long size = -1;
    /**
     * A size of -1 means no end limit. start is relative to the parent stream, not the file.
     */
    long start = 0;

    
    public SharedFileInputStream( File file ) throws FileNotFoundException {
        this.is = new BufferedInputStream(new FileInputStream( file ));
        this.file = file; 
    }
    
    
    /**
     * Opens its own handle on the same file, so reading a substream never moves the parent's
     * position. An end below start gives an empty range.
     */
    private SharedFileInputStream( File file, long start, long end,
            				   SharedFileInputStream parent) throws IOException, FileNotFoundException{
        this(file);
        this.parent = parent;
        this.start = start;
        if( start < 0 ) start = 0;
        if( end > -1 && end < start ) end = start;

        // Now, walk all the way up the tree of shared streams and accumulate the
        // required start offset. We cannot just set our offset at the stated start
        // because that start is relative to the parent.
        SharedFileInputStream p = this.parent;
        long start1 = start;
        while( p != null ){
            // With parent start 100 and child start 20, the file is skipped to offset 120.
            start1 += p.start;
            p = p.parent;
        }
        
        // Now, skip the accumulated start distance to reach our start
        while( currPos < start1 ){
        	// skip may return fewer bytes than requested, hence the loop.
        	skip( start1 - currPos );
        }
        // this start must not count towards the range demarcated for this stream.
        // reset the position.
        resettableAmt = 0;
        // The position counts from the substream's own start, not from the file's.
        currPos = 0;
        
        // If an endpoint was stated, remember the size of range we represent.
        if( end > -1 ) this.size = (end - start);
        else if( parent != null && parent.size > -1 ) this.size = Math.max( 0, parent.size - start );
    }

    protected void finalize( ) throws Throwable {
        super.finalize();
        try{
            close();
        } catch( Exception ex ){
        }
    }

    /**
     * Method to get the current position within the
     * file.
     */
    public long getPosition(  ){
        return currPos;
    }

    /**
     * Method to create a new InputStream representing a subset
     * of the current InputStream. The caller should assume a
     * starting offset of zero within the new stream and
     * treat the end offset as the end of stream. The SharedInputStream
     * must ensure the returned stream does not interfere with
     * any operations performed on the current stream.
     * @param start			-offset of start of stream
     * @param end			-offset of end of stream. -1 means till the
     * 							end of the stream of this stream.
     * @returns the SharedInputStream to represent the substream  
     */
    public InputStream newStream( long start, long end ){

        // Returns null when the file cannot be reopened.
        try{
            return new SharedFileInputStream( file, start, end, this );
        } catch( Exception ex ){
        }
        return null;
    }

    /****
     * InputStream methods 
     */

    public int available() throws IOException {
        // Capped to the bytes left in the range.
        return fitSize( is.available() );
    }

    
    public boolean markSupported(  ){
        return is.markSupported();
    }

    /**
     * Marks the previous position. Calls to reset() return the 
     * reader to this marked position.
     * @readLimit		-number of characters read before the mark becomes
     * 					invalidated. 
     */    
    public void mark( int readLimit ){
        is.mark(  readLimit );
        // resettableAmt counts bytes read since the mark, so reset can move currPos back.
        inMarkMode = true;
        resettableAmt = 0;
    }

    public void reset() throws IOException{
        is.reset();
        
        // Adjust the current position indicator by the 
		// number of chars consumed from point of mark.        
        currPos -= resettableAmt; 
        resettableAmt = 0;
        if( currPos < 0 ) currPos = 0;
    }

    public int read() throws IOException{
        // Returns -1 once the range is used up, even if the file has more data.
        int c = (isAtEnd()) ? -1 : is.read();
        if( c != -1 ) adjust(1);
        return c;
    }
    
    public int read( byte[]b ) throws IOException{
        int n =  ( isAtEnd() ) ? -1 : is.read(b);
        if( n > 0 )
        	n = adjust( n );
        return n;
    }
    
    public int read( byte[]b, int off, int len ) throws IOException{
        int n =  ( isAtEnd() ) ? -1 : is.read( b, off, len );
        if( n > 0 )
        	n = adjust( n );
        return n;
    }
 
    public long skip( long sn ) throws IOException{
    	long n = ( isAtEnd() ) ? 0 : is.skip( sn );
    	if( n > 0 ) n = adjust( (int)n );
    	return n;
    }
    
    /**
     * Clips the count to the remaining range before advancing currPos and the mark counter.
     */
    private int adjust( int n ){
        n = fitSize( n );
        if( inMarkMode )
            resettableAmt += n;
        currPos += n;
        return n;
    }
    
    private boolean isAtEnd(){
        if( size > -1 &&
            	currPos >= size ){
            return true;
        }
        return false;
    }

    /**
     * With size 30, currPos 25 and n 10, the result is 5.
     */
    private int fitSize( int n ){
        if( size >-1 ){
            long n1 = size - currPos;
            if( n > n1 ) n = (int)n1;
        }
        return n;
    }
    
    public void close() throws IOException{
        // Only the first call closes the handle. Parent streams are not closed.
        if ( !isClosed ) {
            is.close();
            is = null;
            isClosed = true;
        }
    }
    
    public String getFileName() {
        return file.getAbsolutePath();
    }
    
    /**
     * Removes the file shared by this stream and its substreams. A failed delete is ignored.
     */
    public void deleteFiles() {
        try {
        	file.delete();
        } catch( Exception e ) {}
    }
}
