package com.evnodor.evnodor.ui;

/**
 * Tag-tap callback of FlowlayoutTags.
 */
public interface SearchListener {

    /**
     * Called after the tapped tag's checked state has flipped, with the tag's text.
     */
    void onSelect(String tagText);
}
