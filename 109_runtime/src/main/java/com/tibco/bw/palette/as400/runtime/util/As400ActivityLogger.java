/*
 * Adapts the ActivityLogger interface to an SLF4J logger named after the given class: level checks
 * pass straight through, and BundleMessage overloads format the message, with any arguments,
 * before logging it. Static hexDump helpers render a byte array as rows of 16 hex bytes with an
 * offset column and a text column decoded through a CCSID, the two-argument form using the CCSID
 * constant below.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.CharConverter;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Passes messages between the caller and an SLF4J logger, and provides
 * hex dump helpers for byte buffers.
 * 
 */
public class As400ActivityLogger implements ActivityLogger {

	private final org.slf4j.Logger mLogger;

	public As400ActivityLogger(Class clazz) {
		mLogger = LoggerFactory.getLogger(clazz);
	}

	@Override
	public boolean isTraceEnabled() {
		return mLogger.isTraceEnabled();
	}

	@Override
	public boolean isDebugEnabled() {
		return mLogger.isDebugEnabled();
	}

	@Override
	public boolean isInfoEnabled() {
		return mLogger.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return mLogger.isWarnEnabled();
	}

	public boolean isErrorEnabled() {
		return mLogger.isErrorEnabled();
	}

	@Override
	public void trace(String message) {
		mLogger.trace(message);

	}

	public void trace(BundleMessage bundleMessage) {
		mLogger.trace(bundleMessage.format());
	}

	public void trace(BundleMessage bundleMessage, Object[] arguments) {
		mLogger.trace(bundleMessage.format(arguments));
	}

	@Override
	public void debug(String message) {
		mLogger.debug(message);
	}

	/**
	 * A null or empty messageId logs the message alone; otherwise the id is prefixed, so id "X1"
	 * and message "m" log "X1: m".
	 */
	public void debug(String messageId, String message) {
		String msg = message;
		if (messageId != null && !"".equals(messageId)) {
			msg = messageId + ": " + message;
		}
		mLogger.debug(msg);
	}

	@Override
	public void debug(BundleMessage bundleMessage) {
		mLogger.debug(bundleMessage.format());
	}

	@Override
	public void debug(BundleMessage bundleMessage, Object[] arguments) {
		mLogger.debug(bundleMessage.format(arguments));
	}

	@Override
	public void info(BundleMessage bundleMessage) {
		mLogger.info(bundleMessage.format());
	}

	@Override
	public void info(BundleMessage bundleMessage, Object[] arguments) {
		mLogger.info(bundleMessage.format(arguments));
	}

	@Override
	public void warn(BundleMessage bundleMessage) {
		mLogger.warn(bundleMessage.format());
	}

	@Override
	public void warn(BundleMessage bundleMessage, Object[] arguments) {
		mLogger.warn(bundleMessage.format(arguments));
	}

	public void error(BundleMessage bundleMessage) {
		mLogger.error(bundleMessage.format());
	}

	@Override
	public void error(BundleMessage bundleMessage, Object[] arguments) {
		mLogger.error(bundleMessage.format(arguments));
	}

	private static final int ROW_BYTES = 16;

	/**
	 * ROW_QTR1, ROW_HALF and ROW_QTR2 are byte indexes within a row after which an extra space is
	 * written, splitting the 16 hex bytes into four groups of four.
	 */
	private static final int ROW_QTR1 = 3;

	private static final int ROW_HALF = 7;

	private static final int ROW_QTR2 = 11;

	private static final int CCSID = 37;

	public static StringBuffer hexDump(String title, byte[] buf) {
		return hexDump(title, buf, CCSID);
	}

	/**
	 * With a null buf only the title line is produced, or an empty buffer when the title is null
	 * too; an unsupported CCSID makes the method return null instead of a dump.
	 */
	public static StringBuffer hexDump(String title, byte[] buf, int ccsid) {
		try {
			StringBuffer out = new StringBuffer();
			CharConverter cv = new CharConverter(ccsid);
			int offset = 0;
			int numBytes = buf == null ? 0 : buf.length;
			if (title != null) {
				out.append("\n" + title + " - " + numBytes + " bytes.\n");
			}
			if (buf == null) {
				return out;
			}
			char save_buf_converted[] = new char[ROW_BYTES + 2]; // prepared
																	// for 2
																	// byte
																	// chars
			byte save_buf[] = new byte[ROW_BYTES + 2];
			char hex_buf[] = new char[4];
			char idx_buf[] = new char[8];
			char hex_chars[] = new char[] { '0', '1', '2', '3', '4', '5', '6',
					'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
			// full rows
			int rows = numBytes >> 4;
			int residue = numBytes & 0x0F;
			int idx = 0;
			int i;
			for (i = 0; i < rows; i++) {
				// The offset is printed as four hex digits taken from its low 16 bits, so the
				// second row shows 0010.
				idx = i * ROW_BYTES;
				idx_buf[0] = hex_chars[(idx >> 12) & 0x0F];
				idx_buf[1] = hex_chars[(idx >> 8) & 0x0F];
				idx_buf[2] = hex_chars[(idx >> 4) & 0x0F];
				idx_buf[3] = hex_chars[idx & 0x0F];
				String idxStr = new String(idx_buf, 0, 4);

				out.append(idxStr + ": ");

				int j = 0;
				for (j = 0; j < ROW_BYTES; j++) {
					save_buf[j] = buf[offset + (i * ROW_BYTES) + j];
					// Masking after the shift strips sign extension: byte 0xC1 is -63, -63 >> 4 is
					// -4, and -4 & 0x0F is 12, giving 'C'.
					hex_buf[0] = hex_chars[(save_buf[j] >> 4) & 0x0F];
					hex_buf[1] = hex_chars[save_buf[j] & 0x0F];

					out.append(hex_buf[0]);
					out.append(hex_buf[1]);
					out.append(' ');
					if (j == ROW_QTR1 || j == ROW_HALF || j == ROW_QTR2) {
						out.append(" ");
					}

				}
				// The row's bytes are decoded through the CCSID; any character that is neither a
				// Java identifier start nor a letter or digit becomes '.', so '$' and '_' stay
				// visible but spaces and most punctuation do not.
				String saveStr = cv.byteArrayToString(save_buf, 0, j);
				save_buf_converted = saveStr.toCharArray();
				for (int k = 0; k < save_buf_converted.length; k++) {
					if (!(Character.isJavaIdentifierStart(save_buf_converted[k]) || Character
							.isLetterOrDigit(save_buf_converted[k]))) {
						save_buf_converted[k] = '.';
					}
				}

				out.append(" | " + new String(save_buf_converted) + " |\n");
			}
			// partial last row
			if (residue > 0) {
				idx = i * ROW_BYTES;
				idx_buf[0] = hex_chars[(idx >> 12) & 0x0F];
				idx_buf[1] = hex_chars[(idx >> 8) & 0x0F];
				idx_buf[2] = hex_chars[(idx >> 4) & 0x0F];
				idx_buf[3] = hex_chars[idx & 0x0F];
				String idxStr = new String(idx_buf, 0, 4);

				out.append(idxStr + ": ");

				int j = 0;
				for (j = 0; j < residue; j++) {
					save_buf[j] = buf[offset + (i * ROW_BYTES) + j];
					hex_buf[0] = hex_chars[(save_buf[j] >> 4) & 0x0F];
					hex_buf[1] = hex_chars[save_buf[j] & 0x0F];

					out.append(hex_buf[0]);
					out.append(hex_buf[1]);
					out.append(' ');
					if (j == ROW_QTR1 || j == ROW_HALF || j == ROW_QTR2) {
						out.append(" ");
					}

				}
				// Positions past the residue get three blanks and a padding byte, keeping the text
				// column aligned with full rows; the padding byte is decoded along with the rest
				// of the row.
				for (; j < ROW_BYTES; j++) {
					save_buf[j] = 0x40; // space
					out.append("   ");
					if (j == ROW_QTR1 || j == ROW_HALF || j == ROW_QTR2) {
						out.append(" ");
					}

				}
				String saveStr = cv.byteArrayToString(save_buf, 0, j);
				save_buf_converted = saveStr.toCharArray();
				for (int k = 0; k < save_buf_converted.length; k++) {
					if (!(Character.isJavaIdentifierStart(save_buf_converted[k]) || Character
							.isLetterOrDigit(save_buf_converted[k]))) {
						save_buf_converted[k] = '.';
					}
				}
				out.append(" | " + new String(save_buf_converted) + " |\n");
			}
			return out;
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

}
