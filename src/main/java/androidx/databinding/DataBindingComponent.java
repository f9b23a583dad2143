package androidx.databinding;

/**
 * The component data binding hands to the bindings. Every binding adapter of the app is a static
 * (top-level) function, so it holds no adapter instances.
 */
public interface DataBindingComponent {
}
