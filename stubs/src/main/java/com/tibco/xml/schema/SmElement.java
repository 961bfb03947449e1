// Stand-in for the older XML data API's schema element declaration: its name and type.
package com.tibco.xml.schema;

public interface SmElement extends SmParticleTerm {

	SmType getType();
}
