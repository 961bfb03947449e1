/*
 * Creates ConsumeOData models and chooses their connection reference. On creation,
 * loadDefaultValues records the name of the first S4Connection shared resource in the project.
 * postCreate then points the model at a process property of that type: one whose value matches
 * that name, else the first such property, else a new one. notifyPropertyChanged follows renames
 * of the referenced property.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class ConsumeODataModelHelper extends BWAbstractModelHelper
{

    /**
     * Name of the first connection shared resource found by loadDefaultValues; postCreate calls
     * that method and reads this value right after.
     */
    private String defaultConnection = "";

    public EObject createInstance()
    {
        return S4hanaFactory.eINSTANCE.createConsumeOData();
    }

    @Override
    public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName)
    {
        ConsumeOData model = (ConsumeOData) modelObject;
        String connectionReference = model.getConnectionReference();
        // Only a reference that points at the renamed property is changed; a null reference or one
        // to another property is left alone.
        if (connectionReference != null && connectionReference.equals(propertyOldName))
        {
            model.setConnectionReference(propertyNewName);
        }
    }
    
    @Override
    protected void loadDefaultValues(EObject model, boolean isServer)
    {
        if (model == null)
        {
            return;
        }
        // Reset first, so a project with no connection resources does not keep a name left over
        // from an earlier model.
        defaultConnection = "";
        IProject project = BWResourceUtil.getProject(model);
        if (project != null)
        {
            EObject resource = null;
            List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project, ConsumeODataGeneralSection.QNAME_SHAREDRESOURCE);

            // Only the first resource counts; the loop breaks after one pass.
            for (Iterator iterator = connections.iterator(); iterator.hasNext();)
            {
                resource = (EObject) iterator.next();
                NamedResource namedResource = (NamedResource) resource;
                defaultConnection = namedResource.getName();
                break;
            }
        }
    } 
    
    @Override
    public void postCreate(EObject model, Object container)
    {
        if (model == null || container == null)
        {
            return;
        }
        loadDefaultValues(model, false);
        boolean found = false;
        ProcessProperty propWithEmpty = null;
        // Example: with shared resource Conn1 and S4Connection properties p1 = Conn2 and p2 =
        // Conn1, p2 is chosen. Without p2, p1 is chosen as the first property of that type. With
        // neither, a property named s4hanaConnection with default Conn1 is created.
        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container))
        {
            if(!ModelHelper.INSTANCE.isEqual(property.getType(), ConsumeODataGeneralSection.QNAME_SHAREDRESOURCE))
            {
                continue;
            }
            
            String propVal = property.getDefaultValue();
            // Property values are trimmed before the comparison, so spaces around a default value
            // do not prevent a match.
            if(propVal != null && propVal.trim().equals(defaultConnection))
            {
                ((ConsumeOData)model).setConnectionReference(property.getName());
                found = true;
                break;
            }
            // Holds the first connection-type property seen, whatever its value, as the fallback
            // when no property matches.
            if(propWithEmpty == null)
            {
                propWithEmpty = property;   
            }
        }
        
        if(!found)
        {
            if(propWithEmpty != null)
            {
                ((ConsumeOData)model).setConnectionReference(propWithEmpty.getName());
            }
            else
            {
                ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "s4hanaConnection", ConsumeODataGeneralSection.QNAME_SHAREDRESOURCE, defaultConnection);
                if (prop != null)
                {
                    ((ConsumeOData)model).setConnectionReference(prop.getName());
                }
          }
        }
    }

}
