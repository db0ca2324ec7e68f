/*
 * Binds one video item. Six ids from viewIds plus the root fill a seven-slot array through
 * mapBindings, and each slot is cast into the field of the same view. Both overrides work on
 * dirtyFlags under the instance lock: it is set to 1 when the binding is built and set to 0 once
 * bindings have run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.obviro.statuses.R;

/**
 * Binding for the video_item layout: the video with its progress and play button, and the details
 * panel with the save and share buttons.
 */
public class VideoItemBinding extends ViewDataBinding {

    /**
     * The slot numbers run from 1 to 6 because 0 is the root. They must agree with the casts in
     * the private constructor, or a field gets the wrong view or a ClassCastException.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.videoView, 1);
        viewIds.put(R.id.progressBar, 2);
        viewIds.put(R.id.playButton, 3);
        viewIds.put(R.id.childLayout, 4);
        viewIds.put(R.id.downloadButton, 5);
        viewIds.put(R.id.shareButton, 6);
    }
    public final VideoView videoView;
    public final ProgressBar progressBar;
    public final ImageView playButton;
    public final LinearLayout childLayout;
    public final MaterialButton downloadButton;
    public final MaterialButton shareButton;
    public final ConstraintLayout root;
    public long dirtyFlags;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIds));
    }

    /**
     * Every cast reads its own fixed slot, so the order of the assignments does not change which
     * view a field holds.
     */
    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.videoView = (VideoView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.playButton = (ImageView) bindings[3];
        this.childLayout = (LinearLayout) bindings[4];
        this.downloadButton = (MaterialButton) bindings[5];
        this.shareButton = (MaterialButton) bindings[6];
        dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // This tag goes on the root parameter, which shadows the field, not on this.root.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Only resets the flag because no view here is bound to a variable. A pending state of 1
     * becomes 0.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

}
