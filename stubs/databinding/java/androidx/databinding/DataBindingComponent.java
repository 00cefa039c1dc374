// Stand-in for androidx.databinding's runtime, which no registry here serves (see README):
// only what databinding/GatesWidgetConfigureBinding*.java call. No adapters are supplied.
package androidx.databinding;

public interface DataBindingComponent {
}
