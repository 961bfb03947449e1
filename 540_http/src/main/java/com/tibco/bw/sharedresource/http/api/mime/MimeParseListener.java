/*
 * Callback fired when a part's content stream closes, plus codes for content, middle boundary,
 * last boundary and end of input.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.InputStream;

interface MimeParseListener
{
    public static final int PART_CONTENTS = 0;
    public static final int PART_MIDDLE_BOUNDARY = 1;
    public static final int PART_LAST_BOUNDARY = 2;
    public static final int PART_EOF = 3;
    
    public abstract void streamClosed(InputStream inputstream);
}
