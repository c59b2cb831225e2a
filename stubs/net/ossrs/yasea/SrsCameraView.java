// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package net.ossrs.yasea;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera preview; there is no preview here, so it shows black.
 */
public class SrsCameraView extends View {

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
