/*
 * Abstract base exposing the views of a video player layout: the root ConstraintLayout, a
 * RelativeLayout container, an ImageView, two ProgressBars, a Button and the VideoView. The
 * constructor stores each argument in its matching final field, and the subclass supplies them
 * from its slot array with no observable fields tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {

    public final RelativeLayout childLayout;
    public final ConstraintLayout constraintLayout;
    public final ImageView playPause;
    public final ProgressBar progressLoading;
    /**
     * progressLoading and progressBar share a type, so swapping their arguments still compiles but
     * binds each field to the other view.
     */
    public final ProgressBar progressBar;
    public final Button videoDownload;
    public final VideoView videoView;

    /**
     * The argument order must match the casts in VideoPlayerBinding: slots 4, 0, 6, 2, 3, 5, 1.
     */
    public VideoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout childLayout, ConstraintLayout constraintLayout, ImageView playPause, ProgressBar progressLoading, ProgressBar progressBar, Button videoDownload, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childLayout = childLayout;
        this.constraintLayout = constraintLayout;
        this.playPause = playPause;
        this.progressLoading = progressLoading;
        this.progressBar = progressBar;
        this.videoDownload = videoDownload;
        this.videoView = videoView;
    }

}
