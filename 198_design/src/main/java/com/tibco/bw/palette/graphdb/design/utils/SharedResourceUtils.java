/*
 * Resolves the GraphDB connection shared resource that a model's process property points to. It
 * finds the workspace file of the model's resource and gets the packager indexer for its project.
 * It then reads the property's default value as a shared-resource path, resolves that to a file
 * and unwraps the NamedResource configuration.
 */
package com.tibco.bw.palette.graphdb.design.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.ISharedResourceIndexer;
import com.tibco.amf.tools.packager.PackagerPlugin;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

public class SharedResourceUtils {
    /**
     * To Get Connection shared resource
     * @param sharedResourceProperty
     * @param model
     * @return the GraphDBconnection Resource
     * @throws Exception
     */
    public static GraphDBConnectionResource getConnectionSharedResource(String sharedResourceProperty, EObject model) throws Exception{

        // A null or empty property name skips the lookup and returns null.
        if(sharedResourceProperty != null && !sharedResourceProperty.isEmpty()){
            GraphDBConnectionResource dataSource = null;
            ISharedResourceIndexer indexer = null;
            indexer = PackagerPlugin.getDefault().getPackagerService().getIndexerFor(BWResourceUtil.getIFile(model.eResource()).getProject());
            //get the shared resources value from model
            ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, sharedResourceProperty);

            //get the value of shared resource that is resource path
            IFile file = indexer.resolveSharedResource(pProperty.getDefaultValue());
            // An unresolved path prints a message and returns null rather than throwing.
            if(file==null){
                System.out.println("Shared Resource File not Exception");
                return null;
            }
            EObject eo = PackagerUtils.getModelFor(file);
            // Only a NamedResource model gives a result; its configuration is cast, so a
            // configuration of another type throws ClassCastException.
            if((eo != null) && (eo instanceof NamedResource)){
                NamedResource nr = (NamedResource)eo;
                dataSource = (GraphDBConnectionResource) nr.getConfiguration();
                return dataSource;
            }
        }
        return null;
    }
}
