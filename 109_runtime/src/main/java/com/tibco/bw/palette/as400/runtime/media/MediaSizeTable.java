/*
 * Keeps a fixed, ordered list of standard media sizes whose positions act as integer keys:
 * getMediaSize turns a key into a MediaSize and getIndex turns a MediaSize back into its key. The
 * list is built once, on the first call to either method, through getMediaTable.
 */
package com.tibco.bw.palette.as400.runtime.media;

import java.util.Vector;

import javax.print.attribute.standard.MediaSize;

public class MediaSizeTable
{
    /**
     * Stays null until the first call to getMediaTable fills it.
     */
    private static Vector<MediaSize> mediaTable = null;

    /**
     * The key is the list position, valid from 0 to 81; key 0 gives Engineering A and key 9 gives
     * ISO A4, and any other key throws ArrayIndexOutOfBoundsException from elementAt.
     */
    public static MediaSize getMediaSize(int key)
    {
        return (MediaSize) getMediaTable().elementAt(key);
    }

    /**
     * Returns the position of the first element equal to mediaSize, or -1 when none is, so
     * getIndex(MediaSize.ISO.A4) gives 9 and getMediaSize(9) returns it again.
     */
    public static int getIndex(MediaSize mediaSize)
    {
        Vector mediaSizeTable = getMediaTable();

        return mediaSizeTable.contains(mediaSize) ? mediaSizeTable.indexOf(mediaSize) : -1;
    }


    /**
     * The order of the addElement calls fixes every key; inserting or reordering entries shifts
     * later keys and changes what stored keys mean, while appending at the end keeps existing
     * keys.
     */
    private static Vector getMediaTable()
    {
        if (mediaTable == null)
        {
            mediaTable = new Vector<MediaSize>();
            {
                // Engineering A through E take keys 0 to 4.
                mediaTable.addElement(MediaSize.Engineering.A);
                mediaTable.addElement(MediaSize.Engineering.B);
                mediaTable.addElement(MediaSize.Engineering.C);
                mediaTable.addElement(MediaSize.Engineering.D);
                mediaTable.addElement(MediaSize.Engineering.E);
                // ISO A0 through A10 take keys 5 to 15.
                mediaTable.addElement(MediaSize.ISO.A0);
                mediaTable.addElement(MediaSize.ISO.A1);
                mediaTable.addElement(MediaSize.ISO.A2);
                mediaTable.addElement(MediaSize.ISO.A3);
                mediaTable.addElement(MediaSize.ISO.A4);
                mediaTable.addElement(MediaSize.ISO.A5);
                mediaTable.addElement(MediaSize.ISO.A6);
                mediaTable.addElement(MediaSize.ISO.A7);
                mediaTable.addElement(MediaSize.ISO.A8);
                mediaTable.addElement(MediaSize.ISO.A9);
                mediaTable.addElement(MediaSize.ISO.A10);
                // ISO B0 through B10 take keys 16 to 26.
                mediaTable.addElement(MediaSize.ISO.B0);
                mediaTable.addElement(MediaSize.ISO.B1);
                mediaTable.addElement(MediaSize.ISO.B2);
                mediaTable.addElement(MediaSize.ISO.B3);
                mediaTable.addElement(MediaSize.ISO.B4);
                mediaTable.addElement(MediaSize.ISO.B5);
                mediaTable.addElement(MediaSize.ISO.B6);
                mediaTable.addElement(MediaSize.ISO.B7);
                mediaTable.addElement(MediaSize.ISO.B8);
                mediaTable.addElement(MediaSize.ISO.B9);
                mediaTable.addElement(MediaSize.ISO.B10);
                // ISO C3 through C6 take keys 27 to 30.
                mediaTable.addElement(MediaSize.ISO.C3);
                mediaTable.addElement(MediaSize.ISO.C4);
                mediaTable.addElement(MediaSize.ISO.C5);
                mediaTable.addElement(MediaSize.ISO.C6);
                // JIS B0 through B10 take keys 31 to 41.
                mediaTable.addElement(MediaSize.JIS.B0);
                mediaTable.addElement(MediaSize.JIS.B1);
                mediaTable.addElement(MediaSize.JIS.B2);
                mediaTable.addElement(MediaSize.JIS.B3);
                mediaTable.addElement(MediaSize.JIS.B4);
                mediaTable.addElement(MediaSize.JIS.B5);
                mediaTable.addElement(MediaSize.JIS.B6);
                mediaTable.addElement(MediaSize.JIS.B7);
                mediaTable.addElement(MediaSize.JIS.B8);
                mediaTable.addElement(MediaSize.JIS.B9);
                mediaTable.addElement(MediaSize.JIS.B10);
                // CHOU sizes take keys 42 to 47.
                mediaTable.addElement(MediaSize.JIS.CHOU_1);
                mediaTable.addElement(MediaSize.JIS.CHOU_2);
                mediaTable.addElement(MediaSize.JIS.CHOU_3);
                mediaTable.addElement(MediaSize.JIS.CHOU_4);
                mediaTable.addElement(MediaSize.JIS.CHOU_30);
                mediaTable.addElement(MediaSize.JIS.CHOU_40);
                // KAKU sizes take keys 48 to 58.
                mediaTable.addElement(MediaSize.JIS.KAKU_0);
                mediaTable.addElement(MediaSize.JIS.KAKU_1);
                mediaTable.addElement(MediaSize.JIS.KAKU_2);
                mediaTable.addElement(MediaSize.JIS.KAKU_3);
                mediaTable.addElement(MediaSize.JIS.KAKU_4);
                mediaTable.addElement(MediaSize.JIS.KAKU_5);
                mediaTable.addElement(MediaSize.JIS.KAKU_6);
                mediaTable.addElement(MediaSize.JIS.KAKU_7);
                mediaTable.addElement(MediaSize.JIS.KAKU_8);
                mediaTable.addElement(MediaSize.JIS.KAKU_20);
                mediaTable.addElement(MediaSize.JIS.KAKU_A4);
                // YOU sizes take keys 59 to 65.
                mediaTable.addElement(MediaSize.JIS.YOU_1);
                mediaTable.addElement(MediaSize.JIS.YOU_2);
                mediaTable.addElement(MediaSize.JIS.YOU_3);
                mediaTable.addElement(MediaSize.JIS.YOU_4);
                mediaTable.addElement(MediaSize.JIS.YOU_5);
                mediaTable.addElement(MediaSize.JIS.YOU_6);
                mediaTable.addElement(MediaSize.JIS.YOU_7);
                // North American sizes take keys 66 to 81, starting with LEGAL at 66 and LETTER at
                // 67.
                mediaTable.addElement(MediaSize.NA.LEGAL);
                mediaTable.addElement(MediaSize.NA.LETTER);
                mediaTable.addElement(MediaSize.NA.NA_5X7);
                mediaTable.addElement(MediaSize.NA.NA_6X9_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_7X9_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_8X10);
                mediaTable.addElement(MediaSize.NA.NA_9x11_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_9x12_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_10x13_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_10x14_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_10X15_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_NUMBER_9_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_NUMBER_10_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_NUMBER_11_ENVELOPE);
                mediaTable.addElement(MediaSize.NA.NA_NUMBER_12_ENVELOPE);
                // Last entry, key 81, so the list holds 82 sizes.
                mediaTable.addElement(MediaSize.NA.NA_NUMBER_14_ENVELOPE);
            }
        }
        return mediaTable;
    }

}
