/*
 * Lets Java code call the kotlinx.coroutines builders async, launch and withContext as static
 * methods. The $default variants take a bitmask of omitted arguments, fill each marked one with
 * the Kotlin default value and then forward, so Java callers can mimic Kotlin's default
 * parameters.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static forwarders for the coroutine builders; each passes its arguments to kotlinx.coroutines' BuildersKt unchanged and
 * adds no checks of its own.
 */
public final class CoroutineBuilders {
    public CoroutineBuilders() {
    }

    @NotNull
    public static final <T> Deferred<T> async(@NotNull CoroutineScope $this$async, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return BuildersKt.async(($this$async), context, start, block);
    }

    @NotNull
    public static final Job launch(@NotNull CoroutineScope $this$launch, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuildersKt.launch(($this$launch), context, start, block);
    }

    /**
     * Follows the suspend-function calling convention: the caller's continuation comes last, and
     * the returned Object is either the block's result or the coroutine suspension marker.
     */
    @Nullable
    public static final <T> Object withContext(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> $cont) {
        return BuildersKt.withContext(context, block, ($cont));
    }

    /**
     * The mask bits mark which parameters the caller left out: bit 1 the context (an empty one),
     * bit 2 the start mode (DEFAULT).
     */
    public static Deferred async$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
        // Example: mask 3 replaces both context and start; mask 2 keeps the given context and uses
        // CoroutineStart.DEFAULT; mask 0 forwards everything as given.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.async(scope, context, start, block);
    }

    /**
     * Same mask rules as async$default, for example mask 1 gives an empty context but keeps the
     * caller's start mode.
     */
    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }
}
