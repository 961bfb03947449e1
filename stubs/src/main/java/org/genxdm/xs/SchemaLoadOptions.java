// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs;

import java.util.HashMap;
import java.util.Map;

/** Named options of a schema parser. */
public class SchemaLoadOptions {
    private final Map<String, String> options = new HashMap<>();

    public void setOption(String name, String value) {
        options.put(name, value);
    }

    /** The value set for that option, or null. */
    public String getOption(String name) {
        return options.get(name);
    }
}
