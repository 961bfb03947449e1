/*
 * Parses a TIFF image held in a byte array and answers baseline tag queries for each image in it.
 * The constructor runs init, which picks the byte order from the first two bytes, wraps the array
 * in imageBuffer with that order, and follows the chain of image file directories from the offset
 * stored at byte 4, adding one list of entries to blocksIFD per directory. Each public getter
 * passes a frame index and a tag to a typed helper, which finds the entry through getIFDEntry and
 * converts its stored value, so frame indexes run from 0 to getNumberOfImages() minus 1.
 */
package com.tibco.bw.palette.as400.runtime.image.tiff;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class BaselineTIFFImageReader
{

    public short getBitsPerSample(int iFrame)
    {
        return getEntryValueShort(iFrame, ImageFileDirectoryEntry.BitsPerSample);
    }

    public short getCompression(int iFrame)
    {
        return getEntryValueShort(iFrame, ImageFileDirectoryEntry.Compression);
    }

    /**
     * Returns 0 when the tag is absent or its value is not a Short, so a tag stored with the LONG
     * type yields 0 here rather than a truncated number.
     */
    private short getEntryValueShort(int iFrame, short value)
    {
        short retVal = 0;
        ImageFileDirectoryEntry ife = getIFDEntry(iFrame, value);

        if (ife != null)
        {
            Object objValue = ife.getValue();
            if (objValue instanceof Short) retVal = ((Short) objValue).shortValue();
        }
        return retVal;
    }

    /**
     * Returns 0 when the tag is absent or its value is neither an Integer nor a Short. An entry
     * stored with the SHORT field type is read as unsigned.
     */
    private int getEntryValueInteger(int iFrame, short value)
    {
        int retVal = 0;
        ImageFileDirectoryEntry ife = getIFDEntry(iFrame, value);

        if (ife != null)
        {
            Object objValue = ife.getValue();
            if (objValue instanceof Integer) retVal = ((Integer) objValue).intValue();
            else if (objValue instanceof Short) retVal = ((Short) objValue).shortValue() & 0xFFFF;
        }
        return retVal;
    }

    /**
     * The stored value of a RATIONAL entry is an offset; the numerator and denominator are read as
     * two 4-byte ints at that offset in file byte order and divided with integer division, so
     * 300/1 gives 300 and 7/2 gives 3. A zero denominator throws ArithmeticException, and an
     * absent tag or a non-Integer value gives 0.
     */
    private int getEntryValueRational(int iFrame, short value)
    {
        int retVal = 0;
        ImageFileDirectoryEntry ife = getIFDEntry(iFrame, value);

        if (ife != null)
        {
            Object objValue = ife.getValue();
            if (objValue instanceof Integer)
            {
                int rnOffset = ((Integer) objValue).intValue();
                int numerator = imageBuffer.getInt(rnOffset);
                int denominator = imageBuffer.getInt(rnOffset + 4);
                retVal = numerator / denominator;
            }
        }
        return retVal;
    }

    /**
     * Scans the frame's entries in file order and returns the first whose tag matches, or null; an
     * iFrame outside 0 to size minus 1 throws from Vector.elementAt.
     */
    private ImageFileDirectoryEntry getIFDEntry(int iFrame, short iEntry)
    {
        Vector entries = blocksIFD.elementAt(iFrame);
        for (int i = 0; i < entries.size(); i++)
        {
            ImageFileDirectoryEntry entryIFD = (ImageFileDirectoryEntry) entries.elementAt(i);
            if (entryIFD.getEntryType() == iEntry)
            {
                return entryIFD;
            }
        }
        return null;
    }

    /**
     * One Vector of ImageFileDirectoryEntry per directory, in chain order, so the index is the
     * frame number.
     */
    public Vector<Vector> blocksIFD;

    private byte[] imageData;

    /**
     * The code here reads it only with absolute gets at file offsets, so its position plays no
     * part.
     */
    public ByteBuffer imageBuffer;

    private ByteOrder byteOrder;

    public BaselineTIFFImageReader(byte[] imageByteArray)
    {
        imageData = imageByteArray;
        init();
    }

    /**
     * Wraps count bytes of the same array starting at entryPointer; the buffer's position starts
     * at entryPointer, so the entry constructor's relative reads begin at the entry's first byte.
     */
    ByteBuffer getImageByteBuffer(int entryPointer, int count)
    {
        return ByteBuffer.wrap(imageData, entryPointer, count).order(byteOrder);
    }

    public int getNumberOfImages()
    {
        return blocksIFD.size();
    }

    public int getImageLength(int iFrame)
    {
        return getEntryValueInteger(iFrame, ImageFileDirectoryEntry.ImageLength);
    }

    public int getImageWidth(int iFrame)
    {
        return getEntryValueInteger(iFrame, ImageFileDirectoryEntry.ImageWidth);
    }

    public short getResolutionUnit(int iFrame)
    {
        return getEntryValueShort(iFrame, ImageFileDirectoryEntry.ResolutionUnit);
    }

    public int getRowsPerStrip(int iFrame)
    {
        return getEntryValueInteger(iFrame, ImageFileDirectoryEntry.RowsPerStrip);
    }

    /**
     * The check compares offset with length minus count so that offset plus count cannot overflow
     * int; for 1000 bytes of data, offset 900 with count 200 fails because 900 is greater than
     * 800.
     */
    public byte[] getStrip(int iFrame)
    {
        int stripOffset = getStripOffsets(iFrame);
        int stripByteCount = getStripByteCounts(iFrame);
        if (stripOffset < 0 || stripByteCount < 0 || stripOffset > imageData.length - stripByteCount)
        {
            throw new IndexOutOfBoundsException("Strip offset " + stripOffset + " and length " + stripByteCount
                    + " exceed image data of length " + imageData.length);
        }
        byte[] retVal = new byte[stripByteCount];
        System.arraycopy(imageData, stripOffset, retVal, 0, retVal.length);
        return retVal;
    }

    public int getStripByteCounts(int iFrame)
    {
        return getEntryValueInteger(iFrame, ImageFileDirectoryEntry.StripByteCounts);
    }

    public int getStripOffsets(int iFrame)
    {
        return getEntryValueInteger(iFrame, ImageFileDirectoryEntry.StripOffsets);
    }

    public int getXResolution(int iFrame)
    {
        return getEntryValueRational(iFrame, ImageFileDirectoryEntry.XResolution);
    }

    public int getYResolution(int iFrame)
    {
        return getEntryValueRational(iFrame, ImageFileDirectoryEntry.YResolution);
    }


    public static final String BIG_ENDIAN_HEADER = new String(new byte[] { 0x4D, 0x4D });

    public static final String LITTLE_ENDIAN_HEADER = new String(new byte[] { 0x49, 0x49 });

    private void init()
    {
        /* EndianTest */
        String byteOrderName = new String(imageData, 0, 2);
        // Only the big-endian marker selects big-endian; any other first two bytes, the
        // little-endian marker included, select little-endian.
        byteOrder = BIG_ENDIAN_HEADER.equals(byteOrderName) ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;

        imageBuffer = ByteBuffer.wrap(imageData).order(byteOrder);

        blocksIFD = new Vector<Vector>();

        /* get TIFF File Header */
        int offsetIFD = imageBuffer.getInt(4);
        // Holds each directory offset already read; add returns false for a repeat, so a chain
        // that points back to an earlier directory ends instead of looping forever.
        Set<Integer> visitedIFDs = new HashSet<Integer>();

        while (offsetIFD != 0 && visitedIFDs.add(Integer.valueOf(offsetIFD)))
        {
            /* Image File Directory */
            int entriesIFD = imageBuffer.getShort(offsetIFD);

            Vector<ImageFileDirectoryEntry> entryList = new Vector<ImageFileDirectoryEntry>();
            // Entry i is the 12 bytes at offsetIFD + 2 + 12*i, after the 2-byte count; for a
            // directory at offset 8 with 3 entries they sit at 10, 22 and 34, and the
            // next-directory offset is read at 46.
            for (int i = 0; i < entriesIFD; i++)
            {
                entryList.addElement(new ImageFileDirectoryEntry(getImageByteBuffer(offsetIFD + 2 + i * 12, 12)));
            }
            blocksIFD.addElement(entryList);

            // offset of the next IFD follows the last 12-byte entry; 0 ends the chain
            offsetIFD = imageBuffer.getInt((offsetIFD + 2) + entriesIFD * 12);
        }
    }
}
