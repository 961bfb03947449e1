/*
 * Base for drag-and-drop commands that add OData services or references to a BPEL process. Its
 * build methods forward directly to the shared ODataReferenceBuilder to produce the WSDL, partner
 * link, invoke activity and reference binding. initSettingsForService assembles an ODataSettings
 * object for an entity set from several sources: fixed service options, the process and its file,
 * the entity set and type with their schema namespaces, the OData file with its XSD element, and
 * existing resource names, summaries and service URLs read from the target binding project's
 * model. configureSettings sets the service URL from the entity names and selects the CRUD
 * operations in given settings.
 */
package com.tibco.bw.binding.odata.design.dnd;

import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.binding.odata.design.util.ODataReferenceBuilder;
import com.tibco.bw.binding.odata.design.util.ODataServiceHelper;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.process.editor.ext.diagram.command.DnDTransactionalCommand;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.zion.common.internal.XSDHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;

public abstract class AbstractODataDropTargetCommand extends DnDTransactionalCommand implements
        ISelectionChangedListener
{
    /**
     * The file holding the process's resource becomes the single file of the transactional
     * command, passed together with the drop side.
     */
    public AbstractODataDropTargetCommand(TransactionalEditingDomain domain, String label, EObject process, int side)
    {
        super(domain, label, Collections.singletonList(BWResourceUtil.getIFile(process.eResource())), side);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event)
    {
        if (event.getSelection() instanceof IStructuredSelection)
        {
            IStructuredSelection selection = (IStructuredSelection) event.getSelection();
            if (!selection.isEmpty())
            {
                selection.getFirstElement();
            }
        }
    }

    /**
     * Each build method only forwards its arguments to ODataReferenceBuilder.INSTANCE; because
     * they are protected, a subclass can override a single step.
     */
    protected Map<Object, Object> buildWsdl(org.eclipse.bpel.model.Process process, IFile restInterfaceFile,
            EntityType rootEntityType, Map<Object, Object> mapOfXSDTypes, ODataSettings restSettings)
    {
        return ODataReferenceBuilder.INSTANCE.buildWsdl(process, restInterfaceFile, rootEntityType, mapOfXSDTypes,
                restSettings);
    }

    protected PartnerLink buildReference(org.eclipse.bpel.model.Process process, PortType wsdlPortType)
    {
        return ODataReferenceBuilder.INSTANCE.buildReference(process, wsdlPortType);
    }

    protected Invoke buildInvokeActivity(org.eclipse.bpel.model.Process process, PartnerLink partnerLink,
            PortType wsdlPortType, Operation wsdlOperation, GraphicalEditPart dropTarget, Point targetLocationPt)
    {
        return ODataReferenceBuilder.INSTANCE.buildInvokeActivity(process, partnerLink, wsdlPortType, wsdlOperation,
                dropTarget, targetLocationPt);
    }

    protected ODataReferenceBinding buildReferenceBinding(ODataSettings restSettings, EntityType rootEntityType,
            PartnerLink wsdlPartnerLink, PortType wsdlPortType, String supportedFormat, String baseUrl)
    {
        return ODataReferenceBuilder.INSTANCE.buildReferenceBinding(restSettings, rootEntityType, wsdlPartnerLink,
                wsdlPortType, supportedFormat, baseUrl);
    }

    /**
     * init receives a selection holding only the project of the process, so the settings start
     * from that project before the drag-and-drop values below are applied.
     */
    protected ODataSettings initSettingsForService(org.eclipse.bpel.model.Process process, EntitySet entitySet)
    {
    	EntityType entityType = entitySet.getEntityType();

        IProject project = BWResourceUtil.getProject(process);

        IStructuredSelection selection = new StructuredSelection(project);

        ODataSettings settings = new ODataSettings();
        settings.init(selection);

        IFile processFile = null;

        // Fixed choices for a dropped service: inline WSDL, the add-service drag-and-drop action,
        // collection operations, structured implementation data and no generated persistence
        // logic.
        settings.setUseInlineWsdl(true);
        settings.setAction(ODataSettings.ACTION_DND_ADD_SERVICE);
        settings.setOption(ODataSettings.OPTION_COLLECTION_OPERATIONS);
        settings.setImplementationData(ODataSettings.IMPL_DATA_STRUCTURED);
        settings.setAutoGeneratePersistenceLogic(false);

        // The process the drop landed in is preset and locked as the target process.
        settings.setSelectedProcess(process);
        settings.setSelectedProcessLocked(true);

        processFile = BWResourceUtil.getIFile(process.eResource());
        if (processFile != null)
        {
            settings.setProcessFile(processFile);
            // The default file name is the process file name without its .bwp extension, matched
            // case-insensitively, so Orders.BWP gives Orders; with any other extension,
            // setFileName is not called.
            String defaultFileName = processFile.getName();
            if (defaultFileName != null && defaultFileName.toLowerCase().endsWith(".bwp"))
            {
                defaultFileName = defaultFileName.substring(0, defaultFileName.lastIndexOf("."));
                settings.setFileName(defaultFileName);
            }
        }

        // ODataFile and ODataSchema
        settings.setSelectedEntitySet(entitySet);
        settings.setEntitySetName(entitySet.getName());

        settings.setSelectedEntityType(entityType);
        settings.generateEntityTypeProperties(entityType, true);

    	// The entity set and the entity type are looked up separately, each in its own containing
    	// schema. Each namespace is set only when found, so a missing schema leaves that setting
    	// as it was.
    	String newNamespace = null;
    	Schema schemaContainer = ODataModelHelper.INSTANCE.getContainerSchema(entitySet);
    	if (schemaContainer != null)
    		newNamespace = schemaContainer.getNamespace();
        if (newNamespace != null)
        	settings.setEntitySetNamespace(newNamespace);
        
        newNamespace = null;
        schemaContainer = ODataModelHelper.INSTANCE.getContainerSchema(entityType);
    	if (schemaContainer != null)
    		newNamespace = schemaContainer.getNamespace();
        if (newNamespace != null)
            settings.setEntityTypeNamespace(newNamespace);
        
        // An entity set loaded from a file resource marks the service as external and records that
        // file. The matching XSD element is attached too, when schema conversion persistence
        // resolves one.
        IFile odataFile = BWResourceUtil.getIFile(entitySet.eResource());
        
        if (odataFile != null)
        {
            settings.setExternal(true);
            settings.setODataFile(odataFile);

            XSDElementDeclaration xsdElementDeclaration = SchemaConversionPersistence.getInstance()
                    .resolveXSDElement(project, entityType);
            if (xsdElementDeclaration != null)
            {
                settings.setXSDElement(xsdElementDeclaration, false);
            }
        }

        // resource name of existing or generated oData service
        String defaultResourceName = null;
        String existingSummary = null;
        // get existing oData resource service model
        IProject targetProject = settings.getTargetBindingProject();
        // Everything read from the target binding project's model is optional: without a target
        // project the resource name is generated and the summary falls back to the default text
        // below.
        if (targetProject != null)
        {
            BWEModel bwmModel = ODataServiceHelper.INSTANCE.getBWMModel(targetProject, true);

            Map<IFile, String> ODataFileName2ResourceName = ODataServiceHelper.INSTANCE
                    .getExistingODataFileToResourceNames(bwmModel);
            settings.setODataFileToResourceNameMap(ODataFileName2ResourceName);

            List<String> existingResourceNames = new ArrayList<String>(ODataFileName2ResourceName.values());
            settings.setExistingRestResourceNames(existingResourceNames);

            if (odataFile != null)
            {
                // If the OData file already backs a resource in the target project, that resource
                // name is reused and locked instead of a new one being generated.
                String existingResourceName = ODataFileName2ResourceName.get(odataFile);
                if (existingResourceName != null)
                {
                    defaultResourceName = existingResourceName;
                    settings.setRestResourceNameLocked(true);
                }
            }

            existingSummary = ODataServiceHelper.INSTANCE.getExistingODataServiceSummary(bwmModel, process);
            Map<String, List<String>> map = ODataServiceHelper.INSTANCE.getExistingODataServiceURLs(bwmModel);
            settings.setResourceName2ServicesURLs(map);

            if (ODataServiceHelper.INSTANCE.hasODataBinding(bwmModel, process))
            {
                settings.setHasODataBinding(true);
            }
        }

        if (defaultResourceName == null)
        {
            defaultResourceName = ODataServiceHelper.INSTANCE.generateDefaultResourceName(settings, process, odataFile);
        }
        settings.setRestResourceName(defaultResourceName);

        if (existingSummary == null)
        {
            existingSummary = "Summary about the new OData service.";
        }
        settings.setSummary(existingSummary);
        settings.setProtocol("HTTP");
        settings.setProtocol("HTTPS");
        List<String> responseFormatsList = new ArrayList<String>();
        responseFormatsList.add(ODataSettings.CLIENT_FORMAT_JSON);
        responseFormatsList.add(ODataSettings.CLIENT_FORMAT_XML);
        // Client response and request formats both default to JSON and XML, in that order.
        settings.setClientFormat(responseFormatsList.toArray(new String[responseFormatsList.size()]));
        List<String> requestFormatsList = new ArrayList<String>();
        requestFormatsList.add(ODataSettings.CLIENT_FORMAT_JSON);
        requestFormatsList.add(ODataSettings.CLIENT_FORMAT_XML);
        settings.setClientRequestFormat(requestFormatsList.toArray(new String[requestFormatsList.size()]));
        return settings;
    }

    /**
     * Derives the service URL from the entity type name, or from the entity set name when the set
     * has no type; for example, set Orders of type Order gives Order. POST, GET, PUT and DELETE
     * operations, matched case-insensitively, are then selected, and operations with other methods
     * keep their state. The status returned is always OK.
     */
    protected IStatus configureSettings(org.eclipse.bpel.model.Process process, ODataSettings settings,
            EntitySet entitySet, boolean canUseExisting, boolean fromContextMenu)
    {
    	String resourceName = null;

    	EntityType entityType = entitySet.getEntityType();
    	if (entityType != null)
    		resourceName = entityType.getName();
    	else
    		resourceName = entitySet.getName();
    	
        settings.setResourceServiceURL(resourceName);
   
    	settings.adapt(EntitySet.class, entitySet);

        if (canUseExisting)
        {
            ODataUtil.INSTANCE.getRestResourceNameFromProcessServices(process);
        }
        ODataUtil.INSTANCE.deriveRestResourceNameFromEntitySet(entitySet.getName(), "Default");

        // By default all CRUD operations should be selected.
        for (ODataSettings.RestOperation restOperation : settings.getOperations())
        {
            String httpMethodName = restOperation.getHttpMethodName();
            if (ODataSettings.HTTP_POST.equalsIgnoreCase(httpMethodName)
                    || ODataSettings.HTTP_GET.equalsIgnoreCase(httpMethodName)
                    || ODataSettings.HTTP_PUT.equalsIgnoreCase(httpMethodName)
                    || ODataSettings.HTTP_DELETE.equalsIgnoreCase(httpMethodName))
            {
                if (!restOperation.isSelected())
                {
                    restOperation.setSelected(true);
                }

                // Of the four methods, only GET also requests the list operation.
                if (ODataSettings.HTTP_GET.equalsIgnoreCase(httpMethodName))
                {
                    restOperation.setCreateGetListOperation(true);
                }
            }
        }

        // by default return OK_STATUS.
        return Status.OK_STATUS;
    }

    private void configureOperationSettings(org.eclipse.bpel.model.Process process, ODataSettings settings,
            ODataSettings.RestOperation operation, String operationName, String httpMethodName)
    {
        if (process == null || settings == null)
        {
            return;
        }

        boolean forCollectionCase = false;

        if (operation == null)
        {
            operation = settings.createRestOperation(operationName, httpMethodName, forCollectionCase);
        }

        operation.setSelected(true);
        operation.getParts().clear();

        XSDHelper.INSTANCE.resolveSimpleTypeDefinition("string");
    }
}
