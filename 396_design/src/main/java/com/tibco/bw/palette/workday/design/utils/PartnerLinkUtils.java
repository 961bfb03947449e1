/*
 * Runs partner-link creation as an EMF RecordingCommand, so the model change happens inside a
 * TransactionalEditingDomain transaction. doExecute delegates to PartnerLinkBuilder.INSTANCE and
 * keeps the returned PartnerLink, which the caller reads through getParterLink after the command
 * has run. When the builder returns null, an error dialog is shown on the UI thread.
 */
package com.tibco.bw.palette.workday.design.utils;

import com.tibco.bw.palette.workday.design.partnerlink.PartnerLinkBuilder;
import com.tibco.bw.palette.workday.design.wrapperinvoke.WrapperInvokeGeneralSection;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class PartnerLinkUtils {
	static  class CreatePartnerLinkCommand extends RecordingCommand{
		private String partnerLinkName;
		private String partnerLinkType;
		private String roleName;
		private PartnerLink partnerLink;
		private WrapperInvokeGeneralSection section;
		

		public CreatePartnerLinkCommand(TransactionalEditingDomain transactionalEditingDomain,String partnerLinkName,String partnerLinkType, String roleName, WrapperInvokeGeneralSection section){
			super(transactionalEditingDomain);
			this.partnerLinkName = partnerLinkName;
			this.partnerLinkType = partnerLinkType;
			this.roleName = roleName;
			this.section = section;
		}
		@Override
		protected void doExecute() {
			
			partnerLink = PartnerLinkBuilder.INSTANCE.setPartnerLink(section,partnerLinkName,partnerLinkType,roleName);
			if(partnerLink == null){
				// syncExec runs the dialog on the display thread and blocks until the dialog
				// closes, so doExecute does not return while the error is showing.
				Display.getDefault().syncExec(new Runnable(){

					public void run() {
						MessageDialog.openError(section.getContainer().getShell(), "Creating partner link failed", "Creating partner link failed, please confirm the WSDL file have been downloaded");					
					}
					
				});
			}
		}
		
		/**
		 * Returns null until doExecute has run, and also after a failed creation.
		 */
		public PartnerLink getParterLink(){
			return partnerLink;
		}
		
		public void setParterLink(PartnerLink partnerLink){
			this.partnerLink = partnerLink;
		}
		
		
	}

}
