package androidx.databinding;

/** Written by hand: the data-binding compiler that would generate it needs Android's Gradle plugin. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.rednetapp.zeentv.AppBinderMapper());
    }
}
