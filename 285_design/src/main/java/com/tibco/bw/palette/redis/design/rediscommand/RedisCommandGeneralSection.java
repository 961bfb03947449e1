/*
 * Builds the General property page for a RedisCommand: a connection property field, an
 * operation-type combo and two sub-panels, one holding the generic-operation combo and one holding
 * the data-type and command combos. initBindings uses the viewers created in doCreateControl, so
 * the controls must exist before binding. Picking an operation type shows one sub-panel and hides
 * the other. Picking a data type refills the command combo from the matching command list.
 */
package com.tibco.bw.palette.redis.design.rediscommand;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.redis.design.Messages;
import com.tibco.bw.palette.redis.model.redis.RedisCommand;
import com.tibco.bw.palette.redis.model.redis.RedisPackage;
import com.tibco.bw.palette.redis.model.utils.RedisModelConstants;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class RedisCommandGeneralSection extends AbstractBWTransactionalSection {
    
    /**
     * Type of the Redis shared resource. It is passed to the connection field and is also used by
     * RedisCommandModelHelper to find or create a matching process property.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName(
      "http://ns.tibco.com/bw/sharedresource/redis", "RedisSharedResource");
	private PropertyField connectionField;
	private AttributeBindingField bindingField;
	private CustomComboViewer dataTypeViewer;
	private CustomComboViewer operationTypeViewer;
	private CustomComboViewer genOperationViewer;
	private AttributeBindingField secondBindingField;
	private CustomComboViewer commandViewer;
	private Spinner spinner;
	private Composite container;
	private RedisCommand redisCommand;
	private Composite dataTypeComposite;
	/**
	 * Kept as a field so setDataTypeVisible can flip exclude on the same object the composite lays
	 * out with.
	 */
	private GridData dataTypeLayoutData = new GridData(GridData.FILL_HORIZONTAL);
	private Composite genOperationComposite;
	private GridData genOperationLayoutData = new GridData(GridData.FILL_HORIZONTAL);

	@Override
	protected Class<?> getModelClass() {
		
		return RedisCommand.class;
	}

	@Override
	protected void initBindings() {
		// The connection is stored through the property target-to-model strategy, while the combos
		// below bind their selection directly to a RedisCommand feature.
		getBindingManager().bind(
				this.connectionField,
				RedisPackage.Literals.REDIS_COMMAND__REDIS_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(
				dataTypeViewer,
				getInput(),
				RedisPackage.Literals.REDIS_COMMAND__DATA_TYPE);
		getBindingManager().bindCustomViewer(
				operationTypeViewer,
				getInput(),
				RedisPackage.Literals.REDIS_COMMAND__OPERATION_TYPE);
		getBindingManager().bindCustomViewer(
				genOperationViewer,
				getInput(),
				RedisPackage.Literals.REDIS_COMMAND__GEN_OPERATION);
		getBindingManager().bindCustomViewer(
				commandViewer,
				getInput(),
				RedisPackage.Literals.REDIS_COMMAND__COMMAND);
		
		
		// Defaults are set on viewers that are already bound, so the chosen values reach the model
		// the same way a user's pick would.
		RedisCommand redisCommand = (RedisCommand) getInput();
		// A null input or an unset operation type counts as a new activity. For example, a fresh
		// instance gets "Generic" and "List Keys", and the operation listener then shows the
		// generic panel.
		if (redisCommand== null || redisCommand.getOperationType()==null){
		
			operationTypeViewer.setSelection( new StructuredSelection("Generic") );
			// The null check is repeated because the outer branch also handles a null input.
			if(redisCommand == null || redisCommand.getGenOperation() == null){
				genOperationViewer.setSelection(new StructuredSelection("List Keys"));
			}
		}else{
		  // The else branch guarantees a non-null operation type here, so the string switch is
		  // safe. Other values get no defaults.
		  switch(redisCommand.getOperationType()){
		    case "Data Structures":
		      if(redisCommand.getDataType() == null){
		        dataTypeViewer.setSelection(new StructuredSelection("Hashes"));
		      }
		      break;
		    case "Generic":
		      if(redisCommand.getGenOperation() == null){
		        genOperationViewer.setSelection(new StructuredSelection("List Keys"));
		      }
		      break;
		  }
		}
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		container = BWFieldFactory.getInstance().createComposite(
				parent, 2);
		BWFieldFactory.getInstance().createLabel(container, Messages.REDISCOMMAND_CONNECTION, true);
		connectionField = BWFieldFactory.getInstance()
				.createPropertyField(container,"Property", SHAREDRESOURCE_QNAME);

		BWFieldFactory.getInstance().createLabel(container, Messages.REDISCOMMAND_OPERATIONTYPE, true);
		operationTypeViewer = BWFieldFactory.getInstance()
				.createComboViewer(container);
		operationTypeViewer.setContentProvider(new ArrayContentProvider());
		// Combo items are model keys, and the label provider maps each key to its display text
		// through getDisplayValue.
		operationTypeViewer.setInput(RedisModelConstants.OPTYPE_MODES);
		operationTypeViewer.setLabelProvider(new LabelProvider(){
			public String getText(Object element)
			{
				String returnValue = RedisModelConstants.INSTANCE.getDisplayValue((String) element);
        return returnValue;
			}
		});
    // Both sub-panels reuse the container's layout and background. A horizontal span of 2 gives
    // each a full row, so their own label and control pairs line up with the outer grid.
    dataTypeComposite = new Composite(container, SWT.NONE);
    dataTypeComposite.setBackground(container.getBackground());
    dataTypeComposite.setLayout(container.getLayout());
    this.dataTypeLayoutData.horizontalSpan = 2;
    dataTypeComposite.setLayoutData(this.dataTypeLayoutData);
    genOperationComposite = new Composite(container, SWT.NONE);
    genOperationComposite.setBackground(container.getBackground());
    genOperationComposite.setLayout(container.getLayout());
    this.genOperationLayoutData.horizontalSpan = 2;
    genOperationComposite.setLayoutData(this.genOperationLayoutData);
    
    operationTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event)
      {
        // A StructuredSelection prints as a bracketed list, for example "[Generic]", and the
        // substring strips the brackets to "Generic". An empty selection becomes "", which matches
        // neither branch and leaves the panels as they are.
        String selection = ((CustomComboViewer)event.getSource()).getSelection().toString();
        selection =  selection.substring(1, selection.length()-1);
        if(selection.equals("Generic"))
        {
          setDataTypeVisible(false);
          setGenOperationVisible(true);
        }
        else if(selection.equals("Data Structures"))
        {
          setDataTypeVisible(true);
          setGenOperationVisible(false);
          // Fills a data type only when none is chosen, so an earlier choice survives switching
          // back and forth.
          if(dataTypeViewer.getSelection().isEmpty()){
            dataTypeViewer.setSelection(new StructuredSelection("Hashes"));
          }
        }
        // Walks up the parents so the row freed or taken by the toggled panel resizes every
        // enclosing composite.
        reLayout(container);
      }
    });
    
		// Placed in genOperationComposite so that hiding the panel hides this label and combo with
		// it.
		BWFieldFactory.getInstance().createLabel(genOperationComposite, Messages.REDISCOMMAND_GENOPERATION, false);
		genOperationViewer = BWFieldFactory.getInstance()
				.createComboViewer(genOperationComposite);
		genOperationViewer.setContentProvider(new ArrayContentProvider());
		genOperationViewer.setInput(RedisModelConstants.GEN_OP);
		genOperationViewer.setLabelProvider(new LabelProvider()
    {
      public String getText(Object element)
      {
        String returnValue = RedisModelConstants.INSTANCE.getDisplayValue((String) element);
        return returnValue;
      }
    });
		
		BWFieldFactory.getInstance().createLabel(dataTypeComposite, Messages.REDISCOMMAND_DATATYPE, false);
		dataTypeViewer = BWFieldFactory.getInstance()
				.createComboViewer(dataTypeComposite);
		dataTypeViewer.setContentProvider(new ArrayContentProvider());
		dataTypeViewer.setInput(RedisModelConstants.DATATYPE_MODES);
		dataTypeViewer.setLabelProvider(new LabelProvider(){
		        public String getText(Object element)
		        {
		          String returnValue = RedisModelConstants.INSTANCE.getDisplayValue((String) element);
              return returnValue;
		        }
		      });
		
		
		// The command combo gets no input here. Its item list is supplied by the data-type
		// listener below, once a data type is selected.
		BWFieldFactory.getInstance().createLabel(dataTypeComposite, Messages.REDISCOMMAND_COMMAND, true);
		commandViewer =  BWFieldFactory
				.getInstance().createComboViewer(dataTypeComposite);
		commandViewer.setContentProvider(new ArrayContentProvider());
		commandViewer.setLabelProvider(new LabelProvider(){
		        public String getText(Object element)
		        {
		          String returnValue = RedisModelConstants.INSTANCE.getDisplayValue((String) element);
		          return returnValue;
		        }
		      });
		
		
		// Swaps the command list for the chosen data type. A default command is picked only when
		// the model has none or one outside the new list, so a saved command that fits is kept.
		dataTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				CustomComboViewer viewer = (CustomComboViewer)event.getSource();
				String selection = viewer.getSelection().toString();
				// Uses the same bracket stripping as the operation-type listener.
				selection =  selection.substring(1, selection.length()-1);
				RedisCommand redisCommand = (RedisCommand) getInput();
				if(selection!=null){
					switch(selection){
						case "Strings":
			                commandViewer.setInput(RedisModelConstants.STRING_COMMANDS);
			                // A null saved command fails isCommandIn, so for example a new Strings
			                // command gets "SET".
			                if(!isCommandIn(RedisModelConstants.STRING_COMMANDS, redisCommand.getCommand())){
			                  commandViewer.setSelection(new StructuredSelection("SET"));
			                }
							break;
						case "Lists":
              			commandViewer.setInput(RedisModelConstants.LIST_COMMANDS);
			                if(!isCommandIn(RedisModelConstants.LIST_COMMANDS, redisCommand.getCommand())){
			                  commandViewer.setSelection(new StructuredSelection("LSET"));
			                }
			                break;
						case "Hashes":
                          commandViewer.setInput(RedisModelConstants.HASH_COMMANDS);
			                if(!isCommandIn(RedisModelConstants.HASH_COMMANDS, redisCommand.getCommand())){
			                  commandViewer.setSelection(new StructuredSelection("HSET"));
			                }
			                break;
						case "Sets":
						      commandViewer.setInput(RedisModelConstants.SET_COMMANDS);
			                if(!isCommandIn(RedisModelConstants.SET_COMMANDS, redisCommand.getCommand())){
			                  commandViewer.setSelection(new StructuredSelection("SADD"));
			                }
			                break;
						case "Sorted Sets":
			                  commandViewer.setInput(RedisModelConstants.SORTEDSET_COMMANDS);
			                if(!isCommandIn(RedisModelConstants.SORTEDSET_COMMANDS, redisCommand.getCommand())){
			                  commandViewer.setSelection(new StructuredSelection("ZADD"));
			                }
			                break;
			     
					}
				}
			}
		});
		
		return container;
	}

  /**
   * setVisible alone would leave a blank gap. Setting exclude removes the panel from the grid, and
   * the change takes effect on the next layout, which reLayout triggers.
   */
  private void setDataTypeVisible(boolean isVisible)
  {
    this.dataTypeComposite.setVisible(isVisible);
    this.dataTypeLayoutData.exclude = (!isVisible);
  }

  private void setGenOperationVisible(boolean isVisible)
  {
    this.genOperationComposite.setVisible(isVisible);
    this.genOperationLayoutData.exclude = (!isVisible);
  }

  /**
   * ArrayContentProvider turns an array or a collection into an Object array, so any of the
   * command constants can be checked. A null command returns false, which makes the caller pick a
   * default.
   */
  private static boolean isCommandIn(Object commands, String command)
  {
    return command != null && Arrays.asList(new ArrayContentProvider().getElements(commands)).contains(command);
  }
  
  /**
   * Lays out the given composite and then each ancestor in turn. It stops at the top, where the
   * parent is null, or at the first disposed widget.
   */
  public static void reLayout(Composite container)
  {
    Composite current = container;
    while ((current != null) && (!current.isDisposed()))
    {
      current.layout();
      current = current.getParent();
    }
  }
}
