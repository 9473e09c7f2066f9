/*
 * Process-wide holder for a single-interaction flag, created through a nested holder class. It
 * also has a check that treats a service name as single-round unless it is one of four multi-round
 * services.
 */
package com.iflytek.autofly.voicecore;

public class SystemStatusUtils {

    /**
     * The JVM initializes this holder class on the first getInstance call, which makes creation
     * lazy and thread-safe.
     */
    private static class Inner {
        private static SystemStatusUtils systemStatusUtils = new SystemStatusUtils();
    }

    public static SystemStatusUtils getInstance() {
        return Inner.systemStatusUtils;
    }

    /**
     * Starts false and changes only through setSinglInteraction.
     */
    private boolean singlInteraction = false;

    public boolean isSinglInteraction() {
        return singlInteraction;
    }

    /**
     * 地图、电话、诗词游戏和成语游戏以外的服务视为单轮服务
     */
    public boolean isSinglService(String service) {
        if ("mapU".equals(service) || "telephone".equals(service) || "poetryGame".equals(service)
                || "idiomGame".equals(service)) {
            return false;
        }
        return true;
    }

    public void setSinglInteraction(boolean singlInteraction) {
        this.singlInteraction = singlInteraction;
    }
}
