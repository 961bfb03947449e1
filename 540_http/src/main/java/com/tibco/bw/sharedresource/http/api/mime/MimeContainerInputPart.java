package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;

/**
 * MimeContainerInputPart represents a MIME container part, which holds within it one or
 * more child parts each of which can also be containers or can hold data.  This particular
 * subtype of MimeInputPart can return values that are only relevant for containers such
 * as the MIME declared preamble (text before the first boundary but after the Content-Type header).
 */
public interface MimeContainerInputPart extends MimeInputPart
{
    /**
     * Returns the preamble to the MIME part if there was any, or an empty array if there was not.
     * The preamble is the MIME-conformant text in a part between the part's header and the start
     * of the actual content that does not belong to the inner part itself.  MIME-aware parsers
     * should ignore the preamble, since it may be intended for non MIME-conformant message systems.
     * Preamble text should never be displayed to an end user.
     */
    public byte[] getPreamble();
    /**
     * Returns the next child part after the current part, or if this is the last child part within
     * its parent, returns null.  Once this container is closed, this also returns null indicating
     * that no more children are present.
     * @throws IOException on error reading from the input
     */
    public MimeInputPart nextPart() throws IOException;
}
