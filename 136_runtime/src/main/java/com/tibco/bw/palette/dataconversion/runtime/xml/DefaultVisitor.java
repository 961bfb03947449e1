package com.tibco.bw.palette.dataconversion.runtime.xml;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;

/**
 * A schema element visitor that simply does nothing during visiting. Every context data structure is transient too.
 */
public class DefaultVisitor implements ElementVisitor<None> {

    /**
     * With one occurrence, every element and nested group is visited exactly once per particle,
     * whatever minOccurs or maxOccurs the schema declares.
     */
    @Override
    public int getOccurrences(SchemaParticle particle) {
        // only support minOccurs = 1, maxOccurs = 1 for the moment.
        return 1;
    }

    /**
     * Every branch of a choice group is visited, not just one.
     */
    @Override
    public int choose(ModelGroup modelGroup, int level) {
        // get all particles.
        return ElementVisitor.VISIT_ALL_PARTICLES;
    }

    @Override
    public boolean startElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence,
            int almostMaxOccurs) {
        // continue to visit.
        return true;
    }

    @Override
    public boolean endElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence,
            int almostMaxOccurs) {
        // continue to visit.
        return true;
    }

    @Override
    public boolean startParticle(SchemaParticle particle, ModelGroup modelGroup) {
        // continue to visit.
        return true;
    }

    @Override
    public boolean endParticle(SchemaParticle particle, ModelGroup modelGroup) {
        // continue to visit.
        return true;
    }

    /**
     * Every callback returns true, so a traversal with this visitor only stops on an exception.
     */
    @Override
    public boolean startModel(ModelGroup modelGroup, int level) throws None {
        // continue to visit.
        return true;
    }

    @Override
    public boolean endModel(ModelGroup modelGroup, int level) throws None {
        // continue to visit.
        return true;
    }

    /**
     * Nothing to undo, since this visitor keeps no state.
     */
    @Override
    public void aborted(Object lastVisited) {
    }

}
