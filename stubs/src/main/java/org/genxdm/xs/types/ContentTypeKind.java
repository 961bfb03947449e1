// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

/** What a complex type's content is. */
public enum ContentTypeKind {
    Empty, Simple, ElementOnly, Mixed;

    public boolean isEmpty() {
        return this == Empty;
    }

    public boolean isSimple() {
        return this == Simple;
    }
}
