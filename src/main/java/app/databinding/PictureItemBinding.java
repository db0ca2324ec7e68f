/*
 * Binds one picture item. mapBindings resolves the root and the six views listed in viewIds into a
 * seven-slot array, and the private constructor casts each slot into its field. dirtyFlags is
 * guarded by the instance lock; it is set to 1 when the binding is built and cleared by
 * executeBindings, which is the only state the two overrides share.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.obviro.statuses.R;

/**
 * Binding for the picture_item layout: the picture, its numbering, the details toggle and the
 * details panel with the save and view buttons.
 */
public class PictureItemBinding extends ViewDataBinding {

    /**
     * Slots 1 to 6 hold these ids and slot 0 holds the root, so the array size passed below is 7.
     * A new id needs the next free slot, a larger size and a matching cast.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.childLayout, 1);
        viewIds.put(R.id.pictureImage, 2);
        viewIds.put(R.id.toggleButton, 3);
        viewIds.put(R.id.downloadButton, 4);
        viewIds.put(R.id.viewButton, 5);
        viewIds.put(R.id.pictureNumbering, 6);
    }
    public final LinearLayout childLayout;
    public final ImageView pictureImage;
    public final MaterialButton toggleButton;
    public final MaterialButton downloadButton;
    public final MaterialButton viewButton;
    public final TextView pictureNumbering;
    public final ConstraintLayout root;
    public long dirtyFlags;

    public PictureItemBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIds));
    }

    private PictureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.childLayout = (LinearLayout) bindings[1];
        this.pictureImage = (ImageView) bindings[2];
        this.toggleButton = (MaterialButton) bindings[3];
        this.downloadButton = (MaterialButton) bindings[4];
        this.viewButton = (MaterialButton) bindings[5];
        this.pictureNumbering = (TextView) bindings[6];
        // -1 sets every bit. It is overwritten with 1 under the lock before the rebind is
        // requested.
        dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The root parameter shadows the field here, so this keyed tag is set on the view that was
        // passed in.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing in this layout is tied to variables, so a run only clears the pending flag. After
     * it, hasPendingBindings returns false.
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
