package com.evnodor.evnodor.ui.RuleView;

/**
 * Scroll callbacks of RulerWheel. onValueChanged comes each time the value under the middle
 * mark changes while the ruler moves, with the value before and after.
 */
public interface RulerListener<T> {
    void onScrollStart(RulerWheel rulerWheel);

    void onScrollStop(RulerWheel rulerWheel);

    void onValueChanged(RulerWheel rulerWheel, T oldValue, T newValue);
}
