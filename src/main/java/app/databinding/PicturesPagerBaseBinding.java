/*
 * Abstract base for a pictures pager layout that keeps only the noPictures container and the
 * ViewPager2 as fields. The six Guideline arguments are accepted but none of them is stored.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PicturesPagerBaseBinding extends ViewDataBinding {

    public final ConstraintLayout noPictures;
    public final ViewPager2 viewPager;

    public PicturesPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, ConstraintLayout no_pictures, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noPictures = no_pictures;
        this.viewPager = viewPager;
    }

}
