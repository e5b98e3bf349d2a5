package au.com.obbetix.datafactory.sender.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * Posts XML update commands to a Solr update URL.
 */
public class HttpConnector {

    private final URL url;

    public HttpConnector(URL url) {
        this.url = url;
    }

    /**
     * @return the answer of the store
     * @throws IOException when the store does not answer with success
     */
    public String sendUpdate(String command) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            // The body is UTF-8, matching the charset given in the header.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(command.getBytes(StandardCharsets.UTF_8));
            } finally {
                IOUtils.closeQuietly(out);
            }
            int code = connection.getResponseCode();
            // For codes of 400 and above the body comes from the error stream. A null stream is
            // read as an empty answer.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String answer = in == null ? "" : IOUtils.toString(in, StandardCharsets.UTF_8);
            // The answer is read before throwing so that it can go into the message.
            if (code >= 400) {
                throw new IOException("Update failed with HTTP " + code + ": " + answer);
            }
            return answer;
        } finally {
            // Disconnects on every path, including failures.
            connection.disconnect();
        }
    }
}
