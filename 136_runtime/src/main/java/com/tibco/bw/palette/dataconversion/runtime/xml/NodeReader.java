/*
 * Steps through an instance node tree in step with a schema walk. A stack holds, for each open
 * complex element, the node expected next at that depth: startElement checks that node's name and
 * pushes its first child for complex types, and endElement pops and moves to the next sibling. A
 * missing or misnamed node switches to skip mode, during which subclasses receive null nodes.
 * initNode must be called before each walk.
 */
package com.tibco.bw.palette.dataconversion.runtime.xml;

import com.tibco.bw.palette.dataconversion.runtime.utils.SchemaUtils;

import java.util.Stack;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * An element visitor to read a node tree and advises how visitor does with when it visits a certain element definition
 * and its occurrence.
 * 
 * @param <N>
 *            The XML node type
 * @param <E>
 *            Any exception type
 */
public abstract class NodeReader<N, E extends Throwable> implements ElementVisitor<E> {

    /**
     * The bottom entry is the root node; each higher entry is the cursor over one open element's
     * children, and it becomes null once those children run out.
     */
    private final Stack<N> stack = new Stack<N>();

    protected final Model<N> model;

    private N rootNode;

    /**
     * Counts the elements entered since the first unmatched one; while it is positive the stack is
     * left untouched.
     */
    private int skipDepth;

    protected abstract void setScalarNode(N node, ElementDefinition element) throws E;

    protected abstract int choose(ModelGroup modelGroup, N node) throws E;

    public NodeReader(Model<N> model) {
        this.model = model;
    }

    public void initNode(N rootNode) {
        this.rootNode = rootNode;
        this.stack.clear();
        this.stack.push(this.rootNode);
        this.skipDepth = 0;
    }

    private boolean matchesName(ElementDefinition element, N node) {
        String namespaceURI = model.getNamespaceURI(node);
        String localName = model.getLocalName(node);
        QName expectedQName = new QName(namespaceURI, localName);
        return element.getName().equals(expectedQName);
    }

    @Override
    public boolean startElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence,
            int almostMaxOccurs) throws E {
        N node = null;
        // Inside a skipped subtree, only the depth is counted, so that endElement can unwind it.
        if (skipDepth > 0) {
            
            skipDepth++;
        } else {
            node = stack.peek();
            if (node != null && !matchesName(element, node)) {
                node = null;
            }

            // For example, if the schema expects b but the cursor is at c, the walk skips b's
            // subtree and the cursor stays on c for the next schema element.
            if (node == null) {
                skipDepth = 1;
            }
        }
        Type type = element.getType();
        if (type instanceof SimpleType) {
            setScalarNode(node, element);
        }
        if (node != null && SchemaUtils.isOfComplexType(element)) {
            node = model.getFirstChild(node);
            stack.push(node);
        }
        return true;
    }

    @Override
    public boolean endElement(ElementDefinition element, ModelGroup modelGroup, int level, int occurrence,
            int almostMaxOccurs) {
        if (skipDepth > 0) {
            skipDepth--;
            // The element that started the skipping also returns here, so the parent cursor is not
            // moved past a node it never matched.
            return true;
        }
        if (SchemaUtils.isOfComplexType(element)) {
            // For a complex element at level 1 with the stack [root, cursor, childCursor], a
            // single pop removes its child cursor.
            for (int l = level; l < stack.size(); l++) {
                stack.pop();
            }
        }
        // there shall be at least a bottom token
        if (!stack.isEmpty()) {
            N node = stack.peek();
            // Moves the cursor so that the next schema sibling is compared with the next node.
            node = model.getNextSibling(node);
            stack.set(stack.size() - 1, node);
        }
        return true;
    }

    @Override
    public int choose(ModelGroup modelGroup, int level) throws E {
        // While skipping, subclasses receive null instead of a node.
        return this.choose(modelGroup, skipDepth > 0 ? null : stack.peek());
    }

    @Override
    public void aborted(Object lastVisited) {
    }

}
