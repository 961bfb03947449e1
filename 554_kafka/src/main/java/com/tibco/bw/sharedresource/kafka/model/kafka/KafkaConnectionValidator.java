/*
 * Checks a Kafka connection shared resource and records errors on the context for required values
 * that are absent. A value counts as present when the context reports a substitution binding for
 * the property or the model holds a non-empty literal; the binding is tried first. Bootstrap
 * servers are always required, and the key password is required only when both SSL and client
 * authentication are on.
 */
package com.tibco.bw.sharedresource.kafka.model.kafka;

import com.tibco.bw.sharedresource.kafka.model.helper.MessageCode;
import com.tibco.bw.sharedresource.kafka.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class KafkaConnectionValidator implements SharedResourceConfigurationValidator {

			@Override
			public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {

				// The model is cast without a check, so the context must carry a KafkaConnection.
				KafkaConnection sharedResourceModel = (KafkaConnection) context
						.getSharedResourceModel();
				
				/*
				 * Validate the Bootstrap Servers property
				 */
				String bootstrapServers = context.getSubstitutionBindingPropertyName("bootstrapServers");

				// A bound property name wins over the literal value: when a binding exists, the
				// model's own value is never read, even if it is empty.
				if (null == bootstrapServers || "".equals(bootstrapServers)) {
					bootstrapServers = sharedResourceModel.getBootstrapServers();

					if (null == bootstrapServers || "".equals(bootstrapServers)) {
						String paramName = "";

						// Bootstrap Server
						paramName = "BootstrapServers";
						// The error text binds the name BootstrapServers into
						// SHAREDRESOURCE_PARAMETER_VALUE_INVALID and attaches the error to the
						// bootstrap servers model feature.
						context.createError(
								NLS.bind(
										Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
										new String[] { paramName }),
								null,
								MessageCode.PARAMETER_NOT_SPECIFIED,
								KafkaPackage.Literals.KAFKA_CONNECTION__BOOTSTRAP_SERVERS);
					}
				}
				
				//Validate SSL fields
				boolean isSSL = sharedResourceModel.isSSL();
				if (isSSL) {
					
					//checking Truststore to mark it as required for Marker
					String trustStore = context.getSubstitutionBindingPropertyName("TrustStore");
					
					boolean isclient = sharedResourceModel.isClientAuthentication();
					// Example: with SSL on, client authentication on, no KeyPassword binding and a
					// key password of "", one error is recorded on the key password feature; with
					// client authentication off, no key password check runs.
					if(isclient) {
						String keyPassword = context.getSubstitutionBindingPropertyName("KeyPassword");
						if (null == keyPassword || "".equals(keyPassword)) {
							keyPassword = sharedResourceModel.getKeyPassword();

							if (null == keyPassword || "".equals(keyPassword)) {
								String paramName = "";

								// Key Password
								paramName = "KeyPassword";
								context.createError(
										NLS.bind(
												Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
												new String[] { paramName }),
										null,
										MessageCode.PARAMETER_NOT_SPECIFIED,
										KafkaPackage.Literals.KAFKA_CONNECTION__KEY_PASSWORD);
							}
							
						}
					}
				}
			}
			 

	

}
