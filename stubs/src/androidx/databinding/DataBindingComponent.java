// Stand-in for the data-binding runtime's component interface (see ViewDataBinding).
package androidx.databinding;

public interface DataBindingComponent {
}
