package com.tibco.bw.palette.odata.design.editor.odata;

import org.eclipse.jface.text.DefaultAutoIndentStrategy;

/**
 * Indents a new line of the URI text as the line before it.
 */
public class ODataAutoIndentStrategy extends DefaultAutoIndentStrategy {
}
