package com.tibco.bw.palette.cics.runtime.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;

/**
 * This class contains password mangling and getters for password and userId.
 */
public class BwcsUtil {
    private final static String CP037 = "CP037";

    private final static int    ROW_BYTES = 16;
    private final static int    ROW_QTR1  = 3;
    private final static int    ROW_HALF  = 7;
    private final static int    ROW_QTR2  = 11;

    private static final String PATTERN   = "%d{HH:mm:ss.SSS} [%t] %-5p - %m%n"; //$NON-NLS-1$


    /*
     * Mangle a password before sending to CICS
     */
    public final static byte[] manglePassword(byte[] passbytes) {

        int k1, k2;

        // Null password ok
        if (passbytes == null) {
            return null;
        }
        int len = passbytes.length;
        int mangle_len;
        if ((len % ROW_BYTES) != 0) {
            mangle_len = ((len / ROW_BYTES) + 1) * ROW_BYTES + 4;
        } else {
            mangle_len = len + 4;
        }

        byte[] buffer = new byte[mangle_len];

        Random random = new Random(System.currentTimeMillis());

        // Copy the password in from position 4
        System.arraycopy(passbytes, 0, buffer, 4, passbytes.length);

        // Random data for trailing bytes
        for (int i = len + 4; i < mangle_len; i++) {
            buffer[i] = (byte) random.nextInt();
        }

        // Reject all-zero and all-one random values for the keys
        do {
            k1 = random.nextInt();
        } while (k1 == 0x00000000 || k1 == 0xffffffff);
        k2 = k1;
        k1 &= 0x000000ff; // Comes from low byte
        k2 = k2 >> 8 & 0x000000ff; // Comes from second byte

        buffer[0] = (byte) k1;
        buffer[1] = (byte) k2;

        // The password length must be encoded with both key values
        buffer[2] = (byte) (len + 7777 ^ buffer[1]);
        buffer[3] = (byte) ((len + 7777) >> 8 ^ buffer[0]);

        // This is the main encryption
        for (int i = 4; i < mangle_len; i++) {
            // Encrypt alternate bytes with one key value

            int k = (i % 2) != 0 ? k2 : k1;
            buffer[i] ^= k;

            // Now rotate the key right by one bit
            int lb = k & 1; // Bit shifted out on the right
            k = k >> 1;

            // And push it around to the other end
            if (lb != 0) {
                k |= 0x80;
            } else {
                k &= 0x7F;
            }

            // Store the rotated key back
            if ((i % 2) != 0) {
                k2 = k;
            } else {
                k1 = k;
            }
        }

        return buffer;
    }


    /**
     * manglePassword, then base64 encode the output of that.
     */
    public static byte[] getBase64Creds(String userid, String passwd) {
        byte[] encodedMangledBytes;
        String password = passwd;
        try {

            byte[] mangled = manglePassword((pad(userid) + pad(password)).getBytes(CP037));

            encodedMangledBytes = Base64.encodeBase64(mangled, false);
            encodedMangledBytes = new String(encodedMangledBytes).getBytes(CP037);

            return encodedMangledBytes;

        } catch (UnsupportedEncodingException e) {
            return null; // should never happen
        }
    }


    private static String pad(String s) {
        if (s == null) {
            return "        ";
        }
        if (s.length() < 8) {
            for (; s.length() < 8;) {
                s += " ";
            }
            return s;
        } else if (s.length() > 8) {
            return s.substring(0, 8);
        } else {
            return s;
        }
    }

    /**
     * This method is used to get the password in byte array format given a string password value and
     * a character encoding
     * 
     * @param password
     *            the password you want to get set
     * @param encoding
     *            the encoding of the password
     * @return the password value
     * @throws IllegalArgumentException 
     */

    public final static byte[] getPwd(String password, String encoding) throws IllegalArgumentException {
        if (password != null && password.length() != 0) {
            try {
                return password.getBytes(encoding);
            } catch (UnsupportedEncodingException unupptedex) {
                throw new IllegalArgumentException("Bad password");
            }
        }
        throw new IllegalArgumentException("Password is empty");
    }

    /**
     * This method is used for Debug purpose only The aim is to Print the current XML node to check it's
     * contents
     * 
     * @param pcx
     *            Process context
     * @param node
     *            the node you want to print
     */
    public final static <N> void printNode(ProcessingContext<N> pcx, N node) {

        try {
            DocumentHandler<N> dh = pcx.newDocumentHandler();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(10000);
            dh.write(baos, node, null);
            String thing = baos.toString();
            System.out.println(thing);
        } catch (IOException ioex) {
            ioex.printStackTrace();
        }
    }

    /**
     * Convert a byte array into a string of common length and translated characters
     * 
     * @param title
     *            the title
     * @return the formated string
     */
    /*
     * General method to print the data we are sending around on terminal. Useful to trace the bytes being sent
     * around in a common format.
     */

    private static String encoding = "IBM037";


    public static String getHexDump(String title, byte[] buf) {
        return new String(hexDump(title, buf));
    }
    
    protected static StringBuffer hexDump(String title, byte[] buf) {
        try {

            int offset = 0;
            int numBytes = buf.length;

            char araDataInternal[] = new char[ROW_BYTES + 2];
            final byte bDataInternal[] = new byte[ROW_BYTES + 2];

            final char hexInternal[] = new char[4];
            final char hexOffset[] = new char[8];

            final char chars[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', };

            StringBuffer out = new StringBuffer();
            out.append(title + " - " + numBytes + " bytes.\n");

            final int numRows = numBytes >> 4;
            final int numResidueBytes = numBytes & 0x000F;

            int i;

            for (i = 0; i < numRows; i++) {
                int hexVal = i * ROW_BYTES;

                hexOffset[0] = chars[hexVal >> 12 & 0x0F];
                hexOffset[1] = chars[hexVal >> 8 & 0x0F];
                hexOffset[2] = chars[hexVal >> 4 & 0x0F];
                hexOffset[3] = chars[hexVal & 0x0F];
                String idxStr = new String(hexOffset, 0, 4);

                out.append(idxStr + ": ");

                int j;
                for (j = 0; j < ROW_BYTES; j++) {
                    bDataInternal[j] = buf[offset + i * ROW_BYTES + j];
                    hexInternal[0] = chars[bDataInternal[j] >> 4 & 0x0F]; // hi nibble
                    hexInternal[1] = chars[bDataInternal[j] & 0x0F]; // low nibble
                    out.append(hexInternal[0]);
                    out.append(hexInternal[1]);
                    out.append(' ');
                    if (j == ROW_QTR1 || j == ROW_HALF || j == ROW_QTR2) {
                        out.append(" ");
                    }
                }

                String saveStr = new String(bDataInternal, 0, j, encoding);
                araDataInternal = saveStr.toCharArray();
                for (int z = 0; z < araDataInternal.length; z++) {
                    if (!Character.isJavaIdentifierStart(araDataInternal[z]) && !Character.isLetterOrDigit(araDataInternal[z]))
                        araDataInternal[z] = '.';
                }
                out.append(" | " + (new String(araDataInternal)) + " |\n");

            }

            if (numResidueBytes > 0) {
                int hexVal = i * ROW_BYTES;

                hexOffset[0] = chars[hexVal >> 12 & 0x0F];
                hexOffset[1] = chars[hexVal >> 8 & 0x0F];
                hexOffset[2] = chars[hexVal >> 4 & 0x0F];
                hexOffset[3] = chars[hexVal & 0x0F];
                String idxStr = new String(hexOffset, 0, 4);

                out.append(idxStr + ": ");

                int j;
                for (j = 0; j < numResidueBytes; j++) {
                    bDataInternal[j] = buf[offset + i * ROW_BYTES + j];
                    hexInternal[0] = chars[bDataInternal[j] >> 4 & 0x0F]; // hi nibble
                    hexInternal[1] = chars[bDataInternal[j] & 0x0F]; // low nibble
                    out.append(hexInternal[0]);
                    out.append(hexInternal[1]);
                    out.append(' ');
                    if (j == ROW_QTR1 || j == ROW_HALF || j == ROW_QTR2) {
                        out.append(" ");
                    }
                }

                for (; j < ROW_BYTES; j++) {
                    bDataInternal[j] = 0x40;
                    out.append("   ");
                    if (j == ROW_QTR1 || j == ROW_HALF || j == ROW_QTR2) {
                        out.append(" ");
                    }
                }

                String saveStr = new String(bDataInternal, 0, j, encoding);
                araDataInternal = saveStr.toCharArray();
                for (int z = 0; z < araDataInternal.length; z++) {
                    if (!Character.isJavaIdentifierStart(araDataInternal[z]) && !Character.isLetterOrDigit(araDataInternal[z]))
                        araDataInternal[z] = '.';
                }

                out.append(" | " + (new String(araDataInternal)) + " |\n");
            }

            return out;
        } catch (UnsupportedEncodingException uuex) {
            return new StringBuffer(uuex.getMessage());
        }

    }
}
