/*
 * Immutable settings object built through the nested Builder. The builder starts with a request
 * timeout of 10 and no ExternalInfoFactory, and each setter returns the builder so calls can be
 * chained. build copies both values into a new EntConfig, and DEFAULT_CONFIG is the
 * package-visible instance that ENT falls back on.
 */
package com.iflytek.autofly.ent;

import androidx.annotation.Nullable;

import com.iflytek.autofly.hunter.external.ExternalInfoFactory;

public final class EntConfig {

    private static final long DEFAULT_REQUEST_TIMEOUT = 10;

    static final EntConfig DEFAULT_CONFIG = new Builder()
            .requestTimeout(DEFAULT_REQUEST_TIMEOUT).build();

    private final ExternalInfoFactory externalInfoFactory;
    private final long requestTimeout;

    private EntConfig(Builder builder) {
        this.externalInfoFactory = builder.externalInfoFactory;
        this.requestTimeout = builder.requestTimeout;
    }

    /**
     * Null unless the builder's externalInfoFactory setter was given a non-null value;
     * DEFAULT_CONFIG leaves it unset.
     */
    @Nullable
    public ExternalInfoFactory getExternalInfoFactory() {
        return externalInfoFactory;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public static final class Builder {
        private ExternalInfoFactory externalInfoFactory;
        private long requestTimeout = DEFAULT_REQUEST_TIMEOUT;

        public EntConfig build() {
            return new EntConfig(this);
        }

        public Builder externalInfoFactory(ExternalInfoFactory externalInfoFactory) {
            this.externalInfoFactory = externalInfoFactory;
            return this;
        }

        public Builder requestTimeout(long requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }
    }
}
