/*
 * Lists the kinds of optimization result page, each carrying a fixed source string that getSource
 * returns unchanged.
 */
package com.selvelin.server.ctsair.function.result;

/**
 * 优化结果页的类型
 */
public enum OptResultType {
    KILL_VIRUS("antivirus"),
    BROWNOUT("battery_saving");

    private final String source;

    /**
     * 获取类型对应的 source
     *
     * @return 类型对应的 source
     */
    public final String getSource() {
        return source;
    }

    OptResultType(String source) {
        this.source = source;
    }
}
