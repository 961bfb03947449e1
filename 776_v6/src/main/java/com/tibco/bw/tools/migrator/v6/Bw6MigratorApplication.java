/*
 * Runs a migration as an Equinox application. start pulls the argument array stored under
 * "application.args", hands it to a new Bw6Migrator, then destroys the shared stats collector
 * registry. main wraps the command-line arguments in a Bw6MigratorApplicationContext under that
 * same key, so start can also run outside the OSGi launcher.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.tools.migrator.v6.impl.Bw6Migrator;
import com.tibco.bw.tools.migrator.v6.impl.ProjectMigrationStatsCollectorRegistry;

import java.util.Map;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

public class Bw6MigratorApplication implements IApplication {
    /* (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
     */
    public Object start(IApplicationContext context) throws Exception {
    	Map map = context.getArguments();
    	String args[] = (String[]) map.get("application.args");
		Bw6Migrator bw6Migrator = new Bw6Migrator();
		// If migrate throws, the exception propagates and the registry is not destroyed.
		bw6Migrator.migrate(args);
        ProjectMigrationStatsCollectorRegistry.getInstance().destroy();
		return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#stop()
     */
    public void stop() {

    }


	public final static void main(String args[]) {
		Bw6MigratorApplication autoMediate = new Bw6MigratorApplication();

		try {
			IApplicationContext applicationContext = new Bw6MigratorApplicationContext(args);
			autoMediate.start(applicationContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
