/*
 * Abstract base for a second slide layout that stores one TextView as title. The remaining text,
 * image and guideline arguments reach the constructor but are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SlideTwoBaseBinding extends ViewDataBinding {

    public final TextView title;

    public SlideTwoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description2, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, ImageView imageView2, TextView next, TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = next;
    }

}
