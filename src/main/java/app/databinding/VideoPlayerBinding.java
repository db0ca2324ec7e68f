/*
 * Binds the video player layout. Unlike the other bindings in this package it keeps no separate
 * root field: slot 0, the root, becomes the base constraintLayout field. The public constructor
 * maps the root plus six viewIds entries into a 7-slot array, and the private constructor clears
 * the root's plain tag, stores this binding under the dataBinding key and flags one pending
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obviro.statuses.R;

public class VideoPlayerBinding extends VideoPlayerBaseBinding {

    /**
     * Slots 1 to 6 only; slot 0 is reserved for the root, which has no entry here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.videoView, 1);
        viewIds.put(R.id.progressLoading, 2);
        viewIds.put(R.id.progressBar, 3);
        viewIds.put(R.id.childLayout, 4);
        viewIds.put(R.id.videoDownload, 5);
        viewIds.put(R.id.playPause, 6);
    }
    public long dirtyFlags;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as constraintLayout. Slot 2 goes to progressLoading and slot
        // 3 to progressBar, following the base parameter order.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[6], (ProgressBar) bindings[2], (ProgressBar) bindings[3], (Button) bindings[5], (VideoView) bindings[1]);
        dirtyFlags = -1L;
        // constraintLayout holds slot 0, the root view, so this line and the next act on the same
        // view.
        this.constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Schedules the first pass; executeBindings then resets dirtyFlags to 0 and
        // hasPendingBindings turns false.
        requestRebind();
    }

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
