package com.belvalin.android.library.basic.util;

import android.app.Fragment;
import android.os.Bundle;

/**
 * Fragment 工具
 */
public class FragmentUtils {

    /**
     * Creates the fragment through its no-argument constructor and hands it the arguments.
     */
    public static <T extends Fragment> T newFragment(Class<T> clazz, Bundle args) {
        try {
            // Needs a public no-argument constructor. Reflection failures become
            // IllegalArgumentException.
            T fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("无法创建 " + clazz.getName(), e);
        }
    }
}
