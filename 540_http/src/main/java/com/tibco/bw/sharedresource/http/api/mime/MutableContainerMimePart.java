/*
 * Extends the body contract with child parts, a boundary, and preamble and epilogue bytes; each
 * child calls writeBoundary after writing itself.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;

public interface MutableContainerMimePart
	extends MutableBodyMimePart {
	public void setPreamble(ByteBuffer bb);
	public void setEpilogue(ByteBuffer bb);

	public void addPart(MutableBodyMimePart bmp);
	public void setBoundary(String value);
	public void writeBoundary(MutableBodyMimePart bmp)
		throws IOException;
	
}
