// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

public enum DtdAttributeKind {
    CDATA, ID, IDREF, IDREFS, ENTITY, ENTITIES, NMTOKEN, NMTOKENS, NOTATION, ENUMERATION
}
