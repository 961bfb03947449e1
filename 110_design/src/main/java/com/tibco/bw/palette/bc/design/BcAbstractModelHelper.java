/*
 * Links a newly created activity to a process property whose type is the BC shared-resource QName.
 * It also passes reference and property-change notifications to the activity's transactional
 * section, so that the section refreshes its shared resource. Subclasses supply the attribute that
 * holds the chosen property name.
 */
package com.tibco.bw.palette.bc.design;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.bc.model.helper.BCConstants;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;

public abstract class BcAbstractModelHelper extends BWAbstractModelHelper {

	/**
	 * The EAttribute that corresponds to the server details property.
	 * 
	 * @return
	 */
	protected abstract EAttribute getServerDetailsAttribute();

	public BcAbstractModelHelper() {
		super();
	}

	@Override
	public void postCreate(EObject activity,Object m) {

		if(activity == null)
			return;
		
		if(m == null)
			return;

		boolean found = false;
		// Takes the first property whose type matches BC_QNAME and stores its name in the
		// server-details attribute; any later matches are ignored.
		for(ProcessProperty prop : (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(m)) {
			if(ModelHelper.INSTANCE.isEqual(prop.getType(), BCConstants.BC_QNAME)) {
				activity.eSet(getServerDetailsAttribute(), prop.getName());
				found = true;
				break;
			}
		}

		// If no property matches, a new one named bcConnection is created with an empty value; if
		// creation returns null, the attribute stays unset.
		if(!found) {
			ProcessProperty p = ModelHelper.INSTANCE.createProperty(m, "bcConnection", BCConstants.BC_QNAME, ""); //$NON-NLS-1$ //$NON-NLS-2$
			if(p != null)
				activity.eSet(getServerDetailsAttribute(), p.getName());
		}
	}

	@Override
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {


		final BcAbstractTransactionalSection section = BcAbstractTransactionalSection.getSection((EObject) modelObject);

		if(section != null) {
			// syncExec runs the refresh on the display thread and blocks until it finishes;
			// returning true tells the caller a section was found.
			Display.getDefault().syncExec(new Runnable() {

				@Override
				public void run() {
					section.refreshSharedResource();
				}
			});

			return true;
		} else {

			return false;
		}

	}

	@Override
	public void notifyOnPropertyValueChanged(Object modelObject, String propertyName, String newPropertyName) {
		final BcAbstractTransactionalSection section = BcAbstractTransactionalSection.getSection((EObject) modelObject);
		if(section != null) {

			// Unlike notifyReferenceUpdate, this refreshes on the calling thread without syncExec.
			section.refreshSharedResource();
		}
	}

	public void notifyPropertyChanged(Object modelObject, String propertyOldName , String propertyNewName) {
		final BcAbstractTransactionalSection section = BcAbstractTransactionalSection.getSection((EObject) modelObject);
		if(section != null) {

			section.refreshSharedResource();
		}

	}

}
