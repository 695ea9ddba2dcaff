package android.databinding;

/**
 * The component that data binding hands to the bindings it creates; this app binds no adapters
 * through it, so it declares none.
 */
public interface DataBindingComponent {
}
