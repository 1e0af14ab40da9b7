package android.databinding;

/**
 * The component DataBindingUtil hands to bindings. Every binding adapter in this app is static, so
 * it has nothing to supply.
 */
public interface DataBindingComponent {
}
