/*
 * Holds one optional success listener and one optional failure listener, each set by a chainable
 * method. onSuccess and onFail forward to the matching listener and do nothing while it is null.
 */
package ua.com.valvoza.api;

/**
 * callback util class
 */
public class Callback<T> {

    private Success<T> listenerSuccess;
    private Failure failListener;

    public Callback<T> success(Success<T> listenerSuccess) {
        this.listenerSuccess = listenerSuccess;
        return this;
    }

    public Callback<T> failure(Failure failListener) {
        this.failListener = failListener;
        return this;
    }

    public void onSuccess(T t) {
        if (listenerSuccess != null) {
            listenerSuccess.onSuccess(t);
        }
    }

    public void onFail(Exception e) {
        if (failListener != null) {
            failListener.onError(e);
        }
    }

    public interface Success<T> {
        void onSuccess(T t);
    }

    public interface Failure {
        void onError(Exception e);
    }
}
