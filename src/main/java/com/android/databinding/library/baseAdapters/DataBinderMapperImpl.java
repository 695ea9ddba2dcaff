package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * The mapper of the base adapters library, which has no layouts of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
