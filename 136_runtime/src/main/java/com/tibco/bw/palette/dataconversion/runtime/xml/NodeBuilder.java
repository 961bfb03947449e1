package com.tibco.bw.palette.dataconversion.runtime.xml;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * An element visitor to build an XML node root out of a schema tree that advises which nodes and how nodes are built.
 * 
 * @param <N>
 *            The XML node type
 * @param <E>
 *            Any exception
 */
public abstract class NodeBuilder<N, E extends Throwable> implements ElementVisitor<E> {

    /**
     * The action that advises an element visitor what it should do next.
     */
    public enum ValueAction {
        /**
         * Add an element
         */
        ADD,

        /**
         * Ignore the current leaf element of the schema tree. And continue to visit.
         */
        IGNORE,

        /**
         * Stop the visit currently.
         */
        STOP
    }

    /**
     * This class is used for getValue to get a value for a schema leaf node as well as action value.
     */
    public static class ValueInfo<N> {

        private N value;

        /**
         * Defaults to ADD, so a getValue that only sets a value adds the element.
         */
        private ValueAction action = ValueAction.ADD;

        public void setValue(N value) {
            this.value = value;
        }

        public N getValue() {
            return value;
        }

        public ValueAction getAction() {
            return action;
        }

        public void setAction(ValueAction action) {
            this.action = action;
        }

        public void reset() {
            value = null;
            this.action = ValueAction.ADD;
        }
    }

    private final boolean retain;

    protected final MutableModel<N> model;

    protected final NodeFactory<N> factory;

    private N root;

    private N current;

    /**
     * Not cleared by reset, so the cleanup in aborted runs at most once per builder instance.
     */
    private boolean cleaned = false;

    /**
     * 
     * @param context
     *            The processing context.
     * @param retain
     *            Set true to retain complex element nodes even when they have no child elements.
     */
    public NodeBuilder(ProcessingContext<N> context, boolean retain) {
        this.retain = retain;
        MutableContext<N> ctx = context.getMutableContext();
        model = ctx.getModel();
        factory = ctx.getNodeFactory();
        reset();
    }

    /**
     * Sub-class implementation should return true node value if the schema tree leaf node requires a valid node.
     * 
     * @param element
     *            The schema tree leaf node.
     * @return The returning object instance is reused during the visit. The gotten value is valid only after the object
     *         is returned immediately.
     * @throws E
     *             If any exception occur.
     */
    protected abstract ValueInfo<N> getValue(ElementDefinition element) throws E;

    /**
     * Sub class should call this method for any derived methods of ElementVisitor.startElement()
     */
    @Override
    public boolean startElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence,
            int almostMaxOccurs) throws E {
        Type type = element.getType();
        String uri = element.getTargetNamespace();
        String localName = element.getLocalName();
        if (type instanceof SimpleType) {
            // The returned object may be reused by the next getValue call, so its action and value
            // are read before anything else calls getValue.
            ValueInfo<N> value = getValue(element);
            switch (value.getAction()) {
            case ADD: {
                // create an element named local
                N childElement = factory.createElement(uri, localName, "");
                if (value.getValue() != null) {
                    model.appendChild(childElement, value.getValue());
                }
                if (((model != null) && (childElement != null)) && (value.getValue() == null)) {
                }
                if (current == null) {
                    // root case;
                    if (root == null) {
                        root = childElement;
                    }
                } else {
                    model.appendChild(current, childElement);
                }
                
                break;
            }
            // No node is built for this leaf and the traversal goes on.
            case IGNORE: {
                return true;
            }
            // Stops the traversal. The traverser then calls aborted, which removes the empty nodes
            // built so far.
            case STOP: {
                return false;
            }
            }

        } else {
            N childElement = factory.createElement(uri, localName, "");
            // The first complex element becomes the root. Later ones are appended under the
            // current node.
            if (root == null) {
                root = childElement;
            }
            if (current != null) {
                model.appendChild(current, childElement);
            }
            // Children of this element attach here until its endElement moves current back to the
            // parent.
            current = childElement;
            
        }
        return true;
    }

    private boolean hasChildElements(N node) {
        return model.getChildElements(node).iterator().hasNext();
    }

    /**
     * The root is not deleted, only cleared, so getRoot then returns null.
     */
    private void removeNode(N node) {
        if (node == root) {
            root = null;
        } else {
            model.delete(node);
        }
    }

    /**
     * Sub class should call this method for any derived methods of ElementVisitor.endElement()
     */
    @Override
    public boolean endElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence,
            int almostMaxOccurs) {
        Type type = element.getType();
        // Only complex elements moved current in startElement, so only they move it back.
        if (type instanceof ComplexType) {
            // closed.
            boolean toRemove = false;
            if (!retain) {
                // Only child elements count. Text or attributes alone do not keep the node.
                toRemove = !hasChildElements(current);
            }

            N removal = null;
            if (toRemove) {
                removal = current;
            }
            // The parent is read before the node is removed so current stays inside the built
            // tree.
            current = model.getParent(current);
            if (removal != null) {
                removeNode(removal);
            }

        }

        return true;
    }

    public N getRoot() {
        return root;
    }

    public void reset() {
        this.current = null;
        this.root = null;
    }

    /**
     * Remove the built nodes without child elements, walking up from the current node.
     */
    @Override
    public void aborted(Object lastVisited) {
        // With retain set nothing is removed. Example: for root/a/b where b has no child elements
        // and a holds only b, b and then a are deleted, and the root field is cleared if the root
        // held only a.
        if (!retain && !cleaned) {
            N node = current;
            while (node != null) {
                N temp = node;
                // The parent is taken before removal, as in endElement.
                node = model.getParent(node);
                if (hasChildElements(temp)) {
                    break;
                }
                removeNode(temp);
            }
            cleaned = true;
        }
    }

}
