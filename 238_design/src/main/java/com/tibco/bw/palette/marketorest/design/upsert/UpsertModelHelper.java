/*
 * Manages the Upsert activity model's lifecycle. createInstance fills in defaults: the Leads
 * object, the Multiple Leads operation and a 30000 timeout. postCreate links the new activity to a
 * process property of the Marketo shared-connection type, and creates one if the container has
 * none. notifyPropertyChanged keeps that link when the property is renamed.
 */
package com.tibco.bw.palette.marketorest.design.upsert;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.marketorest.design.MarketoPluginConstants;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;

import org.eclipse.emf.ecore.EObject;

public class UpsertModelHelper extends BWAbstractModelHelper {

    @Override
    public EObject createInstance() {
        Upsert activity = MarketorestFactory.eINSTANCE.createUpsert();
        activity.setObjects("Leads");
        activity.setOperations("Multiple Leads");
        activity.setTimeout(30000);
        return activity;
    }

    @Override
    public void postCreate(EObject modelObject, Object container) {
        if (modelObject == null) {
            return;
        }
        if (container == null) {
            return;
        }
        boolean find = false;
        // The first property whose type matches the shared-connection QName is used, and the rest
        // are ignored.
        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
            if (ModelHelper.INSTANCE.isEqual(property.getType(), MarketoPluginConstants.MARKETO_SHARED_CONN_QNAME)) {
                ((Upsert) modelObject).setMarketoConnection(property.getName());
                find = true;
                break;
            }
        }

        // With no matching property, one named "marketoConnProperty" is created. If creation
        // returns null, the activity's connection stays unset.
        if (find == false) {
            ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "marketoConnProperty",
                    MarketoPluginConstants.MARKETO_SHARED_CONN_QNAME, "");

            if (property != null) {
                ((Upsert) modelObject).setMarketoConnection(property.getName());
            }
        }
    }

    @Override
    public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
        Upsert activity = (Upsert) modelObject;
        // The connection is updated only if the renamed property is the one this activity
        // references.
        if (activity.getMarketoConnection().equals(propertyOldName)) {
            activity.setMarketoConnection(propertyNewName);
        }
    }

}
