package gartetec.sybaseutil.encrypt;

/**
 * This class holds intermediate values used in production of the message digest or 'fingerprint'. 
 * <p>The following variable is used for... <ul><li>
 * <b><code>state</code></b> an array of four integers which is used to hold intermediate message 
 *  digest values.
 * <li><b><code>count</code></b> an array of two integers used to hold a 64-bit count of the number 
 *  of bits processed by the message digest algorithm.
 * <li><b><code>buffer</code></b> an array of 64 bytes which serves as an input buffer for the 
 *  message digest algorithm and is used to hold bytes that have not been used to update the state 
 *  yet.
 * </ul>
 */
public class MD4Context {
    public int[] state = null;
    public int[] count  = null;
    byte[] buffer = null;
    
    /**
     * Creates a MD4Context object. It basically allocates space for state, count and buffer.
     */
    public MD4Context() {
        // Java zero-fills new arrays, and this constructor loads no MD4 starting values into
        // state.
        state = new int[4];
        count = new int[2];
        // MD4 consumes input in 512-bit blocks, so 64 bytes hold at most one incomplete block
        // waiting to update the state.
        buffer = new byte[64];
    } // constructor
} // MD4Context
