package androidx.databinding;

/** The mapper DataBindingUtil loads (what the data-binding compiler writes): hands on to the app's mapper, loaded by package name when first needed. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.jalvazo.platform");
    }
}
