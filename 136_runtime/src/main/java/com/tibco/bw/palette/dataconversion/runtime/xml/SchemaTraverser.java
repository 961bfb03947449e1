package com.tibco.bw.palette.dataconversion.runtime.xml;

import java.util.Iterator;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.Type;

/**
 * This class is to visit an element definition and iterate a {@link ModelGroup} into the allowed children of each
 * particle.
 * 
 */
public class SchemaTraverser<E extends Throwable> {

    /**
     * 
     * @param element
     *            The element object editor to visit
     * @param visitor
     *            The visitor. The visitor must first implement
     *            {@link ElementVisitor#startElement(ElementDefinition, ModelGroup, int, int, int)}
     *            and then process any children content as accepted
     * @return true if visitor set continue to true.
     * @throws E
     *             Any exception, do not throw exception but MUST when you extend from Throwable
     */
    public static <E extends Throwable> boolean accept(ElementDefinition element, ElementVisitor<E> visitor) throws E {
        // The root element is visited at level 0 as a single occurrence with no parent group.
        // Returns false if any callback stopped the traversal.
        return visitElement(element, visitor, null, 0, 0, 1);
    }

    /**
     * Iterate the whole model group.
     * 
     * @param modelGroup
     *            The model group
     * @param visitor
     *            The visitor The visitor must implement
     *            <ul>
     *            <li>{@link ElementVisitor#startModel(ModelGroup, int)}</li>
     *            <li>{@link ElementVisitor#startParticle(SchemaParticle, ModelGroup)} and then process the particle
     *            term</li>
     *            <li>{@link ElementVisitor#endParticle(SchemaParticle, ModelGroup)}</li>
     *            <li>{@link ElementVisitor#endModel(ModelGroup, int)} and then process any children content as
     *            accepted</li>
     *            </ul>
     */
    public static <E extends Throwable> void accept(ModelGroup modelGroup, ElementVisitor<E> visitor) throws E {
        // The result is discarded. Particles of this group are visited at level 1.
        visitModelGroup(modelGroup, visitor, 0, 0);
    }

    private static <E extends Throwable> boolean visitElement(ElementDefinition element, ElementVisitor<E> visitor,
            ModelGroup modelGroup, int level, int occurrence, int maxOccurs) throws E {
        if (!visitor.startElement(element, modelGroup, level, occurrence, maxOccurs)) {
            visitor.aborted(element);
            return false;
        }
        // for children, check schema type for possible children. Atomic type nodes wont be
        // visited.

        Type type = element.getType();
        // Only complex types with a content model have children. For others, endElement follows
        // startElement directly.
        if (type instanceof ComplexType) {
            ModelGroupUse usage = ((ComplexType) type).getContentType().getContentModel();
            if (usage != null) {
                if (!visitModelGroup(usage.getTerm(), visitor, level, occurrence)) {
                    // aborted has already been called where the stop happened, and endElement is
                    // skipped for this element.
                    return false;
                }
            }
        }

        if (!visitor.endElement(element, modelGroup, level, occurrence, maxOccurs)) {
            visitor.aborted(element);
            return false;
        }
        return true;
    }

    private static <E extends Throwable> boolean visitModelGroup(ModelGroup modelGroup, ElementVisitor<E> visitor,
            int level, int occurrence) throws E {
        if (modelGroup == null) {
            return true;
        }
        // Each model group adds a level, so elements in a nested group sit one level deeper than
        // those in its parent group.
        level++;
        if (!visitor.startModel(modelGroup, occurrence)) {
            visitor.aborted(modelGroup);
            return false;
        }
        int choice = -1;
        // Only a choice group consults choose. Sequence and all groups visit every particle.
        if (modelGroup.getCompositor() == ModelGroup.SmCompositor.Choice) {
            int value = visitor.choose(modelGroup, level);
            switch (value) {
            case ElementVisitor.VISIT_ALL_PARTICLES:
                // enter the following iteration
                break;
            case ElementVisitor.ABORT:
                visitor.aborted(modelGroup);
                return false;
            default:
                choice = value;
                break;
            }
        }
        // Negative values other than ABORT end up here and visit all particles.
        if (choice < 0) {
            // iterate all particles defined
            Iterator<? extends SchemaParticle> iterator = modelGroup.getParticles().iterator();
            while (iterator.hasNext()) {
                if (!visitParticle(iterator.next(), visitor, modelGroup, level)) {
                    return false;
                }
            }
        } else {
            // A non-negative choice is used as an index and must be below the particle count.
            SchemaParticle particle = modelGroup.getParticles().get(choice);
            if (!visitParticle(particle, visitor, modelGroup, level)) {
                return false;
            }
        }
        if (!visitor.endModel(modelGroup, occurrence)) {
            visitor.aborted(modelGroup);
            return false;
        }
        return true;
    }

    private static <E extends Throwable> boolean visitParticle(SchemaParticle particle, ElementVisitor<E> visitor,
            ModelGroup modelGroup, int level) throws E {
        if (!visitor.startParticle(particle, modelGroup)) {
            visitor.aborted(particle);
            return false;
        }

        int maxOccurs = visitor.getOccurrences(particle);
        // A count of -1 aborts. A count of 0 skips the term, but endParticle is still called. Each
        // occurrence is visited with its index, and the count is passed as almostMaxOccurs.
        if (maxOccurs == -1) {
            visitor.aborted(particle);
            return false;
        }
        // process children
        ParticleTerm term = particle.getTerm();
        // A term that is neither an element nor a model group is not visited.
        if (term instanceof ElementDefinition) {
            // visit the element per maxOccurs
            for (int occurrence = 0; occurrence < maxOccurs; occurrence++) {
                if (!visitElement((ElementDefinition) term, visitor, modelGroup, level, occurrence, maxOccurs)) {
                    return false;
                }
            }
        } else if (term instanceof ModelGroup) {
            for (int occurrence = 0; occurrence < maxOccurs; occurrence++) {
                // visit the group per maxOccurs
                if (!visitModelGroup((ModelGroup) term, visitor, level, occurrence)) {
                    return false;
                }
            }
        }

        // Also reached after zero occurrences.
        boolean ret = visitor.endParticle(particle, modelGroup);
        if (!ret) {
            visitor.aborted(particle);
        }
        return ret;
    }
}
