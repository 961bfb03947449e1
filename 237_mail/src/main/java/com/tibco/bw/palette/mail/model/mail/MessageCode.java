/*
 * Error codes passed to createError next to the formatted message. Each constant has the same name
 * as a BundleMessage field in MailActivitiesMessageBundle.
 */
package com.tibco.bw.palette.mail.model.mail;

public interface MessageCode {

   public static final String MAIL_HOST_NOT_SPECIFIED = "BW-MAIL-100001";
   public static final String MAIL_INVALID_PORT = "BW-MAIL-100002";
   public static final String MAIL_USER_NOT_SPECIFIED = "BW-MAIL-100003";
   public static final String MAIL_PWD_NOT_SPECIFIED = "BW-MAIL-100004";
   public static final String MAIL_INVALID_POLLING_INTERVAL = "BW-MAIL-100005";
   public static final String MAIL_DIR_NOT_SPECIFIED = "BW-MAIL-100006";
   public static final String SMTP_PROPERTY_NOT_SPECIFIED = "BW-MAIL-100007";
}
