// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.constraints;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;

public interface ElementUse extends SchemaParticle {
    ElementDefinition getTerm();
}
