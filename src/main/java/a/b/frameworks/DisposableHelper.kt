/*
 * Groups static Disposable helpers, which @JvmStatic exposes to Java as plain static methods.
 */
package a.b.frameworks

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class DisposableHelper {

    companion object {

        /**
         * Each read builds a new Job on the main dispatcher.
         */
        private val coroutineContext: CoroutineContext get() = Job() + Dispatchers.Main

        @JvmStatic
        fun disposed(disposable: Disposable) {

        }

        @JvmStatic
        fun isDisposed(disposable: Disposable): Boolean {
            return true
        }
    }

}
