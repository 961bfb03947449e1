// Stand-in for the MQ client's header list: only what the project calls.
package com.ibm.mq.headers;

import com.ibm.mq.MQMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The bridge headers (MQCIH, MQIIH) at the start of a message's body, read without moving its cursor. */
public class MQHeaderList {

	private final List<Header> headers = new ArrayList<Header>();

	public MQHeaderList(MQMessage message) throws MQDataException, IOException {
		int start = message.getMessageLength() - message.getDataLength();
		message.seek(0);
		try {
			while (message.getDataLength() >= 4) {
				byte[] id = new byte[4];
				message.readFully(id);
				message.seek(message.getMessageLength() - message.getDataLength() - 4);
				Header header = "CIH ".equals(new String(id, StandardCharsets.US_ASCII)) ? new MQCIH()
						: "IIH ".equals(new String(id, StandardCharsets.US_ASCII)) ? new MQIIH() : null;
				if (header == null) {
					break;
				}
				header.read(message);
				headers.add(header);
			}
		} finally {
			message.seek(start);
		}
	}

	public int size() {
		return headers.size();
	}

	public Object get(int index) {
		return headers.get(index);
	}

	/** The place of the first header of that type (e.g. "MQCIH"), or -1. */
	public int indexOf(String type) {
		for (int i = 0; i < headers.size(); i++) {
			if (headers.get(i).type().equals(type)) {
				return i;
			}
		}
		return -1;
	}
}
