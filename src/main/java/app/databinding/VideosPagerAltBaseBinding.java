package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the noVideos view and pager from this alternate videos pager layout. The guidelines are
 * accepted but not kept.
 */
public abstract class VideosPagerAltBaseBinding extends ViewDataBinding {

    public final ConstraintLayout noVideos;
    public final ViewPager2 viewPager;

    /**
     * The parameter order must match the super call in VideosPagerAltBinding, which passes slots 2
     * to 7, then 1, then 8.
     */
    public VideosPagerAltBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, ConstraintLayout no_videos, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noVideos = no_videos;
        this.viewPager = viewPager;
    }

}
