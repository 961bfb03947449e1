package com.tibco.bw.palette.ldap.design.dialog;

import org.eclipse.jface.viewers.LabelProvider;

/** Labels each name of the dialogs' lists with the name itself. */
class LdapLabelProvider extends LabelProvider {
}
