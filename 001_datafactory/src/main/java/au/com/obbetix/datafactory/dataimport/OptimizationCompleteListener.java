package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Follows the optimisation of the stores a process wrote to; runs the next step once all are done.
 */
public class OptimizationCompleteListener {

    private static final Logger LOG = Logger.getLogger(OptimizationCompleteListener.class);

    private final OptimizationCommand command;
    private final Set<String> pendingUrls;
    private final Runnable next;

    /**
     * @param processMonitor the process that wrote to the stores
     * @param next what to run when every store is optimised, or null
     */
    public OptimizationCompleteListener(ProcessMonitor processMonitor, OptimizationCommand command, HashSet<String> urls,
        Runnable next) {
        this.command = command;
        // A copy, so the caller's later changes to its set have no effect.
        this.pendingUrls = new HashSet<String>(urls);
        this.next = next;
    }

    /**
     * Synchronized because reports may arrive together and the set is a plain HashSet.
     */
    public synchronized void optimizationCompleted(String url) {
        LOG.info(command + ": " + url + " optimised");
        pendingUrls.remove(url);
        if (pendingUrls.isEmpty() && next != null) {
            // Runs on every call that finds the set empty, so a repeated or unknown url runs next
            // again. An empty starting set runs it on the first call.
            next.run();
        }
    }
}
