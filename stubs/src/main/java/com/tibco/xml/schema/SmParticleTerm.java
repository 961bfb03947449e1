// Stand-in for the older XML data API's schema term (an element or group declaration): its name and schema.
package com.tibco.xml.schema;

public interface SmParticleTerm extends SmComponent {
}
