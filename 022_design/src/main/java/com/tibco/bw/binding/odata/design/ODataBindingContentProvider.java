/*
 * Supplies the tree structure for an ODataServiceBinding in a JFace viewer. With the binding as
 * root it returns the entity type reference, an operations group label and, when the binding is
 * not authenticated and the product supports "POLICY", a policies group label. Group labels are
 * Strings, expanded into the binding's operations sorted by a fixed name rank or into its policy
 * set QNames. The last root binding is kept in a field, so group nodes have no children until
 * getChildren has been called with a binding; getParent answers from the same field.
 */
package com.tibco.bw.binding.odata.design;

import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.core.design.resource.util.ProductSpecific;
import com.tibco.bw.odata.model.EntityType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ODataBindingContentProvider implements ITreeContentProvider {
	private static String OPERATION_LABEL = Messages.ODataBindingContentProvider_operations_label;
	private static String PARAMETER_LABEL = Messages.ODataBindingContentProvider_parameters_label;
	public static String POLICY_LABEL = Messages.ODataBindingContentProvider_policies_label;
	public static String PROPERTIES_LABEL = Messages.ODataBindingContentProvider_properties_label;
	public static String ENTITY_SETS_LABEL = Messages.ODataBindingContentProvider_entitySets_label;

	private ODataServiceBinding binding = null;
	private EntityType entityType = null;

	@Override
	public boolean hasChildren(Object element) {
		// Group labels are Strings; they have children when the current binding supplies some.
		if (element instanceof String) {
			return getChildren(element).length > 0;
		} else if (element instanceof EntityType) {
			// EntityType nodes are leaves; every other non-String element reports true here, even
			// when getChildren would return an empty array for it, as with RestOperation or
			// EntityTypeRef.
			return false;
		}

		return true;
	}

	@Override
	public Object[] getChildren(Object parent) {
		if (parent instanceof RestOperation) {
			return new Object[0];
		}
		
		if (parent instanceof Parameters) {
			return new Object[0];
		}

		// root node
		if (parent instanceof ODataServiceBinding) {
			// Remembered for later calls on group labels, which carry no link back to their
			// binding.
			binding = (ODataServiceBinding) parent;
			EntityTypeRef ref = binding.getEntityTypeRef();
			entityType = ODataBindingHelper.INSTANCE.getEntityTypeFromBinding(binding);
			
			// The policies group appears only for unauthenticated bindings on products that report
			// POLICY support.
			if (!binding.isAuthenticate() && ProductSpecific.INSTANCE.supports("POLICY"))
				return new Object[] { ref, 
					OPERATION_LABEL, 
					POLICY_LABEL
				};
			return new Object[] { ref, 
					OPERATION_LABEL
				};
		}
		
		// operation group
		List<Object> children = new ArrayList<Object>();
			
		// Before any root binding has been seen, every group label yields no children.
		if (binding != null) {
			if (parent instanceof String	&& OPERATION_LABEL.equals(parent)) {
				for (RestOperation op : binding.getOperation()) {
					children.add(op);
				}
				// Sorts by rank; for example Delete(32), Query(2), Read(4) becomes Query, Read,
				// Delete. Unknown names rank 128 and go last, and equal ranks keep their list
				// order because Collections.sort is stable.
				Collections.sort(children, new ODataOperationComparator());
				
			} else if (parent instanceof String
					&& POLICY_LABEL.equals(parent)) {
				for (QName qn : binding.getPolicySetNames()) {
					children.add(qn);
				}
			} 
		}
		
		return children.toArray();
	}

	@Override
	public Object getParent(Object element) {
		// All group labels report the remembered binding as parent, and policy QNames report the
		// policies label.
		if (element instanceof String) {
			return binding;
		}
		if (element instanceof QName) {
			return POLICY_LABEL;
		}
		if (!(element instanceof EObject)) {
			return null;
		}
		return((EObject)element).eContainer();
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
	protected class ODataOperationComparator implements Comparator<Object> {
		@Override
		public int compare(Object element, Object toCompare) {
			int value1 = getOperationValue((RestOperation)element);
			int value2 = getOperationValue((RestOperation)toCompare);
				
			// Ranks are at most 128, so the subtraction cannot overflow.
			return value1 - value2;
		}
		
		protected int getOperationValue(RestOperation operation) {
			

			// A null operation name throws NullPointerException, since switch on a String
			// dereferences it.
			switch (operation.getOperationName()) {
				case "Query" :
					return 2;
				case "Read" :
					return 4;
				case "Create" :
					return 8;
				case "Update" :
					return 16;
				case "Delete" :
					return 32;
			}
			return 128;
		}
	}
}
