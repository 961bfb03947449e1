/*
 * Looks up one of the four OrientationRequested constants by the text its toString returns, with
 * the map filled once in a static block.
 */
package com.tibco.bw.palette.as400.runtime.media;

import java.util.Hashtable;

import javax.print.attribute.standard.OrientationRequested;

public class PageOrientationTable
{
    private static Hashtable<String, OrientationRequested> orTable;

    static
    {
        orTable = new Hashtable<String, OrientationRequested>();
        orTable.put(OrientationRequested.LANDSCAPE.toString(), OrientationRequested.LANDSCAPE);
        orTable.put(OrientationRequested.PORTRAIT.toString(), OrientationRequested.PORTRAIT);
        orTable.put(OrientationRequested.REVERSE_LANDSCAPE.toString(), OrientationRequested.REVERSE_LANDSCAPE);
        orTable.put(OrientationRequested.REVERSE_PORTRAIT.toString(), OrientationRequested.REVERSE_PORTRAIT);
    }

    /**
     * Needs an exact match of that text; an unknown key gives null and a null key makes Hashtable
     * throw NullPointerException.
     */
    public static OrientationRequested getOrientationRequested(String key)
    {
        return orTable.get(key);
    }
}
