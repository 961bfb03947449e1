/*
 * Swaps eight characters with their percent escapes: encode turns each escape into its character,
 * e.g. "a%20b" becomes "a b", and decode does the reverse, e.g. "a b&c" becomes "a%20b%26c".
 */
package com.tibco.bw.cache.runtime;

public class URLEncode
{

    private static final String[][] ENCODINGS =
        {
         {" ", "%20"},
         {"[", "%5B"},
         {"]", "%5D"},
         {"(", "%28"},
         {")", "%29"},
         {"{", "%7B"},
         {"}", "%7D"},
         {"&", "%26"}
        };

    public static final String encode(String value)
    {
        String answer = value;

        // A null value throws NullPointerException here; "%" itself is never converted.
        for(int i=0;i<ENCODINGS.length;i++){
         answer = answer.replace(ENCODINGS[i][1], ENCODINGS[i][0]);
        }

        return answer;
    }

    public static final String decode(String value)
    {
        String answer = value;

        for(int i=0;i<ENCODINGS.length;i++){
         answer = answer.replace(ENCODINGS[i][0], ENCODINGS[i][1]);
        }

        return answer;
    }
    
}
