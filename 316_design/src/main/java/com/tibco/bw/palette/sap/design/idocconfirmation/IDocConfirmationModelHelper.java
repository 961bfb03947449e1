/*
 * Creates IDoc confirmation model objects and keeps their SAP and JMS connection attributes
 * pointing at process properties. notifyPropertyChanged follows a rename into either attribute.
 * postCreate fills both attributes for a new activity in two passes over the target's properties,
 * SAP first and JMS second. Each pass creates a property when no candidate of its type exists.
 */
package com.tibco.bw.palette.sap.design.idocconfirmation;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class IDocConfirmationModelHelper extends SAPBaseModelHelper {

	public EObject createInstance() {
		return SapFactory.eINSTANCE.createIDocConfirmation();
	}

	/**
	 * The two attributes are checked on their own, so if both name the renamed property, both are
	 * updated.
	 */
	public void notifyPropertyChanged(Object model, String oldProcessPropName,
			String newProcessPropName) {

		IDocConfirmation idoc = (IDocConfirmation) model;
		String connName = idoc.getSapConnection();
		if ((connName != null) && (connName.equals(oldProcessPropName))) {
			idoc.setSapConnection(newProcessPropName);
		}

		String jmsConnName = idoc.getJmsConnection();
		if ((jmsConnName != null) && (jmsConnName.equals(oldProcessPropName))) {
			idoc.setJmsConnection(newProcessPropName);
		}
	}

	/**
	 * Returns early on a null model or target, before any defaults are loaded.
	 */
	public void postCreate(EObject model, Object target) {

		if (model == null) {
			return;
		}

		if (target == null) {
			return;
		}

		// load essential values like schema path if any
		loadDefaultValues(model, false);

		boolean connectionFound = false;
		boolean jmsConnectionFound = false;
		IDocConfirmation idoc = (IDocConfirmation) model;

		List<ProcessProperty> processProperties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE
				.getProperties(target);

		ProcessProperty firstConnectionSR = null;
		// No property name is excluded here. The first SAP-typed property whose trimmed default
		// equals defClntConnSR is chosen and ends the scan; otherwise the first SAP-typed one seen
		// is kept. Example: p1 of JMS type, p2 SAP with default x, p3 SAP with defClntConnSR picks
		// p3; without p3, p2.
		for (ProcessProperty processProperty : processProperties) {
			if (!ModelHelper.INSTANCE.isEqual(processProperty.getType(),
					IDocConfirmationGeneralSection.SHAREDRESOURCE_QNAME_SAP)) {
				continue;
			}

			String processPropValue = processProperty.getDefaultValue();
			if (isNotEmpty(processPropValue)) {
				processPropValue = processPropValue.trim();
				if (processPropValue.equals(defClntConnSR)) {
					connectionFound = true;

					idoc.setSapConnection(processProperty.getName());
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
				idoc.setSapConnection(firstConnectionSR.getName());

				// create connection prop if no connection points to any SR
			} else {
				// With no SAP candidate, a property named sapClientConnection is created with
				// defClntConnSR as its default. A null result leaves the SAP attribute unset.
				ProcessProperty process = ModelHelper.INSTANCE.createProperty(
						target, "sapClientConnection",
						IDocConfirmationGeneralSection.SHAREDRESOURCE_QNAME_SAP,
						defClntConnSR);
				if (process != null) {
					idoc.setSapConnection(process.getName());
				}

			}
		}

		// The list is fetched again so a property made by the SAP pass is included. That property
		// is SAP-typed, so the JMS filter skips it.
		processProperties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE
				.getProperties(target);

		ProcessProperty firstConnectionJmsSR = null;
		// Same rules as the SAP pass, matched against the JMS type and defJMSSR.
		for (ProcessProperty processProperty : processProperties) {
			if (!ModelHelper.INSTANCE.isEqual(processProperty.getType(),
					IDocConfirmationGeneralSection.SHAREDRESOURCE_QNAME_JMS)) {
				continue;
			}

			String processPropValue = processProperty.getDefaultValue();
			if (isNotEmpty(processPropValue)) {
				processPropValue = processPropValue.trim();
				if (processPropValue.equals(defJMSSR)) {
					jmsConnectionFound = true;

					idoc.setJmsConnection(processProperty.getName());
					break;
				}
			}

			if (firstConnectionJmsSR == null) {
				firstConnectionJmsSR = processProperty;
			}
		}

		if (!jmsConnectionFound) {
			// check if some other SR is found and assign that
			if (firstConnectionJmsSR != null) {
				idoc.setJmsConnection(firstConnectionJmsSR.getName());

				// create connection prop if no connection points to any SR
			} else {
				// With no JMS candidate, a property named jmsConnection is created with defJMSSR
				// as its default. A null result leaves the JMS attribute unset.
				ProcessProperty process = ModelHelper.INSTANCE.createProperty(
						target, "jmsConnection",
						IDocConfirmationGeneralSection.SHAREDRESOURCE_QNAME_JMS,
						defJMSSR);
				if (process != null) {
					idoc.setJmsConnection(process.getName());
				}
			}
		}

	}

}
