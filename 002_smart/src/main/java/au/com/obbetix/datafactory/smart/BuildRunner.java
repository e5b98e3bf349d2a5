package au.com.obbetix.datafactory.smart;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;

import java.util.List;

/**
 * Runs smart builds, one builder for each config.
 */
public abstract class BuildRunner {

    /** whether a build waits for what was sent before it to be committed. */
    private final boolean wait;

    /**
     * Waits by default, so each build reads what the builds before it in the same run have sent.
     */
    public BuildRunner() {
        this(true);
    }

    public BuildRunner(boolean wait) {
        this.wait = wait;
    }

    public abstract void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode,
        List<IBuildersFactory> repositoryToProcess) throws Exception;

    public abstract void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode)
        throws Exception;

    public abstract void runBuildDbProcess(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode,
        List<IBuildersFactory> repositoryToProcess) throws Exception;

    /**
     * @return the regions the builds are restricted to
     */
    public abstract Region[] getRegions();

    /**
     * Makes what the builds depend on readable: when waiting, commits what the open senders sent.
     */
    protected void resolveDependenceStatus() throws Exception {
        // Without this commit a build could not read documents that an earlier build sent but no
        // sender has committed yet.
        if (wait) {
            SenderFactory.commitAll();
        }
    }

    protected void build(SmartstoreBuilder builder, SourceProcessMonitor sourceProcessMonitor) throws Exception {
        // Every builder is restricted to the same regions, the ones this runner returns.
        builder.build(getRegions(), sourceProcessMonitor);
    }
}
