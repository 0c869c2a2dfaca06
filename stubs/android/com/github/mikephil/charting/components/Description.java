/* Stand-in for the MPAndroidChart 3.1.x library (not served by any registry): only the members this project calls. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private float mX, mY;

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }
}
