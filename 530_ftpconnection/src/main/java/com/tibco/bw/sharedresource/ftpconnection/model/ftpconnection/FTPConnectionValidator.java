/*
 * Checks a shared FTP connection model and reports one error per missing required setting through
 * the validation context. Host, port, user name and password are always checked, while proxy host
 * and port are checked only when the firewall flag is set. Each check pairs a value test from
 * ModelUtils with a test that no substitution binding exists, so a bound property silences the
 * error. Every failing check reports on its own, so one pass can yield several errors.
 */
package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class FTPConnectionValidator implements
        SharedResourceConfigurationValidator {

    public void validateSharedResourceConfiguration(
            SharedResourceValidationContext context) {

        // Assumes the context holds an FTPConnection; any other model type makes this cast throw
        // ClassCastException.
        FTPConnection model = (FTPConnection) context
                .getSharedResourceModel();

        if (ModelUtils.isEmpty(model.getHost())
                && ModelUtils.isEmpty(context,
                        FtpconnectionPackage.Literals.FTP_CONNECTION__HOST)) {
            context.createError(
                    FTPSRMessageBundle.HOST_NOT_SPECIFIED.format(), null,
                    MessageCode.HOST_NOT_SPECIFIED,
                    FtpconnectionPackage.Literals.FTP_CONNECTION__HOST);

        }

        // A port of 0 or below counts as missing. For example, port 0 with no bound property
        // raises PORT_NOT_SPECIFIED, while port 21 or a bound property passes.
        if (ModelUtils.isInValid(model.getPort())
                && ModelUtils.isEmpty(context,
                        FtpconnectionPackage.Literals.FTP_CONNECTION__PORT)) {
            context.createError(
                    FTPSRMessageBundle.PORT_NOT_SPECIFIED.format(), null,
                    MessageCode.PORT_NOT_SPECIFIED,
                    FtpconnectionPackage.Literals.FTP_CONNECTION__PORT);

        }

        if (ModelUtils.isEmpty(model.getUserName())
				&& ModelUtils
						.isEmpty(
								context,
								FtpconnectionPackage.Literals.FTP_CONNECTION__USER_NAME)) {
			context.createError(FTPSRMessageBundle.USER_NAME_NOT_SPECIFIED
					.format(), null, MessageCode.USER_NAME_NOT_SPECIFIED,
					FtpconnectionPackage.Literals.FTP_CONNECTION__USER_NAME);

		}

        if (ModelUtils.isEmpty(model.getPassword())
				&& ModelUtils
						.isEmpty(
								context,
								FtpconnectionPackage.Literals.FTP_CONNECTION__PASSWORD)) {
			context.createError(
					FTPSRMessageBundle.PWD_NOT_SPECIFIED.format(), null,
					MessageCode.PWD_NOT_SPECIFIED,
					FtpconnectionPackage.Literals.FTP_CONNECTION__PASSWORD);

		}

		// The proxy checks run only here, so with the firewall flag off, empty proxy values raise
		// no error.
		if (model.isFirewall()) {

			if (ModelUtils.isEmpty(model.getProxyHost())
					&& ModelUtils
							.isEmpty(
									context,
									FtpconnectionPackage.Literals.FTP_CONNECTION__PROXY_HOST)) {
				context.createError(
						FTPSRMessageBundle.PROXY_HOST_NOT_SPECIFIED.format(),
						null, MessageCode.PROXY_HOST_NOT_SPECIFIED,
						FtpconnectionPackage.Literals.FTP_CONNECTION__PROXY_HOST);
			}

			if (ModelUtils.isInValid(model.getProxyPort())
					&& ModelUtils
							.isEmpty(
									context,
									FtpconnectionPackage.Literals.FTP_CONNECTION__PROXY_PORT)) {
				context.createError(
						FTPSRMessageBundle.PROXY_PORT_NOT_SPECIFIED.format(),
						null, MessageCode.PROXY_PORT_NOT_SPECIFIED,
						FtpconnectionPackage.Literals.FTP_CONNECTION__PROXY_PORT);
			}
		}
    }


}
