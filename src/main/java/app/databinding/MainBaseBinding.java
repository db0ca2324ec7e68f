package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the toolbar and the three cards of the main screen layout. The guidelines are accepted but
 * not kept.
 */
public abstract class MainBaseBinding extends ViewDataBinding {

    public final CardView onlineButton;
    public final CardView picturesButton;
    public final MaterialToolbar toolbar;
    public final CardView videosButton;

    /**
     * The parameter order must match the super call in MainBinding: slots 6, 5, 4, 3, 1, 2.
     */
    public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline10, Guideline guideline9, CardView onlineButton, CardView picturesButton, MaterialToolbar toolbar, CardView videosButton) {
        // The two guidelines are taken only so the parameter list keeps its shape. No field holds
        // them, so they can't be reached through this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.onlineButton = onlineButton;
        this.picturesButton = picturesButton;
        this.toolbar = toolbar;
        this.videosButton = videosButton;
    }

}
