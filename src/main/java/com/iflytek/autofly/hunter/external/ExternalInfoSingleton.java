/*
 * Process-wide holder of the ExternalInfoFactory that interceptors fall back to when none is
 * passed in. It starts with the property-backed default. Callers may swap in their own factory at
 * any time, and passing null restores the default.
 */
package com.iflytek.autofly.hunter.external;

public class ExternalInfoSingleton {
    private final ExternalInfoFactory defaultExternalInfoFactory;
    private ExternalInfoFactory externalInfoFactory;

    private ExternalInfoSingleton() {
        defaultExternalInfoFactory = new DefaultExternalInfoFactory();
        externalInfoFactory = defaultExternalInfoFactory;
    }

    /**
     * Holder class: the instance is created on first getInstance call, and class initialisation
     * makes that creation thread-safe without locking.
     */
    private static final class Inner {
        private static final ExternalInfoSingleton INSTANCE = new ExternalInfoSingleton();
    }

    public static ExternalInfoSingleton getInstance() {
        return Inner.INSTANCE;
    }

    public IAccountInfo getAccount() {
        synchronized (this) {
            return externalInfoFactory.getAccount();
        }
    }

    public IDeviceInfo getDevice() {
        synchronized (this) {
            return externalInfoFactory.getDevice();
        }
    }

    /**
     * Takes the same lock as the getters, so a caller never sees a half-switched factory; readers
     * already handed out keep their old values.
     */
    public void setExternalInfoFactory(ExternalInfoFactory externalInfoFactory) {
        synchronized (this) {
            if (externalInfoFactory == null) {
                this.externalInfoFactory = defaultExternalInfoFactory;
            } else {
                this.externalInfoFactory = externalInfoFactory;
            }
        }
    }
}
