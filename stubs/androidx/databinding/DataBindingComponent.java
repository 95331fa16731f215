// Stand-in for the data-binding runtime's DataBindingComponent: the (here memberless) holder of
// instance binding adapters, passed through to the bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
