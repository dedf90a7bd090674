package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static forwarders for the coroutine builders; each passes its arguments to mj1 unchanged and
 * adds no checks of its own.
 */
public final class CoroutineBuilders {
    public CoroutineBuilders() {
    }

    @NotNull
    public static final <T> uk1<T> async(@NotNull nk1 $this$async, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super nk1, ? super Continuation<? super T>, ? extends Object> block) {
        // The receiver scope goes first, so the block runs as a child of that scope.
        return mj1.a(($this$async), context, start, block);
    }

    @NotNull
    public static final vl1 launch(@NotNull nk1 $this$launch, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super nk1, ? super Continuation<? super Unit>, ? extends Object> block) {
        return mj1.b(($this$launch), context, start, block);
    }

    @Nullable
    public static final <T> Object withContext(@NotNull CoroutineContext context, @NotNull Function2<? super nk1, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> $cont) {
        // Suspends; the result may be the coroutine suspension marker instead of a value, so the
        // return type is Object.
        return mj1.a(context, block, ($cont));
    }

    /**
     * The mask bits mark which parameters the caller left out; mj1 fills in defaults for those
     * bits.
     */
    public static uk1 async$default(nk1 scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
        return mj1.a(scope, context, start, block, mask, handler);
    }

    public static vl1 launch$default(nk1 scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
        return mj1.b(scope, context, start, block, mask, handler);
    }
}
