package com.evnodor.evnodor.bean;

/**
 * Selection flag shared by the cart's group rows and item rows.
 */
public class GwcBaseInfo {
    private boolean choosed;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
