/*
 * Abstract base exposing one ViewPager2 from an onboarding layout; the subclass finds the pager in
 * its slot array and passes it in, with no observable fields tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class OnBoardingBaseBinding extends ViewDataBinding {

    public final ViewPager2 viewPager;

    public OnBoardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 onBoardingViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = onBoardingViewPager;
    }

}
