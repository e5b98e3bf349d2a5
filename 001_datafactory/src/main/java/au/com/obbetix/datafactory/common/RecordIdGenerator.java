package au.com.obbetix.datafactory.common;

import java.util.UUID;

public class RecordIdGenerator {

    public static String nextId() {
        // Random, so the id differs on every run, unlike reconstructible keys.
        return UUID.randomUUID().toString();
    }
}
