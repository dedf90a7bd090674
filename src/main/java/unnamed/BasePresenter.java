/*
 * Every subclass reads viewReference and must treat both a null field and a null get() as no view.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Base of the screens' presenters: holds the view weakly between attachView and detachView.
 */
public class BasePresenter<V> {

    public WeakReference<V> viewReference;

    public void attachView(V view) {
        viewReference = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewReference != null) {
            // Clearing the reference as well as nulling the field means any copy of the reference
            // held elsewhere also yields null.
            viewReference.clear();
            viewReference = null;
        }
    }
}
