/*
 * Writes OpenTelemetry propagation entries into an FTL Message as a TextMapSetter. For the opaque
 * and keyed_opaque formats, matched ignoring case, each entry is appended to the opaque _data
 * bytes as a tagged key:value segment. Any other format stores it as a string field whose name is
 * the key with a leading underscore. FTLException from these message calls is swallowed.
 */
package com.tibco.bw.palette.ftl.runtime.opentelemetry;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import io.opentelemetry.context.propagation.TextMapSetter;

import java.nio.ByteBuffer;

public class FTLInjectBuilder implements TextMapSetter<Message> {
	
	private String format;
	
	public FTLInjectBuilder(String format) {
		this.format = format;
	}

	@Override
	public void set(Message message, String key, String value) {	
		if (message == null) {
			return;
		}

		
		try {
			if (format.equalsIgnoreCase("opaque") || format.equalsIgnoreCase("keyed_opaque")) {
	            String prefix = "@tibftl_";
	            byte[] databytes = message.getOpaque("_data");
	            // The size matches the writes below exactly. For example, 10 data bytes, an
	            // 11-byte key, a 55-byte value, 8 prefix bytes and 1 for the colon give 85.
	            byte[] newDatabytes = new byte[databytes.length + key.getBytes().length + value.getBytes().length
	                    + prefix.length() + 1];
	            ByteBuffer buff = ByteBuffer.wrap(newDatabytes);
	            buff.put(databytes);
	            buff.put(prefix.getBytes());
	            buff.put(key.getBytes());
	            buff.put(":".getBytes());
	            buff.put(value.getBytes());
	            byte[] combined = buff.array();
	            message.setOpaque("_data", combined);
	        }
			else {
				message.setString(encodeDash(key), value);
			}
		} catch (FTLException e) {
			// Do nothing
		}
	}
	
	/**
	 * encodeDash method prefixes a non-empty key with '_'
	 * @return String
	 */
	private String encodeDash(String key) {
		
		if(key != null && !key.isEmpty()) {

			final String subst = "_"+key;

			final String encodedstr = key.replace(key, subst);
			return encodedstr;
		}
		else {
			return key;
		}
		
	}


}
