package com.tibco.bw.palette.dataconversion.runtime.xml;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;

/**
 * A visitor interface to walk through an XML schema top-down.
 * 
 * @param <E>
 *            An exception type. Do not throw exceptions unless you create an exception that extends from Throwable.
 */
public interface ElementVisitor<E extends Throwable> {

    /**
     * Returned by choose to abort. The traverser also treats an occurrence count equal to this
     * value as an abort.
     */
    int ABORT = -1;

    /**
     * Returned by choose to visit every particle of a choice group. Any other negative value is
     * handled the same way. A value of zero or more must be a valid index into the group's
     * particles.
     */
    int VISIT_ALL_PARTICLES = -2;

    /**
     * Visit an element definition and its occurrence.
     * 
     * @param element
     *            The element definition to be visited.
     * @param modelGroup
     *            The parent model group of the element
     * @param level
     *            The current visit level that starts with 0.
     * @param occurrence
     *            The occurrence index that starts with 0.
     * @param almostMaxOccurs
     *            The number of occurrences of the element.
     * @return false if a control signal is needed to stop the visit, true if a control signal is needed to continue the
     *         visit.
     * @throws E
     *             Do not throw exception but you must when you extend from Throwable.
     */
    boolean startElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence, int almostMaxOccurs)
            throws E;

    /**
     * Visit an element definition and its occurrence.
     * 
     * @param element
     *            The element definition to be visited.
     * @param modelGroup
     *            The parent model group of the element
     * @param level
     *            The current visit level that starts with 0.
     * @param occurrence
     *            The occurrence index that starts with 0.
     * @param almostMaxOccurs
     *            The number of occurrences of the element.
     * @return false if a control signal is needed to stop the visit, true if a control signal is needed to continue the
     *         visit.
     * @throws E
     *             Do not throw exception but you must when you extend from Throwable.
     */
    boolean endElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence, int almostMaxOccurs)
            throws E;

    /**
     * Visit a particle term and returns its occurrence
     * 
     * @param particle
     *            The particle to be visited.
     * @return The occurrence of the particle.
     * @throws E
     *             Do not throw exception but you must when you extend from Throwable.
     */
    int getOccurrences(SchemaParticle particle) throws E;

    /**
     * Start visiting a particle.
     * 
     * @param particle
     *            The particle to be visited.
     * @param modelGroup
     *            The parent model group of the particle. Could be null!
     * @return Whether to continue to visit.
     * @throws E
     *             Do not throw exception but you must when you extend from Throwable.
     */
    boolean startParticle(SchemaParticle particle, ModelGroup modelGroup) throws E;

    /**
     * End visiting a particle.
     * 
     * @param particle
     *            The particle to be visited.
     * @param modelGroup
     *            The parent model group of the particle. Could be null!
     * @return Whether to continue to visit.
     * @throws E
     *             Do not throw exception but you must when you extend from Throwable.
     */
    boolean endParticle(SchemaParticle particle, ModelGroup modelGroup) throws E;

    /**
     * Called before the particles of a model group are visited. Returning false stops the
     * traversal and aborted receives the group. The traverser passes the occurrence index of the
     * group as the second argument.
     */
    boolean startModel(ModelGroup modelGroup, int level) throws E;

    /**
     * Not called if the traversal stopped inside the group.
     */
    boolean endModel(ModelGroup modelGroup, int level) throws E;

    /**
     * Choose the choice group option to continue. Only applicable for a compositor value ModelGroup.SmCompositor.Choice.
     * 
     * @param modelGroup
     *            The model group to choose.
     * @param level
     *            The current visit level.
     * @return VISIT_ALL_PARTICLES stands for visiting all particles. ABORT stands for aborting the visit. OTHERWISE for
     *         a particular particle chosen.
     * @throws E
     *             Do not throw exception but you must when you extend from Throwable.
     */
    int choose(ModelGroup modelGroup, int level) throws E;

    /**
     * Called once, by the callback or choose result that stopped the traversal, with the element,
     * model group or particle being visited there. The enclosing levels unwind without calling it
     * again. It is not called when a callback throws.
     */
    void aborted(Object lastVisited);

}
