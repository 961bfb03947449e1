/*
 * Supplies byte helpers: a hex-and-text dump of a byte array, and a scramble of user and password.
 * getBase64Creds pads each credential to eight characters, encodes them in code page 037 and
 * passes them through manglePassword with a time-seeded key. It then Base64-encodes the result
 * back into code page 037 bytes.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.neo.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class Util {
	
	public static final String CHARSET_DEFAULT = "IBM037";
	
	/**
	 * Dump rows hold 16 bytes; an extra space follows columns 3, 7 and 11, splitting each row into
	 * four groups of four.
	 */
	private static final int BLOCK_SIZE = 16;
	private static final int GROUP_FIRST = 3;
	private static final int GROUP_MIDDLE = 7;
	private static final int GROUP_LAST = 11;
	private static final String LOG_PATTERN = "%d{HH:mm:ss.SSS} [%t] %-5p - %m%n";
	
	
	private static String DUMP_CHARSET = CHARSET_DEFAULT;
	
	public static String getHexDump(String inPrefix, byte[] bytes)
	{		 
		return new String(hexDump(inPrefix, bytes));
	}
	
	/**
	 * Full rows come from length >> 4 and the tail from length & 0xF: 20 bytes give one row at
	 * offset 0000 and a four-byte row at 0010. Offsets print as four hex digits, so only their low
	 * 16 bits appear.
	 */
	protected static StringBuffer  hexDump(String inPrefix, byte[] bytes) 
	{
		try 
		{
			int i = 0;
			int length = bytes.length;
			char[] lineChars = new char[BLOCK_SIZE + 2];
			byte[] lineBytes = new byte[BLOCK_SIZE + 2];
			char[] hexPair = new char[4];
			char[] offsetChars = new char[8];
			
			char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
			StringBuffer stringBuffer = new StringBuffer();
			
			stringBuffer.append(inPrefix + " - " + length + " bytes.\n");
			
			int rows = length >> 4;
			
			int remains = length & 0xF;
			
		    int col;
		    int offset;
		    int idx;
			for (int row = 0; row < rows; row++) 
			{
				offset = row * BLOCK_SIZE;
				offsetChars[0] = hexDigits[(offset >> 12) & 0xF];
				offsetChars[1] = hexDigits[(offset >> 8) & 0xF];
				offsetChars[2] = hexDigits[(offset >> 4) & 0xF];
				offsetChars[3] = hexDigits[offset & 0xF];
				String tmp = new String(offsetChars, 0, 4);
				stringBuffer.append(tmp + ": ");

				for (col = 0; col < 16; col++) 
				{
					lineBytes[col] = bytes[i + (row * BLOCK_SIZE) + col];
					hexPair[0] = hexDigits[(lineBytes[col] >> 4) & 0xF];
					hexPair[1] = hexDigits[lineBytes[col] & 0xF];
					stringBuffer.append(hexPair[0] + "" + hexPair[1] + " ");

					if (col == GROUP_FIRST || col == GROUP_MIDDLE || col == GROUP_LAST) 
					{
						stringBuffer.append(" ");
					}
				}	
				// The text column decodes the row with DUMP_CHARSET and shows '.' for any
				// character that is not a letter, a digit or a Java identifier start.
				char[] text = new String(lineBytes, 0, col, DUMP_CHARSET).toCharArray();
				for (idx = 0; idx < text.length; idx++)
				{
					if (Character.isJavaIdentifierStart(text[idx]) || Character.isLetterOrDigit(text[idx]))
					{
						continue;
					}
					else
					{
						text[idx] = '.';
					}
				}

				stringBuffer.append(" | " + new String(text) + " |\n");
			}

			if (remains > 0) 
			{
				offset = rows * 16;
				offsetChars[0] = hexDigits[(offset >> 12) & 0xF];
				offsetChars[1] = hexDigits[(offset >> 8) & 0xF];
				offsetChars[2] = hexDigits[(offset >> 4) & 0xF];
				offsetChars[3] = hexDigits[offset & 0xF];
				String tmp = new String(offsetChars, 0, 4);
				stringBuffer.append(tmp + ": ");
				
				for ( col = 0; col < remains; col++) {
					lineBytes[col] = bytes[i + (rows * 16) + col];
					hexPair[0] = hexDigits[(lineBytes[col] >> 4) & 0xf];
					hexPair[1] = hexDigits[lineBytes[col] & 0xf];
					stringBuffer.append(hexPair[0] + "" + hexPair[1] + " ");
					
					if (col== GROUP_FIRST || col == GROUP_MIDDLE
							|| col == GROUP_LAST) {
						stringBuffer.append(" ");
					}
				}

				// pad the last line with EBCDIC blanks
				for (; col < 16; col++) 
				{
					lineBytes[col] = (byte) 0x40;
					stringBuffer.append("   ");
					if (col == GROUP_FIRST || col == GROUP_MIDDLE
							|| col == GROUP_LAST) 
					{
						stringBuffer.append(" ");
					}			
				}	

				char[] text = new String(lineBytes, 0, col, DUMP_CHARSET).toCharArray();
				for (idx = 0; idx < text.length; idx++)
				{
					if (Character.isJavaIdentifierStart(text[idx]) || Character.isLetterOrDigit(text[idx]))
					{
						continue;
					}
					else
					{
						text[idx] = '.';
					}
				}

				stringBuffer.append(" | " + new String(text) + " |\n");
			}
			return stringBuffer;
		} 
		catch (UnsupportedEncodingException unsupportedEncodingException) 
		{
			return new StringBuffer(unsupportedEncodingException.getMessage());
		}
	}	
	
	
    public static final byte[] manglePassword(byte[] password) {
    	if (password == null) {
      	  return null;
      }
      int length = password.length;
    	int mangledLength;
    	
    	// Length is rounded up to a multiple of 16, plus a four-byte header: 10 or 16 bytes give
    	// 20, 17 gives 36, and an empty array gives 4.
    	if (length % 16 != 0) {
      	  mangledLength = ((length / 16)+1) * 16+4;
    	} else {
      	  mangledLength = length+4;
      }
    	
    	byte[] mangled = new byte[mangledLength];
    
    	Random random = new Random(System.currentTimeMillis());
    	
    	System.arraycopy(password, 0, mangled, 4, password.length);
    	for (int i = length+4; i < mangledLength; i++) {
      	  mangled[i] = (byte) random.nextInt();
      }
    
    	int  rndint;
    	do {
      	  rndint = random.nextInt();
      } while(rndint == 0 || rndint == -1);

    	// The key is the two low bytes of the drawn int; draws of 0 and -1 are repeated.
    	byte rand1 = (byte) rndint;
    	byte rand2 = (byte) (rndint >> 8);


    	mangled[0] = rand1;
    	mangled[1] = rand2;
    	// Bytes 2 and 3 hold length + 7777 split into low and high bytes, each XORed with a key
    	// byte; for 16 bytes, 7793 = 0x1E71 gives 0x71 ^ rand2 and 0x1E ^ rand1.
    	mangled[2] = (byte) (length + 7777 ^ mangled[1]);
    	mangled[3] = (byte) ((length + 7777) >> 8 ^ mangled[0]);
    	// Even positions are XORed with rand1 and odd ones with rand2; after each use that key
    	// byte rotates right one bit, e.g. 0x03 becomes 0x81.
    	for (int i = 4; i < mangledLength; i++) {
	  byte  randomByte;
        if (i % 2 != 0) {
                randomByte = rand2;
	    } else {
                randomByte = rand1;
	    }
    	  mangled[i] = (byte) (mangled[i] ^ randomByte);
	  // The bit shifted out is kept so it can move to the top; the 0x7f mask clears the copy of
	  // the sign bit that shifting a negative byte brings in.
	  int  lowBit = (randomByte & 0x01);
	  // rotate the key byte right by one bit
	  byte  shiftedRandomByte = 
		(byte) ((randomByte >> 1) & 0x7f);
	  if (lowBit != 0) {
	    shiftedRandomByte |=  (byte) 0x80;
	  }
	  if (i % 2 != 0) {
                rand2 = shiftedRandomByte;
	    } else {
                rand1 = shiftedRandomByte;
	    }
    	}
    	return mangled;
  }

  public static byte[] getBase64Creds(String user, String pwd)
  {
	  try
	  {
    	  
		  user = padOrTruncate(user);
		  pwd = padOrTruncate(pwd);
		    
		  // The 16 characters become 16 bytes, and 20 after mangling; the Base64 text is then
		  // itself encoded as code page 037 bytes, and null is returned if that charset is
		  // missing.
		  return Base64.encode(manglePassword((user+pwd).getBytes("IBM037"))).getBytes("IBM037"); 
	  }
	  catch (UnsupportedEncodingException e)
	  {
		  return null;
	  }
  }
  
  
  /**
   * Forces exactly eight characters: null becomes eight blanks, "ab" gets six trailing spaces and
   * "abcdefghij" is cut to "abcdefgh".
   */
  private static String padOrTruncate(String str)
  {
	  if (str == null)
	  {
		  return "        ";
	  }
	  
	  if (str.length() < 8)
	  {
		  while (str.length()< 8)
		  {
			  str +=  " ";
		  }
		  
		  return str; 
	  }
	  else if(str.length() > 8)
	  {
		  return str.substring(0, 8);
	  }
	  else
	  {
		  return str;
	  }
  }

}
