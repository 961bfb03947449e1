/*
 * An Edm built over a CsdlEdmProvider that replaces how the entity container is created. When no
 * container name is given, it takes the first schema, in the order getSchemas returns them, that
 * declares a container, so the default container can be found without entity-container info.
 */
package com.tibco.bw.odata.common.uri;

import org.apache.olingo.commons.api.edm.EdmEntityContainer;
import org.apache.olingo.commons.api.edm.EdmException;
import org.apache.olingo.commons.api.edm.FullQualifiedName;
import org.apache.olingo.commons.api.edm.provider.CsdlEdmProvider;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityContainer;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityContainerInfo;
import org.apache.olingo.commons.api.edm.provider.CsdlSchema;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.commons.core.edm.EdmEntityContainerImpl;
import org.apache.olingo.commons.core.edm.EdmProviderImpl;

public class ODatadEdmClientImpl extends EdmProviderImpl
{
    
    /**
     * Kept here so createEntityContainer can query schemas and container info directly.
     */
    protected CsdlEdmProvider provider;
    
    public ODatadEdmClientImpl(CsdlEdmProvider cm)
    {
        super(cm);
        this.provider = cm;
        
    }
    
    @Override
    public EdmEntityContainer createEntityContainer(FullQualifiedName containerName)
    {
        try
        {
            // A null name means the default container is wanted.
            if (containerName == null)
            {
                
                for (CsdlSchema schema : provider.getSchemas())
                {
                    final CsdlEntityContainer container = schema.getEntityContainer();
                    if (container != null)
                    {
                        // The qualified name joins the schema namespace with the container name,
                        // for example namespace ODataDemo and container DemoService give
                        // ODataDemo.DemoService.
                        final FullQualifiedName name =
                            new FullQualifiedName(schema.getNamespace(), container.getName());
                        return new EdmEntityContainerImpl(this, provider, name, container);
                    }
                }
                
            }
            else
            {
                CsdlEntityContainerInfo entityContainerInfo = provider.getEntityContainerInfo(containerName);
                // An unknown container name yields null, not an exception.
                if (entityContainerInfo == null)
                {
                    return null;
                }
                
                return new EdmEntityContainerImpl(this, provider, entityContainerInfo);
            }
        }
        catch (ODataException e)
        {
            // Wraps the checked ODataException in the unchecked EdmException so the overridden
            // signature needs no throws clause.
            throw new EdmException(e);
        }
        // Reached only when the name is null and no schema declares a container.
        return null;
        
    }
    
}
