package com.tibco.bw.tools.migrator.v6.palette.bc.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.bc.model.helper.BCConstants;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * This is a class which handles migrating for an activities
 *
 *
 */
public class SendRequestActivityMigrator implements IBw5xActivityTypeMigrator {

    /**
     * Constructor
     */
    public SendRequestActivityMigrator() {
        // Do nothing
    }


    /* (non-Javadoc)
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity( IMigrationContext context, ConfigProps bw5x, ActivityReport activity )
            throws UnSupportedMigrationException {
    	/* Pseudo code
    	 * 1. Create an activity
    	 * 2. Configure the activity using bw5x properties.
    	 * 3. Return that activity
    	 */
    	System.out.println("migrateActivity");
    	SendRequestNotification bw6xActivity = createActivity();
        // configureActivity rethrows any failure unchecked, so no partly configured activity is
        // returned.
        configureActivity(context, bw6xActivity, bw5x);
        return bw6xActivity;
    }

    /**
     * Creates a simple activity
     * @return
     */
    private SendRequestNotification createActivity() {
    	System.out.println("createActivity");
        // A registered model helper builds the instance; the generated factory is used only when
        // none is registered.
        BWActivityModelHelper helper = BWActivityModelRegistry.INSTANCE.getExtension( BcPackage.eINSTANCE.getSendRequestNotification() ).getModelHelper();
       SendRequestNotification helloworld6x = null;
        if ( helper != null ) {
        	helloworld6x = (SendRequestNotification) helper.createInstance();
        } else {
        	helloworld6x = BcFactory.eINSTANCE.createSendRequestNotification();
        }
        return helloworld6x;
    }

    /**
     * Method which configures the activity
     * @param activity
     * @param bw5x
     */
    private void configureActivity(IMigrationContext context,
            SendRequestNotification activity,
            ConfigProps bw5x) {
    	try{
    	System.out.println("configureActivity");
    	
    	//Set Server Definition
    	String serverDetails = bw5x.getPropertyValueAsString((byte) 11);
		if(serverDetails!=null) {
			String[] split = null;
			String resName = null;
			split = serverDetails.split("/");
			// split drops trailing empty strings and a leading slash gives an empty first piece,
			// so "/Shared/Conn.bc" becomes "Shared.Conn": the first non-empty segment stays whole,
			// later ones lose the text from their last dot.
			if(split.length > 2) {
				for(int i = 0; i < split.length; i++) {
					String str = split[i];
					if(!str.equals("")) {
						if(resName == null)
							resName = str;
						else if(str.contains("."))
							resName += "." + str.substring(0, str.lastIndexOf("."));
						else
							resName += "." + str;
					}
				}
			}
			else {
				// With two or fewer pieces, take the text between the last slash and the last dot,
				// e.g. "Conn.bc" gives "Conn"; with no dot in the last segment, the whole segment
				// is taken.
				int definitionNameDot = serverDetails.lastIndexOf('.');
				int definitionNameSlash = serverDetails.lastIndexOf('/');
				if(definitionNameDot <= definitionNameSlash)
					definitionNameDot = serverDetails.length();
				resName = serverDetails.substring(definitionNameSlash + 1, definitionNameDot);
			}
			if(resName == null)
				resName = "";
			// The activity stores the name of the created property, not the resource path.
			activity.setServerDetails(MigrationUtils
					.createPropertyWithLiteral(context, "bcResource",
							BCConstants.BC_QNAME, NCNameUtils.makeNCName(resName)).getName());
		}

       //Set Operation Name.
		activity.setOperationName(bw5x.getPropertyValueAsString((byte) 12));

		//Set Parse Xml Payload
		activity.setParseXmlPayload(bw5x.getPropertyValueAsBoolean((byte) 13));
		
		
		//Set Generate Unique Transaction ID
		activity.setGenerateUniqueTransactionID(bw5x.getPropertyValueAsBoolean((byte) 14));
		
		
		//Set Do Not Wait For Response
		activity.setNotWaitForResponse(bw5x.getPropertyValueAsBoolean((byte) 15));
		
		
		//Set Timeout in Millis
		activity.setResponseWaitTime(Integer.parseInt(bw5x.getPropertyValueAsString((byte) 17)));
		
		
        } catch(Exception e){
        	// Also reached when the timeout value is null or not an integer, since
        	// Integer.parseInt throws.
        	throw new IllegalStateException("Failed to configure SendRequestNotification activity", e);
        }
    }



}
