/* Stand-in for the MPAndroidChart 3.1.x library (not served by any registry): only the members this project calls. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

/** Drawn by the chart over the entry that was tapped. */
public interface IMarker {
    void refreshContent(Entry e);

    void draw(Canvas canvas, float posX, float posY);
}
