/*
 * Builds a MimePart for an HTTP body. The raw stream is first wrapped in decoders for the transfer
 * codings named in the headers, then put inside a PartInputStream, and finally handed to a
 * parentless FakeMimePart. Header lookup tries the key "transfer-encoding" and then
 * "Transfer-Encoding". The value may be a single String or a String[].
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class FakeMimeMessageFactory {
	public static MimePart createMimeMessage(Map headers, InputStream stream) throws IOException {
		InputStream decodeStream = getDecodedInputStream(headers, stream);
		PartInputStream partStream = null;
		// An already decoded PartInputStream is reused as is, so it is not wrapped a second time.
		if (decodeStream instanceof PartInputStream) {
			partStream = (PartInputStream) decodeStream;
		} else {
			partStream = new PartInputStream(decodeStream);
		}
		FakeMimePart result = new FakeMimePart(null, headers, partStream, -1);
		return result;
	}

	private static InputStream getDecodedInputStream(Map headers, InputStream stream) throws IOException {
		InputStream decodeStream = stream;
		Object tc = headers.get("transfer-encoding");
		// If the header value is absent or is neither a String nor a String[], the original stream
		// is returned undecoded.
		if (tc == null)
			tc = headers.get("Transfer-Encoding");
		if (tc instanceof String) {
			decodeStream = createDecodingStream(stream, (String) tc);
		} else if (tc instanceof String[]) {
			String[] transferCodings = (String[]) tc;
			// Layer each of the stream readers starting
			// from the HTTP stream and topmost transfer
			// coding.
			for (int i = transferCodings.length - 1; i >= 0; --i) {
				final String coding = transferCodings[i];
				decodeStream = createDecodingStream(decodeStream, coding);
			}
		}
		return decodeStream;
	}

	private static InputStream createDecodingStream(InputStream is, String transferCoding) throws IOException {
		// Layer the decoding stream for the given transfer coding.
		InputStream s = is;
		if (transferCoding.equalsIgnoreCase("chunked")) {
			s = new ChunkedInputStream(s);
		} else if (transferCoding.equalsIgnoreCase("identity")) {
			// nothing to decode
		} else if (transferCoding.equalsIgnoreCase("gzip")) {
			s = new GZIPInputStream(s);
		} else {
			// Any other coding, for example "deflate", fails the whole creation with an
			// IOException.
			throw new IOException("unsupported transfer coding: " + transferCoding);
		}
		return s;
	}
}
