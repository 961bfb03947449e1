/*
 * Orders the children of the OData resource tree, first by a fixed rank per node kind and then by
 * label. Members are the exception: when both elements are Members, they are ordered by their
 * numeric value before any rank or label is considered. All other pairs go to the inherited JFace
 * comparison, which compares category ranks first and breaks ties by comparing labels with the
 * comparator from getComparator.
 */
package com.tibco.bw.binding.odata.design.explorer;

import com.tibco.bw.binding.odata.design.explorer.ODataResourceTreeContentProvider.ParametersNode;
import com.tibco.bw.binding.odata.design.explorer.ODataResourceTreeContentProvider.ReferencesNode;
import com.tibco.bw.binding.odata.design.explorer.ODataResourceTreeContentProvider.ReturnTypeNode;
import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.ActionImport;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.FunctionImport;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.Member;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Singleton;
import com.tibco.bw.odata.model.TypeDefinition;

import java.util.Comparator;

import org.eclipse.jface.util.Policy;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * The sorter for OData Resource Tree Viewer (Explorer View Part)
 */
public class ODataResourceViewerSorter extends ViewerSorter {

    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        // An exception while reading the member values is printed, and the pair then falls through
        // to the default rank and label comparison.
        try {
            // Always sort Member by their values...
            if (e1 instanceof Member && e2 instanceof Member) {
                Member member1 = (Member)e1;
                Member member2 = (Member)e2;
                int value1 = member1.getValue();
                int value2 = member2.getValue();
                if (value1 == value2) {
                    return 0;
                } else {
                    // The sign of the difference sets the order, so values 1 and 3 return -2 and
                    // put the first member ahead.
                    return value1 - value2;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return super.compare(viewer, e1, e2);
    }

    /**
     * Lower numbers sort first, so DataServices (11) precedes ReferencesNode (12), and
     * PrimitiveType (21) precedes TypeDefinition, ComplexType, EntityType, Action, Function and
     * EntityContainer (27). The tests run top to bottom and the first match returns, so an object
     * matching several listed types takes the earliest rank.
     */
    @Override
    public int category(Object node) {
        // References and DataServices...
        if (node instanceof ReferencesNode) {
            return 12;
        }
        if (node instanceof DataServices) {
            return 11;
        }

        // EntityType / ComplexType / TypeDefinition / PrimitiveType / Action / Function / EntityContainer / Key / Property / NavigationProperty...
        if (node instanceof EntityType) {
            return 24;
        }
        if (node instanceof ComplexType) {
            return 23;
        }
        if (node instanceof TypeDefinition) {
            return 22;
        }
        if (node instanceof PrimitiveType) {
            return 21;
        }
        if (node instanceof Action) {
            return 25;
        }
        if (node instanceof Function) {
            return 26;
        }
        if (node instanceof EntityContainer) {
            return 27;
        }
        if (node instanceof Key) {
            return 31;
        }
        if (node instanceof Property) {
            return 32;
        }
        if (node instanceof NavigationProperty) {
            return 33;
        }

        // Parameters And Return Type...
        if (node instanceof ParametersNode) {
            return 41;
        }
        if (node instanceof ReturnTypeNode) {
            return 42;
        }

        // EntitySet / Singleton / ActionImport / FunctionImport...
        if (node instanceof EntitySet) {
            return 51;
        }
        if (node instanceof Singleton) {
            return 52;
        }
        if (node instanceof ActionImport) {
            return 53;
        }
        if (node instanceof FunctionImport) {
            return 54;
        }

        // Any other kind, Members included, gets 9999 and sorts after every ranked kind, then by
        // label.
        return 9999;
    }

    @Override
    protected Comparator<Object> getComparator() {
        // A new comparator is built on each call, and it looks up Policy.getComparator() on every
        // comparison. It therefore uses whatever comparator JFace's Policy holds at that moment.
        return new Comparator<Object>() {
            @Override
            public int compare(Object object1, Object object2) {
                return Policy.getComparator().compare(object1, object2);
            }
        };
    }
}
