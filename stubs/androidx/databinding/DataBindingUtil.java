// Stand-in for the data-binding runtime's DataBindingUtil: inflates/binds layouts through the
// app's mapper com.bravirex.facesignin.DataBinderMapperImpl (loaded by name, so this tree compiles
// on its own) and the mappers it lists in collectDependencies. No default component is set up.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final String APP_MAPPER = "com.bravirex.facesignin.DataBinderMapperImpl";
    private static volatile List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    /** No default DataBindingComponent is configured: null. */
    public static DataBindingComponent getDefaultComponent() {
        // Always null in this stub, which has no setDefaultComponent. In the data-binding library
        // this returns the component last passed to setDefaultComponent, which is null until one
        // is set.
        return null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(getDefaultComponent(), content, 0, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) return bindToAddedViews(bindingComponent, parent, start, layoutId);
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        if (!(tag instanceof String)) throw new IllegalArgumentException("View is not a binding layout");
        int layoutId = 0;
        for (DataBinderMapper m : mappers()) {
            layoutId = m.getLayoutId((String) tag);
            if (layoutId != 0) break;
        }
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return bind(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        for (DataBinderMapper m : mappers()) {
            ViewDataBinding b = m.getDataBinder(bindingComponent, root, layoutId);
            if (b != null) return (T) b;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) return bind(component, parent.getChildAt(start), layoutId);
        View[] views = new View[added];
        for (int i = 0; i < added; i++) views[i] = parent.getChildAt(start + i);
        for (DataBinderMapper m : mappers()) {
            ViewDataBinding b = m.getDataBinder(component, views, layoutId);
            if (b != null) return (T) b;
        }
        return null;
    }

    /** The app mapper followed by all mappers it depends on (each class once). */
    private static List<DataBinderMapper> mappers() {
        List<DataBinderMapper> list = sMappers;
        if (list != null) return list;
        synchronized (DataBindingUtil.class) {
            if (sMappers == null) {
                List<DataBinderMapper> found = new ArrayList<>();
                try {
                    DataBinderMapper app = (DataBinderMapper) Class.forName(APP_MAPPER)
                            .getDeclaredConstructor().newInstance();
                    addWithDependencies(app, found);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot load " + APP_MAPPER, e);
                }
                sMappers = found;
            }
            return sMappers;
        }
    }

    private static void addWithDependencies(DataBinderMapper mapper, List<DataBinderMapper> into) {
        for (DataBinderMapper m : into) {
            if (m.getClass() == mapper.getClass()) return;
        }
        into.add(mapper);
        List<DataBinderMapper> deps = mapper.collectDependencies();
        if (deps != null) {
            for (DataBinderMapper d : deps) addWithDependencies(d, into);
        }
    }
}
