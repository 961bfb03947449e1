// Stand-in for the designer's mark of a working copy that an editor of its own edits.
package com.tibco.amf.tools.composite.resources.wc;

public interface EditorBasedWorkingCopy {
}
