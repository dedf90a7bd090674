/*
 * One-method listener interface; onComplete carries no data about the stored record.
 */
package unnamed;

/**
 * Told when BodyFatDataHelper has stored a measurement locally.
 */
public interface callbackHolder {
    void onComplete();
}
