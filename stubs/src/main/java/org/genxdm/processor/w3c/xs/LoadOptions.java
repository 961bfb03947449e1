// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.w3c.xs;

/** The names of the schema parser's options. */
public interface LoadOptions {
    /** "true": a component defined twice keeps its later definition. */
    String OPTION_LAST_IN_WINS = "lastInWins";
    /** "true": a namespace may be imported again from another location. */
    String OPTION_REPEAT_NS = "repeatNamespaces";
}
