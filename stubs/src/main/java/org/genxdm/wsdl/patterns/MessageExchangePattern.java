// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.patterns;

/** How an operation's messages go: its pattern's URI. */
public interface MessageExchangePattern {
    String getPatternName();

    /** The directions of the pattern's messages, in order: in then out for request-response... */
    default Iterable<Direction> getExchangePattern() {
        String name = getPatternName();
        if (name.endsWith("request-response")) return java.util.List.of(Direction.IN, Direction.OUT);
        if (name.endsWith("solicit-response")) return java.util.List.of(Direction.OUT, Direction.IN);
        return java.util.List.of(name.endsWith("one-way") ? Direction.IN : Direction.OUT);
    }
}
