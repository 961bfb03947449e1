package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPData;
import com.tibco.bw.palette.tcp.runtime.TCPPluginException;
import com.tibco.bw.palette.tcp.runtime.util.TCPWriteDataEventHelper;

import java.util.StringTokenizer;

import org.genxdm.ProcessingContext;

/**
 * Base for the delimiters that mark where a message ends; each subclass reports its length and
 * text value and builds the reader that knows how to find that end. getSeparator maps the
 * configured separator name to a delimiter. With no separator it returns a NullDelimiter in text
 * mode, or a binary end-of-stream or known-length delimiter in binary mode. Named text separators
 * become StringDelimiters, and user-defined separators take their value from the input document
 * before the configuration. Unknown names, or user-defined ones with no value, raise
 * TCPPluginException.
 */
public abstract class Delimiter implements TCPPluginConstants {
	
	boolean isBinary;
	
	public abstract int length();
	public abstract String getValue();
	
	public abstract DelimitedStreamReader createReader(SocketResource socket, TCPReadTimer timer) throws Exception;
	
	public final boolean isBinary() {
		return isBinary;
	}
	
	
	public static <N> Delimiter getSeparator(TCPData config, ReadTCPData readData, N inputData, boolean binaryMode, ProcessingContext<N> pcx, String namespace) throws TCPPluginException {
		
		String s = config.getSeparator();
		String encoding = config.getEncoding();
		// A non-empty encoding in the input overrides the configured one.
		String inEncoding = TCPWriteDataEventHelper.getStringElementData(inputData, pcx, "encoding", namespace);
		if (inEncoding != null && !inEncoding.isEmpty()) {
			encoding = inEncoding;
		}
		
		if (s == null || s.equals("No Separator")) {
			if (binaryMode == false) {
				return new NullDelimiter(encoding);
			}
			long bytesToRead = -1;
			try {
				bytesToRead = readData.getBytesToRead();
				// The input value replaces the configured count; if it is missing or not numeric,
				// parseLong throws and the configured count stays, e.g. config 100 with input
				// "abc" stays 100.
				bytesToRead = Long.parseLong(TCPWriteDataEventHelper.getStringElementData(inputData, pcx, "bytesToRead", namespace));
			} catch (Exception e) {
				// keep the configured or default value
			}
			// A count of zero is treated as reading to end of stream.
			if (bytesToRead == 0L) {
				bytesToRead = -1;
			}
			if (bytesToRead == 0) {
				// falls through to the exception below
			}
			else if (bytesToRead == -1) {
				return new BinaryDelimiter(BinaryDelimiter.END_OF_STREAM);
			}
			else {
				BinaryDelimiter delim = new BinaryDelimiter(BinaryDelimiter.KNOWN_BYTES);
				// The long count is narrowed to int for the reader's buffer size.
				delim.setBytesToRead((int)bytesToRead);
				return delim;
			}		
			throw new TCPPluginException();
		}
		else if (s.equals("SEPARATOR_LF") || s.equals("Linefeed (\\n or &lf;)")) {
			return new StringDelimiter("\n", encoding);
		}
		else if (s.equals("SEPARATOR_LFLF") || s.equals("Linefeed-Linefeed (\\n\\n or &lf;&lf;)")) {
			return new StringDelimiter("\n\n", encoding);
		}
		else if (s.equals("SEPARATOR_CRLF") || s.equals("Carriage Return-Linefeed (\\r\\n or &crlf;)")) {
			return new StringDelimiter("\r\n", encoding);
		}
		else if (s.equals("SEPARATOR_BLANK_LF") || s.equals("Empty line using Linefeed (\\n\\n or &lf;&lf;)")) {
			return new StringDelimiter("\n\n", encoding);
		}
		else if (s.equals("SEPARATOR_BLANK_CRLF") || s.equals("Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)")) {
			return new StringDelimiter("\r\n\r\n", encoding);
		}
		else if (s.equals("SEPARATOR_MLLP")  || s.equals("Minimal LLP - Default (1C 0D)")) {
			// The MLLP end block is byte 0x1C followed by a carriage return.
			char sep = (char)0x1C;
			return new StringDelimiter(sep+"\r", encoding);
		}
		else if (s.equals("SEPARATOR_BINARY_ZERO") || s.equals("Binary Zero Byte")) {
			return new StringDelimiter("\000", encoding);
		}
		else if (s.equals("SEPARATOR_USER_STRING") || s.equals("User-defined separator")) {
			// A separator in the input document wins; the configured user separator is used only
			// when the input has none.
			if (inputData != null) {
				String sep = TCPWriteDataEventHelper.getStringElementData(inputData, pcx, "separator", namespace);
				if (sep != null) {
					return new StringDelimiter(sep, encoding);
				}
			}

			String userSep = config.getUserDefinedSeparator();
			if (userSep != null) {
				return new StringDelimiter(userSep, encoding);
			}
		}
		else if (s.equals("User-defined binary separator (specify comma-separated byte values)")) {
			// If used as activity input, get separator from BW document
			String binarySep = null;
			if (inputData != null) {
				binarySep = TCPWriteDataEventHelper.getStringElementData(inputData, pcx, "separator", namespace);
				if (binarySep != null) {
					byte[] parsedSep = parseCommaSeparatedBytes(binarySep);
					BinaryDelimiter delim = new BinaryDelimiter(BinaryDelimiter.USE_SEPARATOR);
					delim.setDelimiter(parsedSep);
					return delim;
				}
			}

			// If delim not specified on BW document, get from config
			if ((binarySep = config.getUserDefinedSeparator()) != null) {
				byte[] parsedSep = parseCommaSeparatedBytes(binarySep);
				BinaryDelimiter delim = new BinaryDelimiter(BinaryDelimiter.USE_SEPARATOR);
				delim.setDelimiter(parsedSep);
				return delim;
			}		
		}
		throw new TCPPluginException();
	}
	
	
	/**
	 * Byte.decode accepts decimal, hex and octal tokens, e.g. "0x0D, 10" gives {13, 10}; a
	 * non-numeric token or one outside -128..127 throws NumberFormatException.
	 */
	static byte[] parseCommaSeparatedBytes(String csv) throws NumberFormatException {
		StringTokenizer tok = new StringTokenizer(csv, ",");
		byte[] result = new byte[tok.countTokens()];
		int i=0;
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken().trim();
			byte b = Byte.decode(token).byteValue();
			result[i] = b;
			i++;
		}
		return result;
	}
}
