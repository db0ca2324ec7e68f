package androidx.databinding;

/**
 * Stand-in for the data-binding library's DataBindingComponent (the library is not served for this
 * build): the component handed through to every binding. The app declares no binding adapters, so
 * it has no members.
 */
public interface DataBindingComponent {
}
