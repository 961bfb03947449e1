// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.w3c.xs;

/** The names of the schema parser's options. */
public final class LoadOptions {
    /** "true": a component defined twice keeps its later definition. */
    public static final String OPTION_LAST_IN_WINS = "lastInWins";

    private LoadOptions() {
    }
}
