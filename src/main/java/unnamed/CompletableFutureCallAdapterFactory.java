/*
 * Lets Retrofit service methods return CompletableFuture. The factory inspects the declared return
 * type and picks one of two adapters. Each adapter enqueues the call asynchronously and completes
 * a future that can also cancel the underlying HTTP call. BodyCallAdapter yields the body and
 * fails on non-2xx responses, while ResponseCallAdapter yields every response and fails only when
 * the request itself fails.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Shared instance to pass to Retrofit.Builder.addCallAdapterFactory; the factory holds no
     * state.
     */
    public static final CallAdapter.Factory factory = new CompletableFutureCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit moves
        // on to the next registered factory.
        if (CallAdapter.Factory.getRawType(type) != CompletableFuture.class) {
            return null;
        }
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        // For CompletableFuture<? extends Foo> the upper bound resolves to Foo.
        Type innerType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) type);
        // CompletableFuture<Foo> completes with the body alone.
        // CompletableFuture<Response<Foo>> completes with the whole response, including error
        // responses.
        if (CallAdapter.Factory.getRawType(innerType) != Response.class) {
            return new BodyCallAdapter<>(innerType);
        }
        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        // This inner type, Foo in Response<Foo>, is what Retrofit's converter deserializes the
        // body into.
        Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) innerType);
        return new ResponseCallAdapter<>(responseType);
    }

    /**
     * Future tied to its Retrofit call, so that cancelling the future can abort the request.
     */
    public static final class CompletableFutureCall<T> extends CompletableFuture<T> {
        public final Call<?> call;

        public CompletableFutureCall(Call<?> apiCall) {
            this.call = apiCall;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // The HTTP call is cancelled only when the caller passes true. With false the future
            // is still marked cancelled, but the request keeps running and its later completion
            // has no effect on the future.
            if (mayInterruptIfRunning) {
                this.call.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    public static final class BodyCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
        public final Type responseType;

        public BodyCallAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public Type responseType() {
            return this.responseType;
        }

        @Override
        public CompletableFuture<R> adapt(Call<R> apiCall) {
            final CompletableFutureCall completableFutureCall = new CompletableFutureCall(apiCall);
            apiCall.enqueue(new Callback<R>() {
                @Override
                public void onResponse(Call<R> apiCall, Response<R> apiResponse) {
                    // isSuccessful means a 2xx code; any other status becomes an HttpException
                    // carrying the response.
                    if (apiResponse.isSuccessful()) {
                        completableFutureCall.complete(apiResponse.body());
                    } else {
                        completableFutureCall.completeExceptionally(new HttpException(apiResponse));
                    }
                }

                @Override
                public void onFailure(Call<R> apiCall, Throwable throwable) {
                    // Network or conversion failures arrive here and fail the future with the same
                    // throwable.
                    completableFutureCall.completeExceptionally(throwable);
                }
            });
            return completableFutureCall;
        }
    }

    public static final class ResponseCallAdapter<R> implements CallAdapter<R, CompletableFuture<Response<R>>> {
        public final Type responseType;

        public ResponseCallAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public Type responseType() {
            return this.responseType;
        }

        @Override
        public CompletableFuture<Response<R>> adapt(Call<R> apiCall) {
            final CompletableFutureCall completableFutureCall = new CompletableFutureCall(apiCall);
            apiCall.enqueue(new Callback<R>() {

                @Override
                public void onResponse(Call<R> apiCall, Response<R> apiResponse) {
                    // Error statuses also complete normally here, so callers must check
                    // isSuccessful themselves.
                    completableFutureCall.complete(apiResponse);
                }

                @Override
                public void onFailure(Call<R> apiCall, Throwable throwable) {
                    completableFutureCall.completeExceptionally(throwable);
                }
            });
            return completableFutureCall;
        }
    }
}
