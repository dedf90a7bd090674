// Stand-in for the MobTech SDK (not served by any registry): a log under one tag, one instance a
// tag, whose entries go to the collector set on it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TagLog {

    private static final Map<String, TagLog> LOGS = new HashMap<>();

    private final String tag;
    private LogCollector collector;

    private TagLog(String tag) {
        this.tag = tag;
    }

    public static synchronized TagLog getInstance(String tag) {
        TagLog log = LOGS.get(tag);
        if (log == null) {
            log = new TagLog(tag);
            LOGS.put(tag, log);
        }
        return log;
    }

    public void setCollector(LogCollector collector) {
        this.collector = collector;
    }
}
