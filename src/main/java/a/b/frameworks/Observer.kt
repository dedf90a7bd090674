package a.b.frameworks

interface Observer<T> {
    /* todo remember to has a flag
        to avoid observable call action more than once
    */
    fun onSubscribe(disposable: Disposable)
    /**
     * The callbacks below take one value, a failure, or completion.
     */
    fun onNext(next: T)
    fun onError(error: Throwable)
    fun onComplete()
}
