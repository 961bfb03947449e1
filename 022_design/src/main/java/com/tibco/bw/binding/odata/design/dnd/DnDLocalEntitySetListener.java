/*
 * Recognises local OData model elements dragged onto a process diagram and offers drop commands
 * for them. canSupport clears and refills the shared dndEntitySets list from the drag's local
 * selection. It accepts workspace files whose working-copy root is an Edmx, as well as Edmx,
 * DataServices, Schema and EntitySet elements, and reduces each to the entity sets it contains
 * after proxy resolution. getExecutableCommands then reads that same list, so canSupport must run
 * first for the current drop. Depending on the target compartment it yields a create-service
 * command, a create-reference command, or both, and it hands each command the list itself rather
 * than a copy.
 */
package com.tibco.bw.binding.odata.design.dnd;

import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.core.design.common.util.DnDUtil;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.FlowCompartmentEditPart;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ReferencesCompartmentEditPart;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ServicesCompartmentEditPart;
import com.tibco.bw.core.design.process.editor.diagram.part.Messages;
import com.tibco.bw.core.design.process.editor.ext.diagram.dnd.DnD;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.dnd.drop.IDropTargetEvent;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Image;

public class DnDLocalEntitySetListener extends AbstractODataDropTargetListener {
  /**
   * Filled by canSupport and read by getExecutableCommands; cleared at the start of every
   * canSupport call.
   */
  protected List<EntitySet> dndEntitySets = new ArrayList<EntitySet>();
  
  @Override
  public boolean canSupport() {
    this.dndEntitySets.clear();
    
    // Only targets accepted by the inherited canSupport(EditPart) are scanned; for any other
    // target the list stays empty and the drop is refused.
    if (canSupport(getTargetEditPart())) {
      collectDnDEntitySets(getCurrentEvent());
    }
    
    if (!this.dndEntitySets.isEmpty()) {
      return true;
    }
    
    return false;
  }
  
  protected void collectDnDEntitySets(IDropTargetEvent dropTargetEvent) {
    // A null local selection leaves the list empty.
    IStructuredSelection structuredSelection = DnDUtil.getLocalSelection(dropTargetEvent);
    if (structuredSelection != null) {
      Object[] selections = structuredSelection.toArray();
      for (Object selection: selections) {
        // A dropped file is swapped for its working copy's root when that root is an Edmx, so it
        // falls into the Edmx branch below; other files match no branch and are ignored.
        if (selection instanceof IFile) {
          IFile file = (IFile)selection;
          WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
          if (wc != null) {
            EObject rootElement = wc.getRootElement();
            if (rootElement instanceof Edmx) {
              selection = rootElement;
            }
          }
        }
        
        // Container selections contribute every entity set in every schema's entity container and
        // skip schemas without a container; these branches add sets without a duplicate check.
        if (selection instanceof Edmx) {
          Edmx edmx = (Edmx)selection;
          edmx = resolveProxy(edmx);
          
          DataServices dataServices = edmx.getDataServices();
          if (dataServices != null) {
            for (Schema schema : dataServices.getSchemas()) {
              EntityContainer entityContainer = schema.getEntityContainer();
              if (entityContainer != null) {
                for (EntitySet entitySet : entityContainer.getEntitySets()) {
                  this.dndEntitySets.add(entitySet);
                }
              }
            }
          }
        }

        else if (selection instanceof DataServices) {
          DataServices dataServices = (DataServices)selection;
          dataServices = resolveProxy(dataServices);
          
          for (Schema schema : dataServices.getSchemas()) {
            EntityContainer entityContainer = schema.getEntityContainer();
            if (entityContainer != null) {
              for (EntitySet entitySet : entityContainer.getEntitySets()) {
                this.dndEntitySets.add(entitySet);
              }
            }
          }
        }

        else if (selection instanceof Schema) {
          Schema schema = (Schema)selection;
          schema = resolveProxy(schema);
          
          EntityContainer entityContainer = schema.getEntityContainer();
          if (entityContainer != null) {
            for (EntitySet entitySet : entityContainer.getEntitySets()) {
              this.dndEntitySets.add(entitySet);
            }
          }
        }

        else if (selection instanceof EntitySet) {
          EntitySet entitySet = (EntitySet)selection;
          entitySet = resolveProxy(entitySet);
          
          // A lone EntitySet is kept only if it belongs to a resource and is not already listed,
          // for example because its Edmx appeared earlier in the same selection.
          if (entitySet.eResource() != null 
              && !this.dndEntitySets.contains(entitySet)) {
            this.dndEntitySets.add(entitySet);
          }
        }
      }
    }
  }
  
  /**
   * Each resolveProxy overload asks ODataRefactoringHelper for the current element behind a proxy.
   * It keeps the original object when the helper returns null or another proxy, and non-proxies
   * and null pass through unchanged.
   */
  protected Edmx resolveProxy(Edmx edmx) {
    if (edmx != null && edmx.eIsProxy()) {
      Edmx resolvedEdmx = ODataRefactoringHelper.INSTANCE.getCurrentEdmx(edmx);
      if (resolvedEdmx != null && !resolvedEdmx.eIsProxy())
      edmx = resolvedEdmx;
    }
    return edmx;
  }
  
  protected DataServices resolveProxy(DataServices dataServices) {
    if (dataServices != null && dataServices.eIsProxy()) {
      DataServices resolvedDataServices = ODataRefactoringHelper.INSTANCE.getCurrentDataServices(dataServices);
      if (resolvedDataServices != null && !resolvedDataServices.eIsProxy())
      dataServices = resolvedDataServices;
    }
    return dataServices;
  }
  
  protected Schema resolveProxy(Schema schema) {
    if (schema != null && schema.eIsProxy()) {
      Schema resolvedSchema = ODataRefactoringHelper.INSTANCE.getCurrentSchema(schema);
      if (resolvedSchema != null && !resolvedSchema.eIsProxy())
      schema = resolvedSchema;
    }
    return schema;
  }
  
  protected EntityType resolveProxy(EntityType entityType) {
    if (entityType != null && entityType.eIsProxy()) {
      EntityType resolvedEntityType = ODataRefactoringHelper.INSTANCE.getCurrentEntityType(entityType);
      if (resolvedEntityType != null && !resolvedEntityType.eIsProxy())
      entityType = resolvedEntityType;
    }
    return entityType;
  }  

  protected EntitySet resolveProxy(EntitySet entitySet) {
    if (entitySet != null && entitySet.eIsProxy()) {
      EntitySet resolvedEntitySet = ODataRefactoringHelper.INSTANCE.getCurrentEntitySet(entitySet);
      if (resolvedEntitySet != null && !resolvedEntitySet.eIsProxy())
        entitySet = resolvedEntitySet;
    }
    return entitySet;
  }

  @Override
  public List<ICommand> getExecutableCommands(DropTargetEvent event, 
      TransactionalEditingDomain domain, EditPart targetEditPart, Process process) {
    List<ICommand> commands = new ArrayList<ICommand>();
    
    // An empty list yields an empty command list.
    if (!this.dndEntitySets.isEmpty()) {
      Point location = getCurrentLocation();

      // Dropping on the services compartment offers only service creation at the drop point.
      if (targetEditPart instanceof ServicesCompartmentEditPart) {
        commands.add(getCreateServiceCommand(domain, Messages.DnD_CreateService, DnD.CREATE_SERVICE, SERVICE_IMAGE,
            process, (GraphicalEditPart)targetEditPart, this.dndEntitySets, location));
      }
      
      // Dropping on the flow offers both commands; the reference command's location is clamped so
      // that a default-sized activity fits inside the flow figure.
      if (targetEditPart instanceof FlowCompartmentEditPart) {
        commands.add(getCreateServiceCommand(domain, Messages.DnD_CreateService, DnD.CREATE_SERVICE, SERVICE_IMAGE,
            process, (GraphicalEditPart)targetEditPart, this.dndEntitySets, location));
        
        Point newLocation = DnDODataHelper.INSTANCE.getLocationWithinContainerFlow((FlowCompartmentEditPart)targetEditPart, location);
        commands.add(getCreateReferenceCommand(domain, Messages.DnD_CreateReference, DnD.CREATE_REFERENCE|DnD.INVOKE_OPERATION, REFERENCE_IMAGE,
            process, (GraphicalEditPart)targetEditPart, this.dndEntitySets, newLocation));
        
      }
      
      // Dropping on the references compartment offers only reference creation, without the
      // INVOKE_OPERATION flag used for the flow.
      if (targetEditPart instanceof ReferencesCompartmentEditPart) {
        commands.add(getCreateReferenceCommand(domain, Messages.DnD_CreateReference, DnD.CREATE_REFERENCE, REFERENCE_IMAGE,
            process, (GraphicalEditPart)targetEditPart, this.dndEntitySets, location));
      }
    }

    return commands;
  }
  
  protected ICommand getCreateServiceCommand(TransactionalEditingDomain domain, 
      String label, int option,
      Image image, Process process, GraphicalEditPart targetEditPart, 
      List<EntitySet> entitySets, Point location) {
    
    // Wraps the single service command in a composite transaction that carries the label, plus the
    // image and option set through the inherited helpers.
    CompositeTransactionalCommand command = new CompositeTransactionalCommand(domain, label);
    setCommandImage(command, image);
    setCommandOption(command, option);
    
    DnDLocalEntitySetCreateServiceCommand createServiceCommand = 
        new DnDLocalEntitySetCreateServiceCommand(domain, label, option, process, targetEditPart, location);
    // Passes the listener's list by reference; the command chooses among the sets only when it
    // executes.
    createServiceCommand.setEntitySets(entitySets);
    
    command.add(createServiceCommand);
    
    return command;
  }
  
  protected ICommand getCreateReferenceCommand(TransactionalEditingDomain domain, 
      String label, int option,
      Image image, Process process, GraphicalEditPart targetEditPart, 
      List<EntitySet> entitySets, Point location) {
    
    return null;
  }
}
