/*
 * Contract for an input that reports verification code edits and completion to a listener set
 * through it.
 */
package unnamed;

public interface VerificationCodeInput {
    void setOnVerificationCodeChangedListener(VerificationCodeListener listener);

    public interface VerificationCodeListener {
        void onInputCompleted(CharSequence verCode);

        void onVerCodeChanged(CharSequence verCode, int before, int start, int count);
    }
}
