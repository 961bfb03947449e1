/*
 * Maps a unit name to how many micrometers make one unit: 1000 for millimetres and 25400 for
 * inches.
 */
package com.tibco.bw.palette.as400.runtime.media;

import java.util.Hashtable;

public class PageUnitTable
{
	public final static String MM = "mm";
	public final static String INCH = "in";
	private static Hashtable<String, Integer> orTable;

    static
    {
        orTable = new Hashtable<String, Integer>();
        orTable.put(PageUnitTable.MM, new Integer(1000));
        orTable.put(PageUnitTable.INCH, new Integer(25400));
    }

    /**
     * An unknown key returns 0, while a null key makes Hashtable throw NullPointerException.
     */
    public static int getPageUnit(String key)
    {
    	Integer unit = orTable.get(key);
    	return unit != null ? unit.intValue() : 0;
    }
}
