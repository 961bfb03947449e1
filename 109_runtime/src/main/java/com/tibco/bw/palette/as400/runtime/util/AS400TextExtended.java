package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CharConverter;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Extends the AS400Text class to add the ability to treat the string data type
 * in a structure as a varying type. The length of a varying value is held in a
 * 2 byte or 4 byte prefix ahead of the data. Types other than 'A' use two bytes
 * per character.
 * 
 */
public class AS400TextExtended extends AS400Text{

	private static final long serialVersionUID = 3110855238800994633L;
	/**
	 * toBytes writes a short for 2 and an int otherwise, and sizes its buffer with this value, so
	 * only 2 and 4 fit.
	 */
	int lenPrefix = 0;// 2 - short length, otherwise int length
	char alphaType = 'A';// 'A' single byte, otherwise double byte
	
	public AS400TextExtended(int ccsid,int lenPrefix,byte[] bytesVal,int offset, char alphaType) {
		// The field length comes from the prefix at offset, not counting the prefix itself. For
		// example, prefix 2 with bytes 00 05 gives 5, or 10 when alphaType is not 'A'.
		super(getByteLength(bytesVal,offset,lenPrefix,alphaType), ccsid);
		this.lenPrefix = lenPrefix;
		this.alphaType = alphaType;
	}
	
	public AS400TextExtended(int length, int ccsid, int lenPrefix, char alphaType) {
		// length is in characters, and types other than 'A' take 2 bytes each.
		super(alphaType == 'A' ? length: length * 2, ccsid);
		this.lenPrefix = lenPrefix;
		this.alphaType = alphaType;
		
	}


	/**
	 * Returns the length of the leading length. Supports short and integer lengths
	 * represented by 2 and 4 bytes respectively.
	 * @return the length of the length prefix in bytes
	 */
	public int getLenPrefix(){
		return this.lenPrefix;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.as400.access.AS400Text#toBytes(java.lang.Object)
	 * Strings are written with their length prefix to support varying length data types.
	 */
	@Override
	public byte[] toBytes(Object as400Var)
	{
		int multiplier = 1;
		CharConverter conv =  null;
		try {
			conv = new CharConverter(this.getCcsid());
		} catch (UnsupportedEncodingException usex) {
			usex.printStackTrace();
			throw new IllegalStateException("CCSID " + this.getCcsid() + " is not supported by the converter", usex);
		}
		if(alphaType != 'A'){
			multiplier = 2;
			}
		if( as400Var instanceof String ){
			// The prefix holds the byte count for type 'A', which a multi-byte CCSID makes larger
			// than the character count, and the character count otherwise, big-endian by
			// ByteBuffer default. "ABC" with prefix 2 and type 'A' gives 00 03 and then three
			// bytes, 5 in all. An empty string yields the prefix alone. For other types, if
			// conversion yields more bytes than allocated, put throws BufferOverflowException.
			byte[] bs = conv.stringToByteArray((String) as400Var);
			int count = alphaType == 'A' ? bs.length : ((String) as400Var).length();
			ByteBuffer bb = ByteBuffer.allocate(lenPrefix + (count * multiplier));
			if ( lenPrefix == 2){
				bb.putShort((short) count);
			}else{
				bb.putInt(count);
			}
			bb.put(bs);
			return bb.array();
		}else{
			// Non-String values use the parent's fixed-length conversion, with no prefix.
			return super.toBytes(as400Var);
		}
	}
	

	private static  int getByteLength(byte[] p_ParmVal, int m_Offset, int lenPrefix, char alphaType){
		ByteBuffer bb = ByteBuffer.wrap(p_ParmVal, m_Offset, p_ParmVal.length - m_Offset);
		int len = 0;
		if ( lenPrefix == 2){
			len = bb.getShort();
		}else{
			len = bb.getInt();
		}
		if ('A' == alphaType) return len;
		return len * 2;
		
	}

	
}
