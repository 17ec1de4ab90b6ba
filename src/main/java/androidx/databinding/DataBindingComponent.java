package androidx.databinding;

/**
 * The app's binding component. Its layouts use no binding adapters, so it supplies none; the
 * data-binding classes take it (or null) as their first constructor argument.
 */
public interface DataBindingComponent {
}
