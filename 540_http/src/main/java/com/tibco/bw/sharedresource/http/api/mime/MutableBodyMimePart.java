/*
 * Write-side contract for one MIME part. Callers set the headers, the parent, the output stream
 * and the content, check isReady, and then call writeHeaders followed by writePart. The output
 * classes record each header setter both in a parsed field and in the header map that writeHeaders
 * emits.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public interface MutableBodyMimePart {
	public void setParent(MutableContainerMimePart parent);
	public void setVersion(String version);
	public void setType(String value);
	public void setTransferEncoding(String value);
	public void setEncoding(String value);
	public void setLength(long value);
	public void setDescription(String value);
	public void setDisposition(String value);
	public void setExtraHeaders(Map headers);

	public void setLocation(String value);
	public void setId(String value);

	public void setOutputStream(OutputStream oStream);

	public boolean isReady();

	public void writeHeaders() throws IOException;
	public void writePart() throws IOException;

	public void setContent(InputStream content);
}
