/*
 * Rebuilds the operation of a JDBCQuery from operation-type metadata. This happens when the query
 * has no operation, or when its operation's type differs from the query's own type. The metadata
 * is found through a cache keyed by the "xmlSchema" preference, then by member-definition IDs and
 * the operation type literal. Each defined property becomes an Outputschema holding a display-name
 * field and a boolean selection flag, the pair ExportOutputSchemaButtonHelper reads. Every model
 * change runs as a RecordingCommand on a transactional editing domain.
 */
package com.tibco.bw.palette.pijdbc.design.utils;

import com.tibco.bw.palette.pijdbc.design.Pijdbc;
import com.tibco.bw.palette.pijdbc.design.meta.MCache;
import com.tibco.bw.palette.pijdbc.design.meta.MProperty;
import com.tibco.bw.palette.pijdbc.design.meta.Matom;
import com.tibco.bw.palette.pijdbc.design.meta.Meta;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.preference.IPreferenceStore;

public class SharedResourceMergeUtil {

	/**
	 * The metadata lookup runs before any check, so the operation type must be set. Its result may
	 * be null, which yields an operation with no outputs.
	 */
	public static void mergeSharedResourceWithLatestVersion(JDBCQuery model) throws Exception {
		IPreferenceStore store = Pijdbc.getDefault().getPreferenceStore();
		String xmlSchema = store.getString("xmlSchema");
		OperationType optype = model.getOperationtype();
		Meta DefaultOP = MCache.getInstance(xmlSchema).getMP().getMemByIdentify("MemberDefMeta")
				.getMetaListByByAttribute("_id", "MemberDefClasses").getMetaByAttribute("_id", optype.getLiteral());
		updateDefaultOP(optype, DefaultOP, model);

	}

	/**
	 * Prefers the working copy's domain when it is transactional. Otherwise, and for a null
	 * object, it falls back to the shared domain of XpdResourcesPlugin.
	 */
	private static TransactionalEditingDomain getEditingDomain(EObject object) {
		TransactionalEditingDomain result = null;

		if (object != null) {
			final EditingDomain domain = WorkingCopyUtil.getEditingDomain(object);
			if (domain instanceof TransactionalEditingDomain) {
				result = (TransactionalEditingDomain) domain;
			}
		}

		if (result == null) {
			result = XpdResourcesPlugin.getDefault().getEditingDomain();
		}

		return result;
	}
	
	private static void updateDefaultOP(final OperationType optype, Meta DefaultOP, final JDBCQuery model) {
		final TransactionalEditingDomain ed = getEditingDomain(model);
		if (model.getOperation() == null) {
			mapTable(optype, DefaultOP, model, ed);
			return;
		}
		// When the types match, nothing is changed, so existing outputs and their selection flags
		// are kept.
		if (model.getOperation().getOperationtype().equals(optype) == false) {
			RecordingCommand command = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					// Sets the part after the first '/' to 0: "orders/3" becomes "orders/0", and
					// "orders" becomes "orders/0". Null, empty and "null/..." sql values are left
					// as they are.
					if (model.getSql()!=null && !model.getSql().equals("")) {
						String[] parts = model.getSql().split("/");
						if (!parts[0].equals("null")){
							model.setSql(parts[0] + "/" + "0");
						}
					}
				} // doExecute
			};
			ed.getCommandStack().execute(command);
			// The table rebuild runs as a separate command after the sql reset, so each is its own
			// undo step.
			mapTable(optype, DefaultOP, model, ed);
		}

	}
	
	private static void mapTable(final OperationType optype, Meta DefaultOP, final JDBCQuery model, final TransactionalEditingDomain ed) {
		final List<Outputschema> newOutputs = new ArrayList<Outputschema>();
		final DynamicOperation modelOP = PijdbcFactory.eINSTANCE.createDynamicOperation();
		modelOP.setOperationtype(optype);
		if (DefaultOP!=null) {
			// Both fields of a row share the property ID. Field 0 holds the display name, and
			// field 1 holds "true" or "false", with false when the isSelect field is absent.
			for ( MProperty property : DefaultOP.getPropertyListByIdentify("PropertyListDefinition").getProperties()) {
				String name = property.getIdentify().getAttribute("_id");
				Matom field;
		        field = property.getfieldByIdentify("displayName");
	            String displayname = field.getAttribute("value");
	            field = property.getfieldByIdentify("dataType");
	            field = property.getfieldByIdentify("isSelect");
	            boolean isselect = (field!=null && field.getAttribute("value").equalsIgnoreCase("true"));
	                
	            DynamicField columnName = PijdbcFactory.eINSTANCE.createDynamicField();
	            columnName.setFieldID(name);
	            columnName.setFieldType("string");

	            columnName.setFieldValue(displayname);
				
				DynamicField columnUse = PijdbcFactory.eINSTANCE.createDynamicField();
				columnUse.setFieldID(name);
				columnUse.setFieldType("boolean");
				columnUse.setFieldValue(String.valueOf(isselect));

				Outputschema output = PijdbcFactory.eINSTANCE.createOutputschema();
				output.getField().add(columnName);
				output.getField().add(columnUse);

				newOutputs.add(output);

			}
			
		}
		// The new rows are built outside the transaction because they are not yet attached.
		// Setting the operation, clearing its outputs and adding the new rows then happen in one
		// command.
		RecordingCommand command = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				 model.setOperation(modelOP);
				 model.getOperation().getOutputs().clear();
				 model.getOperation().getOutputs().addAll(newOutputs);
			}
		};
		ed.getCommandStack().execute(command);
	}
	
}
