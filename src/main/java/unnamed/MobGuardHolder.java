/*
 * Lazily creates one TagLog for the tag from SdkTag and routes its collected messages into Logger2
 * with a fixed prefix.
 */
package unnamed;

public class MobGuardHolder {
    public static String tag = SdkTag.get();
    public static Object lock = new Object();
    public static TagLog instance;

    public static TagLog getInstance() {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    initInstance();
                }
            }
        }
        return instance;
    }

    public static TagLog initInstance() {
        instance = TagLog.getInstance(tag);
        instance.setCollector(new LogCollector() {
            @Override
            public void collect(String logTag, int level, int type, String source, String message) {
                // Only the message reaches Logger2; the tag, level, type and source are dropped.
                Logger2.getInstance().log("[[MOBGUARD]]" + message, new Object[0]);
            }
        });
        return instance;
    }
}
