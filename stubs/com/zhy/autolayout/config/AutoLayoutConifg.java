// Stand-in for AutoLayout (com.zhy.autolayout.config, the class name is spelled so by the
// library): nothing is rescaled, so the setting has no effect.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public void useDeviceSize() {
    }
}
