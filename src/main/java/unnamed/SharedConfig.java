/*
 * Lazily created singleton of ChainableConfig whose setters ignore their argument and return the
 * shared instance, so calls can be chained.
 */
package unnamed;

@Deprecated
public class SharedConfig implements ChainableConfig {
    public static SharedConfig instance;

    public static SharedConfig getInstance() {
        // The outer test skips locking once the instance exists, and the inner test stops a second
        // instance when two threads pass the outer test together.
        if (instance == null) {
            synchronized (SharedConfig.class) {
                if (instance == null) {
                    instance = new SharedConfig();
                }
            }
        }
        return instance;
    }

    public SharedConfig setStepCount(int stepCount) {
        return instance;
    }

    public SharedConfig setDuration(int duration) {
        return instance;
    }

    public SharedConfig setLevel(int level) {
        return instance;
    }
}
