/*
 * Command handler that opens the OData schema namespace rename wizard for a single selected
 * Schema. setEnabled finds the schema, first from the evaluation context's default variable and
 * otherwise from the active page's selection, and caches it in the schema field. enabled is true
 * only when a schema was found, and execute acts on that cached schema, so it depends on a prior
 * setEnabled call.
 */
package com.tibco.bw.binding.odata.design.refactoring.util;

import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.odata.model.Schema;

import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;

public class RenameODataSchemaNamespaceHandler extends AbstractHandler {
	/**
	 * Read by isEnabled, so it reflects the most recent setEnabled call.
	 */
	protected boolean enabled;
	/**
	 * The schema that execute opens the wizard for, or null when the last setEnabled found none.
	 */
	protected Schema schema;

	@Override
	public void setEnabled(Object context) {
		// Both fields are reset first so a schema from an earlier evaluation is never reused when
		// the current context holds none.
		this.enabled = false;
		this.schema = null;
		if (context instanceof IEvaluationContext) {
			schema = getSchema((IEvaluationContext) context);
		}

		if (schema == null) {
			// Fallback to the workbench's active page selection when the context gives no schema.
			ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getSelection();
			if (selection != null) {
				schema = getSchema(selection);
			}
		}

		if (schema != null) {
			this.enabled = true;
		}
	}

	protected Schema getSchema(IEvaluationContext evaluationContext) {
		// The default variable may be a Schema, a selection, or a one-element array or list, and
		// each form is unwrapped down to a single Schema.
		Object object = evaluationContext.getDefaultVariable();
		if (object instanceof Schema) {
			return (Schema) object;
		} else if (object instanceof ISelection) {
			return getSchema((ISelection) object);
		} else if (object instanceof Object[] && ((Object[]) object).length == 1) {
			Object element = ((Object[]) object)[0];
			if(element instanceof Schema){
				return (Schema)element;
			}
		} else if (object instanceof List<?> && ((List<?>) object).size() == 1) {
			Object element = ((List<?>) object).get(0);
			if(element instanceof Schema){
				return (Schema)element;
			}
		}
		return null;
	}

	protected Schema getSchema(ISelection selection) {
		// Only a structured selection with exactly one element counts, so multi-selections yield
		// null.
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1) {
			Object element = ((IStructuredSelection) selection).getFirstElement();
			if (element instanceof Schema) {
				return (Schema) element;
			}
		}
		return null;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		if (this.schema != null) {
			ODataRefactoringHelper.INSTANCE.openODataSchemaNamespaceRenameRefactoringWizard(this.schema);
		}
		// The cached schema is returned, or null when none was set and no wizard was opened.
		return this.schema;
	}

}
