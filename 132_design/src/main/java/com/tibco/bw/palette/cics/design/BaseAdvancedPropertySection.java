/*
 * Builds the shared advanced property page for CICS interaction activities: doCreateControl lays
 * out a two-column grid with subclass controls first, then the commit point choice, the DB2
 * transaction id, an MRO checkbox and the MRO system, transaction and sync fields. initBindings
 * binds these controls to the InteractionConfig input, and the MRO checkbox binding re-applies the
 * enable rules through updateMroVisibility whenever its value passes through. Subclasses supply
 * their own controls and bindings through the two abstract hooks, and doCreateControl must run
 * before initBindings because the bindings use the fields it fills.
 */
package com.tibco.bw.palette.cics.design;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This advanced property section contains common configuration elements
 * for CICS interaction activities.
 *
 */
public abstract class BaseAdvancedPropertySection extends AbstractBWTransactionalSection 
{

		/**
		 * Two-column composite created in doCreateControl; it and every control field below stay
		 * null until that method runs.
		 */
		protected DynamicComposite parent;	
		
		protected RadioGroupViewer commitPoint;
		protected AttributeBindingField db2TranId;

		protected Label mroSysIdLabel;
		protected Label mroTranIdLabel;
		protected Label mroSyncLabel;
		
		protected AttributeBindingField mroSysId;
		protected AttributeBindingField enableMroABF;
		protected AttributeBindingField mroTranId;
		protected Button enableMro;

		protected AttributeBindingField mroSync;
		
		
		
		protected Composite doCreateControl(Composite root) {
			 
			 BWFieldFactory bwFieldFactory =  BWFieldFactory.getInstance();
			 // With two columns, each label and the field after it share one row.
			 parent  = bwFieldFactory.createDynamicComposite(root, 2);
			 
			 createGeneralControls(parent,bwFieldFactory);
			 
			 //Blank 
			 Label invisible = bwFieldFactory.createLabel(parent, "", true);
			 invisible.setVisible(false);
			 invisible = bwFieldFactory.createLabel(parent, "", true);
			 invisible.setVisible(false);	 
	
			 
			 bwFieldFactory.createLabel(parent, Messages.InteractionCommitPoint, false);
			 commitPoint = BWFieldFactory.getInstance().createRadioGroupViewer(this.parent);
			 // The radio options come from the CommitPoint class given as input and are labelled
			 // by CommitPointLabelProvider.
			 commitPoint.setContentProvider(new EnumeratorContentProvider());
			 commitPoint.setLabelProvider(new CommitPointLabelProvider());
			 commitPoint.setInput(CommitPoint.class);
			 
			 bwFieldFactory.createLabel(parent, Messages.InteractionDb2TranId, false);
			 Text db2Tran = bwFieldFactory.createTextBox(parent);	
			 // The DB2 transaction id is limited to four characters, as are the MRO system and
			 // transaction ids below.
			 db2Tran.setTextLimit(4);
			 db2Tran.setToolTipText(Messages.InteractionDb2TranIdTooltip);
			 db2TranId = bwFieldFactory.createAttributeBindingField(parent, db2Tran, PropertyTypeQnameConstants.STRING_PRIMITIVE, true); 
			 
			 //Blank 
			 invisible = bwFieldFactory.createLabel(parent, "", false);
			 invisible.setVisible(false);
			 invisible = bwFieldFactory.createLabel(parent, "", false);
			 invisible.setVisible(false);	
			 
			 bwFieldFactory.createLabel(parent, Messages.InteractionMroEnabled, false);
			 enableMro = bwFieldFactory.createCheckBox(parent);	
			 enableMro.setToolTipText(Messages.InteractionMroEnabledTooltip);
			 // This binding field, rather than the bare checkbox, is bound in initBindings and
			 // enabled or disabled by updateCTGVisibility.
			 enableMroABF = bwFieldFactory.createAttributeBindingField(parent, enableMro, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
			 
									
			 mroSysIdLabel = bwFieldFactory.createLabel(parent, Messages.InteractionMroSys, false);
			 Text mroSys = bwFieldFactory.createTextBox(parent);	
			 mroSys.setTextLimit(4);
			 mroSys.setToolTipText(Messages.InteractionMroSysTooltip);
			 mroSysId = bwFieldFactory.createAttributeBindingField(parent, mroSys, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
			 
			 mroTranIdLabel = bwFieldFactory.createLabel(parent, Messages.InteractionMroTran, false);
			 Text mroTran = bwFieldFactory.createTextBox(parent);	
			 mroTran.setTextLimit(4);
			 mroTran.setToolTipText(Messages.InteractionMroTranTooltip);
			 mroTranId = bwFieldFactory.createAttributeBindingField(parent, mroTran, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
			 
			 mroSyncLabel = bwFieldFactory.createLabel(parent, Messages.InteractionMroSync, false);
			 Button mrosync = bwFieldFactory.createCheckBox(parent);	
			 mrosync.setToolTipText(Messages.InteractionMroSyncTooltip);
			 mroSync = bwFieldFactory.createAttributeBindingField(parent, mrosync, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);						
			 
				
			
			return parent;
		}
		
		protected void initBindings() {
			// The same strategy is passed for both directions, so doSet runs whenever the MRO flag
			// passes through the binding and refreshes the enable state before the value is
			// written. The value must be a non-null Boolean, because updateMroVisibility unboxes
			// it.
			UpdateValueStrategy mroVisibleStrategy = new UpdateValueStrategy() {
				@Override
				protected IStatus doSet(IObservableValue observableValue, Object value) {
					updateMroVisibility((Boolean)value);
					return super.doSet(observableValue, value);
				}
			};
			
			final BWBindingManager bm = getBindingManager();
			bm.bind(enableMroABF, CicsmodelPackage.Literals.INTERACTION_CONFIG__MRO_ENABLED, getInput(), mroVisibleStrategy, mroVisibleStrategy);
			bm.bindCustomViewer(commitPoint, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__COMMIT_POINT);
			bm.bind(db2TranId, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__DB2_TRAN_ID);
			bm.bind(mroSysId, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__MRO_SYS_ID);
			bm.bind(mroTranId, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__MRO_TRAN_ID);
			bm.bind(mroSync, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__MRO_SYNC_ON_RETURN);	 
			// Subclass bindings are added after the shared ones.
			bindGeneralControls(bm);
			 
			// Applies the enable rules once from the checkbox's current selection after all
			// bindings exist.
			updateMroVisibility(enableMro.getSelection());
		}		
		
		/**
		 * Subclass hooks: createGeneralControls fills the top of the grid before the spacer row,
		 * and bindGeneralControls binds those controls from initBindings.
		 */
		protected abstract void createGeneralControls(Composite parent, BWFieldFactory bff);
		protected abstract void bindGeneralControls(BWBindingManager bm);
		
		
		@Override
		public boolean select(final Object toTest)
		{
			final boolean result = super.select(toTest);
			return result;
		}
		
		

		/**
		 * The MRO fields and the DB2 transaction id exclude each other: enabling MRO disables the
		 * DB2 id. The connection-type rule is applied first, and the MRO rule only for CICS.
		 */
		protected void updateMroVisibility(Boolean enabled) {
			// updateCTGVisibility sets every field from the connection type, and commitPoint's
			// enabled state then marks a CICS connection. Example: on a CICS connection with MRO
			// on, the MRO fields stay enabled and db2TranId turns disabled; on any other type, all
			// stay disabled whatever the flag.
			updateCTGVisibility();
			if (commitPoint.getControl().getEnabled()) {
				mroSysId.getControl().setEnabled(enabled);
				mroTranId.getControl().setEnabled(enabled);	
				mroSync.getControl().setEnabled(enabled);
				db2TranId.getControl().setEnabled(!enabled);
			}
		}
		
		protected void updateCTGVisibility(){
			// Looks up the connection shared resource named by the config's region; the input must
			// be an InteractionConfig.
			CicsConnection conn = CicsPaletteHelper.getCicsConnectionResource(getInput(),  ((InteractionConfig) getInput()).getRegion());
			// Comparing from the constant side makes a null connection type count as not CICS,
			// which disables every field.
			boolean enabled = ConnectionType.CICS.equals(conn.getConType());
			
			commitPoint.getControl().setEnabled(enabled);
			db2TranId.getControl().setEnabled(enabled);
			enableMroABF.getControl().setEnabled(enabled);
			mroSysId.getControl().setEnabled(enabled);
			mroTranId.getControl().setEnabled(enabled);
			mroSync.getControl().setEnabled(enabled);
		}

	}
