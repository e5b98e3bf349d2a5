/*
 * Runs smartstore builds for each builders factory in a list, giving each factory its own
 * BuilderContext and process monitor. For every config name it picks the matching builder, runs it
 * through the inherited build method, collects the builder's destination URL and records a
 * per-source status and processing log line. After all configs, it may ask SenderFactory to
 * optimize the collected URLs, then completes the process monitor and logs elapsed time. main
 * drives one run with a single ObjectFactory and finishes pending sends when doSend is set.
 */
package au.com.obbetix.hoc.datafactory.smart;

import au.com.obbetix.datafactory.common.LogUtils;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.dataimport.OptimizationCompleteListener;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.dataimport.ObjectFactory;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.BuilderContext;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.CatalogListSmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.PriceSmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.RectFilesSmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.SectionHierarchySmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.SectionPartsSmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.SupersessionSmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.VersionSummarySmartstoreBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class BuildRunner extends au.com.obbetix.datafactory.smart.BuildRunner {

	private static final Logger logger = Logger.getLogger(BuildRunner.class);
    private static final Logger processingLog = LogUtils.getLoggerProc();
	
    /**
     * Passed to every builder created in runBuild and checked in main before
     * SenderFactory.finishAll is called.
     */
    boolean doSend = true;
	
    /**
     * Returns a new empty array on each call, so callers get no regions.
     */
    public Region[] getRegions(){
    	return new Region[] {};
    }
    
    
    public BuildRunner() {
		super();
	}

	public BuildRunner(boolean wait) {
		super(wait);
	}

	/**
	 * Loops over factories in list order, and for each one runs every config in array order, so
	 * configs are built one after another per factory.
	 */
	@Override
	public void runBuild(String[] configs, StatusMonitor statusMonitor,
			final OptimizationCommand optimize, Mode mode, List<IBuildersFactory> repositoryToProcess) throws Exception {
		
		// Taken once before the factory loop, so the time printed after each factory counts from
		// the start of the whole run; with two factories the second print includes the first
		// factory's time.
		long start = System.currentTimeMillis();

    	for(int i = 0 ; i < repositoryToProcess.size() ; i++) {
    		
        	// A fresh context per factory, so builders made for one factory see only that factory
        	// and the shared status monitor.
        	BuilderContext context = new BuilderContext(statusMonitor);
        	context.setBuilderFactory(repositoryToProcess.get(i));
        	
        	ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor(RepositoryType.SMARTSTORE);
    		
    		resolveDependenceStatus();
        	
            // A set, so when several builders report the same destination URL it is passed to the
            // optimizer only once.
            HashSet<String> urls = new HashSet<String>();
            for (int j = 0; j < configs.length; j++) {
        		long startTime = System.currentTimeMillis();
                SourceProcessMonitor sourceProcessMonitor = processMonitor.startNewSourceProcessMonitor(configs[j]);
                SmartstoreBuilder builder = null;
        		try {
    				// Config names are matched exactly; a name that matches none of these branches
    				// leaves builder null, so the setMode call throws and the catch below marks
    				// that source as crashed.
    				if(configs[j].equals("cataloglist-config.xml")) {
    					builder = new CatalogListSmartstoreBuilder(context, "cataloglist-config.xml", doSend);
    				} else if(configs[j].equals("sectionhierarchy-config.xml")) {
    					builder = new SectionHierarchySmartstoreBuilder(context, "sectionhierarchy-config.xml", doSend);
    				} else if(configs[j].equals("sectionparts-config.xml")) {
    					builder = new SectionPartsSmartstoreBuilder(context, "sectionparts-config.xml", doSend);
    				} else if(configs[j].equals("supersession-config.xml")) {
    					builder = new SupersessionSmartstoreBuilder(context, "supersession-config.xml", doSend);
    				} else if(configs[j].equals("pricesmart-config.xml")) {
    					builder = new PriceSmartstoreBuilder(context, "pricesmart-config.xml", doSend);
    				} else if(configs[j].equals("rectsmart-config.xml")) {
    					builder = new RectFilesSmartstoreBuilder(context, "rectsmart-config.xml", doSend);
    				} else if(configs[j].equals("versionsummary-config.xml")) {
    					builder = new VersionSummarySmartstoreBuilder(context, "versionsummary-config.xml", doSend);
    				}
    				
	                builder.setMode(mode);
	                
	                build(builder, sourceProcessMonitor);
	                // Reached only when build returns normally, so a failed source adds no URL to
	                // optimize.
	                urls.add(builder.getDestinationUrl());
	                
				} catch (Exception e) {
					String message = "Failed to build smart documents for "+configs[j];
					logger.error(message, e);
					sourceProcessMonitor.setStatus(Status.CRASHED);
					sourceProcessMonitor.setMessage(message);
				}
                // Called after both success and failure, so every source monitor started above is
                // completed.
                sourceProcessMonitor.complete();
                processingLog.info(LogUtils.prepareMessage(startTime, System.currentTimeMillis(), configs[j], sourceProcessMonitor));
            }

            // Optimization runs only for OPTIMIZE_AFTER_JOB_COMPLETED; any other command,
            // including the skip used by main, leaves the URLs unoptimized.
            if (OptimizationCommand.OPTIMIZE_AFTER_JOB_COMPLETED.equals(optimize)) {
            	OptimizationCompleteListener listener = new OptimizationCompleteListener(processMonitor, optimize, urls, null);
            	SenderFactory.optimize(urls, listener);
            }
	    	
            processMonitor.complete();
			
            long finish = System.currentTimeMillis();
            TimeUtils.printTime(start, finish, logger);
        }
	}
	
	@Override
	public void runBuild(String[] configs, StatusMonitor statusMonitor,
			OptimizationCommand optimize, Mode mode) throws Exception {
    	// The overload without a factory list always throws, so callers must use the five-argument
    	// form.
    	throw new RuntimeException("196 - Not Implemented in HOC");
	};

	
	/**
	 * Command-line arguments are taken as config names; with none, only the catalog list config is
	 * built.
	 */
	public static void main(String[] args) throws Exception {
		Mode mode = Mode.UPDATE;
		
		OptimizationCommand optimizationCommand = OptimizationCommand.OPTIMIZE_SKIP;
		BuildRunner buildRunner = new BuildRunner();
	
    	List<IBuildersFactory> repositoryToProcess = new ArrayList<IBuildersFactory>();
    	repositoryToProcess.add(new ObjectFactory());
    	StatusMonitor statusMonitor = new StatusMonitor(null);
		if (args != null && args.length > 0) {
			buildRunner.runBuild(args, statusMonitor, optimizationCommand, mode, repositoryToProcess);
		} else {
			String[] configs = {
				"cataloglist-config.xml"
			};
			buildRunner.runBuild(configs, statusMonitor, optimizationCommand, mode, repositoryToProcess);
		}

    	if(buildRunner.doSend) {
    		SenderFactory.finishAll(false);
    	}
	}


	/**
	 * Empty body, so this override does nothing.
	 */
	@Override
	public void runBuildDbProcess(String[] configs,
			StatusMonitor statusMonitor, OptimizationCommand optimize,
			Mode mode, List<IBuildersFactory> repositoryToProcess) throws Exception {
	}

}
