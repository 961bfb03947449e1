/*
 * Creates the empty SAP HANA update activity model and, when the activity is added to a container,
 * binds it to a connection property. postCreate first calls loadDefaultValues, which stores the
 * name of the project's first SAP HANA JDBC named resource in defaultConnection. It then reuses a
 * process property of the connection type or creates one. notifyPropertyChanged keeps the
 * reference in step when such a property is renamed.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.update;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPaletteFactory;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class UpdateModelHelper extends BWAbstractModelHelper {
    private String defaultConnection = ""; //$NON-NLS-1$

    @Override
    public EObject createInstance() {
        return SapHanaDbJdbcPaletteFactory.eINSTANCE.createSapHanaDbUpdate();
    }

    /**
     * Only a reference equal to the old name is changed; a null or different reference is left
     * alone. For example, reference "Conn" with a rename from "Conn" to "Conn2" becomes "Conn2".
     */
    public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
        SapHanaDbUpdate model = (SapHanaDbUpdate) modelObject;
        String connectionReference = model.getConnectionReference();
        if (connectionReference != null) {
            if (connectionReference.equals(propertyOldName)) {
                model.setConnectionReference(propertyNewName);
            } else {
                return;
            }
        }
    }

    protected void loadDefaultValues(EObject model, boolean isServer) {
        if (model == null) {
            return;
        }

        // Reset on each call so a name from an earlier model does not carry over when the project
        // has no connection resource.
        defaultConnection = "";

        IProject project = BWResourceUtil.getProject(model);
        if (project != null) {
            //NamedResource
            List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project,
                    JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME);
            Iterator<EObject> iterator = connections.iterator();
            // Only the first resource returned is used; any others are ignored.
            if (iterator.hasNext()) {
                EObject resource = iterator.next();
                NamedResource namedResource = (NamedResource) resource;
                defaultConnection = namedResource.getName();
                return;
            }
        }
    }

    public void postCreate(EObject model, Object container) {
        if (model == null || container == null) {
            return;
        }
        if (!(model instanceof SapHanaDbUpdate)) {
            return;
        }
        loadDefaultValues(model, false);
        boolean found = false;
        ProcessProperty propWithEmpty = null;
        ProcessProperty prop = null;
        List<ProcessProperty> props = ModelHelper.INSTANCE.getProperties(container);
        // Picks the first connection-typed property whose trimmed default equals
        // defaultConnection. Otherwise it keeps the first connection-typed property seen as a
        // fallback. For example, properties P1 "Other" and P2 "Main" with default "Main" choose
        // P2; with default "Third" they choose P1.
        for (ProcessProperty property : props) {
            if (ModelHelper.INSTANCE.isEqual(property.getType(), JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME)) {
                String propVal = property.getDefaultValue();
                if (propVal != null && propVal.trim().equals(defaultConnection)) {
                    ((SapHanaDbUpdate) model).setConnectionReference(property.getName());
                    found = true;
                    break;
                } else if (propWithEmpty == null) {
                    propWithEmpty = property;
                }
            }
        }
        if (!found) {
            if (propWithEmpty != null) {
                ((SapHanaDbUpdate) model).setConnectionReference(propWithEmpty.getName());
            } else {
                // With no connection-typed property at all, one is created from
                // "SapHanaDbJdbcResource" with defaultConnection as its value; the model is bound
                // only if a property comes back.
                prop = ModelHelper.INSTANCE.createProperty(container, "SapHanaDbJdbcResource",
                        JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME, defaultConnection);
                if (prop != null) {
                    ((SapHanaDbUpdate) model).setConnectionReference(prop.getName());
                }
            }
        }
    }
}
