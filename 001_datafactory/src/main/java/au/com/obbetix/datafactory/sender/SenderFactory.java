package au.com.obbetix.datafactory.sender;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Keeps one sender for each store URL.
 */
public class SenderFactory {

    private static final Logger LOG = Logger.getLogger(SenderFactory.class);

    private static final Map<String, SolrSender> SENDERS = new HashMap<String, SolrSender>();

    public static synchronized SolrSender getSender(String url) {
        SolrSender sender = SENDERS.get(url);
        if (sender == null) {
            sender = new SolrSender(url);
            SENDERS.put(url, sender);
        }
        return sender;
    }

    /**
     * Closes every sender, committing first when asked.
     */
    public static synchronized void finishAll(boolean commit) {
        for (SolrSender sender : SENDERS.values()) {
            try {
                if (commit) {
                    sender.commit();
                }
                sender.close();
            } catch (Exception e) {
                LOG.error("Failed to finish sending to " + sender.getUrl(), e);
            }
        }
        SENDERS.clear();
    }
}
