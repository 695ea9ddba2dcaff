/*
 * Resolves data binding lookups by asking a chain of module mappers. The base instance builds that
 * chain once, starting with the app module's mapper and walking each mapper's collectDependencies
 * breadth-first. Each lookup returns the first non-null binding or name, or the first non-zero
 * layout id, found in that order. A subclass only ever answers for itself, because delegates gives
 * it an empty list.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that {@link DataBindingUtil} creates. It asks the module mappers in turn, starting
 * from the app's and following their {@link #collectDependencies()}; a module mapper extends it
 * and answers for its own layouts.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    private List<DataBinderMapper> mMappers;

    private List<DataBinderMapper> getMappers() {
        // Built on the first lookup and then cached. For example, app depending on [A, B] with A
        // depending on [B] gives app, A, B, because the second visit to B is skipped; seen
        // compares classes, so two instances of one mapper class count once.
        if (mMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            List<Class<?>> seen = new ArrayList<>();
            List<DataBinderMapper> pending = new ArrayList<>();
            pending.add(new com.melvetix.xingtransport.DataBinderMapperImpl());
            while (!pending.isEmpty()) {
                DataBinderMapper mapper = pending.remove(0);
                if (!seen.contains(mapper.getClass())) {
                    seen.add(mapper.getClass());
                    mappers.add(mapper);
                    pending.addAll(mapper.collectDependencies());
                }
            }
            mMappers = mappers;
        }
        return mMappers;
    }

    /**
     * A subclass that doesn't override a lookup falls into the base loop with an empty list and
     * returns null or 0. If it delegated instead, it would build a new chain that starts again at
     * the app mapper and recurse without end.
     */
    private List<DataBinderMapper> delegates() {
        // Only the mapper that DataBindingUtil creates asks the others.
        return getClass() == DataBinderMapper.class ? getMappers() : Collections.<DataBinderMapper>emptyList();
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : delegates()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : delegates()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : delegates()) {
            int layoutId = mapper.getLayoutId(tag);
            // 0 means this mapper has no layout for the tag, so the search moves on; 0 is also the
            // result when no mapper has one.
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : delegates()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
