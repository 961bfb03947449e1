/*
 * Creates ConsumeOData activity models and binds each new activity to a process property for an
 * SAP HANA OData connection. loadDefaultValues stores the name of the first connection resource in
 * the project in defaultConnection. postCreate runs it first, then picks a property of the
 * connection type by a fixed preference order. notifyPropertyChanged keeps the activity's
 * connection reference pointing at a property after that property is renamed.
 */
package com.tibco.bw.palette.saphanadb.odata.design.consumeodata;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.SapHanaDbODataPaletteFactory;
import com.tibco.bw.sharedresource.saphanadb.odata.model.helper.ODataConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class ConsumeODataModelHelper extends BWAbstractModelHelper{

    /**
     * Written by loadDefaultValues and read by postCreate, so it only holds the current project's
     * connection name right after loadDefaultValues has run.
     */
    private String defaultConnection = "";

	public ConsumeODataModelHelper() {
	}

    public EObject createInstance() {
        return SapHanaDbODataPaletteFactory.eINSTANCE.createConsumeOData();
    }

    /**
     * Repoints the reference only when it names the old property; other references are left
     * unchanged. Assumes modelObject is a ConsumeOData.
     */
    public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
        ConsumeOData model = (ConsumeOData) modelObject;

        String connectionReference = model.getConnectionReference();
        if (connectionReference != null && connectionReference.equals(propertyOldName)) {
            model.setConnectionReference(propertyNewName);
        }
    }

    protected void loadDefaultValues(EObject model, boolean isServer) {
        if (null == model)
            return;

        // Reset so that a project without connection resources does not keep a name from an
        // earlier call.
        defaultConnection = ""; //$NON-NLS-1$

        IProject project = BWResourceUtil.getProject(model);
        if (project != null) {
            List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project, ODataConstants.SAPHANADBODATACONNECTION_QNAME);
            // Use the first connection resource found in the project as the default
            for (Iterator iterator = connections.iterator(); iterator.hasNext();) {
                NamedResource namedResource = (NamedResource) iterator.next();
                defaultConnection = namedResource.getName();
                break;
            }
        }
    }

    public void postCreate(EObject model, Object container) {
        if ( model == null || container == null ) {
            return;
        }

        if (!(model instanceof ConsumeOData)) {
            return;
        }

        // Must run before the property scan because the scan compares property defaults against
        // defaultConnection.
        loadDefaultValues(model, false);

        boolean found = false;
        ProcessProperty propWithEmpty = null;

        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {

            // Properties of any other type are ignored.
            if (!ModelHelper.INSTANCE.isEqual(property.getType(), ODataConstants.SAPHANADBODATACONNECTION_QNAME)) {
                continue;
            }

            String propVal = property.getDefaultValue();

            // The default is trimmed before comparison, so a default of " ConnA " matches
            // defaultConnection "ConnA". The first match wins and stops the scan.
            if (propVal != null && propVal.trim().equals(defaultConnection)) {
                ((ConsumeOData) model).setConnectionReference(property.getName());
                found = true;
                break;
            }

            // Remembers the first connection-typed property that did not match, as a fallback.
            if (propWithEmpty == null) {
                propWithEmpty = property;
            }
        }

        if (!found) {
            // With no match, an existing connection property is reused rather than adding another.
            if (propWithEmpty != null) {
                ((ConsumeOData) model).setConnectionReference(propWithEmpty.getName());
                return;
            }

            // No connection-typed property exists, so one is created with defaultConnection as its
            // default. If creation returns null, the reference stays unset.
            ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "SapHanaDbODataResource", ODataConstants.SAPHANADBODATACONNECTION_QNAME, defaultConnection);

            if (prop != null) {
                ((ConsumeOData) model).setConnectionReference(prop.getName());
            }
        }
    }
}
