package a.b.frameworks

/**
 * Handle returned by subscribe that lets the caller cancel pending work.
 */
interface Disposable {

    /**
     * Dispose the resource.
     */
    fun dispose()

    /**
     * Returns true if this resource has been disposed.
     * @return true if this resource has been disposed
     */
    val isDisposed: Boolean
}
