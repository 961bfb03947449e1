// Stand-in for the older XML data API's wildcard (xs:any) as a particle's term.
package com.tibco.xml.schema;

public interface SmWildcard extends SmParticleTerm {
}
