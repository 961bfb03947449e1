// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.components;

import java.util.List;

public interface ModelGroup extends ParticleTerm {
    enum SmCompositor { Sequence, Choice, All }

    SmCompositor getCompositor();
    List<? extends SchemaParticle> getParticles();
}
