// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.components;

import java.util.List;

import javax.xml.namespace.QName;

public interface ModelGroup extends ParticleTerm {
    enum SmCompositor {
        Sequence, Choice, All;

        public boolean isSequence() {
            return this == Sequence;
        }
    }

    QName getName();
    String getTargetNamespace();
    String getLocalName();
    SmCompositor getCompositor();
    List<SchemaParticle> getParticles();
}
