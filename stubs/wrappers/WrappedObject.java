// Stand-in for play-services' ObjectWrapper as the copied ads classes name it (an internal helper,
// not served): wraps one object for a remote call.
package wrappers;

public final class WrappedObject<T> {
    public final T wrapped;

    public WrappedObject(T wrapped) {
        this.wrapped = wrapped;
    }
}
