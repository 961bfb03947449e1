/*
 * Creates IDoc acknowledgment model objects and keeps their connection reference pointing at a
 * process property. notifyPropertyChanged follows a property rename, and postCreate chooses a
 * connection for a new activity from the target's SAP connection properties, creating one when no
 * candidate exists.
 */
package com.tibco.bw.palette.sap.design.idocacknowledgment;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class IDocAcknowledgmentModelHelper extends SAPBaseModelHelper {

	@Override
	public EObject createInstance() {
		return SapFactory.eINSTANCE.createIDocAcknowledgment();
	}

	/**
	 * Rewrites the reference only when it equals the old name exactly; a null reference or any
	 * other name is left as it is.
	 */
	public void notifyPropertyChanged(Object model, String oldProcessPropName,
			String newProcessPropName) {

		IDocAcknowledgment idoc = (IDocAcknowledgment) model;

		String connName = idoc.getConnectionReference();
		if ((connName != null) && (connName.equals(oldProcessPropName))) {
			idoc.setConnectionReference(newProcessPropName);
		}
	}

	/**
	 * Returns at once when either the model or the target is null, so nothing is loaded or
	 * assigned.
	 */
	public void postCreate(EObject model, Object target) {

		if (model == null) {
			return;
		}

		if (target == null) {
			return;
		}

		boolean connectionFound = false;

		// load essential values like schema path if any
		loadDefaultValues(model, false);

		IDocAcknowledgment iDocAck = (IDocAcknowledgment) model;

		List<ProcessProperty> processProperties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE
				.getProperties(target);

		ProcessProperty firstConnectionSR = null;
		// Only SAP-connection-typed properties are candidates. The first whose trimmed default
		// equals defClntConnSR is chosen and ends the scan. Otherwise the first candidate seen,
		// even one with an empty default, is kept as a fallback. Example: A with an empty default,
		// then B with defClntConnSR, picks B; without B, A is picked.
		for (ProcessProperty processProperty : processProperties) {
			if (!ModelHelper.INSTANCE.isEqual(processProperty.getType(),
					IDocAcknowledgmentGeneralSection.SHAREDRESOURCE_QNAME)) {
				continue;
			}

			// skip system properties
			if (processProperty.getName().equals("sapServerConnection")) {
				continue;
			}

			String processPropValue = processProperty.getDefaultValue();
			if (isNotEmpty(processPropValue)) {
				processPropValue = processPropValue.trim();
				if (processPropValue.equals(defClntConnSR)) {
					connectionFound = true;
					iDocAck.setConnectionReference(processProperty.getName());
					break;
				}
			}

			if (firstConnectionSR == null) {
				firstConnectionSR = processProperty;
			}
		}

		// check if some other SR is found and assign that
		if (!connectionFound) {
			if (firstConnectionSR != null) {
				iDocAck.setConnectionReference(firstConnectionSR.getName());

				// create connection prop if no connection points to any SR
			} else {
				// With no candidate at all, a property named sapClientConnection is created with
				// defClntConnSR as its default. If creation returns null, the reference stays
				// unset.
				ProcessProperty process = ModelHelper.INSTANCE.createProperty(
						target, "sapClientConnection",
						IDocAcknowledgmentGeneralSection.SHAREDRESOURCE_QNAME,
						defClntConnSR);
				if (process != null) {
					iDocAck.setConnectionReference(process.getName());
				}

			}
		}

	}

}
