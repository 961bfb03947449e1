// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xslt.v20;

/** A compiled stylesheet. */
public interface Transform {
    Transformer newTransformer();
}
