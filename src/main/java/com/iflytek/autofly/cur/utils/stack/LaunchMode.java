package com.iflytek.autofly.cur.utils.stack;

enum LaunchMode {
    /**
     * 该Fragment将被作为新任务实例在堆栈内，而不管是保存都保存一份新的，并且是放置在栈顶的
     * 即每次跳转都会将一个新的 fragment 放置至堆栈的顶部
     */
    STANDARD,
    /**
     * 如果任务栈中已存在该Fragment则复用并显示，同一任务栈中的其他Fragment隐藏，否则创建
     * 并且将互斥任务栈中的任务出栈
     */
    SINGLE_STACK,
    /**
     * 如果Fragment在堆栈的顶部，则重复使用该Fragment，否则将创建一个新的
     */
    SINGLE_TOP,
    /**
     * 重复使用在堆栈中的Fragment，并将其带到顶部（不会删除堆栈中位于其上的Fragment）
     * 例如，最开始时堆栈为： A B C D，则在 D 界面时跳转到 B 页面时，栈内情况为：A C D B
     */
    ALWAYS;

    /**
     * Maps the XML mode integer to a mode. Any value outside 0–3 returns null.
     */
    public static LaunchMode getLaunchMode(int kind) {
        if (kind == 0) {
            return STANDARD;
        } else if (kind == 1) {
            return SINGLE_STACK;
        } else if (kind == 2) {
            return SINGLE_TOP;
        } else if (kind == 3) {
            return ALWAYS;
        }
        return null;
    }
}
