/*
 * Builds a fixed 50-byte EBCDIC (code page 037) header holding a transaction name, comma
 * separators and security credentials. Both constructors fill the buffer through initHeader.
 * setTranName and setSecurity then overwrite regions of that same buffer in place at fixed
 * offsets. getBytes hands out the buffer's backing array, so writes made later also show up in an
 * array already returned.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class TranStartHeader 
{

	private static final int HEADER_LENGTH = 50;
	private ByteBuffer buffer;
	private static String CHARSET_NAME = "Cp037";
	private byte separator;
	public static final String TRANID_DEBUG = "TIBD";
	public static final String PROGRAM_ECHO = "SXNCECHO";
	public static final String PROGRAM_HOSTBRIDGE = "HBR$JSE";
	public static final String TRANID_PRODUCTION = "TIBR";
	public static final String INTXNTRAN_PRODUCTION = "SXNE";
	public static final String INTXNTRAN_DEBUG = "SXNT";
	
	private static int TRAN_NAME_OFFSET = 0;
	private static int SECURITY_OFFSET = TRAN_NAME_OFFSET + 5;
	private static int PASSWORD_OFFSET = SECURITY_OFFSET + 36;
	private static int LENGTH_OFFSET = PASSWORD_OFFSET + 3;
	
	
	
	
	public TranStartHeader(String user, String password)
			throws IOException {
		super();
		initHeader(user, password);		
	}
	

	public TranStartHeader()
	throws IOException {
		super();
		initHeader(null, null);		
	}



	/** fills the header with EBCDIC blanks and writes the tranid, user and password fields
	 * @param user
	 * @param password
	 * @throws IOException
	 */
	private void initHeader(String user, String password) throws IOException {
		try {				
			buffer 	= ByteBuffer.allocate(HEADER_LENGTH);
			for (int i = 0; i < HEADER_LENGTH; i++)
			{
				buffer.array()[i] = (byte)0x40;
			}
			buffer.position(0);
			// Code page 037 is single-byte, so each character becomes exactly one byte and the
			// position arithmetic below can use String.length().
			separator = ",".getBytes(CHARSET_NAME)[0];

			buffer.put("TIBR".toUpperCase().getBytes(CHARSET_NAME));
			
			buffer.put(separator);
			if ( user != null )
			{
				buffer.put(user.getBytes(CHARSET_NAME));
				// The user field is 9 bytes: with user "AB" the position moves from 7 to 14,
				// leaving blanks after the name; the 27-byte password field then runs from 14 to
				// 40 and the closing separator lands at 41.
				buffer.position(buffer.position() + (9 - user.length()));
			}
			else
			{
				buffer.position(buffer.position() + 9);
			}
			if ( password != null )
			{
				buffer.put(password.getBytes(CHARSET_NAME));
				buffer.position(buffer.position() + (27 - password.length()));
			}
			else
			{
				buffer.position(buffer.position() + 27);
			}
			buffer.put(separator);
			
		} catch (UnsupportedEncodingException e) {
			throw new IOException("todo");
		}
	}


	/** retrieves the array of bytes with the tranid, user name and password
	 * @return the array of bytes
	 */
	public byte[] getBytes()
	{
		// Returns the backing array itself, not a copy, so all 50 bytes are exposed, including
		// trailing blanks.
		return buffer.array();
	}

	/** set the tranid name explicitly
	 * @param tranName
	 * @throws UnsupportedEncodingException
	 */
	public void setTranName(String tranName)
	throws UnsupportedEncodingException
	{
		if (tranName == null || tranName.length() == 0)
		{
			return;
		}
		else if (tranName.length() != 4)
		{
			// Shorter names are padded with spaces, e.g. "AB" becomes "AB  ", then upper-cased and
			// written from offset 0; a null or empty name leaves TIBR in place.
			for (;tranName.length() < 4;)
				tranName += ' ';				
		}
		
		buffer.position(TRAN_NAME_OFFSET);
		buffer.put(tranName.toUpperCase().getBytes(CHARSET_NAME));

	}

	public void setSecurity(String userName, String password, boolean useLongUser, boolean useLongPassword)
	throws IOException
	{
		try
		{
			/* set the security details into buffer */
			buffer.position(SECURITY_OFFSET);

			// The long form writes the upper-cased user and then the plain password at
			// SECURITY_OFFSET + 9 (or + 8); an empty user leaves the header unchanged, while a
			// user without a password throws.
			if (useLongUser)
			{
				if (userName != null && userName.length() != 0)
				{
					if(password != null && password.length() != 0)
					{
						buffer.put(userName.toUpperCase().getBytes(CHARSET_NAME));
						if (useLongPassword)
							buffer.position(SECURITY_OFFSET + 9);
						else
							buffer.position(SECURITY_OFFSET + 8);
						
						byte [] bytes = password.getBytes(CHARSET_NAME);
						if (bytes.length > 27)
						{
							throw new IOException("todo");
						}
						
						buffer.put(bytes);
						// Zeroes the local copy of the password bytes once they are in the header.
						for (int i = 0; i< bytes.length; i++)
						{
							bytes[i] = 0;
						}
					}
					else
					{
						throw new IOException("todo");														
					}
				}
			}
			else
			{
				// The short form puts eight blanks in place of a missing user or password, then
				// writes a one-byte length followed by the Base64 credentials; 16 padded
				// characters mangle to 20 bytes, which standard Base64 turns into 28 characters,
				// so the field spans offsets 5 to 33.
				if (userName == null || userName.length() == 0)
				{
					userName = "        ";
				}

				if (password == null || password.length() == 0)
				{
					password = "        ";														
				}
								
				byte[] bytes = Util.getBase64Creds(userName.toUpperCase(), password);
				buffer.put((byte) bytes.length);
				buffer.put(bytes);
			}
		}
		
		catch (UnsupportedEncodingException e) 
		{
			throw new IOException (e.getLocalizedMessage());
		}
	}	
	
}
