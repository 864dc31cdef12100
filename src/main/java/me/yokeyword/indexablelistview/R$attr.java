package me.yokeyword.indexablelistview;

public final class R$attr {
    /**
     * 设置 IndexBar 字体选中颜色
     */
    public static final int indexBar_selected_textColor = 0x7f0100f1;
    /**
     * 设置 IndexBar 字体颜色
     */
    public static final int indexBar_textColor = 0x7f0100f2;
    /**
     * 设置 IndexBar 字体大小
     */
    public static final int indexBar_textSize = 0x7f0100f3;
    /**
     * Its id 0x7f0100f5 sorts after type_overlay's, which is why it sits at index 4 in
     * R$styleable.
     */
    public static final int indexListView_rightOverlayColor = 0x7f0100f5;
    /**
     * 设置滑动时, 居中的Letter显示在右侧或中间 {@code center} or {@code right}
     */
    public static final int indexListView_type_overlay = 0x7f0100f4;
}
