/*
 * Abstract base for a slide layout that keeps a single TextView in the title field. The
 * constructor takes the slide's text, image and guideline views but stores only that one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SlideThreeBaseBinding extends ViewDataBinding {

    public final TextView title;

    public SlideThreeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description3, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, ImageView imageView3, TextView next, TextView title3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = next;
    }

}
