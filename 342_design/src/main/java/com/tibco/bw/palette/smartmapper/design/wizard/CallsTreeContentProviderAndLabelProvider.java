/*
 * Feeds a JFace tree viewer with a fixed tree built from one XSD element declaration. The
 * constructor makes a root TreeNode named after the element, and that node creates exactly two
 * children named sub0 and sub1, with no deeper levels. getElements always returns that single
 * root, while getChildren, hasChildren and getParent read the links stored in each node. Labels
 * come from TreeNode.toString through LabelProvider.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

public class CallsTreeContentProviderAndLabelProvider extends LabelProvider implements ITreeContentProvider {

    private XSDElementDeclaration declaration;
    private TreeNode rootNode;

    /**
     * The tree is built once here, and inputChanged does nothing, so a new viewer input does not
     * change what is shown.
     */
    public CallsTreeContentProviderAndLabelProvider(XSDElementDeclaration declaration) {
        this.declaration = declaration;
        this.rootNode = new TreeNode(declaration);
    }

    @Override
    public Image getImage(Object element) {
        return super.getImage(element);
    }

    /**
     * LabelProvider falls back to the element's toString, which for a TreeNode is its name.
     */
    @Override
    public String getText(Object element) {
        return super.getText(element);
    }

    public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
    }

    public Object[] getElements(Object inputElement) {
        return new Object[] {this.rootNode};
    }

    public Object[] getChildren(Object parentElement) {
        TreeNode node = (TreeNode) parentElement;
        // Leaf nodes made by createSubNodes have a null children list, so this guard returns an
        // empty array instead of throwing.
        if (null == node.children) {
            return new Object[0];
        }
        return node.children.toArray();
    }

    public Object getParent(Object element) {
        TreeNode node = (TreeNode) element;
        return node.parent;
    }

    public boolean hasChildren(Object element) {
        TreeNode node = (TreeNode) element;
        if ((null != node.children) && (node.children.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tree entry holding a name, a parent link that getParent returns, and a child list that stays
     * null for leaves.
     */
    private static class TreeNode {

        public String name;

        public String displayName;

        public TreeNode parent;

        public List<TreeNode> children;

        public TreeNode() {
        }

        public TreeNode(XSDElementDeclaration dec) {
            init(dec);
        }

        private void init(XSDElementDeclaration dec) {
            this.name = dec.getName();
            parent = null;
            children = createSubNodes(this);
        }

        /**
         * Builds exactly two leaf nodes, sub0 and sub1, each pointing back at the given parent;
         * their own children stay null.
         */
        private List<TreeNode> createSubNodes(TreeNode parent) {
            final int count = 2;
            List<TreeNode> children = new ArrayList<CallsTreeContentProviderAndLabelProvider.TreeNode>();
            for (int i = 0; i < count; i++) {
                TreeNode node = new TreeNode();
                node.parent = parent;
                node.name = "sub" + i;
                children.add(node);
            }
            return children;
        }

        @SuppressWarnings({"unused", "unchecked"})
        private Object findChildGroup(final XSDElementDeclaration dec, final String name) {
            if ((null == dec) || (null == name)) {
                return null;
            }

            final XSDTypeDefinition def = dec.getType();
            if (def instanceof XSDComplexTypeDefinition) {
                final XSDComplexTypeDefinition xsdComplexTypeDef = (XSDComplexTypeDefinition) def;
                XSDModelGroup targetGroup = null;
                if (null != xsdComplexTypeDef && null != xsdComplexTypeDef.getComplexType()) {
                    XSDTerm xsdComplexTypeTerm = xsdComplexTypeDef.getComplexType().getTerm();
                    if (xsdComplexTypeTerm instanceof XSDModelGroup) {
                        targetGroup = (XSDModelGroup) xsdComplexTypeTerm;
                    }
                }

                if (null != targetGroup) {
                    // Remove it
                    XSDParticle particle2remove = null;
                    List<XSDParticle> particles = targetGroup.getContents();
                    for (XSDParticle particle : particles) {
                        if (particle.getTerm() instanceof XSDElementDeclaration) {
                            if (name.equals(((XSDElementDeclaration) particle.getTerm()).getName())) {
                                particle2remove = particle;
                                break;
                            }
                        }
                    }

                    if (null != particle2remove) {
                        particles.remove(particle2remove);
                    }

                    return targetGroup;
                } else {
                    // A complex type without a model group is treated as simple content, and its
                    // content is cast to a simple type definition.
                    return baseSimpleType((XSDSimpleTypeDefinition) xsdComplexTypeDef.getContent());
                }
            } else {
                return baseSimpleType((XSDSimpleTypeDefinition) def);
            }
        }

        private XSDSimpleTypeDefinition baseSimpleType(final XSDSimpleTypeDefinition input) {
            // Follows the base-type chain until it reaches a type in the XML Schema namespace; for
            // example, a user type restricting another user type that restricts xs:string resolves
            // to xs:string.
            if ("http://www.w3.org/2001/XMLSchema".equals(input.getTargetNamespace())) {
                return input;
            }

            return baseSimpleType(input.getBaseTypeDefinition());
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
