/*
 * Carries the outcome of an OkHttp call: the value or a throwable, plus the Call and Response it
 * came from. The of and ofError factories fill every field, and the getters read them back, with
 * error alone deciding success.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

public final class AsyncResult<T> {

    public T value;
    public Throwable error;
    public Response info;
    public Call source;

    public static <T> AsyncResult<T> of(boolean success, T value, Call request, Response info) {
        AsyncResult<T> result = new AsyncResult<>();
        result.setSuccess(success);
        result.setValue(value);
        result.setSource(request);
        result.setInfo(info);
        return result;
    }

    /**
     * 获取错误错误码
     */
    public int getErrorCode() {
        // Without a Response the code is -1; otherwise it is the HTTP status, such as 404.
        if (info == null) {
            return -1;
        } else {
            return info.code();
        }
    }


    public Throwable getError() {
        return error;
    }

    public Call getSource() {
        return source;
    }

    public Response getInfo() {
        return info;
    }

    public boolean isSuccess() {
        // A result built by ofError with a null error still counts as a success.
        return error == null;
    }

    /**
     * 服务器消息
     */
    public String getMessage() {
        // Returns the Response's reason phrase, such as OK, or null when no Response is attached.
        if (info == null) {
            return null;
        } else {
            return info.message();
        }
    }


    /**
     * Leaves value null; T is taken from the caller's target type.
     */
    public static <T> AsyncResult<T> ofError(boolean success, Call request, Response info, Throwable error) {
        AsyncResult<T> result = new AsyncResult<>();
        result.setSuccess(success);
        result.setSource(request);
        result.setInfo(info);
        result.setError(error);
        return result;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setSource(Call source) {
        this.source = source;
    }

    public void setInfo(Response info) {
        this.info = info;
    }

    // the flag is not kept; isSuccess() checks the error instead
    public void setSuccess(boolean success) {
    }
}
