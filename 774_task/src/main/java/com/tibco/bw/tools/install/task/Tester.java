/*
 * Manual check of InstallIUsExist. main passes it a newline-separated list of id/version entries
 * and a comma-separated list of two ids, one present in that list and one not, then prints what
 * eval returns.
 */
package com.tibco.bw.tools.install.task;

public class Tester {

	public static void main(String[] args) {
		test();
	}
	
	public static void test() {
		String versionsStr = "com.tibco.bw.enterprise.design.feature.feature.group/6.0.1.001-rev0082503-2014-03-20-0633-starlight\n"
				+ "com.tibco.bw.palette.salesforce.design.feature.feature.group/6.0.0.034\n"
				+ "com.tibco.xpd.product.feature.feature.group/3.6.100.011\n" 
				+ "com.tibco.xpd.scf.feature.feature.group/3.6.100.001";
		
		String idsStr = "com.tibco.bw.enterprise.design.feature.feature.group,com.tibco.bw.enterprise.design1.feature.feature.group";

		InstallIUsExist iusExist = new InstallIUsExist();
		iusExist.setInstalledIUsList(versionsStr);
		iusExist.setInstallIUs(idsStr);
		
		System.out.println(iusExist.eval());
	}
}
