package androidx.databinding;

/** The mapper DataBindingUtil loads (what the data-binding compiler writes): hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalvazo.platform.DataBinderMapperImpl());
    }
}
