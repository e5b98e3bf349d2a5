/*
 * Posts data for the smartstore repository from command-line entry, once for each builders factory
 * in a list that here holds one ObjectFactory. For each factory it builds a config list, hands it
 * to a DataPoster with posting turned on, logs any failure, always completes the poster, and then
 * logs the sources and elapsed time.
 */
package au.com.obbetix.hoc.datafactory.smart;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.hoc.datafactory.dataimport.ObjectFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class SmartstorePoster {

	private static final Logger logger = Logger.getLogger(SmartstorePoster.class);

    public static void main(String[] args) {
    	
    	// Taken before the loop, so each printed time runs from program start.
    	long start = System.currentTimeMillis();
    	DataPoster poster = new DataPoster();
    	poster.doPost = true;
    	
    	List<IBuildersFactory> repositoryToProcess = new ArrayList<IBuildersFactory>();
    	repositoryToProcess.add(new ObjectFactory());
    	
       	for(int i = 0 ; i < repositoryToProcess.size() ; i++) {
       		
    		IBuildersFactory factory = repositoryToProcess.get(i);
    		
    		StatusMonitor statusMonitor = new StatusMonitor(null);
    		String[] configs;
    		// Only the first argument is used, trimmed; any further arguments are ignored.
    		if (args.length > 0) {
	    		configs = new String[]{args[0].trim()};
    		}
    		else {
    			configs = new String[] {
    					"smarthotspotacura-config.xml",
    			};
    		}
    		
	    	// A failure is logged rather than rethrown, so the loop goes on to the next factory.
	    	try {
	   	    	poster.post(configs, RepositoryType.SMARTSTORE, factory, statusMonitor);
	       	}
	       	catch(Exception e) {
	       		logger.error("Infostore Posting failure", e);
	       	}
	       	finally {
	       		// In finally so the poster is completed even after a failed post.
	       		poster.complete();
	       	}

	       	long finish = System.currentTimeMillis();
	       	logger.info("Sources: "+Arrays.toString(configs));
	       	TimeUtils.printTime(start, finish, logger);
    	}
    }
}
