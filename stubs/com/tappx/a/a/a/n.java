// Stand-in for the Tappx ad SDK's internal type: a lazy holder that asks its factory once and keeps the result.
package com.tappx.a.a.a;

public class n<T> {

    public interface a {
        Object b();
    }

    private final a factory;
    private volatile boolean created;
    private T value;

    public n(a factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public T a() {
        if (!created) {
            synchronized (this) {
                if (!created) {
                    value = (T) factory.b();
                    created = true;
                }
            }
        }
        return value;
    }
}
