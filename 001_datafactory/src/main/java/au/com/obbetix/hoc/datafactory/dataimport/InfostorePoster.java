/*
 * Command-line entry point that posts one configured data source to the INFOSTORE repository
 * through a DataPoster with posting switched on, with ObjectFactory building the readers and
 * parsers.
 */
package au.com.obbetix.hoc.datafactory.dataimport;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;

public class InfostorePoster {

    public static void main(String[]args) throws Exception {

        DataPoster poster = new DataPoster();

        poster.doPost = true;

        IBuildersFactory factory = new ObjectFactory();

        StatusMonitor statusMonitor = new StatusMonitor(null);

        // The first argument, trimmed, names the single config file; with no arguments a built-in
        // default config name is used.
        String[]configs=null;
        if (args.length>0) {
            configs = new String[]{args[0].trim()};
        } else {
            configs = new String[]{"pricessacura-config.xml"};
        }
        
        try {
            poster.post(configs, RepositoryType.INFOSTORE, factory, statusMonitor);
        } finally {
            // a failure has been logged by the poster and fails the run; the sending is finished either way
            poster.complete();
        }
    }
}
