/*
 * Decodes one 12-byte TIFF directory entry into its tag, field type, value count and a single
 * value taken from the value field, and holds the tag constants that the reader matches against
 * getEntryType.
 */
package com.tibco.bw.palette.as400.runtime.image.tiff;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class ImageFileDirectoryEntry
{
    private short entryType;

    private short fieldType;

    private int numberOfValues;

    private Object value;

    public static final short BitsPerSample = 0x0102;

    public static final short Compression = 0x0103;

    public static final short ImageLength = 0x0101;

    public static final short ImageWidth = 0x0100;

    public static final short ResolutionUnit = 0x0128;

    public static final short RowsPerStrip = 0x0116;

    public static final short StripOffsets = 0x0111;

    public static final short StripByteCounts = 0x0117;

    public static final short XResolution = 0x011A;

    public static final short YResolution = 0x011B;

    public static final short FIELD_TYPE_BYTE = 1;

    public static final short FIELD_TYPE_ASCII = 2;

    public static final short FIELD_TYPE_SHORT = 3;

    public static final short FIELD_TYPE_LONG = 4;

    public static final short FIELD_TYPE_RATIONAL = 5;

    /**
     * Reads tag, type and count in the buffer's byte order, then one value by type: BYTE and ASCII
     * take one byte, SHORT two, LONG and RATIONAL four, where for RATIONAL those four bytes are
     * the offset the reader follows to the fraction. Unknown types leave value null, and
     * numberOfValues is stored but no further values are read.
     */
    ImageFileDirectoryEntry(ByteBuffer entry)
    {
        this.entryType = entry.getShort();
        this.fieldType = entry.getShort();
        this.numberOfValues = entry.getInt();

        switch (fieldType)
        {

        case FIELD_TYPE_BYTE:
            value = new Byte(entry.get());
            break;
        case FIELD_TYPE_ASCII:
            try
            {
                value = new String(new byte[] { entry.get() }, "ISO-8859-1");
            }
            catch (UnsupportedEncodingException e)
            {
                // do nothing.
            }
            break;
        case FIELD_TYPE_SHORT:
            // getShort is signed, so stored values above 32767 come out negative;
            // getEntryValueInteger masks with 0xFFFF to undo this.
            value = new Short(entry.getShort());
            break;
        case FIELD_TYPE_LONG:
        case FIELD_TYPE_RATIONAL:
            value = new Integer(entry.getInt());
            break;
        default:
            value = null;
        }
    }

    short getEntryType()
    {
        return entryType;
    }

    public short getFieldType()
    {
        return fieldType;
    }

    public int getNumberOfValues()
    {
        return numberOfValues;
    }

    public Object getValue()
    {
        return value;
    }
}
