package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps the clickable next text of the fourth onboarding page as title, like the other pages.
 */
public abstract class FourthScreenBinding extends ViewDataBinding {

    public final TextView title;

    /**
     * next is kept under the name title, so callers reach it as binding.title, not binding.next.
     */
    public FourthScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView next) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = next;
    }

}
