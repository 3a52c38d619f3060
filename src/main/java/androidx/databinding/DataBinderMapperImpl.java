package androidx.databinding;

/**
 * The mapper that DataBindingUtil uses: the app's own mapper and, through it, its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selvelin.server.ctsair.DataBinderMapperImpl());
  }
}
