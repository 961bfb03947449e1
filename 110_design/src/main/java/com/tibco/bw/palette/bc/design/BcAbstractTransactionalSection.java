/*
 * Base property section for BC activities that keeps two name lists, operation names and message
 * names, in step with the BC connection chosen in the server details field. doCreateControl lays
 * out a two-column form with the server details row, then lets a subclass add its controls.
 * initBindings registers the section for its input, binds the field, attaches a model adapter,
 * then calls onBind. Whenever the server details attribute changes, refreshSharedResource resolves
 * the connection, rebuilds both lists and reports only the differences to subclass hooks as single
 * inserts and removals. dispose undoes the registration and removes the adapter.
 */
package com.tibco.bw.palette.bc.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCAEInfo;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCConnection;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCOperation;
import com.tibco.bw.sharedresource.bc.model.helper.BCConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

public abstract class BcAbstractTransactionalSection extends AbstractBWTransactionalSection
{
  /**
   * Shared across all instances: maps each model object to the section last bound to it in
   * initBindings; dispose drops this section's entries.
   */
  private static Map<EObject, BcAbstractTransactionalSection> sectionsByInput = new HashMap<EObject, BcAbstractTransactionalSection>();

  /**
   * @return null if no section can be found
   */
  public static BcAbstractTransactionalSection getSection(EObject modelObject)
  {
    return sectionsByInput.get(modelObject);
  }

  private static final String operationWildcard = "*";

  /**
   * The names the subclass has last been told about through the insert and remove hooks, in the
   * same order; refreshSharedResource diffs against this list.
   */
  private List<String> operationNames = new ArrayList<String>();
  private List<String> messageNames = new ArrayList<String>();

  private PropertyField serverDetailsField;
  private Adapter inputAdapter;

  /**
   * Resolves the connection in three steps: the server details attribute holds a property name,
   * that property's default value names a shared resource, and the resource's configuration is the
   * BCConnection. If any step yields null, the connection counts as absent: the hook gets null,
   * operation names shrink to just the wildcard (when enabled) and message names become empty. The
   * update methods run only when a list actually changed.
   */
  public void refreshSharedResource()
  {
    EObject input = getInput();
    String serverDetails = (String) input.eGet(getServerDetailsAttribute());

    ProcessProperty property = ModelHelper.INSTANCE.getProperty(input, serverDetails);

    // copies of the previous lists, compared against the new ones below
    List<String> oldOperationNames = new ArrayList<String>(operationNames);
    List<String> oldMessageNames = new ArrayList<String>(messageNames);

    if (property != null)
    {
      NamedResource resource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(input, property.getDefaultValue());
      if (resource != null)
      {
        BCConnection serverInfo = (BCConnection) resource.getConfiguration();
        if (serverInfo != null)
        {
          // The hook runs before the lists are rebuilt, so a subclass sees the new connection
          // before any insert or remove call.
          onServerDetailsChangded(serverInfo);
          operationNames.clear();
          messageNames.clear();
          // When enabled, the wildcard always sits at position 0, ahead of the imported
          // operations.
          if (isOperationWildcard())
          {
            operationNames.add(operationWildcard);
          }

          for (BCOperation op : serverInfo.getImportedOperations())
          {
            operationNames.add(op.getName());
          }

          for (BCAEInfo messageName : serverInfo.getAeInfoList())
          {
            if (isAllowedMessage(messageName))
            {
              messageNames.add(messageName.getName());
            }
          }

          if (!oldOperationNames.equals(operationNames))
          {
            // The old list is the working copy that updateOperationNames edits in place; the new
            // list is passed as a snapshot.
            updateOperationNames(oldOperationNames, new ArrayList<String>(operationNames));
          }

          if (!oldMessageNames.equals(messageNames))
          {
            updateMessageNames(oldMessageNames, new ArrayList<String>(messageNames));
          }
        }
        else
        {
          onServerDetailsChangded(null);
          operationNames.clear();
          if (isOperationWildcard())
          {
            operationNames.add(operationWildcard);
          }

          if (!oldOperationNames.equals(operationNames))
          {
            updateOperationNames(oldOperationNames, new ArrayList<String>(operationNames));
          }

          messageNames.clear();
          if (!oldMessageNames.equals(messageNames))
          {
            updateMessageNames(oldMessageNames, new ArrayList<String>(messageNames));
          }
        }
      }
      else
      {
        onServerDetailsChangded(null);
        operationNames.clear();
        if (isOperationWildcard())
        {
          operationNames.add(operationWildcard);
        }

        if (!oldOperationNames.equals(operationNames))
        {
          updateOperationNames(oldOperationNames, new ArrayList<String>(operationNames));
        }

        messageNames.clear();
        if (!oldMessageNames.equals(messageNames))
        {
          updateMessageNames(oldMessageNames, new ArrayList<String>(messageNames));
        }
      }
    }
    else
    {
      onServerDetailsChangded(null);
      operationNames.clear();
      if (isOperationWildcard())
      {
        operationNames.add(operationWildcard);
      }

      if (!oldOperationNames.equals(operationNames))
      {
        updateOperationNames(oldOperationNames, new ArrayList<String>(operationNames));
      }

      messageNames.clear();
      if (!oldMessageNames.equals(messageNames))
      {
        updateMessageNames(oldMessageNames, new ArrayList<String>(messageNames));
      }
    }
  }

  protected static BWFieldFactory getBwFieldFactory()
  {
    return BWFieldFactory.getInstance();
  }

  protected abstract EAttribute getServerDetailsAttribute();

  /**
   * Default false, so no wildcard entry; a subclass returns true to offer "*" first in the
   * operation list.
   */
  protected boolean isOperationWildcard()
  {
    return false;
  }
  
  protected boolean isAllowedMessage(BCAEInfo messageName) 
  {
    return true;
  }

  protected void onCreate(Composite composite)
  {
  }

  protected void onBind()
  {
  }

  protected void onDispose()
  {
  }

  /**
   * Called once per refresh, with the resolved connection or with null when none can be resolved.
   */
  protected void onServerDetailsChangded(BCConnection configuration)
  {
  }

  /**
   * Default no-op hooks; a subclass that shows these names in a control overrides them to mirror
   * the lists.
   */
  protected void removeOperationName(String operationName)
  {
  }

  protected void insertOperationName(int pos, String operationName)
  {
  }

  protected void removeMessageName(String messageName)
  {
  }

  protected void insertMessageName(int pos, String messageName)
  {
  }

  @Override
  protected final void initBindings()
  {
    // Registration comes first, so getSection already finds this section while bindServerDetails
    // and onBind run.
    sectionsByInput.put(getInput(), this);

    bindServerDetails();
    onBind();
  }

  @Override
  protected final Composite doCreateControl(Composite parent)
  {
    BWFieldFactory factory = BWFieldFactory.getInstance();
    Composite composite = factory.createComposite(parent, 2);
    createServerDetailsFields(composite);
    onCreate(composite);
    return composite;
  }

  @Override
  public final void dispose()
  {
    // Every entry for this section is removed, whatever inputs it was bound to.
    sectionsByInput.values().removeAll(java.util.Collections.singleton(this));

    // The adapter is removed from the current input, if any; otherwise the model would keep
    // notifying this disposed section.
    if (inputAdapter != null)
    {
      if (getInput() != null)
      {
        getInput().eAdapters().remove(inputAdapter);
      }
    }

    onDispose();
    super.dispose();
  }

  private void createServerDetailsFields(Composite composite)
  {
    getBwFieldFactory().createLabel(composite, Messages.FIELD_LABEL_SERVER_DETAILS, false);
    serverDetailsField = getBwFieldFactory().createPropertyField(composite, "Property", BCConstants.BC_QNAME);
    serverDetailsField.setDefaultPropertyPrefix("bcConnection");
  }

  private void bindServerDetails()
  {
    getBindingManager().bind(serverDetailsField, getServerDetailsAttribute(), getInput(), getBwFieldFactory().getPropertyTargetToModelUpdateValueStrategy(), null);

    // On rebinding, the previous adapter is detached from the object it was attached to, so only
    // one adapter of this section listens at a time.
    if (inputAdapter != null && inputAdapter.getTarget() != null)
    {
      inputAdapter.getTarget().eAdapters().remove(inputAdapter);
    }

    inputAdapter = new AdapterImpl()
    {
      @Override
      public void notifyChanged(Notification notification)
      {
       
        // Only changes to the server details attribute trigger a refresh; other features of the
        // input are ignored.
        if (getServerDetailsAttribute().equals(notification.getFeature())) {
          handleInputChanged(notification);
        }
      
      }
    };

    getInput().eAdapters().add(inputAdapter);
  }

  private void handleInputChanged(Notification msg)
  {
    refreshSharedResource();
  }

  /**
   * Edits modelOperationNames in place until it matches populatorOperationNames, calling a hook
   * for each step. A name already present further along removes everything between position i and
   * that name; an unknown name is inserted at i; leftovers past the new size are removed at the
   * end. Example: old [a,b,c], new [a,c,d]: i=0 keeps a, i=1 finds c at index 2 and removes b, i=2
   * inserts d at 2, and no tail remains.
   */
  private void updateOperationNames(List<String> modelOperationNames, List<String> populatorOperationNames)
  {
    for (int i = 0; i < populatorOperationNames.size(); i++)
    {
      int index = modelOperationNames.indexOf(populatorOperationNames.get(i));
      if (index != -1)
      {
        for (int j = i; j < index; j++)
        {
          // Each removal at i shifts the next name into position i, so index minus i removals
          // close the gap.
          removeOperationName(modelOperationNames.remove(i));
        }
      }
      else
      {
        modelOperationNames.add(i, populatorOperationNames.get(i));
        insertOperationName(i, populatorOperationNames.get(i));
      }
    }

    // Names beyond the new size were never matched; when the new list is empty, every old name is
    // removed here.
    for (String name : modelOperationNames.subList(populatorOperationNames.size(), modelOperationNames.size()))
    {
      removeOperationName(name);
    }
  }

  /**
   * Same algorithm as updateOperationNames, applied to message names and their hooks.
   */
  private void updateMessageNames(List<String> modelMessageNames, List<String> populatorMessageNames)
  {
    for (int i = 0; i < populatorMessageNames.size(); i++)
    {
      int index = modelMessageNames.indexOf(populatorMessageNames.get(i));
      if (index != -1)
      {
        for (int j = i; j < index; j++)
        {
          removeMessageName(modelMessageNames.remove(i));
        }
      }
      else
      {
        modelMessageNames.add(i, populatorMessageNames.get(i));
        insertMessageName(i, populatorMessageNames.get(i));
      }
    }

    for (String name : modelMessageNames.subList(populatorMessageNames.size(), modelMessageNames.size()))
    {
      removeMessageName(name);
    }
  }
}
