// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xpath.v20.expressions;

/** What an evaluation gets besides its focus (no variables are bound here). */
public class DynamicContextArgs<I> {
}
