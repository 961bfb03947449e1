// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.xpath.v20.shared;

/** The focus of an evaluation: the context item. */
public class DefaultFocus<I, N> {
    private final I item;

    public DefaultFocus(I item) {
        this.item = item;
    }

    public I getItem() {
        return item;
    }
}
