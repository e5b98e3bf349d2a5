package au.com.obbetix.datafactory.sender;

import au.com.obbetix.datafactory.dataimport.OptimizationCompleteListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Keeps one sender for each store URL.
 */
public class SenderFactory {

    private static final Logger LOG = Logger.getLogger(SenderFactory.class);

    /**
     * Every access goes through a synchronized method. optimize reaches the map only through
     * getSender.
     */
    private static final Map<String, SolrSender> SENDERS = new HashMap<String, SolrSender>();

    public static synchronized SolrSender getSender(String url) {
        SolrSender sender = SENDERS.get(url);
        // One sender per URL, created on first use and reused afterwards.
        if (sender == null) {
            sender = new SolrSender(url);
            SENDERS.put(url, sender);
        }
        return sender;
    }

    /**
     * Commits what every open sender has sent.
     */
    public static synchronized void commitAll() throws Exception {
        for (SolrSender sender : SENDERS.values()) {
            sender.commit();
        }
    }

    /**
     * Optimises each store, telling the listener as each one is done.
     */
    public static void optimize(Set<String> urls, OptimizationCompleteListener listener) throws Exception {
        // Stores are optimised one after another. If one fails, the later stores and their
        // listener calls are not reached.
        for (String url : urls) {
            getSender(url).optimize();
            listener.optimizationCompleted(url);
        }
    }

    /**
     * Closes every sender, committing first when asked.
     */
    public static synchronized void finishAll(boolean commit) {
        for (SolrSender sender : SENDERS.values()) {
            try {
                // close runs even when commit throws. A failure is only logged, so every other
                // sender is still finished.
                try {
                    if (commit) {
                        sender.commit();
                    }
                } finally {
                    sender.close();
                }
            } catch (Exception e) {
                LOG.error("Failed to finish sending to " + sender.getUrl(), e);
            }
        }
        // Later getSender calls create fresh senders.
        SENDERS.clear();
    }
}
