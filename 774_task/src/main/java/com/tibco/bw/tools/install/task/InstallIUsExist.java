/*
 * Ant condition that is true only when installIUs and installedIUsList are both non-blank and
 * every comma-separated entry of installIUs is found within some newline-separated line of
 * installedIUsList.
 */
package com.tibco.bw.tools.install.task;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.condition.Condition;

public class InstallIUsExist implements Condition {

    private String installedIUsList;
    private String installIUs;

    public void setInstalledIUsList(String value) {
        installedIUsList = value;
    }

    public void setInstallIUs(String installIUs) {
        this.installIUs = installIUs;
    }

    public boolean eval() throws BuildException {
        boolean eval = false;
        try {
            if (installedIUsList != null && !installedIUsList.trim().equals("") &&
                    installIUs != null && !installIUs.trim().equals("")) {

                String[] installedIUsArray = installedIUsList.split("[\n]");
                String[] installIUsArray = installIUs.split("[,]");
                eval = true;

                iu:
                for (String iu : installIUsArray) {
                    boolean found = false;
                    for (String el : installedIUsArray) {
                        // Uses contains and no trimming, so a line need only include the item's
                        // exact text. With installIUs "a.b,c.d" and lines "a.b 1.0" and "x", c.d
                        // is not found and eval ends false.
                        if (el.contains(iu)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        eval = false;
                        break iu;
                    }
                }
            }
        } catch (Throwable t) {
            System.out.println(t.getMessage());
            t.printStackTrace();
        }
        return eval;
    }
}
