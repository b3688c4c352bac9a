// Stand-in for the support library's Toolbar (served only as an AAR): the platform toolbar under
// the name that the layouts and screens use.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
