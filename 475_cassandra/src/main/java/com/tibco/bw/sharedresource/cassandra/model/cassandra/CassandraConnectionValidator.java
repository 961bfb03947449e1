/*
 * Checks a Cassandra connection model and reports each problem as an error on the validation
 * context, tagged with a code and the offending attribute. The keyspace and the nodes must be
 * non-empty unless they are bound to a substitution property name. When the credential flag is
 * set, the same holds for the user name and password. Nodes are also checked for host:port form.
 * Each check runs on its own, so one run can report several errors.
 */
package com.tibco.bw.sharedresource.cassandra.model.cassandra;

import com.tibco.bw.sharedresource.cassandra.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class CassandraConnectionValidator implements SharedResourceConfigurationValidator {
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
		CassandraConnection model = (CassandraConnection) context.getSharedResourceModel();
		// A non-empty binding name means the value comes from substitution, so the literal
		// keyspace is checked only when there is none. The same pattern repeats for nodes, user
		// name and password.
		String KeySpaceModul = context.getSubstitutionBindingPropertyName("KeySpace");

		if (KeySpaceModul == null || "".equals(KeySpaceModul)) {
			String KeySpace = model.getKeySpace();
			if (KeySpace == null || "".equals(KeySpace)) {
				String message = "";
				message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "KeySpace" });
				context.createError(message, null, "BW-CASSANDRA-100001", CassandraPackage.Literals.CASSANDRA_CONNECTION__KEY_SPACE);
			}
		}
		
		String multipleNodes= context.getSubstitutionBindingPropertyName("Nodes");
		if (multipleNodes==null||"".equals(multipleNodes)){
			String nodeConfig = model.getNodes();
			String message = "";
			if ((nodeConfig==null)||"".equals(nodeConfig)){
				message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "Nodes" });
				// Missing values use code 100001, while a badly formed node list gets its own code
				// below.
				context.createError(message, null, "BW-CASSANDRA-100001", CassandraPackage.Literals.CASSANDRA_CONNECTION__NODES);
			}else{
				// The host:port check runs on every entry, including a single one such as "h1".
				if (!nodeConfig.isEmpty()) {
					String[] node = nodeConfig.split(",");
					boolean errorFlag = false;
					// each node must be host:port, with the colon neither first nor last
					for(String nodeValue:node){
						// For "h1:9042" the colon sits at index 2, below the length 7 minus 1, so
						// it passes, while "h1:" and ":9042" fail. Only the colon's position is
						// tested. The first bad entry ends the loop, so one error covers the whole
						// list.
						if (nodeValue.indexOf(":")==-1||nodeValue.indexOf(":") == 0 || nodeValue.indexOf(":") >= nodeValue.length() - 1){
							errorFlag = true;
							break;
						}						
					}
					if(errorFlag){
						message = NLS.bind(Messages.SHAREDRESOURCE_NODE_PARAMETER_VALUE_INVALID, new String[] { "Nodes" });
						context.createError(message, null, "BW-CASSADNRA-100002", CassandraPackage.Literals.CASSANDRA_CONNECTION__NODES);
						
					}
				}
			}
		}
		
		// The credential checks run when the model's credential flag is set.
		boolean isCredential = model.isCredential();
		if (isCredential) {
			String UserNameModul = context.getSubstitutionBindingPropertyName("UserName");
			if (UserNameModul==null||"".equals(UserNameModul)){
				String UserName = model.getUserName();
				if (UserName==null||"".equals(UserName)){
					String message = "";
					message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "UserName" });
					context.createError(message, null, "BW-CASSANDRA-100001", CassandraPackage.Literals.CASSANDRA_CONNECTION__USER_NAME);
				}
			}
			
			String PassWordModul = context.getSubstitutionBindingPropertyName("PassWord");
			if (PassWordModul==null||"".equals(PassWordModul)){
				String PassWord = model.getPassWord();
				if (PassWord==null||"".equals(PassWord)){
					String message = "";
					message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "PassWord" });
					context.createError(message, null, "BW-CASSANDRA-100001", CassandraPackage.Literals.CASSANDRA_CONNECTION__PASS_WORD);
				}
			}

		}
	}
}
