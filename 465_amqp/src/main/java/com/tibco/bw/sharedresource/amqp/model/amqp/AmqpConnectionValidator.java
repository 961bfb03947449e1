/*
 * Checks an AMQP connection shared resource for missing required settings and reports at most one
 * error per validation. The broker type decides which fields are checked: the plain host, user
 * name and password, or their Qpid-suffixed versions. In each branch the order is host, then user
 * name, then password, and the method returns after the first error. A later missing field
 * therefore shows up only once the earlier ones are filled.
 */
package com.tibco.bw.sharedresource.amqp.model.amqp;

import com.tibco.bw.sharedresource.amqp.model.custom.util.AMQPStringUtils;
import com.tibco.bw.sharedresource.amqp.model.custom.util.AQMPModelUtils;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class AmqpConnectionValidator implements SharedResourceConfigurationValidator {

	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
		AmqpConnection sharedResourceModel = (AmqpConnection) context.getSharedResourceModel();
		String userName = sharedResourceModel.getUserName();
		String passWord = sharedResourceModel.getPassWord();
		String host = sharedResourceModel.getHost();
        // The match ignores case; a null or any other broker type goes to the Qpid branch.
        if ("RabbitMQ-0-9".equalsIgnoreCase(sharedResourceModel.getBrokerType())) {
			// An error is raised only when the model value is null or empty and
			// AQMPModelUtils.isEmpty also holds for that attribute in the context.
			if(AMQPStringUtils.isNullOrEmpty(host) && AQMPModelUtils.isEmpty(context, AmqpPackage.Literals.AMQP_CONNECTION__HOST)) {
                // Every error in this method uses code BW-AMQP-100001; only the message and the
                // attribute the error points at differ.
                context.createError(AMQPMessageBundle.HOST_NOT_SPECIFIED.format(), null, "BW-AMQP-100001",
                        AmqpPackage.Literals.AMQP_CONNECTION__HOST);
				return;
			}

            if(AMQPStringUtils.isNullOrEmpty(userName) && AQMPModelUtils.isEmpty(context, AmqpPackage.Literals.AMQP_CONNECTION__USER_NAME)) {
                context.createError(AMQPMessageBundle.USERNAME_NOT_SPECIFIED.format(), null, "BW-AMQP-100001",
                        AmqpPackage.Literals.AMQP_CONNECTION__USER_NAME);
				return;
            }

            // The password is tested only for null, so an empty password passes here, unlike the
            // host and user name.
            if(passWord == null && AQMPModelUtils.isEmpty(context, AmqpPackage.Literals.AMQP_CONNECTION__PASS_WORD)) {
                context.createError(AMQPMessageBundle.PASSWORD_NOT_SPECIFIED.format(), null, "BW-AMQP-100001",
                        AmqpPackage.Literals.AMQP_CONNECTION__PASS_WORD);
                return;
            }
        } else {
			// Same host rule as above, applied to the Qpid host attribute.
			if(AMQPStringUtils.isNullOrEmpty(sharedResourceModel.getHostQpid()) && AQMPModelUtils.isEmpty(context, AmqpPackage.Literals.AMQP_CONNECTION__HOST_QPID)) {
                context.createError(AMQPMessageBundle.HOST_NOT_SPECIFIED.format(), null, "BW-AMQP-100001",
                        AmqpPackage.Literals.AMQP_CONNECTION__HOST_QPID);
				return;
			}

			if(AMQPStringUtils.isNullOrEmpty(sharedResourceModel.getUsernameQpid()) && AQMPModelUtils.isEmpty(context, AmqpPackage.Literals.AMQP_CONNECTION__USERNAME_QPID)) {
                context.createError(AMQPMessageBundle.USERNAME_NOT_SPECIFIED.format(), null, "BW-AMQP-100001",
                        AmqpPackage.Literals.AMQP_CONNECTION__USERNAME_QPID);
				return;
			}

			// The Qpid password also fails only on null, not on an empty string.
			if(sharedResourceModel.getPasswordQpid() == null && AQMPModelUtils.isEmpty(context, AmqpPackage.Literals.AMQP_CONNECTION__PASSWORD_QPID)) {
                context.createError(AMQPMessageBundle.PASSWORD_NOT_SPECIFIED.format(), null, "BW-AMQP-100001",
                        AmqpPackage.Literals.AMQP_CONNECTION__PASSWORD_QPID);
				return;
			}
		}
	}

}
