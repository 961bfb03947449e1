/*
 * True when both logins are null, or both are non-null and equal; one null alone gives false.
 */
package com.tibco.bw.thor.management.node.util;

public final class ResourceUtils {
    public static boolean authenticated(String currentLogin, String login) {
        if (currentLogin == null && login == null) {
            return true;
        }
        if (currentLogin != null && login != null && currentLogin.equals(login)) {
            return true;
        }
        return false;
    }
}
