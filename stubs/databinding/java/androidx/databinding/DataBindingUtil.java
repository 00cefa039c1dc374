// Stand-in for androidx.databinding's runtime, which no registry here serves (see README):
// only what databinding/GatesWidgetConfigureBinding*.java call.
package androidx.databinding;

public class DataBindingUtil {
    private static DataBindingComponent defaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }
}
