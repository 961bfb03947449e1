// Stand-in for the older XML data API's schema element declaration.
package com.tibco.xml.schema;

public interface SmElement extends SmParticleTerm {
}
