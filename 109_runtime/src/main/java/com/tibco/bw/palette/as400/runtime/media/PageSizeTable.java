/*
 * Resolves a media size name string to a MediaSizeName and then to its MediaSize, by subclassing
 * MediaSizeName so that a private instance can reach the protected string and enum tables.
 */
package com.tibco.bw.palette.as400.runtime.media;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

public class PageSizeTable extends MediaSizeName
{
    private static final long serialVersionUID = 4416707293201138557L;

    /**
     * Value -1 names no entry; this instance exists only to call getStringTable and
     * getEnumValueTable.
     */
    private static PageSizeTable sizeTable = new PageSizeTable(-1);

    /**
     * Construct a new media size enumeration value with the given integer value.
     *
     * @param value Integer value.
     */
    private PageSizeTable(int value)
    {
        super(value);
    }

    public static MediaSize getMediaSize(String key)
    {
        MediaSizeName mediaSizeName = getMediaSizeName(key);
        // Map MediaSizeName to javax.print.attribute.standard.MediaSize
        return MediaSize.getMediaSizeForName(mediaSizeName);
    }

    /**
     * The two tables are parallel, so the string at i names the value at i; an unmatched or null
     * key, or any throwable during the scan, gives null.
     */
    public static MediaSizeName getMediaSizeName(String key)
    {
        String[] mediaKeys = sizeTable.getStringTable();
        MediaSizeName[] mediaNames = (MediaSizeName[])sizeTable.getEnumValueTable();

        MediaSizeName mediaName = null;
        try
        {
            for (int i = 0; i < mediaKeys.length; i++)
            {
                if (mediaKeys[i].equals(key))
                {
                    return mediaNames[i]; // Return MediaSizeName.

                }
            }
        }
        catch (Throwable throwable)
        {
            // ignored
        }
        return mediaName;
    }
}
