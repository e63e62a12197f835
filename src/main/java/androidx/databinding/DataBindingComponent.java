package androidx.databinding;

/**
 * What the data binding compiler generates per app: the component handed to the bindings. The
 * bindings of this app use static adapters only, so it declares nothing.
 */
public interface DataBindingComponent {
}
