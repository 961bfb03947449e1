// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

import org.genxdm.xs.constraints.ModelGroupUse;

public interface ContentType {
    boolean isEmpty();
    boolean isSimple();
    boolean isElementOnly();
    boolean isMixed();
    ModelGroupUse getContentModel();
    ContentTypeKind getKind();
    /** The type of the text, for simple content. */
    SimpleType getSimpleType();
}
